/* Stand-in for the cloud SDK's ConversationPayload (not served); compile-only: no IM here. */
package com.avos.avoscloud;

public class ConversationPayload {
  private String signature;
  private String nonce;
  private long timestamp;

  public String getSignature() {
    return signature;
  }

  public String getNonce() {
    return nonce;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
