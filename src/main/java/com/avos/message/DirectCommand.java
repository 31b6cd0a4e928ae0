/*
 * Builds the "direct" command that sends one message string into the conversation given by "cid".
 * create sets every field from its arguments. buildParams always adds "msg" and "cid", adds "r":1
 * when a receipt is requested, and adds "transient":true only for transient messages.
 */
package com.avos.message;

import com.avos.avoscloud.AVOSCloud;

import java.util.Map;

public class DirectCommand extends PeerCommand {
  String conversationId;
  String message;
  boolean receipt;
  boolean transientMessage;

  public DirectCommand() {
    super.setCommand("direct");
  }

  public static DirectCommand create(String installationId, String conversationId, String message,
      boolean receipt, boolean transientMessage, int requestId) {
    DirectCommand command = new DirectCommand();
    command.setAppId(AVOSCloud.applicationId);
    command.setPeerId(installationId);
    command.setConversationId(conversationId);
    command.setId(requestId);
    command.setTransientMessage(transientMessage);
    command.setReceipt(receipt);
    command.setMessage(message);
    return command;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public void setReceipt(boolean receipt) {
    this.receipt = receipt;
  }

  public void setTransientMessage(boolean transientMessage) {
    this.transientMessage = transientMessage;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    // A receipt is encoded as the integer 1 rather than a boolean; false adds no key.
    if (receipt) {
      map.put("r", 1);
    }
    // A non-transient message is signalled by omitting the key, never by sending false.
    if (transientMessage) {
      map.put("transient", transientMessage);
    }
    map.put("msg", this.message);
    map.put("cid", conversationId);
    return map;
  }

  public boolean isReceipt() {
    return receipt;
  }

  public boolean isTransientMessage() {
    return transientMessage;
  }

  public String getMessage() {
    return message;
  }
}
