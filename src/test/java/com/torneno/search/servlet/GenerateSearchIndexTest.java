/*
 * Runs the servlet's init with a config that has no init parameters and a null context. It checks
 * that init exports and indexes the harbour content: the five matches are the budget, survey,
 * folder, portlet and message.
 */
package com.torneno.search.servlet;

import static org.junit.Assert.assertEquals;

import com.torneno.search.SuiteContent;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

public class GenerateSearchIndexTest {
  @Test
  public void initExportsAndIndexes() throws Exception {
    SuiteContent.reset();
    SuiteContent.harbour();

    new GenerateSearchIndex().init(new ServletConfig() {
      public String getServletName() {
        return "GenerateSearchIndex";
      }

      public ServletContext getServletContext() {
        return null;
      }

      public String getInitParameter(String name) {
        return null;
      }

      public Enumeration<String> getInitParameterNames() {
        return Collections.emptyEnumeration();
      }
    });

    assertEquals(5, SuiteContent.search("harbour").size());
  }
}
