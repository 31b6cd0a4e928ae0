/* Stand-in for the cloud SDK's ConversationContext (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import android.content.Context;

import com.avos.message.RoomCommand;

import java.util.LinkedList;
import java.util.List;

class ConversationContext {
  GroupSession session;
  String conversationId;
  String peerId;
  List<String> members;
  final List<RoomCommand> pendingCommands = new LinkedList<RoomCommand>();

  void handleError(Context context, ConversationContext conversation, AVException e) {
  }
}
