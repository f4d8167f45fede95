package com.torneno.search.impl.lucene;

import com.torneno.search.searcher.AbstractSearcher;
import com.torneno.search.searcher.IResult;
import com.torneno.search.searcher.SearcherException;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.util.Version;

/**
 * <p>
 * LuceneSearcher class.
 * </p>
 * 
 * 
 */
public class LuceneSearcher extends AbstractSearcher {

  /**
   * One searcher shared by all instances and replaced only when the index version grows.
   */
  private static IndexSearcher searcher = null;
  private static long searcherVersion = -1L;
  private static final Logger log = Logger.getLogger(LuceneSearcher.class);

  private static final int NUM_RESULTS = 200;

  /**
   * <p>
   * Constructor for LuceneSearcher.
   * </p>
   * 
   * @throws com.torneno.search.searcher.SearcherException
   *           if any.
   * @throws java.io.IOException
   *           if any.
   */
  public LuceneSearcher() throws SearcherException, IOException {
    LuceneIndexer li = new LuceneIndexer();
    Directory indexDir = li.getIndexDirectory();

    // the shared static searcher is guarded by the class lock
    synchronized (LuceneSearcher.class) {

      // A reader is opened on every construction. It is either kept or closed immediately below.
      DirectoryReader reader = IndexReader.open(indexDir);
      long v = reader.getVersion();

      // The index is unchanged, so the current searcher is kept and the newly opened reader is
      // discarded.
      if ((null != searcher) && (v <= searcherVersion)) {
        reader.close();
      } else { // make the changes, start using the new
        IndexSearcher oldSearcher = searcher;
        searcher = new IndexSearcher(reader);

        if (null != oldSearcher) { // closed when the last search or result that holds it is done
          IndexReader oldReader = oldSearcher.getIndexReader();
          oldReader.close();
        }
        log.debug("Created a new static IndexSearcher because the index changed: old=" + searcherVersion + ", new="
            + v);
        searcherVersion = v;
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  protected IResult queryRaw(String query) throws SearcherException {

    // Requires that a constructor has already set the static searcher.
    IndexSearcher s;
    synchronized (LuceneSearcher.class) {
      s = searcher;
      // the result holds this reference, so that a newer searcher closes the reader only when it is done
      s.getIndexReader().incRef();
    }
    TopDocs hits = null;
    try {
      Version lv = LuceneIndexer.LUCENE_VERSION;
      QueryParser qp = new QueryParser(lv, LuceneIndexer.ALL_FIELD_NAME, new StandardAnalyzer(lv));
      Query q = qp.parse(query);
      // At most 200 hits are returned.
      hits = s.search(q, NUM_RESULTS);
    } catch (IOException e) {
      throw new SearcherException(e.getMessage());
    } catch (ParseException e) {
      throw new SearcherException(e.getMessage());
    } finally {
      // On failure the reference taken above is released here. On success it passes to
      // LuceneResult, which releases it later.
      if (hits == null) {
        LuceneResult.release(s.getIndexReader());
      }
    }

    LuceneResult r = new LuceneResult(hits, s);
    return r;
  }
}
