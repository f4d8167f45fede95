/*
 * Stand-in for the Torneno suite's service exception.
 */
package com.torneno.services.exceptions;

public class ServiceException extends Exception {
  public ServiceException(String message) {
    super(message);
  }
}
