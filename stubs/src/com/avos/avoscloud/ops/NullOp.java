/* Stand-in for the cloud SDK's NullOp (not served); compile-only: unreached. */
package com.avos.avoscloud.ops;

public class NullOp implements AVOp {
  public static final NullOp INSTANCE = new NullOp();

  @Override
  public OpType getType() {
    return null;
  }

  @Override
  public AVOp getOp(int index) {
    return null;
  }

  @Override
  public AVOp merge(AVOp other) {
    return other;
  }

  @Override
  public int size() {
    return 0;
  }
}
