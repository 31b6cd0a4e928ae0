/*
 * Callback that receives the running total of bytes written so far, as reported by
 * ProgressOutputStream.
 */
package com.avos.avoscloud;

public interface ProgressListener {
  public void onBytesWritten(long current);
}
