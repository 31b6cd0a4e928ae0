/*
 * Names the keys used in protocol maps. CID, MEMBERS, OP and ID equal the literal "cid", "m", "op"
 * and "i" keys that the command classes write.
 */
package com.avos.message;

public class ProtocolKeys {
  public static final String CID = "cid";
  public static final String INIT_BY = "initBy";
  public static final String MEMBERS = "m";
  public static final String OP = "op";
  public static final String ID = "i";
  public static final String REASON = "reason";
  public static final String CODE = "code";
  public static final String RESULTS = "results";
  public static final String LOGS = "logs";
  public static final String COUNT = "count";
}
