/*
 * Stand-in for the Torneno suite's configuration base: reads the classpath properties file that
 * the resource bundle names (conf.search is conf/search.properties) with commons-configuration;
 * an absent file is an empty configuration.
 */
package com.torneno.common.config;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public abstract class AbstractConfiguration {
  private static final Logger LOG = Logger.getLogger(AbstractConfiguration.class);

  private final PropertiesConfiguration configuration = new PropertiesConfiguration();

  protected AbstractConfiguration(String resourceBundle) {
    String resource = resourceBundle.replace('.', '/') + ".properties";
    URL url = getClass().getClassLoader().getResource(resource);
    try {
      if (url != null) {
        configuration.load(url);
      }
    } catch (ConfigurationException e) {
      LOG.error("Unable to read configuration '" + resource + "': " + e.getMessage(), e);
    }
  }

  public Configuration getConfiguration() {
    return configuration;
  }

  public String getString(String key) {
    return configuration.getString(key);
  }

  public String getString(String key, String defaultValue) {
    return configuration.getString(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return configuration.getInt(key, defaultValue);
  }

  public List<String> getList(String key, List<String> defaultValue) {
    if (!configuration.containsKey(key)) {
      return defaultValue;
    }
    List<String> values = new ArrayList<String>();
    for (Object value : configuration.getList(key)) {
      values.add(value.toString());
    }
    return values;
  }

  /**
   * Returns every key that starts with the prefix as written.
   */
  public Iterator<Object> getKeys(String prefix) {
    List<Object> keys = new ArrayList<Object>();
    Iterator<String> i = configuration.getKeys();
    while (i.hasNext()) {
      String key = i.next();
      if (key.startsWith(prefix)) {
        keys.add(key);
      }
    }
    return keys.iterator();
  }

  /**
   * Returns the class that the key's value names; the default when the key is absent or the class
   * is not found.
   */
  @SuppressWarnings("rawtypes")
  public Class getClass(String key, Class defaultValue) {
    String name = getString(key);
    if (name == null) {
      return defaultValue;
    }
    try {
      return Class.forName(name.trim());
    } catch (ClassNotFoundException e) {
      LOG.warn("Unable to find class [" + name + "] for configuration key '" + key + "'");
      return defaultValue;
    }
  }
}
