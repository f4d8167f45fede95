/*
 * Loads SearchConfiguration from the conf.override bundle and checks the values it reads. These
 * are the indexer and searcher classes, the export types and their tag-to-field maps, the
 * extension and MIME mappings, the extractors, and the service and method that answer permissions
 * for each object type. The expected values show how the override combines with the defaults:
 * export types are added to, while a type's configured field map replaces its default one.
 */
package com.torneno.search.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.torneno.search.extract.BeanMetaExtractor;
import com.torneno.search.extract.DocumentMetaExtractor;
import com.torneno.search.extract.text.BinTextExtractor;
import com.torneno.search.extract.text.HtmlTextExtractor;
import com.torneno.search.impl.dummy.DummyIndexer;
import com.torneno.search.impl.dummy.DummySearcher;
import com.torneno.search.searcher.SearchableDocument;
import com.torneno.suiteapi.collaboration.Folder;
import com.torneno.suiteapi.collaboration.Document;
import com.torneno.suiteapi.common.ObjectTypeMapping;
import com.torneno.suiteapi.portal.Page;

import java.util.Map;

import org.junit.Test;

public class SearchConfigurationTest {
  /**
   * Built directly on the override bundle, so these checks don't depend on the factory's shared
   * configuration.
   */
  private final SearchConfiguration config = new SearchConfiguration("conf.override");
  private final ObjectTypeMapping types = new ObjectTypeMapping();

  @Test
  public void indexerAndSearcherClasses() throws Exception {
    // The override names the dummy indexer and searcher.
    assertEquals(DummyIndexer.class, config.getIndexerClass());
    assertEquals(DummySearcher.class, config.getSearcherClass());
  }

  @Test
  public void exportTypesAndFields() {
    Map<String, Class<?>> exportTypes = config.getExportTypes();
    assertEquals(SearchableDocument.class, exportTypes.get("memo"));
    assertEquals(Folder.class, exportTypes.get("folder")); // the defaults stay
    assertFalse(exportTypes.containsKey("ghost"));

    // In the override, title is the document tag that fills the name field.
    assertEquals("name", config.getExportFields("document").get("document.title"));
    assertNull(config.getExportFields("document").get("document.n")); // configured fields replace the defaults
    assertEquals("adminPermissionOnly", config.getExportFields("folder").get("folder.gap"));
  }

  @Test
  public void extensionAndMimeMappings() {
    assertEquals("text/plain", config.getMimeTypeMappings("MD"));
    assertEquals("text/html", config.getMimeTypeMappings("htm"));
    assertEquals("application/octet-stream", config.getMimeTypeMappings("zip"));
    // In this configuration plain text goes to BinTextExtractor.
    assertEquals(BinTextExtractor.class, config.getTextExtractor("text/plain"));
    assertEquals(HtmlTextExtractor.class, config.getTextExtractor("text/html"));
  }

  @Test
  public void metaExtractors() {
    // Page objects are read by DocumentMetaExtractor, while Folder uses the bean extractor.
    assertEquals(DocumentMetaExtractor.class, config.getMetaExtractor(Page.class));
    assertEquals(BeanMetaExtractor.class, config.getMetaExtractor(Folder.class));
  }

  @Test
  public void permissionServiceAndMethod() {
    // map turns a bean class into the type key that the permission settings are looked up by.
    assertEquals("page-service", config.getPermissionService(types.map(Page.class)));
    assertEquals("getPagePermissions", config.getPermissionMethod(types.map(Page.class)));
    assertEquals("collaboration-search-service", config.getPermissionService(types.map(Document.class)));
    assertEquals("getPermissionsForDocumentIdsForUser", config.getPermissionMethod(types.map(Document.class)));
  }
}
