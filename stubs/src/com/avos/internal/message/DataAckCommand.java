/* Stand-in for the cloud SDK's DataAckCommand (not served): acknowledges the push messages received. */
package com.avos.internal.message;

import com.avos.message.SignalCommand;

import java.util.List;
import java.util.Map;

public class DataAckCommand extends SignalCommand {
  private String sessionToken;
  private List<String> ids;

  public DataAckCommand() {
    setCommand("ack");
  }

  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("ids", ids);
    if (sessionToken != null) {
      map.put("sessionToken", sessionToken);
    }
    return map;
  }
}
