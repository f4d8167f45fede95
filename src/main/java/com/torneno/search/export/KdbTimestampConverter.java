/*
 * Converts values for BeanUtils into java.sql.Timestamp: blank input becomes null, Timestamps pass
 * through, and anything else is parsed as a day count.
 */
package com.torneno.search.export;

import java.sql.Timestamp;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

public class KdbTimestampConverter implements Converter {

  public Object convert(Class type, Object value) {
    if (value == null || "".equals(value.toString().trim())) {
      return null;
    } else if (value instanceof java.sql.Timestamp) {
      return value;
    }
    try {
      // value is a day count; shift it by 23741 days and convert to milliseconds
      double ksqlTimestamp = Double.parseDouble(value.toString());
      // For example, 1.5 gives (23741 + 1.5) * 86400000 = 2051352000000 ms; the cast drops any
      // fraction of a millisecond.
      return new java.sql.Timestamp((long) (24 * 60 * 60 * 1000.0 * (23741 + ksqlTimestamp)));
    } catch (Exception e) {
      // Text that is not a number surfaces as a ConversionException during BeanUtils.populate.
      throw new ConversionException(e);
    }
  }

}
