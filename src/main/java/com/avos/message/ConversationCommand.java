/*
 * Builds "conv" commands that start a conversation, change its membership or run another operation
 * on it. The create factories copy their arguments into fields, and buildParams turns those fields
 * into the request map. Each optional key is written only when its field holds something: "m" for
 * a non-empty member list, "s"/"t"/"n" for a signature, "attr" for non-empty attributes, "cid" for
 * a non-blank id, and "transient" only when it is true. The operation name, usually one of
 * ConversationOps, is always sent as "op".
 */
package com.avos.message;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.CommonUtil;
import com.avos.avoscloud.ConversationPayload;

import java.util.List;
import java.util.Map;

public class ConversationCommand extends PeerCommand {
  public static final String CONVERSATION_CMD = "conv";
  private List<String> members;
  private String operation;
  private Map<String, Object> attributes;
  private String signature;
  private String nonce;
  private long timestamp;
  private String conversationId;
  /**
   * When false, buildParams leaves the "transient" key out entirely rather than sending false.
   */
  boolean transientMessage;

  public ConversationCommand() {
    setCommand(CONVERSATION_CMD);
  }

  /**
   * Delegates to the full factory with transientMessage set to false.
   */
  public static ConversationCommand create(String installationId, String conversationId,
      List<String> members, String op, Map<String, Object> attr, ConversationPayload signatureNonce,
      int id) {
    return create(installationId, conversationId, members, op, attr, signatureNonce, false, id);
  }

  public static ConversationCommand create(String installationId, String conversationId,
      List<String> members, String op, Map<String, Object> attr, ConversationPayload signatureNonce,
      boolean transientMessage, int id) {
    ConversationCommand command = new ConversationCommand();
    command.setAppId(AVOSCloud.applicationId);
    command.setPeerId(installationId);
    command.setConversationId(conversationId);
    command.setId(id);
    command.setTransientMessage(transientMessage);
    // A list that CommonUtil.isEmptyList reports as empty leaves members null, so no "m" key is
    // sent.
    if (!CommonUtil.isEmptyList(members)) {
      command.setMembers(members);
    }
    command.setOperation(op);
    // Signature, nonce and timestamp are copied only for start, add and remove. For example, a
    // payload passed with "update" is dropped, and no "s", "t" or "n" keys are sent. The op.equals
    // calls run only when a payload is given, so a null op is accepted only without a payload.
    if (signatureNonce != null && (op.equals(ConversationOps.ADD)
            || op.equals(ConversationOps.REMOVE) || op.equals(ConversationOps.START))) {
        command.setSignature(signatureNonce.getSignature());
        command.setNonce(signatureNonce.getNonce());
        command.setTimestamp(signatureNonce.getTimestamp());
    }
    command.setId(id);
    command.setAttributes(attr);
    return command;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public void setMembers(List<String> members) {
    this.members = members;
  }

  public void setAttributes(Map<String, Object> attributes) {
    this.attributes = attributes;
  }

  public void setTransientMessage(boolean transientMessage) {
    this.transientMessage = transientMessage;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("op", this.operation);
    if (!CommonUtil.isEmptyList(members))
      map.put("m", this.members);

    // The signature alone gates all three keys, so a timestamp set without a signature is never
    // sent.
    if (this.getSignature() != null) {
      map.put("s", this.getSignature());
      map.put("t", this.getTimestamp());
      map.put("n", this.getNonce());
    }
    if (attributes != null && !attributes.isEmpty()) {
      map.put("attr", this.attributes);
    }
    if (!CommonUtil.isBlank(this.conversationId)) {
      map.put("cid", conversationId);
    }
    if (this.transientMessage) {
      map.put("transient", this.transientMessage);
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

  public List<String> getMembers() {
    return members;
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

  public Map<String, Object> getAttributes() {
    return this.attributes;
  }

  public boolean isTransientMessage() {
    return transientMessage;
  }
}
