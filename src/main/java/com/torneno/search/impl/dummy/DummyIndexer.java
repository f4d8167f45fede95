/*
 * Implements indexing without storing anything: add, update and remove only log the item at debug
 * level, and none of them throws. Each batch method walks the array in order and calls the
 * matching single-item method, so changing add, update or remove changes the batch behaviour too.
 * A null array is treated as empty.
 */
package com.torneno.search.impl.dummy;

import com.torneno.search.indexer.IIndexer;
import com.torneno.search.indexer.IndexerException;
import com.torneno.search.item.SearchItem;

import org.apache.log4j.Logger;

public class DummyIndexer implements IIndexer {
  private static Logger LOG = Logger.getLogger(DummyIndexer.class);

  /*
   * (non-Javadoc)
   * 
   * @see com.torneno.search.indexer.IIndexer#add(com.torneno.search.item.SearchItem)
   */
  @Override
  public void add(SearchItem item) throws IndexerException {
    LOG.debug("Added: " + item);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.torneno.search.indexer.IIndexer#update(com.torneno.search.item.SearchItem)
   */
  @Override
  public void update(SearchItem item) throws IndexerException {
    LOG.debug("Updated: " + item);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.torneno.search.indexer.IIndexer#remove(com.torneno.search.item.SearchItem)
   */
  @Override
  public void remove(SearchItem item) throws IndexerException {
    LOG.debug("Removed: " + item);
  }

  @Override
  public void addItems(SearchItem[] searchItems) throws IndexerException {
    // Only the array is checked for null. A null element is still passed on and logged as "Added:
    // null".
    if (searchItems != null) {
      int numItems = searchItems.length;
      for (int i = 0; i < numItems; i++) {
        add(searchItems[i]);
      }
    }
  }

  @Override
  public void removeItems(SearchItem[] searchItems) throws IndexerException {
    if (searchItems != null) {
      int numItems = searchItems.length;
      for (int i = 0; i < numItems; i++) {
        remove(searchItems[i]);
      }
    }
  }

  @Override
  public void updateItems(SearchItem[] searchItems) throws IndexerException {
    if (searchItems != null) {
      int numItems = searchItems.length;
      for (int i = 0; i < numItems; i++) {
        update(searchItems[i]);
      }
    }
  }
}
