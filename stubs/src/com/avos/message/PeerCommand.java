/* Stand-in for the cloud SDK's PeerCommand (not served); compile-only: no IM here. */
package com.avos.message;

import java.util.Map;

public abstract class PeerCommand extends SignalCommand {
  private String peerId;

  public void setPeerId(String peerId) {
    this.peerId = peerId;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("peerId", peerId);
    return map;
  }
}
