/*
 * Resolves the search module's settings from a resource bundle, "conf.search" by default: where
 * the Lucene index lives and how it is tuned, which indexer and searcher classes to load, which
 * services and object types the batch export walks, which index fields are read from each type,
 * and which text extractors, metadata extractors and permission services apply. Most lookups
 * follow one pattern: read the keys under a prefix, and if any exist, copy a built-in default
 * table and lay the configured entries over it before the lookup; otherwise read the default table
 * directly. Each default table is built on first use and kept in an instance field, while
 * configured overrides are re-read, and their classes re-loaded, on every call.
 */
package com.torneno.search.util;

import com.torneno.common.config.AbstractConfiguration;
import com.torneno.search.extract.BeanMetaExtractor;
import com.torneno.search.extract.DiscussionMessageExtractor;
import com.torneno.search.extract.DocumentMetaExtractor;
import com.torneno.search.extract.IMetaExtractor;
import com.torneno.search.extract.text.BinTextExtractor;
import com.torneno.search.extract.text.ExcelTextExtractor;
import com.torneno.search.extract.text.HtmlTextExtractor;
import com.torneno.search.extract.text.ITextExtractor;
import com.torneno.search.extract.text.PdfTextExtractor;
import com.torneno.search.extract.text.PlainTextExtractor;
import com.torneno.search.extract.text.SaxTextExtractor;
import com.torneno.search.extract.text.WordTextExtractor;
import com.torneno.search.impl.lucene.LuceneIndexer;
import com.torneno.search.impl.lucene.LuceneSearcher;
import com.torneno.search.indexer.IIndexer;
import com.torneno.search.searcher.ISearcher;
import com.torneno.search.searcher.SearchableDocument;
import com.torneno.search.searcher.SearchablePortlet;
import com.torneno.suite.SuiteConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;
import com.torneno.suiteapi.collaboration.Community;
import com.torneno.suiteapi.collaboration.Document;
import com.torneno.suiteapi.collaboration.Folder;
import com.torneno.suiteapi.collaboration.KnowledgeCenter;
import com.torneno.suiteapi.common.ObjectTypeMapping;
import com.torneno.suiteapi.forums.Message;
import com.torneno.suiteapi.personalization.Group;
import com.torneno.suiteapi.personalization.User;
import com.torneno.suiteapi.personalization.UserProfile;
import com.torneno.suiteapi.portal.Page;
import com.torneno.suiteapi.portal.Portlet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Raw values come from the getString, getInt, getList, getKeys and getClass helpers inherited from
 * AbstractConfiguration; the methods here add defaults, path resolution, class loading and merging
 * on top of them.
 */
public class SearchConfiguration extends AbstractConfiguration {

  /**
   * Each key under this prefix names an export type by its suffix and a class by its value, e.g.
   * export.type.document; getExportTypes reads them.
   */
  public static final String EXPORT_TYPE_KEY_PREFIX = "export.type.";
  /**
   * getExportFields strips only this part from configured keys, so the keys it returns still start
   * with the type, e.g. document.id.
   */
  public static final String EXPORT_FIELD_KEY_PREFIX = "export.field.";

  private static final Logger LOG = Logger.getLogger(SearchConfiguration.class);
  /**
   * Lazily built default tables: each stays null until its getter first runs and then holds one
   * instance for the life of this object, and the merges in this class write into copies of them.
   */
  private List<String> defaultExportServices;
  private Map<String, String> defaultExportFields;
  private Map<String, Class<?>> defaultExportTypes;
  private Map<String, String> defaultExtensionMappings;
  private Map<String, Class<? extends ITextExtractor>> textExtractors;
  private Map<Class<?>, Class<? extends IMetaExtractor>> metaExtractors;
  /**
   * Keyed by the int that ObjectTypeMapping assigns to an object class rather than by the class
   * itself, so lookups by type number need no class loading.
   */
  private Map<Integer, String> serviceMappings;
  private Map<Integer, String> methodMappings;

  public SearchConfiguration() {
    this("conf.search");
  }

  public SearchConfiguration(String resourceBundle) {
    super(resourceBundle);
  }

