package com.torneno.search.impl.lucene;

import com.torneno.search.extract.IMetaExtractor;
import com.torneno.search.item.SearchItem;
import com.torneno.search.searcher.IResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.Cleaner;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TopDocs;

/**
 * <p>
 * LuceneResult class.
 * </p>
 * 
 * 
 */
public class LuceneResult implements IResult {

  /**
   * Stored values longer than this are cut for display.
   */
  public static final int MAX_FIELD_DISPLAY_LENGTH = 100;
  /**
   * Holds a reader reference taken in queryRaw. The Cleaner gives it up only once this result
   * becomes unreachable, so the timing follows garbage collection.
   */
  private static final Cleaner CLEANER = Cleaner.create();

  private TopDocs hits = null;
  private IndexSearcher searcher = null;

  /**
   * <p>
   * Constructor for LuceneResult. It takes over a reference to the searcher's reader, and gives it up when it is no
   * longer used.
   * </p>
   * 
   * @param hits
   *          a {@link org.apache.lucene.search.TopDocs} object.
   * @param searcher
   *          a {@link org.apache.lucene.search.IndexSearcher} object.
   */
  public LuceneResult(TopDocs hits, IndexSearcher searcher) {
    this.hits = hits;
    this.searcher = searcher;
    final IndexReader reader = searcher.getIndexReader();
    CLEANER.register(this, () -> release(reader)); // a lambda: it must not hold on to this result
  }

  /**
   * decRef closes the reader when the count reaches zero. The IOException is wrapped because
   * Cleaner actions cannot throw checked exceptions.
   */
  static void release(IndexReader reader) {
    try {
      reader.decRef();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * <p>
   * getItem.
   * </p>
   * 
   * @param index
   *          a int.
   * @return a {@link com.torneno.search.item.SearchItem} object.
   */
  public SearchItem getItem(int index) {

    SearchItem item = new SearchItem();
    try {
      // index must be in 0 to getCount() - 1.
      int docIdx = hits.scoreDocs[index].doc;
      Document d = searcher.doc(docIdx);

      item.setId(Long.parseLong(d.get(IMetaExtractor.ID_FIELD_NAME)));
      item.setType(Integer.parseInt(d.get(IMetaExtractor.TYPE_FIELD_NAME)));

      for (IndexableField f : d.getFields()) {
        String name = f.name();
        String value = f.stringValue();

        if (value.length() > MAX_FIELD_DISPLAY_LENGTH) {
          // A 150-character value becomes its first 99 characters plus "...", 102 characters in
          // all.
          value = value.substring(0, MAX_FIELD_DISPLAY_LENGTH - 1) + "...";
        }

        // "all" repeats the other fields, so it is not copied into the item.
        if (!name.equals(LuceneIndexer.ALL_FIELD_NAME))
          item.addField(name, value);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return item;
  }

  /**
   * <p>
   * getCount.
   * </p>
   * 
   * @return a int.
   */
  public int getCount() {
    return hits.scoreDocs.length;
  }

}
