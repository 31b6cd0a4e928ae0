/*
 * Stand-in for the Umeng social SDK's media type (not served by any registry): what
 * UMSocialService.setShareMedia takes (pictures and per-platform contents).
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
