/*
 * Runs the search export end to end. Each named service is looked up with an administrator
 * context, and its generateSearchIndex(Timestamp) method is called by reflection; the call returns
 * the path of an export file. Each file is then read with ExportParser, and every parsed object is
 * turned into a SearchItem by the extractor registered for its class. Items go to the indexer in
 * batches bounded by both an item count and a character count. main turns command-line flags into
 * the static batch limits and a since-time, calls runExport, and afterwards writes the run's start
 * time to the -new or -update file unless an export failed. The batch counters, limits and failure
 * flag are static fields shared by all calls.
 */
package com.torneno.search.export;

import com.torneno.common.config.CacheConfigLoader;
import com.torneno.search.extract.IMetaExtractor;
import com.torneno.search.extract.MetaExtractorException;
import com.torneno.search.indexer.IIndexer;
import com.torneno.search.indexer.IndexerException;
import com.torneno.search.indexer.IndexerFactory;
import com.torneno.search.item.SearchItem;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.services.exceptions.ServiceException;
import com.torneno.suite.cfg.ConfigurationFactory;
import com.torneno.suiteapi.common.ServiceLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Main class to be used for doing index exports.
 *
 */
public class ExportDriver {
  /**
   * The method is looked up with getDeclaredMethod and one Timestamp parameter, so each export
   * service must declare generateSearchIndex(Timestamp) on its own runtime class. A method it only
   * inherits is not found and the export fails with ExportException.
   */
  public static final String EXPORT_METHOD_NAME = "generateSearchIndex";

  private static final long MEGA = 1024 * 1024;

  /**
   * A batch is flushed once its running character count reaches this. main replaces it with the
   * -charlimit value times MEGA, so -charlimit 16 gives 16 * 1048576 = 16777216.
   */
  private static long charsPerBatch = 64 * MEGA; // 64 MB a chunk
  /**
   * This is the second flush bound; whichever of the two limits is reached first ends a batch.
   */
  private static long itemsPerBatch = 8000; // max items per batch
  private static final Logger LOG = Logger.getLogger(ExportDriver.class);

  /**
   * These are running totals for the batch being built in indexFile, reset at the start of each
   * file and by every flush.
   */
  private static long charsSoFar = 0;
  private static long itemsSoFar = 0;
  /**
   * Set when a service's export throws ExportException; main reads it after runExport to decide
   * whether the timestamp file is rewritten. Nothing in this class resets it.
   */
  private static boolean exportFailed = false;

  /**
   * Triggers the given export services to export data since a given moment (specified by time).
   * Returns the paths from which the exported objects can be found, but leaves those exported objects be (so that
   * they can be processed if a client wants)
   */
  public static Collection<String> triggerExports(Collection<String> serviceNames, java.sql.Timestamp time) {
    if (LOG.isInfoEnabled()) {
      LOG.info("Triggering exports for service names: " + serviceNames);
    }
    // Paths follow the order of serviceNames. A service whose export throws is skipped, so the
    // result can be shorter than the input.
    List<String> paths = new ArrayList<String>();
    Iterator<String> i = serviceNames.iterator();
    while (i.hasNext()) {
      String serviceName = i.next();
      try {
        paths.add(triggerExport(serviceName, time));
      } catch (ServiceException e) {
        // A ServiceException from the lookup is only logged and the service skipped; only an
        // ExportException marks the run as failed.
        LOG.error("ServiceException while trying to trigger export for '" + serviceName + "': " + e.getMessage(), e);
      } catch (ExportException e) {
        exportFailed = true;
        LOG.error("ExportException while trying to trigger export for '" + serviceName + "': " + e.getMessage(), e);
      }
    }

    return paths;
  }

  /**
   * Triggers the given export services to export all their data.
   * Returns the paths from which the exported objects can be found, but leaves those exported objects be (so that
   * they can be processed if a client wants)
   */
  public static Collection<String> triggerExports(Collection<String> serviceNames) {
    return triggerExports(serviceNames, null);
  }

  /**
   * Triggers all configured export services to export their data.
   */
  public static Collection<String> triggerExportsAll() {
    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
    return triggerExports(config.getExportServices());
  }

