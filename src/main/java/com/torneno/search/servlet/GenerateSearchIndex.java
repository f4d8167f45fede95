package com.torneno.search.servlet;

import com.torneno.search.export.ExportDriver;

import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

public class GenerateSearchIndex extends HttpServlet
{
  private static final Logger _log = Logger.getLogger(GenerateSearchIndex.class);

  
  /**
   * Runs the full export and then indexes the returned files, once, when the container initializes
   * this servlet.
   */
  public void init(ServletConfig config) throws ServletException
  {
    // Called first so GenericServlet stores the config before the export work starts.
    super.init(config);
    try {
      Collection exportFiles = ExportDriver.triggerExportsAll();
      _log.info("Exported files: " + exportFiles);
      ExportDriver.indexFiles(exportFiles, false, false);
    } catch (Exception e) {
      // Any failure is logged at info level and swallowed, so servlet startup still succeeds even
      // if export or indexing fails.
      _log.info("Exception caught initializing search index: " + e);
    }
  }

}
