/* Stand-in for the cloud SDK's OpenCommand (not served): the first frame on the push socket. */
package com.avos.internal.message;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.at;
import com.avos.message.SignalCommand;

import java.util.Map;

public class OpenCommand extends SignalCommand {
  private String sessionToken;

  /** Opens the link for this installation, so the server can send it its channels' messages. */
  public OpenCommand() {
    setCommand("open");
    if (AVOSCloud.applicationContext != null) {
      setInstallationId(at.a().b());
    }
  }

  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    if (sessionToken != null) {
      map.put("sessionToken", sessionToken);
    }
    return map;
  }
}
