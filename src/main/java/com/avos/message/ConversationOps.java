/*
 * Holds the string values used in the "op" field of conversation commands and replies.
 * ConversationCommand compares its operation against START, ADD and REMOVE to decide whether to
 * attach a signature. ConversationQueryCommand writes the literal "query", which equals QUERY.
 */
package com.avos.message;

public class ConversationOps {
  public static final String START = "start";
  public static final String ADD = "add";
  public static final String REMOVE = "remove";
  public static final String QUERY = "query";
  public static final String UPDATE = "update";
  public static final String MUTE = "mute";
  public static final String UNMUTE = "unmute";
  public static final String COUNT = "count";
  public static final String STARTED = "started";
  public static final String JOINED = "joined";
  public static final String MEMBERS_JOINED = "members-joined";
  public static final String MEMBERS_LEFT = "members-left";
  public static final String ADDED = "added";
  public static final String REMOVED = "removed";
  public static final String LEFT = "left";
  public static final String RESULTS = "results";
  public static final String RESULT = "result";
  public static final String UPDATED = "updated";
}
