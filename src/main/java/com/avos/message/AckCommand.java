/*
 * Builds the "ack" command that acknowledges one message in one conversation. create takes the app
 * id from AVOSCloud.applicationId and the peer id from the installation id. buildParams adds the
 * message id as "mid" and the conversation id as "cid" to the inherited map.
 */
package com.avos.message;

import com.avos.avoscloud.AVOSCloud;

import java.util.Map;

public class AckCommand extends PeerCommand {
  String messageId;
  String conversationId;

  public AckCommand() {
    super.setCommand("ack");
  }

  public static AckCommand create(String installationId, String conversationId, String messageId) {
    AckCommand command = new AckCommand();
    command.setAppId(AVOSCloud.applicationId);
    command.setPeerId(installationId);
    command.setConversationId(conversationId);
    command.setMessageId(messageId);
    return command;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    // Both keys are put unconditionally, unlike the optional keys that the other commands add.
    map.put("mid", messageId);
    map.put("cid", conversationId);
    return map;
  }

  public String getMessageId() {
    return messageId;
  }
}
