package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;
import com.torneno.search.util.SearchUtil;

public class DiscussionMessageExtractor implements IMetaExtractor {
  // DiscussionMessageExtractorImpl should populate 2 fields:
  // 1.- geturl: url relative to the base and common to all the other objects types, to be used for
  // the final user
  // 2.- extension: indicating the type of document to be extracted (using Search Engine
  // downcasting)
  @Override
  public SearchItem extract(Object o) throws MetaExtractorException {
    SearchItem item = (new BeanMetaExtractor()).extract(o);
    String getUrl = "";
    if (item.getFields().get("bodyLocation") != null) {
      getUrl = (String) item.getFields().get("bodyLocation");
      getUrl = SearchUtil.getCompleteFileUrl(getUrl);
      item.addField("extension", "txt"); // TODO apply the correct extension, or invent them
    }
    item.addField(IMetaExtractor.GETURL_FIELD_NAME, getUrl);
    return item;
  }
}
