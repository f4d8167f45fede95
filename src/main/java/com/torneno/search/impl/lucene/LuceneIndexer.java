package com.torneno.search.impl.lucene;

import com.torneno.search.extract.IMetaExtractor;
import com.torneno.search.extract.text.ITextExtractor;
import com.torneno.search.extract.text.TextExtractorException;
import com.torneno.search.indexer.IIndexer;
import com.torneno.search.indexer.IndexerException;
import com.torneno.search.item.SearchItem;
import com.torneno.search.util.Printer;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.miscellaneous.LimitTokenCountAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Field.Index;
import org.apache.lucene.document.Field.Store;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.LogDocMergePolicy;
import org.apache.lucene.index.LogMergePolicy;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.SimpleFSDirectory;
import org.apache.lucene.util.Version;

/**
 * <p>
 * LuceneIndexer class.
 * </p>
 * 
 * 
 */
public class LuceneIndexer implements IIndexer {

  /**
   * Every mutating method opens its own IndexWriter and closes it before returning, so each call's
   * changes are committed when it returns.
   */
  public static final String UID_FIELD_NAME = "uid";
  public static final String BODY_FIELD_NAME = "body";
  public static final String ALL_FIELD_NAME = "all";
  public static final String EXT_FIELD_NAME = "extension";
  /**
   * LuceneSearcher parses queries with this same constant and a StandardAnalyzer, so indexing and
   * querying must keep using matching versions.
   */
  public static final Version LUCENE_VERSION = Version.LUCENE_CURRENT;
  private static final Logger LOG = Logger.getLogger(LuceneIndexer.class);

  private final File indexDirFile;
  private final Directory indexDir;

  /**
   * <p>
   * Constructor for LuceneIndexer.
   * </p>
   * 
   * @throws java.io.IOException
   *           if the index directory cannot be opened or the empty index cannot be created
   * @exception java.io.IOException
   *              if one occurs
   */
  public LuceneIndexer() throws IOException {

    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
    indexDirFile = config.getLuceneIndexPath();
    indexDir = new SimpleFSDirectory(indexDirFile);

    // APPEND writers and DirectoryReader need an existing index, so one is created on first use.
    if (!DirectoryReader.indexExists(indexDir)) {
      createEmptyIndex();
    }

    LOG.debug("LuceneIndexer instantiated; indexDirName=" + indexDirFile.getAbsolutePath());
  }

  public Directory getIndexDirectory() {
    return indexDir;
  }

