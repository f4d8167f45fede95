package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;
import com.torneno.search.util.SearchUtil;

/*
 * Data in DB are represented by SearchableDocument so the fields of the document are extracted
 * by the bean extractor.
 * This adds a field with the URL that search engines can use to get the document file.
 * */
public class DocumentMetaExtractor implements IMetaExtractor {
  @Override
  public SearchItem extract(Object o) throws MetaExtractorException {

    SearchItem item = (new BeanMetaExtractor()).extract(o);
    String getUrl = SearchUtil.getCompleteFileUrl((String) item.getField("internalFilename", ""));
    item.addField(IMetaExtractor.GETURL_FIELD_NAME, getUrl);

    return item;
  }
}
