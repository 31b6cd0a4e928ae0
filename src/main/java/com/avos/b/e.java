package com.avos.b;

/**
 * Resource id of the SDK's avoscloud_us_ssl resource.
 */
public final class e {
  public static int avoscloud_us_ssl = 2130903040;
}
