/*
 * Turns an XML stream into plain text with a SAX parser. The handler appends each run of character
 * data to one buffer, and adds a space at every start and end tag, so words in neighbouring
 * elements never run together. Each kind of parser failure becomes a TextExtractorException.
 */
package com.torneno.search.extract.text;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxTextExtractor implements ITextExtractor {
  // Returns the character data of an XML document, a space between the text of each element
  @Override
  public String extract(InputStream in) throws TextExtractorException {
    final StringBuilder buf = new StringBuilder();
    DefaultHandler handler = new DefaultHandler() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes attributes) {
        buf.append(' ');
      }

      @Override
      public void endElement(String uri, String localName, String qName) {
        buf.append(' ');
      }

      @Override
      public void characters(char[] ch, int start, int length) {
        // SAX may deliver one text node in several chunks, so each chunk is appended in order to
        // keep the text whole.
        buf.append(ch, start, length);
      }
    };
    try {
      // only the document's own text: no external entities, and no DTD loaded
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.newSAXParser().parse(in, handler);
    } catch (IOException e) {
      // Each message starts with the caught exception's class name, so a malformed document gives
      // a message that begins with SAXException.
      throw new TextExtractorException("IOException: " + e.getMessage());
    } catch (SAXException e) {
      throw new TextExtractorException("SAXException: " + e.getMessage());
    } catch (ParserConfigurationException e) {
      throw new TextExtractorException("ParserConfigurationException: " + e.getMessage());
    }
    // For <survey><a>tidal</a><b>readings</b></survey> the buffer holds two spaces, tidal, two
    // spaces, readings, then two spaces. Trim drops only the outer spaces, so the result is tidal
    // and readings with two spaces between them.
    return buf.toString().trim();
  }
}
