/*
 * Returns the text of a Word document read from the stream, using the textmining WordExtractor.
 * Any failure is rethrown as a TextExtractorException that carries only the original message.
 */
package com.torneno.search.extract.text;

import java.io.InputStream;

import org.textmining.text.extraction.WordExtractor;

public class WordTextExtractor implements ITextExtractor {
  @Override
  public String extract(InputStream in) throws TextExtractorException {
    WordExtractor extractor = new WordExtractor();
    try {
        return extractor.extractText(in);
    } catch (Exception e) {
        throw new TextExtractorException("Exception: " + e.getMessage());
    }
  }
}
