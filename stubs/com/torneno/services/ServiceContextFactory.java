/*
 * Stand-in for the Torneno suite's service context factory.
 */
package com.torneno.services;

public class ServiceContextFactory {
  public static ServiceContext getServiceContext(String username) {
    return new ServiceContext(username);
  }
}
