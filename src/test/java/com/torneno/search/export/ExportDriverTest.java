/*
 * Runs ExportDriver's main in a child process over the harbour content and checks what the run
 * leaves behind: the index, the export files and the timestamp file. Each test begins with emptied
 * content and index, freshly written harbour content and no timestamp file. ALL holds the five
 * harbour objects as type-id uids. NEWER is what an export since the cutoff writes, once object
 * lines are cut at their n= tag and sorted.
 */
package com.torneno.search.export;

import static com.torneno.search.SuiteContent.exportDriver;
import static com.torneno.search.SuiteContent.exported;
import static com.torneno.search.SuiteContent.search;
import static com.torneno.search.SuiteContent.uids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torneno.search.SuiteContent;
import com.torneno.search.item.SearchItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

public class ExportDriverTest {
  private static final HashSet<String> ALL = new HashSet<String>(Arrays.asList("1-1", "1-2", "2-10", "8-5", "9-7"));

  // each type line, and the one object dated after 2020
  private static final List<String> NEWER = Arrays.asList("document", "folder", "id=\"2\"", "message", "portlet");

  /**
   * Read by -update for the time to export since, and rewritten with the run's time by -new and
   * -update.
   */
  private final File stamp = new File(SuiteContent.BASE, "last-run.txt");

  @Before
  public void setUp() throws Exception {
    SuiteContent.reset();
    SuiteContent.harbour();
    // With no earlier stamp, a file left by another test can't change what -update exports.
    stamp.delete();
  }

  @Test
  public void newExportIndexesEveryServiceWithFields() throws Exception {
    exportDriver("-new", stamp.getPath());

    assertEquals(ALL, new HashSet<String>(uids("harbour")));
    SearchItem budget = search("quarterly").get(0);
    assertEquals("Budget", budget.getField("name"));
    assertEquals("quarterly harbour budget", budget.getField("body").toString().trim());
    // The budget's tsu of -9000 is a day count, and it is converted into this created date. The
    // survey's tsu of 0 lands after the cutoff used in the next test.
    assertEquals("2010-05-12 00:00:00.0", budget.getField("dateCreated"));
    assertEquals("harbour ferry timetable", search("ferry").get(0).getField("content"));
    assertTrue(FileUtils.readFileToString(stamp, StandardCharsets.UTF_8).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
  }

  @Test
  public void updateSinceTimeExportsOnlyNewerObjectsOnce() throws Exception {
    exportDriver("-new", stamp.getPath());
    // Cleared so that exported() reads only the files of the next run.
    FileUtils.deleteDirectory(SuiteContent.EXPORT);

    exportDriver("-time", "2020-01-01 00:00:00");
    // Only the survey (tsu 0) changed at or after the cutoff, so every other object, all dated
    // -9000, is left out. Every type line is still written.
    assertEquals(NEWER, exportedObjects());
    FileUtils.deleteDirectory(SuiteContent.EXPORT);

    FileUtils.writeStringToFile(stamp, "2020-01-01 00:00:00", StandardCharsets.UTF_8);
    // -update takes its since time from the stamp, so it exports the same objects as -time did. It
    // then overwrites the stamp with the run's time.
    exportDriver("-update", stamp.getPath());
    assertEquals(NEWER, exportedObjects());
    assertFalse(FileUtils.readFileToString(stamp, StandardCharsets.UTF_8).startsWith("2020"));

    // Equal sizes show that the survey, exported and indexed a second time, has no second entry in
    // the index.
    assertEquals(ALL.size(), uids("harbour").size());
    assertEquals(ALL, new HashSet<String>(uids("harbour")));

    FileUtils.deleteDirectory(SuiteContent.EXPORT);
    FileUtils.writeStringToFile(stamp, "2020-01-01 00:00:00", StandardCharsets.UTF_8);
    assertTrue(SuiteContent.EXPORT.createNewFile()); // no folder for the export files: the exports fail
    try {
      // The driver still exits with status 0, which exportDriver asserts, and it reports the
      // failure instead of advancing the stamp.
      assertTrue(exportDriver("-update", stamp.getPath()).contains("the timestamp file is left as it was"));
      assertEquals("2020-01-01 00:00:00", FileUtils.readFileToString(stamp, StandardCharsets.UTF_8));
    } finally {
      // Removes the plain file, so the next setUp's reset, which deletes EXPORT as a directory,
      // doesn't find a file in its place.
      SuiteContent.EXPORT.delete();
    }
  }

  private static List<String> exportedObjects() throws Exception {
    List<String> lines = new ArrayList<String>();
    for (String line : exported()) {
      // Drops everything from the name tag on, so object lines compare by their leading id alone
      // while type lines stay whole.
      lines.add(line.replaceAll(" n=.*", ""));
    }
    Collections.sort(lines);
    return lines;
  }

  @Test
  public void servicesSkipsOneWithNoService() throws Exception {
    // The unknown service name is skipped and the run goes on. Forums is not listed, so 9-7 is
    // missing from the index.
    exportDriver("-new", "-services", "collaboration-search-service", "no-such-service", "portal-search-service");

    assertEquals(new HashSet<String>(Arrays.asList("1-1", "1-2", "2-10", "8-5")), new HashSet<String>(uids("harbour")));
  }

  @Test
  public void deleteRemovesExportFilesOnceIndexed() throws Exception {
    exportDriver("-new", "-delete");

    // The export folder is kept but emptied once its files have been indexed.
    assertEquals(0, SuiteContent.EXPORT.list().length);
    assertEquals(ALL, new HashSet<String>(uids("harbour")));
  }

  @Test
  public void batchLimits() throws Exception {
    // Batches of one character and one item still index every object.
    assertTrue(exportDriver("-new", "-charlimit", "1", "-itemlimit", "1").contains("Item limit set to 1"));
    assertEquals(ALL, new HashSet<String>(uids("harbour")));

    // The first run indexed everything, so content and index are rebuilt before the bad values are
    // tried.
    SuiteContent.reset();
    SuiteContent.harbour();
    assertTrue(exportDriver("-new", "-itemlimit", "many").contains("-itemlimit 'many' not an integer"));
    assertTrue(exportDriver("-new", "-charlimit", "lots").contains("-charlimit 'lots' not an integer"));
    // Neither run with a non-integer limit indexed anything.
    assertTrue(uids("harbour").isEmpty());
  }

  @Test
  public void helpAndBadTimeIndexNothing() throws Exception {
    assertTrue(exportDriver("-help", "-new").startsWith("usage: ExportDriver [options]"));
    assertTrue(exportDriver("-new", "-time", "yesterday").contains("-time 'yesterday' not in format yyyy-MM-dd HH:mm:ss"));

    assertTrue(uids("harbour").isEmpty());
    // No export was triggered at all, so the export folder was never created.
    assertFalse(SuiteContent.EXPORT.exists());
  }
}
