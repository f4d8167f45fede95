package com.torneno.search;

import static org.junit.Assert.assertEquals;

import com.torneno.search.export.ExportDriver;
import com.torneno.search.impl.lucene.LuceneIndexer;
import com.torneno.search.item.SearchItem;
import com.torneno.search.searcher.SearcherFactory;
import com.torneno.suite.SuiteConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * The suite's content for the tests, under the base path of conf/suite.properties, and what the
 * tests run on it.
 */
public class SuiteContent {
  /**
   * Read once, when the class loads. It is absolute, so the paths that doc() writes into content
   * lines do not depend on the working directory.
   */
  public static final File BASE = ((SuiteConfiguration) ConfigurationFactory.getConfiguration(SuiteConfiguration.class))
      .getBasePath().getAbsoluteFile();
  public static final File DOCS = new File(BASE, "docs");
  public static final File EXPORT = new File(BASE, "search/export");

  /** Removes the content and the export files, and empties the index. */
  public static void reset() throws IOException {
    // deleteDirectory returns quietly on a folder that does not exist, so reset also works before
    // any content has been written.
    FileUtils.deleteDirectory(new File(BASE, "content"));
    FileUtils.deleteDirectory(DOCS);
    FileUtils.deleteDirectory(EXPORT);
    new LuceneIndexer().clearIndex();
  }

  /** Writes the content of a service, one line each. */
  public static void content(String service, String... lines) throws IOException {
    File f = new File(BASE, "content/" + service + ".txt");
    // Replaces any earlier content of the same service. Missing parent folders are created.
    FileUtils.writeLines(f, Arrays.asList(lines));
  }

  /** Writes a document's file and returns its absolute path. */
  public static String doc(String name, String text) throws IOException {
    File f = new File(DOCS, name);
    FileUtils.writeStringToFile(f, text, StandardCharsets.UTF_8);
    // This is the path that goes into the fn or l tag of a content line.
    return f.getPath();
  }

  /** The collaboration, portal and forums services, with an older and a newer document. */
  public static void harbour() throws IOException {
    // The tsu, tsc and dc values are day counts. 0 falls after 2020-01-01 and -9000 before it, so
    // the survey is the only newer object.
    content("collaboration-search-service", "document",
        "id=\"1\" n=\"Budget\" e=\"txt\" fn=\"" + doc("budget.txt", "quarterly harbour budget") + "\" tsu=\"-9000\"",
        "id=\"2\" n=\"Survey\" e=\"txt\" fn=\"" + doc("survey.txt", "harbour survey") + "\" tsu=\"0\"",
        "folder", "id=\"10\" n=\"Harbour folder\" tsu=\"-9000\"");
    content("portal-search-service", "portlet", "id=\"5\" n=\"News\" ct=\"harbour ferry timetable\" dc=\"-9000\"");
    content("forums-search-service", "message",
        "id=\"7\" s=\"Lighthouse\" l=\"" + doc("msg.txt", "harbour keeper") + "\" tsc=\"-9000\"");
  }

  /** Every item that the index finds for the query, unfiltered. */
  @SuppressWarnings("unchecked")
  public static List<SearchItem> search(String query) throws Exception {
    // The 1000 only caps the list. The test content never comes near it.
    return SearcherFactory.createSearcher().searchRaw(query, "administrator").getItems(0, 1000);
  }

  /** The uids that the index finds for the query, as "type-id". */
  public static List<String> uids(String query) throws Exception {
    List<String> uids = new ArrayList<String>();
    for (SearchItem item : search(query)) {
      // For example "1-1" for document 1 and "2-10" for folder 10.
      uids.add(item.getType() + "-" + item.getId());
    }
    return uids;
  }

  /** Runs ExportDriver's main in a child java process and returns what it printed. */
  public static String exportDriver(String... args) throws Exception {
    // The same java binary and classpath as the tests. Running main in its own JVM keeps any
    // System.exit or static state of it out of the test run.
    List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), ExportDriver.class.getName()));
    cmd.addAll(Arrays.asList(args));
    // Error output is merged, so log lines and error messages are part of the returned text.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Reads to the end before waitFor, so a full output pipe cannot block the child.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // Any nonzero exit fails the test, with the output as the message. Rejected options are
    // therefore expected to exit with 0.
    assertEquals(out, 0, p.waitFor());
    return out;
  }

  /** The lines of every export file. */
  public static List<String> exported() throws IOException {
    List<String> lines = new ArrayList<String>();
    File[] files = EXPORT.listFiles();
    // listFiles gives null when EXPORT is missing or is a plain file. Both count as no files.
    for (File f : files == null ? new File[0] : files) {
      // The order of the files from listFiles is not fixed, so callers sort or compare sets.
      lines.addAll(Files.readAllLines(f.toPath()));
    }
    return lines;
  }
}
