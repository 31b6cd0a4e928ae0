/*
 * Builds the "logs" command that requests a conversation's message history, optionally bounded by
 * a message id and a time. setId and getId are overridden to use this class's own requestId field.
 * buildParams writes that field as "i" on every call.
 */
package com.avos.message;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.CommonUtil;

import java.util.Map;

public class LogsCommand extends PeerCommand {
  String conversationId;
  long time;
  /**
   * Receives the value passed to setId; the id stored by the superclass is not changed through
   * this class's setId.
   */
  int requestId;
  int limit;
  String messageId;

  public LogsCommand() {
    super.setCommand("logs");
  }

  public static LogsCommand create(String installationId, String conversationId, String messageId,
      long time, int limit, int requestId) {
    LogsCommand command = new LogsCommand();
    command.setAppId(AVOSCloud.applicationId);
    command.setPeerId(installationId);
    command.setConversationId(conversationId);
    command.setMessageId(messageId);
    command.setLimit(limit);
    command.setTime(time);
    command.setId(requestId);
    return command;
  }

  public String getConversationId() {
    return conversationId;
  }

  @Override
  public void setId(int id) {
    this.requestId = id;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  @Override
  public int getId() {
    return requestId;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("cid", conversationId);
    // "i" is written on every call with no sentinel check, so a never-set id goes out as 0.
    map.put("i", requestId);
    // 100 counts as the default and is left out. A limit of 20 is sent, and a never-set limit of 0
    // is also sent.
    if (limit != 100) {
      map.put("limit", limit);
    }
    if (!CommonUtil.isBlank(messageId)) {
      map.put("mid", messageId);
    }
    // Only a positive time is sent, so 0 means no time bound.
    if (time > 0) {
      map.put("t", time);
    }
    return map;
  }

  public String getMessageId() {
    return messageId;
  }

  public int getLimit() {
    return limit;
  }

  public long getTime() {
    return time;
  }

}