  /**
   * OpenMode.CREATE replaces any existing index, which is why clearIndex can reuse this method.
   * Errors from close are logged, not thrown.
   */
  private void createEmptyIndex() throws IOException {
    IndexWriter writer = null;
    try {
      indexDirFile.mkdirs();
      writer = makeIndexWriter(IndexWriterConfig.OpenMode.CREATE);
    } finally {
      if (null != writer) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.error(ex, ex);
        }
      }
    }
  }

  private IndexWriter makeIndexWriter(IndexWriterConfig.OpenMode openMode) throws IOException {

    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);

    LogMergePolicy mp = new LogDocMergePolicy();
    mp.setMergeFactor(config.getLuceneMergeFactor());
    mp.setMaxMergeDocs(config.getLuceneMaxMergeDocs());

    // set the max length (in number of terms/words) that lucene will index
    int maxFieldLength = config.getLuceneMaxFieldLength();
    // Each field keeps only its first maxFieldLength tokens. With a limit of 10000, a 12000-word
    // body has its last 2000 words unsearchable, and so does the "all" field.
    Analyzer analyzer = new LimitTokenCountAnalyzer(new StandardAnalyzer(LUCENE_VERSION), maxFieldLength);
    IndexWriterConfig cfg = new IndexWriterConfig(LUCENE_VERSION, analyzer);

    cfg.setOpenMode(openMode);
    cfg.setMergePolicy(mp);

    return new IndexWriter(indexDir, cfg);
  }

  /**
   * <p>
   * clearIndex.
   * </p>
   * 
   * @throws java.io.IOException
   *           if any
   * @exception java.io.IOException
   *              if one occurs
   */
  public void clearIndex() throws IOException {
    createEmptyIndex();
  }

  /**
   * <p>
   * add.
   * </p>
   * 
   * @param item
   *          a {@link com.torneno.search.item.SearchItem} object.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void add(SearchItem item) throws IndexerException {

    // The document is built, including any URL fetch, before the writer is opened.
    Document d = extractDocument(item);

    IndexWriter writer = null;
    try {
      // Fails with IndexerException if the index directory no longer holds an index.
      writer = makeIndexWriter(IndexWriterConfig.OpenMode.APPEND);
      writer.addDocument(d);
      LOG.debug("Added: " + extractId(item) + ": " + d);
    } catch (IOException e) {

      LOG.error(e, e);
      throw new IndexerException(e.getMessage());
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.debug(ex, ex);
        }
      }
    }
  }

  /**
   * <p>
   * addItems.
   * </p>
   * 
   * @param items
   *          an array of {@link com.torneno.search.item.SearchItem} objects.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void addItems(SearchItem[] items) throws IndexerException {
    IndexWriter writer = null;
    try {
      // All items share one writer. Documents added before an IOException are still committed when
      // the writer closes in finally. A null array opens and closes the writer and adds nothing.
      writer = makeIndexWriter(IndexWriterConfig.OpenMode.APPEND);

      boolean isDebug = LOG.isDebugEnabled();

      if (null != items) {
        int numItems = items.length;
        for (int i = 0; i < numItems; ++i) {
          SearchItem item = items[i];
          Document d = extractDocument(item);
          writer.addDocument(d);

          if (isDebug) {
            LOG.debug("Added: " + extractId(item) + ": " + d);
          }
        }
      }
    } catch (IOException e) {
      LOG.error(e, e);
      throw new IndexerException(e.getMessage());
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.debug(ex, ex);
        }
      }
    }
  }

  /**
   * <p>
   * update.
   * </p>
   * 
   * @param item
   *          a {@link com.torneno.search.item.SearchItem} object.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void update(SearchItem item) throws IndexerException {
    // These are two separate writer sessions. Between them the item is absent from the index, and
    // if add fails the item stays removed.
    remove(item);
    add(item);
  }

  /**
   * <p>
   * updateItems.
   * </p>
   * 
   * @param items
   *          an array of {@link com.torneno.search.item.SearchItem} objects.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void updateItems(SearchItem[] items) throws IndexerException {
    removeItems(items);
    addItems(items);
  }

  /**
   * <p>
   * remove.
   * </p>
   * 
   * @param item
   *          a {@link com.torneno.search.item.SearchItem} object.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void remove(SearchItem item) throws IndexerException {
    String uid = extractId(item);
    // The uid is indexed NOT_ANALYZED, so this is an exact match. A uid with no document is not an
    // error.
    Term t = new Term(UID_FIELD_NAME, uid);
    IndexWriter writer = null;
    try {
      writer = makeIndexWriter(IndexWriterConfig.OpenMode.APPEND);
      writer.deleteDocuments(t);

      if (LOG.isDebugEnabled()) {
        LOG.debug("Deleted: " + uid);
      }

    } catch (IOException e) {
      LOG.error("IOException: " + e.getMessage()
          + "; Possible cause of error maybe corrupt index files. Regenerate the index and try again");
      throw new IndexerException(e.getMessage());
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.error(ex, ex);
        }
      }
    }
  }

  /**
   * <p>
   * removeItems.
   * </p>
   * 
   * @param items
   *          an array of {@link com.torneno.search.item.SearchItem} objects.
   * @throws com.torneno.search.indexer.IndexerException
   *           if any.
   * @exception com.torneno.search.indexer.IndexerException
   *              if one occurs
   */
  public void removeItems(SearchItem[] items) throws IndexerException {
    IndexWriter writer = null;

    boolean isDebug = LOG.isDebugEnabled();

    try {
      // All deletions share one writer. Deletions made before a failure are committed on close.
      writer = makeIndexWriter(IndexWriterConfig.OpenMode.APPEND);
      if (null != items) {
        int numItems = items.length;
        for (int i = 0; i < numItems; ++i) {
          SearchItem item = items[i];
          String uid = extractId(item);
          Term t = new Term(UID_FIELD_NAME, uid);
          writer.deleteDocuments(t);

          if (isDebug) {
            LOG.debug("Deleted: " + uid);
          }
        }
      }
    } catch (IOException e) {
      LOG.error("IOException: " + e.getMessage()
          + "; Possible cause of error maybe corrupt index files. Regenerate the index and try again");

      throw new IndexerException(e.getMessage());
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.error(ex, ex);
        }
      }
    }
  }

  private String extractId(SearchItem item) {
    // Type and id joined by a hyphen; type 3 and id 42 give "3-42". Removal by uid depends on this
    // format staying stable.
    return new StringBuilder().append(item.getType()).append("-").append(item.getId()).toString();
  }

  private Document extractDocument(SearchItem item) {

    Document d = new Document();

    String uid = extractId(item);
    String id = Long.toString(item.getId());
    String type = Integer.toString(item.getType());

    // These three fields are stored unanalyzed. LuceneResult parses id and type back with
    // Long.parseLong and Integer.parseInt.
    Field uidField = new Field(UID_FIELD_NAME, uid, Store.YES, Index.NOT_ANALYZED);
    Field idField = new Field(IMetaExtractor.ID_FIELD_NAME, id, Store.YES, Index.NOT_ANALYZED);
    Field typeField = new Field(IMetaExtractor.TYPE_FIELD_NAME, type, Store.YES, Index.NOT_ANALYZED);

    d.add(uidField);
    d.add(idField);
    d.add(typeField);

    // For the example uid this starts as "3-42 42 3".
    StringBuilder allFields = new StringBuilder();
    char spacer = ' ';
    allFields.append(uid);
    allFields.append(spacer);
    allFields.append(id);
    allFields.append(spacer);
    allFields.append(type);

    /**
     * There's probably a cleaner way to do this Here we're checking to see if we have a URL
     * search item, then go out and fetch the document and have the text extractor pull the text
     * from it.
     */
    if ((item.getField(IMetaExtractor.GETURL_FIELD_NAME) != null) && (item.getField(EXT_FIELD_NAME) != null)) {
      // A fetch happens only when both the URL and the extension fields are present. The extension
      // selects the MIME type and so the text extractor.
      String strUrl = item.getField(IMetaExtractor.GETURL_FIELD_NAME).toString();

      SearchConfiguration config = (SearchConfiguration) ConfigurationFactory
          .getConfiguration(SearchConfiguration.class);

      String strMime = config.getMimeTypeMappings(item.getField(EXT_FIELD_NAME).toString());

      InputStream in = null;
      try {
        URL url = new URL(strUrl);
        in = url.openStream();
        // Any failure here is only logged; the document is still indexed, without a body.
        String out = extract(in, strMime);

        // then add the resulting string as the "body"
        item.addField(BODY_FIELD_NAME, out);

      } catch (MalformedURLException e) {
        LOG.error("MalformedURLException for '" + strUrl + "': " + e.getMessage()
            + "; unable to retrieve text within file");
      } catch (IOException e) {
        LOG.error("IOException for '" + strUrl + "': " + e.getMessage() + "; unable to retrieve text within file");
      } catch (TextExtractorException e) {
        LOG.error("TextExtractorException for '" + strUrl + "', extension '" + strMime + "': " + e.getMessage()
            + "; unable to retrieve text within file");
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            LOG.error("Unable to close the InputStream: " + e.getMessage());
            // just continue on
          }
        }
      }
    }

    // Each field value is also appended, preceded by a space, to the combined "all" text
    Iterator i = item.getFieldNames().iterator();
    while (i.hasNext()) {
      String tag = (String) i.next();
      // The "" default keeps value non-null for the getClass call below.
      Object value = item.getField(tag, "");

      String text = "";

      // Object arrays are rendered with Printer.printArray; other values use toString.
      if (value.getClass().isArray())
        text = Printer.printArray((Object[]) value);
      else
        text = value.toString();

      d.add(new Field(tag, text, Store.YES, Index.ANALYZED));

      allFields.append(spacer);
      allFields.append(text);
    }

    // "all" is LuceneSearcher's default query field, so unqualified terms match any field value or
    // the uid, id and type.
    d.add(new Field(ALL_FIELD_NAME, allFields.toString(), Store.YES, Index.ANALYZED));

    return d;
  }

  /**
   * <p>
   * extract.
   * </p>
   * 
   * @param in
   *          a {@link java.io.InputStream} object.
   * @param mimeType
   *          a {@link java.lang.String} object.
   * @return a {@link java.lang.String} object.
   * @throws com.torneno.search.extract.text.TextExtractorException
   *           if any.
   * @exception com.torneno.search.extract.text.TextExtractorException
   *              if mime type not found in the configuration file or if the TextExtractor
   *              specified in the configuration cannot be instantiated
   */
  public static String extract(InputStream in, String mimeType) throws TextExtractorException {

    // Each call creates a new extractor instance. The stream is not closed here; the caller owns
    // it.
    SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);

    try {

      Class<? extends ITextExtractor> c = config.getTextExtractor(mimeType);
      // A MIME type with no mapping is reported as TextExtractorException, which extractDocument
      // logs.
      if (c == null) {
        throw new TextExtractorException("MIME Type '" + mimeType + "' does not have a registered TextExtractor");
      }

      return c.newInstance().extract(in);

    } catch (InstantiationException e) {
      throw new TextExtractorException(e.getMessage(), e);
    } catch (IllegalAccessException e) {
      throw new TextExtractorException(e.getMessage(), e);
    }
  }
}
