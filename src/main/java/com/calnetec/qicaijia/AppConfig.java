/*
 * Constants describing this build: application id, release build type with no flavor, version code
 * and name, and DEBUG off.
 */
package com.calnetec.qicaijia;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.calnetec.qicaijia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.2.0.1";
  public static final boolean DEBUG = false;
}
