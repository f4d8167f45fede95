package com.torneno.search.util;

import java.io.File;

public class SearchUtil
{
  /*
   * Turns a file path into a file: URL.
   */
  public static String getCompleteFileUrl(String fileUrl)
  {
    // Chosen by the running platform, not by the path's form.
    if (File.separator.equals("\\"))
    {
      //For use of windows \ replace with a / to be compatible with url format
      fileUrl = fileUrl.replace('\\', '/');

      /**
       * For a unc file we have the domain in the file,
       * so we need to check for 2 / or 3 /.
       * We need 3 for a local filename and 2 if there is a domain.
       */
      if (fileUrl.startsWith("//"))
      {
        fileUrl= "file:" + fileUrl;
      }
      else
      {
        fileUrl = "file:///" + fileUrl;
      }
    }
    else
    {
      fileUrl = "file://" + fileUrl;
    }

    return fileUrl;
  }
}
