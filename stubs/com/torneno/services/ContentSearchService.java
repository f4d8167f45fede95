/*
 * Stand-in for the Torneno suite's search services (collaboration, personalization, portal,
 * forums). The suite's store is a content file in the export format that ExportParser reads: a
 * type line such as "document", then one line of tag="value" pairs for each object. The service
 * exports the objects changed since a time, and answers a user's permissions on objects by id.
 */
package com.torneno.services;

import com.torneno.search.export.KdbTimestampConverter;
import com.torneno.search.searcher.PermissionResultReader;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentSearchService {
  private static final Pattern PAIR = Pattern.compile("([A-Za-z][A-Za-z0-9]*)\\s*=\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
  private static final String[] DATE_TAGS = { "tsu", "tsc", "tsm", "dm", "dc" };

  private final File basePath;
  private final File content;

  public ContentSearchService(File basePath, File content) {
    this.basePath = basePath;
    this.content = content;
  }

  /**
   * Writes a new export file under <base path>/search/export/ with each type line and the objects
   * changed at or after since (all of them when since is null, and those that have no date), and
   * returns its file: URL.
   */
  public String generateSearchIndex(Timestamp since) throws IOException {
    File dir = new File(basePath, "search/export");
    dir.mkdirs();
    String name = content.getName();
    File export = File.createTempFile(name.substring(0, name.lastIndexOf('.')) + "-", ".txt", dir);
    PrintWriter out = new PrintWriter(new FileWriter(export));
    try {
      for (String line : readLines()) {
        if (line.indexOf('=') == -1) {
          out.println(line);
        } else {
          Timestamp changed = changeDate(parse(line));
          if (since == null || changed == null || !changed.before(since)) {
            out.println(line);
          }
        }
      }
    } finally {
      out.close();
    }
    return "file:" + export.getAbsolutePath();
  }

  public int[] getPermissionsForDocumentIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("document", ids, username);
  }

  public int[] getPermissionsForFolderIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("folder", ids, username);
  }

  public int[] getPermissionsForKnowledgeCenterIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("kc", ids, username);
  }

  public int[] getPermissionsForCommunityIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("community", ids, username);
  }

  public int[] getPermissionsForGroupIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("group", ids, username);
  }

  public int[] getPermissionsForUserIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("user", ids, username);
  }

  public int[] getPermissionsForPageIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("page", ids, username);
  }

  public int[] getPermissionsForPortletIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("portlet", ids, username);
  }

  public int[] getPermissionsForMessageIdsForUser(Long[] ids, String username) throws IOException {
    return getPermissions("message", ids, username);
  }

  private int[] getPermissions(String type, Long[] ids, String username) throws IOException {
    // the tags that the export field map names for the id and the permission lists
    Map<String, String> tags = new HashMap<String, String>();
    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
    for (Map.Entry<String, String> field : config.getExportFields(type).entrySet()) {
      tags.put(field.getValue(), field.getKey().substring(type.length() + 1));
    }

    Map<String, Map<String, String>> objects = new HashMap<String, Map<String, String>>();
    String currentType = null;
    for (String line : readLines()) {
      if (line.indexOf('=') == -1) {
        currentType = line;
      } else if (type.equals(currentType)) {
        Map<String, String> values = parse(line);
        objects.put(values.get(tags.get("id")), values);
      }
    }

    int[] permissions = new int[ids.length];
    for (int i = 0; i < ids.length; i++) {
      Map<String, String> values = objects.get(String.valueOf(ids[i]));
      if (values == null) {
        permissions[i] = PermissionResultReader.CANTSEE;
      } else {
        String administrators = values.get(tags.get("administrators"));
        String writers = values.get(tags.get("writers"));
        String readers = values.get(tags.get("readers"));
        if (administrators == null && writers == null && readers == null) {
          permissions[i] = PermissionResultReader.READER;
        } else if (isListed(administrators, username)) {
          permissions[i] = PermissionResultReader.ADMIN;
        } else if (isListed(writers, username)) {
          permissions[i] = PermissionResultReader.EDITOR;
        } else if (isListed(readers, username)) {
          permissions[i] = PermissionResultReader.READER;
        } else {
          permissions[i] = PermissionResultReader.CANTSEE;
        }
      }
    }
    return permissions;
  }

  private static boolean isListed(String names, String username) {
    return names != null && Arrays.asList(names.trim().split("[,\\s]+")).contains(username);
  }

  private static Timestamp changeDate(Map<String, String> values) {
    KdbTimestampConverter converter = new KdbTimestampConverter();
    Timestamp latest = null;
    for (String tag : DATE_TAGS) {
      Timestamp t = (Timestamp) converter.convert(Timestamp.class, values.get(tag));
      if (t != null && (latest == null || t.after(latest))) {
        latest = t;
      }
    }
    return latest;
  }

  private static Map<String, String> parse(String line) {
    Map<String, String> values = new HashMap<String, String>();
    Matcher m = PAIR.matcher(line);
    while (m.find()) {
      values.put(m.group(1), m.group(2));
    }
    return values;
  }

  // the content's lines, less the empty ones, each trimmed
  private List<String> readLines() throws IOException {
    List<String> lines = new ArrayList<String>();
    BufferedReader in = new BufferedReader(new FileReader(content));
    try {
      String line;
      while ((line = in.readLine()) != null) {
        if (line.trim().length() > 0) {
          lines.add(line.trim());
        }
      }
    } finally {
      in.close();
    }
    return lines;
  }
}
