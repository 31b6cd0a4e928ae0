/*
 * Holds a single int identifier, index 0x0000 under the 0x7f09 prefix.
 */
package com.calnetec.qicaijia;

public final class Integers {
  public static final int abc_max_action_buttons=0x7f090000;
}
