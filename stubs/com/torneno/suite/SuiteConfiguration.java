/*
 * Stand-in for the Torneno suite's own configuration (conf/suite.properties): the base path under
 * which the suite keeps its content, its export files and the search index.
 */
package com.torneno.suite;

import com.torneno.common.config.AbstractConfiguration;

import java.io.File;

public class SuiteConfiguration extends AbstractConfiguration {
  public SuiteConfiguration() {
    super("conf.suite");
  }

  /**
   * The key base.path; the working directory when it is not set.
   */
  public File getBasePath() {
    return new File(getString("base.path", System.getProperty("user.dir")));
  }
}
