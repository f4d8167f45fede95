/*
 * Reads a stream as text and rebuilds it with platform line endings.
 */
package com.torneno.search.extract.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlainTextExtractor implements ITextExtractor {
  // Returns the stream's text line by line, ending each line with the platform line separator
  private static String eol = System.getProperty("line.separator");

  @Override
  public String extract(InputStream in) throws TextExtractorException {
    // Because no charset is given, the bytes are decoded with the platform's default encoding.
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    StringBuilder buf = new StringBuilder();
    String line;
    try {
      // readLine strips "\n", "\r\n" or "\r", and each line is then ended again with eol. For
      // example, "a\r\nb" becomes "a"+eol+"b"+eol, so the result gains a trailing separator even
      // when the input had none.
      while ((line = reader.readLine()) != null) {
        buf.append(line);
        buf.append(eol);
      }
    } catch (IOException e) {
      throw new TextExtractorException("IOException: " + e.getMessage());
    }
    return buf.toString();
  }
}
