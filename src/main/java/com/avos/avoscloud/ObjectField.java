/*
 * Holds one object field's key and value together with the pending operation on it, a tag and a
 * dirty flag; only key and value carry fastjson annotations. Operations build up through mergeOp,
 * which merges each new op into the existing one. opAt and clearOp fall back to NullOp, so callers
 * get an op object rather than null.
 */
package com.avos.avoscloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.avos.avoscloud.ops.AVOp;
import com.avos.avoscloud.ops.AVOp.OpType;
import com.avos.avoscloud.ops.NullOp;

@JSONType(asm = false)
public class ObjectField<T> {
  @JSONField
  T value;
  @JSONField
  String key;
  AVOp op;
  String tag;
  boolean dirty;

  public ObjectField() {}

  public ObjectField(String key, T value, AVOp op) {
    this.value = value;
    this.key = key;
    this.op = op;
    markDirty(op);

  }

  /**
   * Only AddRelation and RemoveRelation ops set the flag; nothing here clears it except
   * setDirty(false).
   */
  private void markDirty(AVOp op) {
    if (op != null && (op.getType() == OpType.AddRelation || op.getType() == OpType.RemoveRelation)) {
      dirty = true;
    }
  }

  public AVOp opAt(int index) {
    AVOp tempOp = null;
    if (op != null) {
      tempOp = op.getOp(index);
      if (tempOp == null) {
        tempOp = NullOp.INSTANCE;
      }
    } else {
      tempOp = NullOp.INSTANCE;
    }
    return tempOp;
  }

  String getTag() {
    return tag;
  }

  void setOp(AVOp op) {
    this.op = op;
  }

  void setTag(String tag) {
    this.tag = tag;
  }

  void setValue(T value) {
    this.value = value;
  }

  void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  T getValue() {
    return value;
  }

  public void mergeOp(AVOp op) {
    if (this.op == null) {
      this.op = op;
    } else {
      this.op = this.op.merge(op);
    }
    markDirty(op);
  }

  void setKey(String key) {
    this.key = key;
  }

  String getKey() {
    return key;
  }

  AVOp getOp() {
    return op;
  }

  boolean isDirty() {
    return dirty;
  }

  public void clearOp() {
    op = NullOp.INSTANCE;
  }
  public int countOps() {
    return op != null ? op.size() : 0;
  }
}
