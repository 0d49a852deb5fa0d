package com.xm.weigan;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
