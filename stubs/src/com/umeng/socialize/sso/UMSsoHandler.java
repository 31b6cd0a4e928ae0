/*
 * Stand-in for the Umeng social SDK's platform handler base (not served by any registry). The
 * stand-in shares through the system chooser, which needs no platform client, so adding a
 * handler to the SDK changes nothing.
 */
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {
  public void addToSocialSDK() {
  }
}
