/*
 * Checked exception that a text extractor throws when a stream cannot be turned into text.
 */
package com.torneno.search.extract.text;

public class TextExtractorException extends Exception {
  public TextExtractorException() {
  }

  public TextExtractorException(String s) {
    super(s);
  }

  public TextExtractorException(String s, Throwable t) {
    super(s, t);
  }
}
