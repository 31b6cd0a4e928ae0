/* Stand-in for the cloud SDK's AVMessage (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

public class AVMessage implements Parcelable {
  private String fromPeerId;

  public AVMessage(Parcel source) {
  }

  public void setFromPeerId(String fromPeerId) {
    this.fromPeerId = fromPeerId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Unlike the SDK's message, this writes no fields, so a parcelled copy loses them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
