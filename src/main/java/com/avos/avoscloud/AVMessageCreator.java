/*
 * Rebuilds AVMessage objects from a Parcel for Android's Parcelable mechanism; the untyped
 * createFromParcel and newArray delegate to typed helpers that return AVMessage and AVMessage
 * arrays.
 */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

final class AVMessageCreator implements Parcelable.Creator {

  public AVMessage createMessage(Parcel source) {
    return new AVMessage(source);
  }

  public AVMessage[] createArray(int size) {
    return new AVMessage[size];
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return createMessage(source);
  }

  @Override
  public Object[] newArray(int size) {
    return createArray(size);
  }
}
