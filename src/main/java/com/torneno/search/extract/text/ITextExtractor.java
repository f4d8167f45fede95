package com.torneno.search.extract.text;

import java.io.InputStream;

public interface ITextExtractor {
  // Read from the document and return text
  String extract(InputStream in) throws TextExtractorException;
}
