/*
 * Builds "room" commands that act on a room by id, carrying an operation, a member list and an
 * optional signature. For Identifiable it keeps a string request id, separate from the numeric id.
 * The six-argument create sets both from one int, so request 7 yields "7" and 7. buildParams
 * always writes "op" and "roomId", adds "roomPeerIds" for invite and kick, and adds "s"/"t"/"n"
 * when a signature exists.
 */
package com.avos.message;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.ConversationPayload;

import java.util.List;
import java.util.Map;

public class RoomCommand extends PeerCommand implements Identifiable {

  private String roomId;
  private List<String> members;
  private String operation;
  private String signature;
  private long timestamp;
  private String nonce;
  /**
   * String form of the request id; buildParams does not send it, so it is only reachable through
   * getRequestId.
   */
  private String requestId;

  public RoomCommand() {
    setCommand("room");
  }

  @Override
  public String getRequestId() {
    return this.requestId;
  }

  @Override
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public static RoomCommand create(String appInstallationId, String roomId, List<String> members,
      String op, ConversationPayload payload) {
    RoomCommand roomCommand = new RoomCommand();
    roomCommand.setAppId(AVOSCloud.applicationId);
    roomCommand.setPeerId(appInstallationId);
    roomCommand.setMembers(members);
    roomCommand.setOperation(op);
    roomCommand.setRoomId(roomId);
    // A "leave" operation never carries a signature, even when a payload is passed. Any other op,
    // including null, copies all three payload values.
    if (payload != null && !"leave".equals(op)) {
      roomCommand.setSignature(payload.getSignature());
      roomCommand.setNonce(payload.getNonce());
      roomCommand.setTimestamp(payload.getTimestamp());
    }
    return roomCommand;
  }

  public static RoomCommand create(String appInstallationId, String roomId, List<String> members,
      String op, ConversationPayload payload, int requestId) {
    // Reuses the five-argument factory, then stamps the same number as both the string request id
    // and the numeric id.
    RoomCommand roomCommand = create(appInstallationId, roomId, members, op, payload);
    roomCommand.setRequestId(String.valueOf(requestId));
    roomCommand.setId(requestId);
    return roomCommand;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setMembers(List<String> members) {
    this.members = members;
  }

  public void setOperation(String op) {
    this.operation = op;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("op", this.operation);
    map.put("roomId", this.roomId);
    // members are only sent for invite and kick
    if ("invite".equals(operation) || "kick".equals(operation)) {
      map.put("roomPeerIds", this.getMembers());
    }

    // The signature's presence gates timestamp and nonce too, so a timestamp without a signature
    // is never sent.
    if (this.getSignature() != null) {
      map.put("s", this.getSignature());
      map.put("t", this.getTimestamp());
      map.put("n", this.getNonce());
    }
    return map;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setNonce(String nonce) {
    this.nonce = nonce;
  }

  public String getOperation() {
    return operation;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public String getSignature() {
    return this.signature;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String getNonce() {
    return this.nonce;
  }

  public String getRoomId() {
    return roomId;
  }

  public List<String> getMembers() {
    return this.members;
  }


}
