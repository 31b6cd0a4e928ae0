/*
 * Sends a join command for the owning conversation. buildPayload asks the session's payload
 * factory for a "join" payload, and done wraps it in a RoomCommand and sends it, or passes an
 * error to the context.
 */
package com.avos.avoscloud;

import java.util.LinkedList;

import com.avos.message.RoomCommand;

class JoinConversationTask implements ConversationTask {
  final ConversationContext owner;

  JoinConversationTask(ConversationContext owner) {
    this.owner = owner;
  }

  @Override
  public ConversationPayload buildPayload() {
    // Joining names no extra members, so the factory gets an empty list, while the command built
    // in done carries the owner's current member list instead.
    return owner.session.getPayloadFactory() != null ? owner.session.getPayloadFactory()
        .createPayload(owner.conversationId, owner.peerId, new LinkedList<String>(), "join") : null;
  }

  @Override
  public void done(ConversationPayload payload, AVException e) {
    if (e == null) {
      int requestId = CommonUtil.nextRequestId();

      RoomCommand message =
          RoomCommand.create(owner.peerId, owner.conversationId, owner.members, "join", payload,
              requestId);

      // a conversation without an id yet is not tracked as pending
      if (!CommonUtil.isBlank(owner.conversationId)) {
        owner.pendingCommands.add(message);
      }
      PushService.sendCommand(message);

    } else {
      owner.handleError(AVOSCloud.applicationContext, owner, e);
    }
  }

}