  /**
   * Triggers export for a given serviceName.
   *
   * @param serviceName
   */
  public static String triggerExport(String serviceName, Timestamp time) throws ExportException, ServiceException {
    // get the service and call the generateSearchIndex() method on it
    ServiceContext sc = WebServiceContextFactory.getServiceContext(ServiceLocator.getAdministratorUser());

    // The object's runtime class, not the service name, decides where callExportMethod looks for
    // the export method.
    Object s = ServiceLocator.getService(sc, serviceName);
    return callExportMethod(s, time);
  }

  /**
   * Triggers export for a given serviceName.
   *
   * @param serviceName
   */
  public static String triggerExport(String serviceName) throws ExportException, ServiceException {
    return triggerExport(serviceName, null);
  }

  private static String callExportMethod(Object s, Timestamp t) throws ExportException {
    try {
      // This also serves null time, which the services receive as the since-time when no -time or
      // -update value was given.
      Method m = s.getClass().getDeclaredMethod(EXPORT_METHOD_NAME, Timestamp.class);
      String path = (String) m.invoke(s, t);
      if (LOG.isInfoEnabled()) {
        LOG.info(
            "Exported data to path '" + path + "' using method '" + ExportDriver.EXPORT_METHOD_NAME + "' on class '"
                + s.getClass().getName() + "' and timestamp '" + t + "'");
      }
      return path;
    } catch (Exception e) {
      // Reflection wraps anything the service throws in InvocationTargetException; unwrapping puts
      // the service's own message and cause into the ExportException. Other failures, such as
      // NoSuchMethodException or a ClassCastException from a non-String result, are wrapped as
      // they are.
      Throwable cause = (e instanceof InvocationTargetException) ? e.getCause() : e;
      throw new ExportException(
          "Unable to export using method '" + ExportDriver.EXPORT_METHOD_NAME + "' on class '" + s.getClass().getName()
              + "' and timestamp '" + t + "'" + " : " + cause.getMessage(), cause);
    }
  }

  /**
   * Each path is indexed on its own. A failure in one file is logged, without a stack trace for
   * the three named exception types, and the loop moves on to the next path.
   */
  public static void indexFiles(Collection<String> paths, boolean deleteFiles, boolean newToIndex) {
    Iterator<String> i = paths.iterator();
    while (i.hasNext()) {
      String path = i.next();
      try {
        indexFile(path, deleteFiles, newToIndex);
      } catch (IOException e) {
        LOG.error("IOException while indexing file '" + path + "': " + e.getMessage());
      } catch (IndexerException e) {
        LOG.error("IndexerException while indexing file '" + path + "': " + e.getMessage());
      } catch (MetaExtractorException e) {
        LOG.error("MetaExtractorException while indexing file '" + path + "': " + e.getMessage());
      } catch (Exception e) {
        LOG.error(e, e);
      }
    }
  }

