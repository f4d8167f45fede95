/*
 * Parses HTML from the stream with the Jericho library and returns the text it contains. Any
 * failure is rethrown as TextExtractorException with the original cause kept.
 */
package com.torneno.search.extract.text;

import au.id.jericho.lib.html.Source;
import au.id.jericho.lib.html.TextExtractor;

import java.io.InputStream;

public class HtmlTextExtractor implements ITextExtractor {
  private static final String LOG_NAME = HtmlTextExtractor.class.getName();

  @Override
  public String extract(InputStream in) throws TextExtractorException {
    try {
      Source source = new Source(in);
      TextExtractor extractor = new TextExtractor(source);
      // With this setting, attribute values such as alt or title text are included in the text as
      // well.
      extractor.setIncludeAttributes(true);
      return extractor.toString();
    } catch (Exception e) {
      throw new TextExtractorException(LOG_NAME + " could not extract text " + "from input stream",
          e);
    }
  }
}
