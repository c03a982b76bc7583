/*
 * Integer ids for data-binding variables: 0 is _all, 1 is item.
 */
package com.beltetor.instrument.dictionary;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
