/*
 * ExportDriver raises this checked exception when a service's export method cannot be found or
 * invoked, or fails.
 */
package com.torneno.search.export;

public class ExportException extends Exception {

  public ExportException() {
    super();
  }

  public ExportException(String message) {
    super(message);
  }

  public ExportException(String message, Throwable cause) {
    super(message, cause);
  }
}
