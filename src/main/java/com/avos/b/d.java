package com.avos.b;

/**
 * The SDK's layout resource id.
 */
public final class d {
  public static int activity_main = 2130837504;
}
