package com.torneno.search.extract.text;

import java.io.InputStream;

// Only useful as place holder and documentation how should be each different extractor
// Note that perhaps also should be an extractor for each type/mime-type
public class BinTextExtractor implements ITextExtractor {
  @Override
  public String extract(InputStream in) throws TextExtractorException {
    // If binary file has any string, not binary, this method will return that string.
    // We didn't think it's a good idea so we return empty string
    return "";
  }
}
