package com.melmeren.musicplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
