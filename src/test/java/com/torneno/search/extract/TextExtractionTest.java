/*
 * Indexes one collaboration document per file type, plus one forums message, through
 * ExportDriver's own methods. It then checks by search which words of each file reached the index.
 * Files are written into DOCS, or copied there from test resources, and the content lines point at
 * them by path. All tests search the one index built for the class.
 */
package com.torneno.search.extract;

import static com.torneno.search.SuiteContent.doc;
import static com.torneno.search.SuiteContent.search;
import static com.torneno.search.SuiteContent.uids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.search.SuiteContent;
import com.torneno.search.export.ExportDriver;
import com.torneno.search.extract.text.TextExtractorException;
import com.torneno.search.impl.lucene.LuceneIndexer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextExtractionTest {
  @BeforeClass
  public static void index() throws Exception {
    SuiteContent.reset();
    // Ids 1 to 8 and 10 each cover one case; document 8 names a file that is never written.
    SuiteContent.content("collaboration-search-service", "document",
        line(1, "txt", doc("a.txt", "quarterly budget")),
        line(2, "html", doc("a.html", "<html><body><p>Anchorage <b>fees</b></p></body></html>")),
        line(3, "xml", doc("a.xml", "<survey><a>tidal</a><b>readings</b></survey>")),
        line(4, "doc", fixture("sample.doc")),
        line(5, "xls", fixture("sample.xls")),
        line(6, "pdf", fixture("sample.pdf")),
        line(7, "bin", doc("a.bin", "opaque payload")),
        line(8, "txt", new File(SuiteContent.DOCS, "missing.txt").getPath()),
        line(10, "xml", doc("b.xml", "<!DOCTYPE survey SYSTEM \"survey.dtd\"><survey>estuary</survey>")));
    SuiteContent.content("forums-search-service", "message", "id=\"9\" s=\"Keeper\" l=\"" + doc("m.txt", "lighthouse keeper") + "\"");

    // Exports only the two named services, then indexes the files their exports wrote.
    ExportDriver.indexFiles(ExportDriver.triggerExports(Arrays.asList("collaboration-search-service", "forums-search-service")), false, true);
  }

  private static String line(int id, String extension, String path) {
    return "id=\"" + id + "\" n=\"Doc" + id + "\" e=\"" + extension + "\" fn=\"" + path + "\"";
  }

  /**
   * The fn tag needs a path on disk, so the classpath resource is copied into DOCS.
   */
  private static String fixture(String name) throws IOException {
    File f = new File(SuiteContent.DOCS, name);
    FileUtils.copyURLToFile(TextExtractionTest.class.getResource("/" + name), f);
    return f.getPath();
  }

  @Test
  public void documentTextByType() throws Exception {
    assertEquals(Arrays.asList("1-1"), uids("quarterly"));
    assertEquals(Arrays.asList("1-2"), uids("anchorage"));
    assertEquals(Arrays.asList("1-3"), uids("readings")); // the elements' words kept apart
    assertEquals(Arrays.asList("1-10"), uids("estuary")); // its DTD is not loaded
    assertEquals(Arrays.asList("1-4"), uids("zeppelin"));
    assertEquals(Arrays.asList("1-5"), uids("marmalade"));
    assertEquals(Arrays.asList("1-6"), uids("lantern"));
    assertEquals(Collections.emptyList(), uids("opaque")); // a binary's text is not indexed
    // The binary still gets a body field, but an empty one, unlike the missing file below, whose
    // body is null. The query doc7 matches its name, Doc7.
    assertEquals("", search("doc7").get(0).getField("body"));
    assertEquals(Arrays.asList("9-9"), uids("keeper"));
  }

  @Test
  public void documentWithoutItsFileIsIndexedByItsFields() throws Exception {
    assertEquals(Arrays.asList("1-8"), uids("doc8"));
    // Indexing goes on when fn names no file: the item is found by its name and has no body field.
    assertEquals(null, search("doc8").get(0).getField("body"));
  }

  @Test
  public void extractionFailures() throws Exception {
    try {
      // Malformed XML fails in SaxTextExtractor, which gives the message its SAXException prefix.
      LuceneIndexer.extract(new ByteArrayInputStream("<a><b></a>".getBytes(StandardCharsets.UTF_8)), "text/xml");
      fail("malformed xml");
    } catch (TextExtractorException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("SAXException"));
    }
    try {
      // A MIME type with no configured extractor fails with a message that names the type.
      LuceneIndexer.extract(new ByteArrayInputStream(new byte[0]), "image/png");
      fail("no extractor");
    } catch (TextExtractorException e) {
      assertEquals("MIME Type 'image/png' does not have a registered TextExtractor", e.getMessage());
    }
  }
}
