/*
 * Stand-in for the Umeng social SDK's platform enum (not served by any registry): the platforms
 * the app names, plus GENERIC, which the stand-in reports for a share through the system chooser.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  GENERIC, SMS, QQ, WEIXIN
}
