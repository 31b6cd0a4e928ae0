/* Stand-in for the cloud SDK's SMS verification callback under its full name (not served). */
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback extends bh {
  public abstract void done(AVException e);

  @Override
  public void b(AVException e) {
    done(e);
  }
}
