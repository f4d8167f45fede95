/*
 * Stand-in for the Torneno suite's service context: the user that a service acts for.
 */
package com.torneno.services;

public class ServiceContext {
  private final String username;

  public ServiceContext(String username) {
    this.username = username;
  }
}
