/*
 * A StatusQuery for AVStatus that carries a sent flag, written by setSent and read by isSent.
 */
package com.avos.avoscloud;

public abstract class StatusCallback extends StatusQuery<AVStatus> {
  boolean sent;

  protected void setSent(boolean sent) {
    this.sent = sent;
  }

  public boolean isSent() {
    return sent;
  }
}
