package com.avos.avoscloud;

import android.content.Intent;
import android.os.Build;

public class IntentUtils {
  public static Intent applyActivityFlags(Intent intent) {
    // Only API levels 12 and above get the flag; flags already on the intent stay.
    if (Build.VERSION.SDK_INT > 11) {
      intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    }
    return intent;
  }
}
