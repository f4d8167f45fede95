/*
 * Reads an export file line by line and turns it into beans. A line without '=' names a type,
 * looked up in SearchConfiguration's export types, and each following line with '=' becomes one
 * instance of that type. Quoted values are mapped to bean properties through the configured export
 * fields and set with BeanUtils; Timestamp properties are converted by KdbTimestampConverter.
 * currentType and currentTypeString carry the active type from a header line to its data lines, so
 * objects must be read in order through nextObject.
 */
package com.torneno.search.export;

import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class ExportParser implements Closeable {
  private static final Logger log = Logger.getLogger(ExportParser.class);

  private final BufferedReader in;
  private final SearchConfiguration config;

  private Class<?> currentType = null;
  private String currentTypeString = null;

  public ExportParser(Reader in) {
    // The converter goes into BeanUtils' global ConvertUtils registry, so every later Timestamp
    // conversion in the JVM uses it, not only this parser's.
    ConvertUtils.register(new KdbTimestampConverter(), Timestamp.class);
    this.in = new BufferedReader(in);
    this.config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
  }

  @Override
  public void close() {
    IOUtils.closeQuietly(in);
  }

  /**
   * Returns the next object, or null at end of input. Blank lines are skipped, and data lines
   * under an unknown type are dropped.
   */
  public Object nextObject() throws IOException {
    // read a line
    String s;

    while ((s = in.readLine()) != null) {
      // skip empty lines
      if (s.trim().length() == 0) {
        continue;
      }

      // no = implies a new object type declaration (requires lookup)
      if (s.indexOf('=') == -1) {
        currentTypeString = s;

        currentType = config.getExportTypes().get(s);
        if (currentType == null) {
          log.warn("Unrecognized export type '" + s + "'; ignoring all until next recognized export type");
        }

        continue;
      }

      // get the object for the line's type
      if (currentType != null) {
        Object o = parseLine(s, currentTypeString, currentType);
        if (o != null) {
          return o;
        } else {
          log.error("Problem generating object for line '" + s + "'; ignoring all of type '" + currentType
              + "' until next recognized export type");
          // parseLine returns null only when the bean cannot be instantiated; after that, lines
          // are skipped until the next type header.
          currentType = null;
        }
      }
    }

    return null;
  }

  @SuppressWarnings("unchecked")
  private <T> T parseLine(String line, String currentTypeString, Class<T> currentType) throws IOException {
    StreamTokenizer st = new StreamTokenizer(new StringReader(line));
    st.resetSyntax();

    // basic tokens
    st.wordChars('A', 'Z');
    st.wordChars('a', 'z');
    st.parseNumbers();
    st.quoteChar('"');

    // special tokens
    st.ordinaryChar('=');
    st.ordinaryChar(',');

    st.eolIsSignificant(false);

    Map<String, String> props = new HashMap<String, String>();

    // suppress warnings about fields we've already warned about
    Set<String> ignore = new HashSet<String>();

    String tag = null;
    int tokenType;
    while ((tokenType = st.nextToken()) != StreamTokenizer.TT_EOF) {
      if (tokenType == StreamTokenizer.TT_WORD) {
        // tag stays set until the next word, so a quoted value belongs to the most recent field
        // name. An unknown field sets tag to null and its value is dropped.
        tag = config.getExportFields(currentTypeString).get(currentTypeString + "." + st.sval);
        if (tag == null & !ignore.contains(st.sval)) {
          log.warn("Unrecognized export field '" + st.sval
              + "'; associated value to be ignored; all future instances ignored");
          ignore.add(st.sval);
        }
      } else if ((tokenType == '"') && (tag != null)) {
        props.put(tag, st.sval);
      }
    }

    T o = null;
    try {
      // o is assigned before populate, so if populate throws, the partly filled instance is still
      // returned.
      o = (T) currentType.newInstance();
      BeanUtils.populate(o, props);
    } catch (InstantiationException e) {
      log.error("Unable to generate the required object for type: " + currentType + ", properties: " + props, e);
    } catch (IllegalAccessException e) {
      log.error("Unable to generate the required object for type: " + currentType + ", properties: " + props, e);
    } catch (InvocationTargetException e) {
      log.error("Unable to generate the required object for type: " + currentType + ", properties: " + props, e);
    }
    return o;
  }

}
