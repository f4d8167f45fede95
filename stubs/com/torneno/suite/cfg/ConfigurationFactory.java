/*
 * Stand-in for the Torneno suite's configuration factory: one shared instance per class.
 */
package com.torneno.suite.cfg;

import com.torneno.common.config.AbstractConfiguration;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationFactory {
  private static final Map<Class<?>, AbstractConfiguration> CONFIGURATIONS = new HashMap<Class<?>, AbstractConfiguration>();

  public static synchronized AbstractConfiguration getConfiguration(Class<? extends AbstractConfiguration> c) {
    AbstractConfiguration configuration = CONFIGURATIONS.get(c);
    if (configuration == null) {
      try {
        configuration = c.getDeclaredConstructor().newInstance();
      } catch (Exception e) {
        throw new IllegalArgumentException("Unable to create configuration " + c.getName() + ": " + e, e);
      }
      CONFIGURATIONS.put(c, configuration);
    }
    return configuration;
  }
}
