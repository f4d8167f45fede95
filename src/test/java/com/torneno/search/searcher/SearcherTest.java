/*
 * Indexes pier objects from every service once for the class, then checks raw search, paging,
 * permission filtering and FilteredResultReader on them. Raw searches return all eight objects
 * whatever the user. Filtered searches ask each object's service for the user's permissions and
 * drop objects the user can't see or that aren't searchable. The forums content is deleted after
 * indexing, so its message stays in the index but gets no permission.
 */
package com.torneno.search.searcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torneno.search.SuiteContent;
import com.torneno.search.export.ExportDriver;
import com.torneno.search.impl.lucene.LuceneIndexer;
import com.torneno.search.item.SearchItem;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearcherTest {
  @BeforeClass
  public static void index() throws Exception {
    SuiteContent.reset();
    // d, w and r list the users who get ADMIN, EDITOR and READER. alice is d on document 1, r on
    // 2, in no list on 3, and w on the folder, whose names are split on spaces as well as commas.
    // fs or sch set to false makes document 4 and the centre unsearchable.
    SuiteContent.content("collaboration-search-service", "document",
        "id=\"1\" n=\"Pier one\" fs=\"true\" r=\"bob\" w=\"carol\" d=\"alice\"",
        "id=\"2\" n=\"Pier two\" fs=\"true\" r=\"alice, bob\" w=\"carol,dave\"",
        "id=\"3\" n=\"Pier three\" fs=\"true\" r=\"bob\"",
        "id=\"4\" n=\"Pier four\" fs=\"false\" r=\"alice\"",
        "folder", "id=\"10\" n=\"Pier folder\" w=\"dave alice\"",
        "kc", "id=\"20\" n=\"Pier centre\" sch=\"false\"");
    SuiteContent.content("portal-search-service", "portlet", "id=\"5\" n=\"Pier portlet\"");
    SuiteContent.content("forums-search-service", "message", "id=\"7\" s=\"Pier message\"");
    ExportDriver.indexFiles(ExportDriver.triggerExportsAll(), false, true);
    // the forums service is gone when the search asks it for permissions
    new File(SuiteContent.BASE, "content/forums-search-service.txt").delete();
  }

  private static Map<String, Integer> filtered(String username) throws Exception {
    Map<String, Integer> permissions = new TreeMap<String, Integer>();
    for (Object o : SearcherFactory.createSearcher().searchRawFiltered("pier", username).getItems(0, 100)) {
      SearchItem item = (SearchItem) o;
      permissions.put((String) item.getField("name"), item.getPermission());
    }
    return permissions;
  }

  @Test
  public void searchRawPages() throws Exception {
    IResultReader reader = SearcherFactory.createSearcher().searchRaw("pier", "alice");
    // The eight are four documents, the folder, the centre, the portlet and the message. No
    // permission or searchable flag filters them.
    assertEquals(8, reader.getCount());
    List<Long> ids = new ArrayList<Long>();
    for (Object o : reader.getItems(0, 3)) {
      ids.add(((SearchItem) o).getId());
    }
    assertEquals(3, ids.size());
    // Starting at 3 and asking past the end gives the rest, so the two pages together hold all
    // eight ids.
    for (Object o : reader.getItems(3, 10)) {
      ids.add(((SearchItem) o).getId());
    }
    assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L, 3L, 4L, 5L, 7L, 10L, 20L)), new HashSet<Long>(ids));
  }

  @Test
  public void resultsStayReadableWhenTheIndexChanges() throws Exception {
    IResultReader before = SearcherFactory.createSearcher().searchRaw("pier", "alice");
    SearchItem quay = new SearchItem();
    quay.setType(1);
    quay.setId(99);
    quay.addField("name", "quay");
    new LuceneIndexer().add(quay);
    // quay doesn't match pier, so eight is right either way. What this checks is that a reader
    // made before the index changed, with a new searcher opened since, still reads.
    SearcherFactory.createSearcher(); // a new searcher, on the changed index
    assertEquals(8, before.getItems(0, 10).size());
  }

  @Test
  public void searchRawFilteredByPermission() throws Exception {
    Map<String, Integer> alice = new TreeMap<String, Integer>();
    alice.put("Pier one", PermissionResultReader.ADMIN);
    alice.put("Pier folder", PermissionResultReader.EDITOR);
    alice.put("Pier two", PermissionResultReader.READER);
    alice.put("Pier portlet", PermissionResultReader.READER); // no permission lists
    assertEquals(alice, filtered("alice"));
    // dave is in document 2's w list, so he gets EDITOR.
    assertEquals(PermissionResultReader.EDITOR, (int) filtered("dave").get("Pier two"));
  }

  @Test
  public void ignoreSearchFlagKeepsUnsearchableItems() throws Exception {
    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
    // This is the factory's shared configuration, so the property is cleared in finally to keep
    // other tests on the default.
    config.getConfiguration().setProperty("permission.ignoreSearchFlag", "true");
    try {
      Map<String, Integer> alice = filtered("alice");
      assertEquals(PermissionResultReader.READER, (int) alice.get("Pier four"));
      assertEquals(PermissionResultReader.READER, (int) alice.get("Pier centre"));
      // The flag keeps unsearchable items, but not those the user has no permission on.
      assertFalse(alice.containsKey("Pier three"));
    } finally {
      config.getConfiguration().clearProperty("permission.ignoreSearchFlag");
    }
  }

  @Test
  public void filteredReaderFillsPagesAcrossBatches() throws Exception {
    IResultReader all = SearcherFactory.createSearcher().searchRaw("pier", "alice");
    // Passes the raw reader's items through accept, which keeps only odd ids.
    IResultReader odd = new FilteredResultReader(all, new IResultFilter() {
      public boolean accept(SearchItem item) {
        return item.getId() % 2 == 1;
      }
    }, 2);
    assertEquals(3, odd.getItems(0, 3).size());
    // Three accepted items were found before the raw results ran out, so the total isn't known
    // yet.
    assertFalse(odd.isCountFinal());
    assertEquals(1, odd.getItems(3, 5).size()); // 1, 3, 5, 7
    // Reading past the last accepted item exhausts the raw results, which fixes the count at four.
    assertTrue(odd.isCountFinal());
    assertEquals(4, odd.getCount());
  }
}
