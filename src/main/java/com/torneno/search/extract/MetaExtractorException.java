/*
 * Checked exception that a meta extractor throws when an object cannot become a SearchItem.
 */
package com.torneno.search.extract;

public class MetaExtractorException extends Exception {
  public MetaExtractorException() {
  }

  public MetaExtractorException(String s) {
    super(s);
  }

  public MetaExtractorException(String s, Throwable e) {
    super(s, e);
  }
}
