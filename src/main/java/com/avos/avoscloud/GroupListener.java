/*
 * Receives group events, each with the Android Context and the Group involved. These cover
 * joining, leaving, being kicked, invited or rejected, members joining, leaving, being kicked or
 * updated, a session opening, incoming messages and exceptions. Member events carry the affected
 * peer ids as a list.
 */
package com.avos.avoscloud;

import android.content.Context;

import java.util.List;

public interface GroupListener {

  public void onJoined(Context ctx, Group group);

  public void onMessage(Context ctx, Group group, AVMessage avMsg);

  public void onMembersJoined(Context ctx, Group group, List<String> peerIds);

  public void onSessionOpened(Context context, Group group, String by);

  public void onInvited(Context ctx, Group group, String invitedBy, List<String> peerIds);

  public void onException(Context ctx, Group group, Throwable throwable);

  public void onLeft(Context ctx, Group group);

  public void onRejected(Context ctx, Group group, AVMessage avMsg);

  public void onMembersLeft(Context ctx, Group group, List<String> peerIds);

  public void onKicked(Context ctx, Group group, AVMessage avMsg);

  public void onMembersKicked(Context ctx, Group group, List<String> peerIds);
  
  public void onMemberInfoUpdated(Context ctx, Group group, List<String> peerIds);

}
