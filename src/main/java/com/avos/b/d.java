package com.avos.b;

/**
 * The field is public, static and not final, so any code may reassign it.
 */
public final class d {
  public static int activity_main = 2130837504;
}
