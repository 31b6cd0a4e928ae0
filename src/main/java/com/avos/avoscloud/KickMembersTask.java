/*
 * Sends a kick command that removes a list of members from a conversation. buildPayload gets a
 * "kick" payload from the session's payload factory, or null when there is none. done builds a
 * RoomCommand with a new request id, records it as pending on the owner and sends it; an error
 * goes to the owner's handleError.
 */
package com.avos.avoscloud;

import java.util.List;

import com.avos.message.RoomCommand;

class KickMembersTask implements ConversationTask {
  final ConversationContext owner;
  final List<String> members;

  KickMembersTask(final ConversationContext owner, List<String> members) {
    this.owner = owner;
    this.members = members;
  }

  @Override
  public ConversationPayload buildPayload() {
    return owner.session.getPayloadFactory() != null ? owner.session.getPayloadFactory()
        .createPayload(owner.conversationId, owner.peerId, members, "kick") : null;
  }

  @Override
  public void done(ConversationPayload payload, AVException e) {
    if (e == null) {
      int requestId = CommonUtil.nextRequestId();

      RoomCommand message =
          RoomCommand.create(owner.peerId, owner.conversationId, members, "kick", payload,
              requestId);

      owner.pendingCommands.add(message);
      PushService.sendCommand(message);

    } else {
      owner.handleError(AVOSCloud.applicationContext, owner, e);
    }
  }
}
