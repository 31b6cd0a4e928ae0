/* Stand-in for the cloud SDK's Conversation (not served); compile-only: no IM here. */
package com.avos.avoscloud.im.v2;

public class Conversation {
  /** An IM operation, named by the broadcast action that answers it. */
  public static class AVIMOperation {
    public String getAction() {
      return null;
    }
  }
}
