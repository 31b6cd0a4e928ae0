/*
 * Forwards writes to the wrapped stream and, after each one returns, passes the listener the
 * cumulative byte count.
 */
package com.avos.avoscloud;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that reports the total number of bytes written to a {@link ProgressListener}.
 * 
 */
public class ProgressOutputStream extends FilterOutputStream {
  private final ProgressListener listener;
  private long written;

  public ProgressOutputStream(OutputStream out, ProgressListener listener) {
    super(out);
    this.listener = listener;
    written = 0L;
  }

  @Override
  public void write(int oneByte) throws IOException {
    out.write(oneByte);
    written++;
    listener.onBytesWritten(written);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    // Overriding this sends the whole slice in one call instead of FilterOutputStream's per-byte
    // loop; after 1000 bytes, writing 4096 more reports 5096.
    out.write(buffer, offset, length);
    written += length;
    listener.onBytesWritten(written);
  }

}