  /**
   * Resolves the index directory, default "search/index"; a relative path is placed under the
   * suite base path, so with a base path of /opt/suite the default gives /opt/suite/search/index,
   * while an absolute path is used unchanged.
   */
  public File getLuceneIndexPath() {
    String path = getString("lucene.index.path", "search/index");
    File basePath = ((SuiteConfiguration) ConfigurationFactory.getConfiguration(SuiteConfiguration.class)).getBasePath();
    // The base path is fetched before this test, so the suite configuration must be obtainable
    // even when the configured path is absolute.
    String indexDirName = new File(path).isAbsolute() ? path : new File(basePath, path).getPath();
    return new File(indexDirName);
  }

  public int getLuceneMaxFieldLength() {
    // An unset key yields Integer.MAX_VALUE, so no smaller cap is imposed unless one is
    // configured.
    return getInt("lucene.maxFieldLength", Integer.MAX_VALUE);
  }

  public int getLuceneMergeFactor() {
    // Falls back to 25 when lucene.mergeFactor is not set.
    return getInt("lucene.mergeFactor", 25);
  }

  public int getLuceneMaxMergeDocs() {
    // An unset key yields Integer.MAX_VALUE, like the field length above.
    return getInt("lucene.maxMergeDocs", Integer.MAX_VALUE);
  }

  /**
   * Returns LuceneIndexer when indexer.class is unset; otherwise the named class is loaded with
   * Class.forName and a ClassNotFoundException reaches the caller. The cast is unchecked, so
   * whether the class implements IIndexer is not tested at this point.
   */
  @SuppressWarnings("unchecked")
  public Class<? extends IIndexer> getIndexerClass() throws ClassNotFoundException {
    String clazz = getString("indexer.class", null);
    if (clazz == null) {
      return LuceneIndexer.class;
    } else {
      return (Class<? extends IIndexer>) Class.forName(clazz);
    }
  }

  /**
   * Same rule as getIndexerClass: LuceneSearcher when searcher.class is unset, else the named
   * class, with a ClassNotFoundException passed to the caller and no check here that it implements
   * ISearcher.
   */
  @SuppressWarnings("unchecked")
  public Class<? extends ISearcher> getSearcherClass() throws ClassNotFoundException {
    String clazz = getString("searcher.class", null);
    if (clazz == null) {
      return LuceneSearcher.class;
    } else {
      return (Class<? extends ISearcher>) Class.forName(clazz);
    }
  }

  /**
   * Read from the underlying configuration object instead of the inherited string helpers; false
   * when the key is absent.
   */
  public boolean isIgnoreSearch() {
    return getConfiguration().getBoolean("permission.ignoreSearchFlag", false);
  }

  /**
   * Returns a list of services to query for persistent objects to batch
   * load into the index.
   *
   * @return a list of service names to query for persistent objects to batch
   *         load into the index.
   */
  public List<String> getExportServices() {
    // The four built-in service names are handed to getList as the default for export.services.
    return getList("export.services", getDefaultExportServices());
  }

  /**
   * Maps a file extension to a MIME type, lowercasing the given extension first, so "PDF" yields
   * application/pdf; an unknown extension such as "zip" yields application/octet-stream, which
   * getDefaultTextExtractors routes to BinTextExtractor. A null extension fails in toLowerCase.
   */
  public String getMimeTypeMappings(String extension) {
    String value = null;
    // check if there are configured entries, if so append the prespecified
    // defaults
    Iterator<Object> defined = getKeys("extract.text.ext.");
    // getKeys may return null or an empty iterator; both cases skip the merge and read the
    // defaults directly.
    if (defined != null && defined.hasNext()) {
      // Overrides go into a copy so the cached defaults stay intact; configured suffixes are
      // stored as written, not lowercased, so a key like extract.text.ext.RTF can never match the
      // lowercased lookup.
      Map<String, String> mappings = new HashMap<String, String>(getDefaultExtensionMappings());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        mappings.put(key.substring("extract.text.ext.".length()), getString(key));
      }

      // For example, extract.text.ext.rtf=text/rtf makes "RTF" resolve to text/rtf, and
      // extract.text.ext.xml=text/plain replaces the default text/xml for "xml".
      value = mappings.get(extension.toLowerCase());
    } else {
      value = getDefaultExtensionMappings().get(extension.toLowerCase());
    }

