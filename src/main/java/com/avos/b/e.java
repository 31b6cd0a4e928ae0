package com.avos.b;

/**
 * The field is public, static and not final, so any code may reassign it.
 */
public final class e {
  public static int avoscloud_us_ssl = 2130903040;
}
