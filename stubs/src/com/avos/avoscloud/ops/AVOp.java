/* Stand-in for the cloud SDK's AVOp (not served); compile-only: unreached. */
package com.avos.avoscloud.ops;

public interface AVOp {
  enum OpType {
    AddRelation, RemoveRelation
  }

  OpType getType();

  AVOp getOp(int index);

  AVOp merge(AVOp other);

  int size();
}
