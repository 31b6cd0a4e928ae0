/*
 * Stand-in for the Umeng social SDK's share entity (not served by any registry): the descriptor
 * of the service that made the share, handed to SnsPostListener.onComplete.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
  private final String descriptor;

  public SocializeEntity(String descriptor) {
    this.descriptor = descriptor;
  }

  public String getDescriptor() {
    return descriptor;
  }
}
