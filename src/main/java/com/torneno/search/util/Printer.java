package com.torneno.search.util;

import java.util.Arrays;

/*
 * Prints an array's elements as one String.
 */
public class Printer
{
  public static String printArray(Object[] array)
  {
    return Arrays.toString(array);
  }

  public static String printArray(int[] array)
  {
    return Arrays.toString(array);
  }
}
