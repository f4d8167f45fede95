/*
 * Adds four items that share the name quay, then removes them one at a time and in arrays.
 * Searching after each step shows that removal picks items by type and id together: removing 1-1
 * leaves 2-1, which has the same id.
 */
package com.torneno.search.impl.lucene;

import static com.torneno.search.SuiteContent.uids;
import static org.junit.Assert.assertEquals;

import com.torneno.search.SuiteContent;
import com.torneno.search.item.SearchItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LuceneIndexerTest {
  private static SearchItem item(int type, long id) {
    SearchItem item = new SearchItem();
    item.setType(type);
    item.setId(id);
    item.addField("name", "quay");
    return item;
  }

  @Test
  public void removeAndRemoveItems() throws Exception {
    SuiteContent.reset();
    LuceneIndexer indexer = new LuceneIndexer();
    indexer.addItems(new SearchItem[] { item(1, 1), item(1, 2), item(2, 1), item(2, 2) });

    indexer.remove(item(1, 1));
    // Search order isn't fixed, so the uids are sorted before comparing.
    assertEquals(Arrays.asList("1-2", "2-1", "2-2"), sorted(uids("quay")));

    indexer.removeItems(new SearchItem[] { item(1, 2), item(2, 2) });
    assertEquals(Arrays.asList("2-1"), uids("quay"));

    indexer.removeItems(new SearchItem[] { item(2, 1) });
    assertEquals(Collections.emptyList(), uids("quay"));
  }

  private static List<String> sorted(List<String> list) {
    Collections.sort(list);
    return list;
  }
}
