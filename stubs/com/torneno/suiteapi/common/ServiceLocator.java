/*
 * Stand-in for the Torneno suite's service locator: the service of a name is the stand-in search
 * service whose content is <base path>/content/<name>.txt.
 */
package com.torneno.suiteapi.common;

import com.torneno.services.ContentSearchService;
import com.torneno.services.ServiceContext;
import com.torneno.services.exceptions.ServiceException;
import com.torneno.suite.SuiteConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

import java.io.File;

public class ServiceLocator {
  private static final String ADMINISTRATOR = "administrator";

  public static String getAdministratorUser() {
    return ADMINISTRATOR;
  }

  public static Object getService(ServiceContext sc, String name) throws ServiceException {
    File basePath = ((SuiteConfiguration) ConfigurationFactory.getConfiguration(SuiteConfiguration.class)).getBasePath();
    File content = new File(new File(basePath, "content"), name + ".txt");
    if (!content.isFile()) {
      throw new ServiceException("No service named '" + name + "': " + content + " not found");
    }
    return new ContentSearchService(basePath, content);
  }
}
