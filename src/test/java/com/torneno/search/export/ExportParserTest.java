/*
 * Feeds ExportParser export text from a string and checks three things. It maps tags to bean
 * fields, skips what the configuration doesn't name, and returns null once the text ends.
 */
package com.torneno.search.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torneno.search.searcher.SearchableDocument;
import com.torneno.suiteapi.collaboration.Folder;

import java.io.StringReader;
import java.sql.Timestamp;

import org.junit.Test;

public class ExportParserTest {
  @Test
  public void skipsUnknownTypesAndFieldsAndConvertsKdbDates() throws Exception {
    // memo is not an export type here, so it and its object line are skipped, and zz is not a
    // mapped tag. The blank line and the commas between the folder's pairs are passed over.
    ExportParser parser = new ExportParser(new StringReader(String.join("\n",
        "memo", "id=\"99\" n=\"Ghost\"",
        "document", "id=\"1\" zz=\"lost\" n=\"Budget\" tsu=\"1.5\" fs=\"false\"",
        "", "folder", "id=\"10\", n=\"Harbour folder\", gap=\"true\"")));

    // Besides the fields checked here, tsu of 1.5 becomes the created date: the converter's zero
    // day plus a day and a half, which is 36 hours.
    SearchableDocument d = (SearchableDocument) parser.nextObject();
    assertEquals(Long.valueOf(1), d.getId());
    assertEquals("Budget", d.getName());
    assertEquals(false, d.isSearchable());
    // a day count from 23741 days after 1970-01-01
    assertEquals(new Timestamp((23741 * 24 + 36) * 3600000L), d.getDateCreated());

    Folder f = (Folder) parser.nextObject();
    assertEquals("Harbour folder", f.getName());
    // gap arrives as the string true, not as a boolean.
    assertEquals("true", f.getAdminPermissionOnly());
    assertNull(parser.nextObject());
    parser.close();
  }
}
