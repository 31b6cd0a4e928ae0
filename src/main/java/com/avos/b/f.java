package com.avos.b;

/**
 * The field is public, static and not final, so any code may reassign it.
 */
public final class f {
  public static int app_name = 2130968576;
}