  /**
   * Method to index all objects in a specified export file
   *
   * @param path
   */
  public static void indexFile(String path, boolean deleteFile, boolean newToIndex)
      throws IOException, IndexerException, MetaExtractorException {
    // One indexer is created per call and receives every batch of this file.
    IIndexer indexer = IndexerFactory.createIndexer();

    if (path != null) {
      // create the reader
      URL u = new URL(path);
      // The path is read as a URL and only its path part is opened, so file:/tmp/a.exp opens
      // /tmp/a.exp.
      File f = new File(u.getPath());
      FileReader r = new FileReader(f);
      ExportParser parser = new ExportParser(r);

      try {
        if (LOG.isInfoEnabled()) {
          LOG.info("Starting to parse and index file: " + path);
        }

        Object o;
        List<SearchItem> itemList = new ArrayList<SearchItem>();
        // The counters are reset here because they are static and can still hold counts from a
        // file whose indexing stopped with an exception before its last flush.
        charsSoFar = 0;
        itemsSoFar = 0;
        // nextObject returns null at end of input. An extraction or indexing failure throws out of
        // the loop and stops this file; batches flushed earlier stay in the index.
        while ((o = parser.nextObject()) != null) {
          // run the meta-data extraction for this object
          SearchItem si = extract(o);
          itemList.add(si);
          itemsSoFar++;
          charsSoFar += countCharacters(si);

          // The limits are checked after an item is added, so a batch can exceed charsPerBatch by
          // up to one item's size. With the default of 8000 items, adding the 8000th item triggers
          // the flush.
          if (charsSoFar >= charsPerBatch || itemsSoFar >= itemsPerBatch) {
            /*
             * if the batch has reached capacity, flush it out
             * to index and clear for next batch.
             */
            flush(newToIndex, indexer, itemList);
          }
        }

        /*
         * flush out the last batch
         */
        flush(newToIndex, indexer, itemList);
        // This is reached only after the final flush has succeeded; that flush also runs when the
        // list is empty.
        if (LOG.isInfoEnabled()) {
          LOG.info("Done parsing and indexing file: " + path);
        }
      } finally {
        try {
          // This runs whether or not indexing failed, and before any delete, so the file is no
          // longer held open when it is removed.
          parser.close();
          r.close();
          LOG.info("closed parser and reader");
        } catch (Exception ex) {
          LOG.error(ex);
        }
        // The delete sits in the finally block, so the export file is removed even when parsing or
        // indexing threw.
        if (deleteFile) {
          boolean deleted = f.delete();
          if (deleted) {
            if (LOG.isInfoEnabled())
              LOG.info("Deleted file: " + path);
          } else {
            if (LOG.isInfoEnabled())
              LOG.info("Failed to delete file: " + path);
          }
        }
      }
    } else {
      // A null path, such as one returned by an export method, only logs this error; the indexer
      // created above is left unused.
      LOG.error(
          "Invalid Path for search indexing file, possible reason that search directory does not exist, path=" + path
              + ". Global Search may not work correctly.");
    }
  }

  /**
   * Estimates a batch's size as the sum of each field name's length plus the length of its value's
   * toString, with null values counting zero. Fields title="abc" and id=null give 5 + 3 + 2 = 10.
   */
  private static long countCharacters(SearchItem item) {
    long charCount = 0;
    for (Map.Entry<String, Object> entry : item.getFields().entrySet()) {
      charCount += entry.getKey().length();
      Object value = entry.getValue();
      if (value != null) {
        charCount += value.toString().length();
      }
    }
    return charCount;
  }

  private static void flush(boolean newToIndex, IIndexer indexer, List<SearchItem> itemList)
      throws IndexerException {
    // Copying to an array lets itemList be cleared and reused for the next batch once the indexer
    // call returns.
    SearchItem[] itemArray = itemList.toArray(new SearchItem[itemList.size()]);
    // newToIndex chooses between adding the items as new and updating existing ones; main sets it
    // from -new.
    if (newToIndex) {
      indexer.addItems(itemArray);
    } else {
      indexer.updateItems(itemArray);
    }
    // Clearing and resetting happen only if the indexer call did not throw.
    itemList.clear();
    charsSoFar = 0;
    itemsSoFar = 0;
  }

  /**
   * Sets up console logging and the default cache, falls back to every configured export service
   * when services is null, then triggers the exports and indexes the files they returned.
   */
  protected static void runExport(boolean newFiles, boolean deleteExportFiles, Timestamp sinceTime,
      Collection<String> services) {
    BasicConfigurator.configure();
    // A root level of WARN drops info messages from every logger that inherits the root level.
    Logger.getRootLogger().setLevel(Level.WARN);
    CacheConfigLoader.initializeDefaultCache();

    if (services == null) {
      SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);

      services = config.getExportServices();
    }

    LOG.info("starting the export.");
    long startTime = System.currentTimeMillis();

    Collection<String> exportFiles = triggerExports(services, sinceTime);
    indexFiles(exportFiles, deleteExportFiles, newFiles);

    long endTime = System.currentTimeMillis();

