/*
 * Parses a PDF from the given stream with PDFBox and returns the text of all its pages as one
 * string; read failures surface as TextExtractorException carrying only the I/O message.
 */
package com.torneno.search.extract.text;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

public class PdfTextExtractor implements ITextExtractor {
  private static final Logger LOG = Logger.getLogger(PdfTextExtractor.class);

  @Override
  public String extract(InputStream in) throws TextExtractorException {
    // Stays null if parsing fails, so the finally block closes only a parsed document; close
    // errors are only logged.
    PDDocument doc = null;
    try {
      PDFParser parser = new PDFParser(in);
      parser.parse();
      doc = parser.getPDDocument();
      PDFTextStripper stripper = new PDFTextStripper();
      String result = stripper.getText(doc);
      doc.close();
      return result;
    } catch (IOException e) {
      throw new TextExtractorException("IOException: " + e.getMessage());
    } finally {
      if (doc != null) {
        try {
          doc.close();
        } catch (IOException e) {
          LOG.error("Failed to close PDF document", e);
        }
      }
    }
  }
}
