/*
 * Builds a "direct" command addressed by peer ids or a room id instead of a conversation id. There
 * is no factory, so callers set each field. buildParams always writes "msg", and writes
 * "toPeerIds" for a non-empty collection, "roomId" for a non-blank id, "transient":true when
 * transient and "r":1 when a receipt is wanted.
 */
package com.avos.message;

import com.avos.avoscloud.CommonUtil;

import java.util.Collection;
import java.util.Map;

public class PeerMessageCommand extends PeerCommand {

  private Collection<String> peerIds;
  private boolean transientMessage;
  private boolean receipt;
  private String roomId;
  private String message;

  public PeerMessageCommand() {
    setCommand("direct");
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setPeerIds(Collection<String> peerIds) {
    this.peerIds = peerIds;
  }

  public void setTransientMessage(boolean transientMessage) {
    this.transientMessage = transientMessage;
  }

  public void setReceipt(boolean receipt) {
    this.receipt = receipt;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("msg", this.getMessage());
    // An empty collection is treated like null, and no recipients key is sent.
    if (this.getPeerIds() != null && !this.getPeerIds().isEmpty()) {
      map.put("toPeerIds", this.getPeerIds());
    }
    if (!CommonUtil.isBlank(this.getRoomId())) {
      map.put("roomId", this.getRoomId());
    }
    if (this.isTransientMessage()) {
      map.put("transient", this.isTransientMessage());
    }
    // As in DirectCommand, a receipt is the integer 1, and false adds nothing.
    if (this.receipt) {
      map.put("r", 1);
    }
    return map;
  }

  public Collection<String> getPeerIds() {
    return peerIds;
  }

  public boolean isTransientMessage() {
    return transientMessage;
  }

  public String getRoomId() {
    return roomId;
  }

  public boolean isReceipt() {
    return receipt;
  }

}
