/*
 * Stand-in for the Umeng social SDK's service configuration (not served by any registry): keeps
 * the platforms shown on the share board. The stand-in's board is the system chooser, which
 * lists every app that takes the content, so the list is only kept.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
  private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

  public void setPlatforms(SHARE_MEDIA... medias) {
    platforms.clear();
    platforms.addAll(Arrays.asList(medias));
  }
}