    if (value == null) {
      value = "application/octet-stream";
    }
    return value;
  }

  /**
   * Built once with room for exactly its four names; the list order is the order in which getList
   * receives them.
   */
  private List<String> getDefaultExportServices() {
    if (defaultExportServices == null) {
      defaultExportServices = new ArrayList<String>(4);
      defaultExportServices.add("collaboration-search-service");
      defaultExportServices.add("personalization-search-service");
      defaultExportServices.add("portal-search-service");
      defaultExportServices.add("forums-search-service");
    }
    return defaultExportServices;
  }

  /**
   * Returns a Map of java classes to export. The Key of the map will be the
   * type field in the index for this class.
   *
   * @return a Map of java classes to export. The Key of the map will be the
   *         type field in the index for this class.
   */
  @SuppressWarnings("unchecked")
  public Map<String, Class<?>> getExportTypes() {
    // Configured types are merged over the nine defaults by the key suffix, so
    // export.type.document=some.Class replaces SearchableDocument for "document" and a new suffix
    // adds a type.
    Iterator<Object> defined = getKeys(EXPORT_TYPE_KEY_PREFIX);
    if (defined != null && defined.hasNext()) {
      Map<String, Class<?>> exportTypes = new HashMap<String, Class<?>>(getDefaultExportTypes());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        String classname = getString(key);
        // A key with no value is skipped and leaves any default under that suffix in place.
        if (classname != null) {
          try {
            Class<?> c = Class.forName(classname);
            exportTypes.put(key.substring(EXPORT_TYPE_KEY_PREFIX.length()), c);
          } catch (ClassNotFoundException e) {
            LOG.warn("Unable to find class [" + classname + "] for an export type mapping.");
          }
        }
      }
      return exportTypes;
    }
    // With no export.type keys the cached default map itself is returned, not a copy.
    return getDefaultExportTypes();
  }

  /**
   * Returns the name of the service used to look up permissions for the
   * given object type.
   *
   * @return the permission service name, or null if the type is not mapped.
   */
  public String getPermissionService(int type) {
    // Finds the service name for an ObjectTypeMapping type number, merging permission.service
    // overrides over the defaults on each call; an unmapped number returns null.
    String configPrefix = "permission.service.";
    Iterator<Object> defined = getKeys(configPrefix);
    if (defined != null && defined.hasNext()) {
      ObjectTypeMapping mapping = new ObjectTypeMapping();
      Map<Integer, String> mappings = new HashMap<Integer, String>(getDefaultPermissionServices());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        // The suffix is a fully qualified class name, so
        // permission.service.com.torneno.suiteapi.forums.Message=x loads Message, maps it to its
        // type number and replaces forums-search-service with x for that number.
        String classname = key.substring(configPrefix.length());
        try {
          Class<?> keyClazz = Class.forName(classname);
          if (keyClazz != null) {
            mappings.put(mapping.map(keyClazz), getString(key));
          }
        } catch (ClassNotFoundException e) {
          // An unloadable class is logged and that entry skipped; other overrides and all defaults
          // still apply.
          LOG.warn("Unable to find class [" + classname + "] for a permission service mapping.");
        } catch (IllegalArgumentException e) {
          // An IllegalArgumentException from the type mapping is treated the same way: logged, and
          // only this entry is dropped.
          LOG.warn("Unable to find Appian type for [" + classname
              + "] for a permission service mapping.");
        }
      }
      return mappings.get(type);
    }
    return getDefaultPermissionServices().get(type);
  }

  /**
   * Returns the name of the service method used to look up permissions for
   * the given object type.
   *
   * @return the permission method name, or null if the type is not mapped.
   */
  public String getPermissionMethod(int type) {
    // Mirrors getPermissionService with the permission.method prefix; the two tables are read
    // independently, so overriding a type's service leaves its default method name in effect
    // unless that is overridden too.
    String configPrefix = "permission.method.";
    Iterator<Object> defined = getKeys(configPrefix);
    if (defined != null && defined.hasNext()) {
      ObjectTypeMapping mapping = new ObjectTypeMapping();
      Map<Integer, String> mappings = new HashMap<Integer, String>(getDefaultPermissionMethods());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        // As with services, the suffix must be a fully qualified class name that ObjectTypeMapping
        // accepts.
        String classname = key.substring(configPrefix.length());
        try {
          Class<?> keyClazz = Class.forName(classname);
          if (keyClazz != null) {
            mappings.put(mapping.map(keyClazz), getString(key));
          }
        } catch (ClassNotFoundException e) {
          LOG.warn(
              "Unable to find class [" + classname + "] for a permission service method mapping.");
        } catch (IllegalArgumentException e) {
          // A class the type mapping rejects is logged and skipped, leaving the default method for
          // any other type unchanged.
          LOG.warn("Unable to find Appian type for [" + classname
              + "] for a permission service method mapping.");
        }
      }
      return mappings.get(type);
    }
    return getDefaultPermissionMethods().get(type);
  }

  /**
   * Returns the export field mappings for an export type. The Key of the map
   * is the prefixed index field name, the value the property it is read from.
   *
   * @param prefix the export type the fields belong to
   * @return a Map of index field names to property names for this type.
   */
  public Map<String, String> getExportFields(String prefix) {
    // The trailing dot keeps a type such as "document" from picking up keys of a type whose name
    // merely starts with it.
    String configPrefix = EXPORT_FIELD_KEY_PREFIX + prefix + ".";
    Iterator<Object> defined = getKeys(configPrefix);
    // Unlike the other lookups, configured fields replace the defaults outright: once any
    // export.field key exists for a type, none of that type's default fields are returned.
    if (defined != null && defined.hasNext()) {
      Map<String, String> exportFields = new HashMap<String, String>();
      while (defined.hasNext()) {
        String key = defined.next().toString();
        // For example, export.field.document.title=title becomes the entry document.title ->
        // title.
        exportFields.put(key.substring(EXPORT_FIELD_KEY_PREFIX.length()), getString(key));
      }
      return exportFields;
    }
    // With nothing configured for the type, a filtered copy of the built-in fields is returned.
    return getDefaultExportFields(prefix);
  }

  /**
   * Returns the extractor class for a MIME type, or null when neither the defaults nor
   * configuration name one; unlike getMimeTypeMappings there is no octet-stream fallback here.
   */
  @SuppressWarnings("unchecked")
  public Class<? extends ITextExtractor> getTextExtractor(String mimeType) {
    // The prefix ends with the MIME type and has no separator after it, so for text/plain a key
    // such as extract.text.mime.text/plainx is also read; it is merged under its own suffix and
    // does not change the text/plain result.
    String configPrefix = "extract.text.mime." + mimeType;
    Iterator<Object> defined = getKeys(configPrefix);
    if (defined != null && defined.hasNext()) {
      Map<String, Class<? extends ITextExtractor>> extractors = new HashMap<String, Class<? extends ITextExtractor>>(
          getDefaultTextExtractors());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        // A value that getClass resolves to null is skipped, leaving the default extractor for
        // that MIME type in place.
        Class<? extends ITextExtractor> clazz = getClass(key, (Class) null);
        if (clazz != null) {
          extractors.put(key.substring("extract.text.mime.".length()), clazz);
        }
      }
      return extractors.get(mimeType);
    }
    return getDefaultTextExtractors().get(mimeType);
  }

  /**
   * Looks up the metadata extractor by exact class: the map is keyed by Class objects, so a
   * subclass of a mapped type gets null rather than its parent's extractor.
   */
  @SuppressWarnings("unchecked")
  public Class<? extends IMetaExtractor> getMetaExtractor(Class<?> clazz) {
    String configPrefix = "extract.meta.";
    Iterator<Object> defined = getKeys(configPrefix);
    // Every extract.meta key is loaded on each call, including those for classes other than the
    // one asked for.
    if (defined != null && defined.hasNext()) {
      Map<Class<?>, Class<? extends IMetaExtractor>> extractors = new HashMap<Class<?>, Class<? extends IMetaExtractor>>(
          getDefaultMetaExtractors());
      while (defined.hasNext()) {
        String key = defined.next().toString();
        Class<? extends IMetaExtractor> lookup = getClass(key, (Class) null);
        if (lookup != null) {
          // The suffix is the fully qualified name of the object class, e.g.
          // extract.meta.com.torneno.suiteapi.forums.Message.
          String classKey = key.substring(configPrefix.length());
          try {
            extractors.put(Class.forName(classKey), lookup);
          } catch (ClassNotFoundException e) {
            // An unloadable object class is logged and its entry dropped; the defaults and other
            // entries still apply.
            LOG.warn("Unable to find class [" + classKey + "], defined as a IMetaExtractor.");
          }
        }
      }
      return extractors.get(clazz);
    }
    return getDefaultMetaExtractors().get(clazz);
  }

  /**
   * Built once; every key is lowercase to match the lowercased lookup in getMimeTypeMappings, and
   * every value except text/xml has its own entry in getDefaultTextExtractors.
   */
  private Map<String, String> getDefaultExtensionMappings() {
    if (defaultExtensionMappings == null) {
      defaultExtensionMappings = new HashMap<String, String>(17);
      defaultExtensionMappings.put("txt", "text/plain");
      defaultExtensionMappings.put("text", "text/plain");
      defaultExtensionMappings.put("htm", "text/html");
      defaultExtensionMappings.put("html", "text/html");
      defaultExtensionMappings.put("xml", "text/xml");
      defaultExtensionMappings.put("doc", "application/msword");
      defaultExtensionMappings.put("xls", "application/msexcel");
      defaultExtensionMappings.put("pdf", "application/pdf");
    }
    return defaultExtensionMappings;
  }

  /**
   * Nine default types keyed by the index type name: "document" and "portlet" map to their
   * Searchable wrappers and "user" to UserProfile, the rest to the suiteapi classes themselves.
   */
  private Map<String, Class<?>> getDefaultExportTypes() {
    if (defaultExportTypes == null) {
      defaultExportTypes = new HashMap<String, Class<?>>(17);
      defaultExportTypes.put("document", SearchableDocument.class);
      defaultExportTypes.put("folder", Folder.class);
      defaultExportTypes.put("kc", KnowledgeCenter.class);
      defaultExportTypes.put("community", Community.class);
      defaultExportTypes.put("group", Group.class);
      defaultExportTypes.put("user", UserProfile.class);
      defaultExportTypes.put("page", Page.class);
      defaultExportTypes.put("portlet", SearchablePortlet.class);
      defaultExportTypes.put("message", Message.class);
    }
    return defaultExportTypes;
  }

  /**
   * Builds the shared field table once and returns a fresh filtered copy on every call, so callers
   * can change the result without touching the cache.
   */
  private Map<String, String> getDefaultExportFields(String prefix) {
    if (defaultExportFields == null) {
      defaultExportFields = new HashMap<String, String>(237);
      // Keys are type-prefixed index field names, values the property read from the exported
      // object; each type's block must keep its type as the key prefix for the filter below to
      // find it.
      defaultExportFields.put("document.id", "id");
      defaultExportFields.put("document.fsid", "fileSystemId");
      defaultExportFields.put("document.part", "partition");
      defaultExportFields.put("document.n", "name");
      defaultExportFields.put("document.e", "extension");
      defaultExportFields.put("document.ddesc", "description");
      defaultExportFields.put("document.etsu", "expirationDate");
      defaultExportFields.put("document.fon", "folderName");
      defaultExportFields.put("document.foid", "folderId");
      defaultExportFields.put("document.kcn", "knowledgeCenterName");
      defaultExportFields.put("document.kcid", "knowledgeCenterId");
      defaultExportFields.put("document.ra", "changesRequireApproval");
      defaultExportFields.put("document.tsu", "dateCreated");
      defaultExportFields.put("document.s", "status");
      defaultExportFields.put("document.a", "approved");
      defaultExportFields.put("document.b", "size");
      defaultExportFields.put("document.u", "lastUserToModify");
      defaultExportFields.put("document.v", "numberOfVersions");
      defaultExportFields.put("document.co", "lockedBy");
      defaultExportFields.put("document.dt", "discussionThread");
      defaultExportFields.put("document.fn", "internalFilename");
      defaultExportFields.put("document.fs", "searchable");
      // permission fields
      defaultExportFields.put("document.r", "readers");
      defaultExportFields.put("document.w", "writers");
      defaultExportFields.put("document.d", "administrators");
      defaultExportFields.put("document.gr", "readerGroups");
      defaultExportFields.put("document.gw", "writerGroups");
      defaultExportFields.put("document.gd", "administratorGroups");

      defaultExportFields.put("folder.id", "id");
      defaultExportFields.put("folder.n", "name");
      defaultExportFields.put("folder.p", "parentFolderId");
      defaultExportFields.put("folder.fon", "parentFolderName");
      defaultExportFields.put("folder.kc", "knowledgeCenterId");
      defaultExportFields.put("folder.kcn", "knowledgeCenterName");
      defaultExportFields.put("folder.ra", "changesRequireApproval");
      defaultExportFields.put("folder.sch", "knowledgeCenterSearchable");
      defaultExportFields.put("folder.fs", "searchable");
      defaultExportFields.put("folder.doc", "numberOfDocuments");
      defaultExportFields.put("folder.i", "inheritSecurityFromParent");
      defaultExportFields.put("folder.tsu", "dateCreated");
      defaultExportFields.put("folder.u", "creator");
      // permission fields
      defaultExportFields.put("folder.r", "readers");
      defaultExportFields.put("folder.w", "writers");
      defaultExportFields.put("folder.d", "administrators");
      defaultExportFields.put("folder.rp", "readPermissionOnly");
      defaultExportFields.put("folder.wp", "writePermissionOnly");
      defaultExportFields.put("folder.ap", "adminPermissionOnly");
      defaultExportFields.put("folder.gr", "readerGroups");
      defaultExportFields.put("folder.gw", "writerGroups");
      defaultExportFields.put("folder.gd", "administratorGroups");
      defaultExportFields.put("folder.dt", "discussionThread");
      // These three keys read the same properties as folder.rp, folder.wp and folder.ap, so each
      // of those values is indexed under two field names.
      defaultExportFields.put("folder.grp", "readPermissionOnly");
      defaultExportFields.put("folder.gwp", "writePermissionOnly");
      defaultExportFields.put("folder.gap", "adminPermissionOnly");

      defaultExportFields.put("kc.id", "id");
      defaultExportFields.put("kc.n", "name");
      defaultExportFields.put("kc.ddesc", "description");
      defaultExportFields.put("kc.t", "type");
      defaultExportFields.put("kc.cid", "communityId");
      defaultExportFields.put("kc.cn", "communityName");
      defaultExportFields.put("kc.fo", "folders");
      defaultExportFields.put("kc.sch", "isSearchable");
      defaultExportFields.put("kc.ra", "changesRequireApproval");
      defaultExportFields.put("kc.re", "autoApproveForReadOnlyAccess");
      defaultExportFields.put("kc.part", "partition");
      defaultExportFields.put("kc.doc", "numberOfDocuments");
      defaultExportFields.put("kc.b", "size");
      defaultExportFields.put("kc.dt", "discussionThread");
      defaultExportFields.put("kc.ed", "expirationDays");
      defaultExportFields.put("kc.tsu", "dateCreated");
      defaultExportFields.put("kc.pa", "usersPendingApproval");
      defaultExportFields.put("kc.dopa", "documentsPendingApproval");
      defaultExportFields.put("kc.fopa", "foldersPendingApproval");
      defaultExportFields.put("kc.vpa", "versionsPendingApproval");
      defaultExportFields.put("kc.u", "creator");
      // permission fields
      defaultExportFields.put("kc.r", "readers");
      defaultExportFields.put("kc.w", "writers");
      defaultExportFields.put("kc.d", "administrators");
      defaultExportFields.put("kc.gr", "readerGroups");
      defaultExportFields.put("kc.gw", "writerGroups");
      defaultExportFields.put("kc.gd", "administratorGroups");

      defaultExportFields.put("community.id", "id");
      defaultExportFields.put("community.cn", "commName");
      defaultExportFields.put("community.d", "description");
      defaultExportFields.put("community.a", "administrators");
      defaultExportFields.put("community.prtId", "parentId");
      defaultExportFields.put("community.ptlId", "portalId");
      defaultExportFields.put("community.dm", "dateCreated");
      defaultExportFields.put("community.nod", "numberOfDocuments");
      defaultExportFields.put("community.ia", "isActive");
      defaultExportFields.put("community.pn", "parentName");

      defaultExportFields.put("group.id", "id");
      defaultExportFields.put("group.gn", "groupName");
      defaultExportFields.put("group.gpn", "parentName");
      defaultExportFields.put("group.gcn", "creator");
      defaultExportFields.put("group.tsc", "created");
      defaultExportFields.put("group.tsm", "lastModified");
      defaultExportFields.put("group.gtn", "groupTypeName");
      defaultExportFields.put("group.gdesc", "description");
      defaultExportFields.put("group.pid", "parentId");
      defaultExportFields.put("group.gcid", "creatorId");
      defaultExportFields.put("group.gtid", "groupTypeId");
      defaultExportFields.put("group.gstid", "securityMapId");
      defaultExportFields.put("group.gmpid", "memberPolicyId");
      defaultExportFields.put("group.gmpvpid", "viewingPolicyId");

      defaultExportFields.put("user.un", "username");
      defaultExportFields.put("user.fn", "firstName");
      defaultExportFields.put("user.mn", "middleName");
      defaultExportFields.put("user.ln", "lastName");
      defaultExportFields.put("user.pfn", "displayName");
      defaultExportFields.put("user.email", "email");
      defaultExportFields.put("user.oph", "phoneOffice");
      defaultExportFields.put("user.mph", "phoneMobile");
      defaultExportFields.put("user.hph", "phoneHome");
      defaultExportFields.put("user.addr1", "address1");
      defaultExportFields.put("user.addr2", "address2");
      defaultExportFields.put("user.addr3", "address3");
      defaultExportFields.put("user.addrcity", "city");
      defaultExportFields.put("user.addrstate", "state");
      defaultExportFields.put("user.addrprov", "province");
      defaultExportFields.put("user.addrzip", "zipCode");
      defaultExportFields.put("user.addrcountry", "country");
      defaultExportFields.put("user.utn", "userTypeName");
      defaultExportFields.put("user.rnknm", "titleName");
      defaultExportFields.put("user.sn", "supervisorName");
      defaultExportFields.put("user.tsc", "created");
      defaultExportFields.put("user.tsm", "lastModified");
      // The ten custom user fields map one to one onto properties of the same name.
      defaultExportFields.put("user.field01", "field01");
      defaultExportFields.put("user.field02", "field02");
      defaultExportFields.put("user.field03", "field03");
      defaultExportFields.put("user.field04", "field04");
      defaultExportFields.put("user.field05", "field05");
      defaultExportFields.put("user.field06", "field06");
      defaultExportFields.put("user.field07", "field07");
      defaultExportFields.put("user.field08", "field08");
      defaultExportFields.put("user.field09", "field09");
      defaultExportFields.put("user.field10", "field10");

      defaultExportFields.put("page.id", "id");
      defaultExportFields.put("page.n", "name");
      defaultExportFields.put("page.d", "description");
      defaultExportFields.put("page.s", "state");
      defaultExportFields.put("page.do", "draftOwner");
      defaultExportFields.put("page.ar", "approvalRequired");
      defaultExportFields.put("page.c", "creator");
      defaultExportFields.put("page.dc", "dateCreated");
      defaultExportFields.put("page.dm", "dateModified");
      defaultExportFields.put("page.ci", "categoryId");
      defaultExportFields.put("page.t", "template");
      defaultExportFields.put("page.m", "modifier");
      defaultExportFields.put("page.p", "public");
      defaultExportFields.put("page.zc", "zoneCount");
      defaultExportFields.put("page.g", "group");

      defaultExportFields.put("portlet.id", "id");
      defaultExportFields.put("portlet.n", "name");
      defaultExportFields.put("portlet.pt", "portletType");
      defaultExportFields.put("portlet.f", "frame");
      defaultExportFields.put("portlet.c", "creator");
      defaultExportFields.put("portlet.dc", "dateCreated");
      defaultExportFields.put("portlet.is", "inheritsSecurity");
      defaultExportFields.put("portlet.s", "shareable");
      defaultExportFields.put("portlet.p", "public");
      defaultExportFields.put("portlet.d", "description");
      defaultExportFields.put("portlet.ct", "content");

      defaultExportFields.put("message.id", "id");
      defaultExportFields.put("message.s", "subject");
      defaultExportFields.put("message.u", "author");
      defaultExportFields.put("message.p", "parent");
      defaultExportFields.put("message.a", "anonymousAuthor");
      defaultExportFields.put("message.t", "threadId");
      defaultExportFields.put("message.l", "bodyLocation");
      defaultExportFields.put("message.r", "averageRating");
      defaultExportFields.put("message.rc", "ratingCount");
      defaultExportFields.put("message.tsc", "datePosted");
    }

    // The filter uses startsWith on the bare prefix with no dot, so "kc" returns its 27 entries,
    // an unknown prefix returns an empty map and an empty prefix returns every entry.
    Map<String, String> map = new HashMap<String, String>();
    for (Map.Entry<String, String> entry : defaultExportFields.entrySet()) {
      if (entry.getKey().startsWith(prefix)) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    return map;
  }

  /**
   * Keyed by MIME type; application/octet-stream is the value getMimeTypeMappings gives unknown
   * extensions, so such files go to BinTextExtractor.
   */
  private Map<String, Class<? extends ITextExtractor>> getDefaultTextExtractors() {
    if (textExtractors == null) {
      textExtractors = new HashMap<String, Class<? extends ITextExtractor>>(11);
      textExtractors.put("text/plain", PlainTextExtractor.class);
      textExtractors.put("text/html", HtmlTextExtractor.class);
      textExtractors.put("text/xml", SaxTextExtractor.class);
      textExtractors.put("application/msword", WordTextExtractor.class);
      textExtractors.put("application/msexcel", ExcelTextExtractor.class);
      textExtractors.put("application/pdf", PdfTextExtractor.class);
      textExtractors.put("application/octet-stream", BinTextExtractor.class);
    }
    return textExtractors;
  }

  /**
   * Both Document and SearchableDocument use DocumentMetaExtractor and both Portlet and
   * SearchablePortlet use BeanMetaExtractor, so either form of those objects resolves through the
   * exact-class lookup in getMetaExtractor.
   */
  private Map<Class<?>, Class<? extends IMetaExtractor>> getDefaultMetaExtractors() {
    if (metaExtractors == null) {
      metaExtractors = new HashMap<Class<?>, Class<? extends IMetaExtractor>>(21);
      metaExtractors.put(Document.class, DocumentMetaExtractor.class);
      metaExtractors.put(Folder.class, BeanMetaExtractor.class);
      metaExtractors.put(KnowledgeCenter.class, BeanMetaExtractor.class);
      metaExtractors.put(Community.class, BeanMetaExtractor.class);
      metaExtractors.put(Group.class, BeanMetaExtractor.class);
      metaExtractors.put(UserProfile.class, BeanMetaExtractor.class);
      metaExtractors.put(Page.class, BeanMetaExtractor.class);
      metaExtractors.put(Portlet.class, BeanMetaExtractor.class);
      metaExtractors.put(Message.class, DiscussionMessageExtractor.class);
      metaExtractors.put(SearchableDocument.class, DocumentMetaExtractor.class);
      metaExtractors.put(SearchablePortlet.class, BeanMetaExtractor.class);
    }
    return metaExtractors;
  }

  /**
   * Type numbers come from ObjectTypeMapping; the service names match the default export services,
   * and users are keyed by User rather than the UserProfile used for export types.
   */
  private Map<Integer, String> getDefaultPermissionServices() {
    if (serviceMappings == null) {
      serviceMappings = new HashMap<Integer, String>();
      ObjectTypeMapping map = new ObjectTypeMapping();
      serviceMappings.put(map.map(Document.class), "collaboration-search-service");
      serviceMappings.put(map.map(Folder.class), "collaboration-search-service");
      serviceMappings.put(map.map(KnowledgeCenter.class), "collaboration-search-service");
      serviceMappings.put(map.map(Community.class), "collaboration-search-service");
      serviceMappings.put(map.map(Group.class), "personalization-search-service");
      serviceMappings.put(map.map(User.class), "personalization-search-service");
      serviceMappings.put(map.map(Page.class), "portal-search-service");
      serviceMappings.put(map.map(Portlet.class), "portal-search-service");
      serviceMappings.put(map.map(Message.class), "forums-search-service");
    }
    return serviceMappings;
  }

  /**
   * One method name per object type, keyed by the same type numbers as
   * getDefaultPermissionServices; getPermissionMethod answers from this table unless overrides are
   * configured.
   */
  private Map<Integer, String> getDefaultPermissionMethods() {
    if (methodMappings == null) {
      methodMappings = new HashMap<Integer, String>();
      ObjectTypeMapping map = new ObjectTypeMapping();
      methodMappings.put(map.map(Document.class), "getPermissionsForDocumentIdsForUser");
      methodMappings.put(map.map(Folder.class), "getPermissionsForFolderIdsForUser");
      methodMappings.put(map.map(KnowledgeCenter.class),
          "getPermissionsForKnowledgeCenterIdsForUser");
      methodMappings.put(map.map(Community.class), "getPermissionsForCommunityIdsForUser");
      methodMappings.put(map.map(Group.class), "getPermissionsForGroupIdsForUser");
      methodMappings.put(map.map(User.class), "getPermissionsForUserIdsForUser");
      methodMappings.put(map.map(Page.class), "getPermissionsForPageIdsForUser");
      methodMappings.put(map.map(Portlet.class), "getPermissionsForPortletIdsForUser");
      methodMappings.put(map.map(Message.class), "getPermissionsForMessageIdsForUser");
    }
    return methodMappings;
  }
}
