/*
 * Narrows AVCallback to a list of peer ids and routes deliverResult into the abstract onResult
 * that subclasses implement.
 */
package com.avos.avoscloud;

import java.util.List;

public abstract class GroupMembersCallback extends AVCallback<List<String>> {
  public abstract void onResult(List<String> peerIds, AVException e);

  @Override
  protected final void deliverResult(List<String> peerIds, AVException e) {
    onResult(peerIds, e);
  }
}
