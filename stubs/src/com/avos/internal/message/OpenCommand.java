/* Stand-in for the cloud SDK's OpenCommand (not served): the first frame on the push socket. */
package com.avos.internal.message;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.at;
import com.avos.message.SignalCommand;

import java.util.Map;
import java.util.Set;

public class OpenCommand extends SignalCommand {
  private String sessionToken;
  private Set<String> channels;

  /**
   * Opens the link for this installation and tells the server its channels, so that it can send
   * it their messages (the real SDK's server read them from the installation saved to the cloud).
   */
  public OpenCommand() {
    setCommand("open");
    if (AVOSCloud.applicationContext != null) {
      setInstallationId(at.a().b());
      channels = at.a().getChannels();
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
    if (channels != null) {
      map.put("channels", channels);
    }
    return map;
  }
}
