/*
 * A callback receiving a list of strings, with no error argument.
 */
package com.avos.avoscloud;

import java.util.List;

public interface StringListCallback {
  public void onResult(List<String> members);
}
