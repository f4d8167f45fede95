/*
 * Stand-in for the Torneno suite's web service context factory.
 */
package com.torneno.services;

public class WebServiceContextFactory {
  public static ServiceContext getServiceContext(String username) {
    return ServiceContextFactory.getServiceContext(username);
  }
}
