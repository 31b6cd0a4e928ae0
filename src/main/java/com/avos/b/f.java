package com.avos.b;

/**
 * The SDK's string resource id.
 */
public final class f {
  public static int app_name = 2130968576;
}
