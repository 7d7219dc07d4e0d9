package com.estimote.indoorsdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.estimote.indoorsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 180020200;
  public static final String VERSION_NAME = "2.2.0-clue-all-pf";
}
