/*
 * Overrides AbstractSearcher's queryRaw hook by debug-logging the query and returning a new
 * DummyResult, without consulting any index.
 */
package com.torneno.search.impl.dummy;

import com.torneno.search.searcher.AbstractSearcher;
import com.torneno.search.searcher.IResult;
import com.torneno.search.searcher.SearcherException;

import org.apache.log4j.Logger;

public class DummySearcher extends AbstractSearcher {
  private static Logger log = Logger.getLogger(DummySearcher.class);

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.torneno.search.searcher.AbstractSearcher#queryRaw(java.lang.String)
   */
  @Override
  protected IResult queryRaw(String query) throws SearcherException {
    log.debug("queryRaw: " + query);
    // The query text is never examined, so every query yields the same kind of result.
    return new DummyResult();
  }
}
