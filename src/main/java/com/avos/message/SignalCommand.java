/*
 * Base of the command model, holding the command name, app id, optional installation id and a
 * numeric id. Subclasses extend buildParams by calling super and adding their own keys. toJson is
 * final and serializes, with fastjson, whatever the most derived buildParams returns.
 */
package com.avos.message;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public abstract class SignalCommand {
  public static final String OP_KEY = "op";
  public static final String ID_KEY = "i";
  /**
   * Sentinel for "no id". buildParams sends "i" only for ids above it, so -1 and 0 are sent while
   * -65537 is not.
   */
  public static final int NO_ID = -65537;
  private String command;
  private String installationId;
  private String appId;
  private int id = NO_ID;

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return this.id;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public String getCommand() {
    return this.command;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return this.appId;
  }

  public void setInstallationId(String installationId) {
    this.installationId = installationId;
  }

  public String getInstallationId() {
    return this.installationId;
  }

  protected Map<String, Object> buildParams() {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("cmd", getCommand());
    map.put("appId", this.getAppId());
    if (getInstallationId() != null) {
      map.put("installationId", getInstallationId());
    }
    if (this.id > NO_ID) {
      map.put("i", this.id);
    }
    return map;
  }

  public final String toJson() {
    return JSON.toJSONString(this.buildParams());
  }

}
