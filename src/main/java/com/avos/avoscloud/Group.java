/*
 * Defines the group-chat contract. It declares join (with or without a members callback), adding
 * and removing members, quitting and lookups of the group id, session and member list. It also
 * holds shared constants: keys for message and intent extras, status strings, and numeric codes.
 * Because Group extends MessageListener, every implementation also takes incoming messages.
 * Interface fields are implicitly public, static and final.
 */
package com.avos.avoscloud;

import com.avos.message.MessageListener;

import java.util.List;

public interface Group extends MessageListener {

  /**
   * ERROR_ codes run from 30005 to 30013 without 30007. The CODE_ constants use 10010–10014 and
   * 30001–30004, so the two sets never share a number.
   */
  static final int ERROR_JOIN_GROUP = 30005;

  static final int ERROR_QUIT_GROUP = 30006;

  static final int ERROR_INVITE_MEMBERS = 30008;

  static final int ERROR_KICK_MEMBERS = 30009;

  static final int ERROR_SEND_MESSAGE = 30010;

  static final int ERROR_NOT_JOINED = 30011;

  static final int ERROR_QUERY_MEMBERS = 30012;

  static final int ERROR_UNKNOWN_GROUP = 30013;

  static final String ROOM_ID_KEY = "roomId";

  static final String ROOM_PEER_IDS_KEY = "roomPeerIds";

  static final String GROUP_PARAM_MSG = "GROUP_PARAM_MSG";

  static final String GROUP_PARAM_FROM_PEER_ID = "GROUP_PARAM_FROMPEERID";

  static final String ROOM_TYPE = "room";

  static final String GROUP_OPERATION_KEY = "groupOperation";

  static final String SESSION_ID_KEY = "sessionId";

  /**
   * Holds the same string as FIELD_GROUP_ID below, but the two are separate constants: editing one
   * leaves the other unchanged.
   */
  static final String GROUP_ID_KEY = "groupId";

  static final String STATUS_JOINED = "joined";

  static final String STATUS_LEFT = "left";

  static final String STATUS_REJECT = "reject";

  static final String STATUS_INVITED = "invited";

  static final String STATUS_KICKED = "kicked";
  
  static final String STATUS_MEMBERS_JOINED = "members-joined";
  
  static final String STATUS_MEMBERS_LEFT = "members-left";

  static final String BY_PEER_ID_KEY = "byPeerId";

  static final String GROUP_MEMBER_CLASS_NAME = "_GroupMember";

  static final String FIELD_VALID = "valid";

  static final String FIELD_GROUP_ID = "groupId";

  static final String FIELD_PEER_ID = "peerId";

  static final int CODE_SESSION_CLOSED = 10010;

  static final int CODE_MEMBER_LIMIT = 10011;

  static final int CODE_KICKED = 10012;

  static final int CODE_INVITE_REJECTED = 10013;

  static final int CODE_NOT_MEMBER = 10014;

  static final String INTENT_SESSION_ID = "AV_GROUP_INTENT_SESSIONID";

  static final String INTENT_MESSAGE = "AV_GROUP_INTENT_MESSAGE";

  static final String INTENT_STATUS_KEY = "AV_GROUP_INTENT_STATUS_KEY";

  static final String INTENT_GROUP_ID = "AV_GROUP_INTENT_GROUP_ID";

  static final String INTENT_OPERATION_KEY = "AV_GROUP_INTENT_OPERATION_KEY";

  static final String GROUP_ACTION = "com.avoscloud.group.action";

  static final String INTENT_TARGET_PEERS = "AV_GROUP_INTENT_TARGET_PEERS";

  /**
   * A message text, unlike the numeric codes around it.
   */
  static final String ERROR_NULL_PEER_ID = "Null id in group peerId list";

  static final int CODE_GROUP_FULL = 30001;

  static final int CODE_GROUP_NOT_FOUND = 30002;

  static final int CODE_PERMISSION_DENIED = 30003;

  static final int CODE_INVALID_PARAM = 30004;
  
  void join();

  /**
   * Unlike join, it takes a callback that receives a list of peer ids or an AVException.
   */
  void joinWithCallback(final GroupMembersCallback callback);

  void addMembers(List<String> peerIds);

  void quit();

  void removeMembers(List<String> peerIds);

  String getGroupId();

  String getSessionId();

  GroupSession getSession();

  /**
   * The only operation here declared to throw AVException.
   */
  List<String> getMembers() throws AVException;
}
