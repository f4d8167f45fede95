/*
 * Stand-in for the Torneno suite's cache set-up: the suite's cache is not rebuilt, so this does
 * nothing.
 */
package com.torneno.common.config;

public class CacheConfigLoader {
  public static void initializeDefaultCache() {
  }
}
