/*
 * Stand-in for the Umeng social SDK's SMS handler (not served by any registry).
 */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
