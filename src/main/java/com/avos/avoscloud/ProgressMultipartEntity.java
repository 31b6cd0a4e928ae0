/*
 * Multipart HTTP entity that reports write progress. Each constructor mirrors a MultipartEntity
 * constructor and keeps the listener. writeTo wraps the destination in a ProgressOutputStream, so
 * every byte the parent class writes is counted and passed to the listener.
 */
package com.avos.avoscloud;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

class ProgressMultipartEntity extends MultipartEntity {
  private final ProgressListener progress;

  public ProgressMultipartEntity(ProgressListener progress) {
    super();
    this.progress = progress;
  }

  public ProgressMultipartEntity(final HttpMultipartMode mode, final ProgressListener progress) {
    super(mode);
    this.progress = progress;
  }

  public ProgressMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset,
      ProgressListener progress) {
    super(mode, boundary, charset);
    this.progress = progress;
  }

  @Override
  public void writeTo(OutputStream outstream) throws IOException {
    super.writeTo(new ProgressOutputStream(outstream, progress));
  }
}