    if (LOG.isInfoEnabled()) {
      // Integer division gives whole seconds, so 12500 ms is logged as 12.
      LOG.info("done indexing files.  Indexing took " + (endTime - startTime) / 1000 + " seconds.");
    }

  }

  /**
   * Flags are handled in a fixed order: -help stops at once, then the limits and -time are parsed,
   * then an -update file's timestamp is read, overriding -time. A limit or timestamp that fails to
   * parse returns without running the export.
   */
  public static void main(String[] args) {
    Timestamp sinceTime = null;
    boolean newToIndex = false;
    boolean updateFlag = false;
    boolean deleteFiles = false;
    // parse args
    Map<String, List<String>> m = parseArgs(args);
    Collection<String> services = null;
    if (m.containsKey("-help")) {
      System.out.println(getUsage());
      return;
    }
    if (m.containsKey("-new")) {
      newToIndex = true;
    }
    if (m.containsKey("-update")) {
      updateFlag = true;
    }
    if (m.containsKey("-delete")) {
      deleteFiles = true;
    }
    if (m.containsKey("-services")) {
      services = m.get("-services");
    }
    if (m.containsKey("-charlimit")) {
      List<String> arrLimit = m.get("-charlimit");
      // A flag with no value only prints a message and keeps the default limit.
      if (arrLimit.isEmpty()) {
        System.out.println("-charlimit missing value");
      } else {
        try {
          // The value is read in megabytes.
          charsPerBatch = MEGA * Integer.parseInt(arrLimit.get(0));
          System.out.println("Character limit set to " + charsPerBatch);
        } catch (NumberFormatException e) {
          System.out.println("-charlimit '" + arrLimit.get(0) + "' not an integer");
          return;
        }
      }
    }
    if (m.containsKey("-itemlimit")) {
      List<String> arrLimit = m.get("-itemlimit");
      if (arrLimit.isEmpty()) {
        System.out.println("-itemlimit missing value");
      } else {
        try {
          itemsPerBatch = Integer.parseInt(arrLimit.get(0));
          System.out.println("Item limit set to " + itemsPerBatch);
        } catch (NumberFormatException e) {
          System.out.println("-itemlimit '" + arrLimit.get(0) + "' not an integer");
          return;
        }
      }
    }
    // -time is read before -update, so when both are given the timestamp in the -update file wins.
    List<String> arrTime = m.get("-time");
    if (arrTime != null) {
      if (arrTime.size() < 1) {
        System.out.println("-time missing value");
      } else {
        // parse the timestamp value
        String strTime = arrTime.get(0);
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        try {
          Date d = new SimpleDateFormat(dateFormat).parse(strTime);
          sinceTime = new Timestamp(d.getTime());
        } catch (ParseException e) {
          System.out.println("-time '" + strTime + "' not in format " + dateFormat);
          return;
        }
      }
    }

    String dateFormat = "yyyy-MM-dd HH:mm:ss";
    List<String> arrFile = null;

    // -update takes precedence over -new when choosing the timestamp file, while newToIndex still
    // comes only from -new.
    if (updateFlag) {
      arrFile = m.get("-update");
      if (arrFile.size() >= 1) {
        try {
          File inputFile = new File(arrFile.get(0));
          // A missing file leaves sinceTime as set by -time or null, and the run continues.
          if (!inputFile.exists()) {
            System.err.println("timestamp file not found.  continuing without timestamp");
          } else {
            FileReader in = new FileReader(inputFile);
            BufferedReader myReader = new BufferedReader(in);
            // The timestamp should be the first (and hopefully only) line
            String strTime = myReader.readLine();
            myReader.close();
            // An empty file yields an empty string, which fails to parse and ends main without
            // exporting.
            if (strTime == null) {
              strTime = "";
            }

            try {
              Date d = new SimpleDateFormat(dateFormat).parse(strTime);
              sinceTime = new Timestamp(d.getTime());
              System.out.println("sincetime: " + sinceTime);
            } catch (ParseException e) {
              System.out.println("-time '" + strTime + "' not in format " + dateFormat);
              return;
            }
          }

        } catch (IOException ioe) {
          // A read error ends the JVM with status 1.
          ioe.printStackTrace();
          System.exit(1);
        }
      } else {
        System.out.println("-update missing value");
      }
    } else {
      // With -new alone, the file is never read; it only receives the start time after the run.
      if (newToIndex) {
        arrFile = m.get("-new");
      }
    }

    // the time the export starts, so that the next run also gets the records changed while this one runs
    String startTime = new SimpleDateFormat(dateFormat).format(new java.util.Date());
    runExport(newToIndex, deleteFiles, sinceTime, services);

    // write the start time so next run we know what records to query for.
    // use the -new or -update file, unless an export failed: the next run asks for its records again
    if (exportFailed) {
      System.err.println("an export failed: the timestamp file is left as it was");
    } else if (arrFile != null && arrFile.size() > 0 && arrFile.get(0) != null) {
      FileWriter out = null;

      try {
        File timestampFile = new File(arrFile.get(0));

        // if we are running new to index, and the file does not exist, create
        // it.
        if (newToIndex && !timestampFile.exists()) {
          timestampFile.createNewFile();
        }

        // Passing false overwrites the file, so it holds only the start time in the yyyy-MM-dd
        // HH:mm:ss form that -update reads back.
        out = new FileWriter(timestampFile, false);
        out.write(startTime);
        out.flush();
        out.close();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (out != null) {
          try {
            out.close();
          } catch (Exception ex) {
            LOG.error(ex, ex);
          }
        }
      }
    }
    // need to explicitly exit, otherwise jvm does not terminate even though
    // nothing happening
    System.exit(0);
  }

  private static String getUsage() {
    String eol = System.getProperty("line.separator");
    StringBuilder buf = new StringBuilder();
    buf.append("usage: ExportDriver [options]" + eol);
    buf.append("options:" + eol);
    buf.append("  -help                   print this message" + eol);
    buf.append("  -services <s1> <s2>...  run for service names <s1> <s2> ... (else use all)" + eol);
    buf.append("  -time <timestamp> only use items added/updated since <timestamp> (\"yyyy-MM-dd HH:mm:ss\")" + eol);
    buf.append(
        "  -update <filename> only use items added/updated since the time on line 1 of the given file (\"yyyy-MM-dd HH:mm:ss\")"
            + eol);
    buf.append("     The file must already exist and must contain a valid timestamp.  When indexing is complete," + eol);
    buf.append("     the file will be updated with the time the run started, unless an export failed." + eol);
    buf.append(
        "  -new <filename> index items for the first time (else just updates) and outputs the start time to the file"
            + eol);
    buf.append("  -delete delete the temp export files when done" + eol);

    return buf.toString();
  }

  /**
   * Each token beginning with "-" starts a new value list stored under that token, and later
   * tokens are appended to it. Tokens before the first flag go to a list that is not in the map,
   * and a repeated flag replaces its earlier values. For example, -services a b -delete gives
   * {-services=[a, b], -delete=[]}.
   */
  private static Map<String, List<String>> parseArgs(String[] args) {
    Map<String, List<String>> m = new HashMap<String, List<String>>();
    List<String> currList = new ArrayList<String>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].startsWith("-")) {
        currList = new ArrayList<String>();
        m.put(args[i], currList);
      } else {
        currList.add(args[i]);
      }
    }

    return m;
  }

  /**
   * Finds the extractor class registered for the object's runtime class and creates a fresh
   * extractor for every object. A missing registration, or a class that cannot be instantiated,
   * raises MetaExtractorException.
   */
  private static SearchItem extract(Object o) throws MetaExtractorException {
    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);

    // Look up the meta extractor class for the specified object
    Class<? extends IMetaExtractor> c = config.getMetaExtractor(o.getClass());
    try {
      if (c == null) {
        throw new MetaExtractorException("Class '" + o.getClass().getName() + "' does not have a registered MetaExtractor");
      }
      /* We need to do this dynamically because impossible to know at compile time which class this will be. */
      return c.newInstance().extract(o);
    } catch (InstantiationException e) {
      throw new MetaExtractorException(e.getMessage(), e);
    } catch (IllegalAccessException e) {
      throw new MetaExtractorException(e.getMessage(), e);
    }
  }

}
