/*
 * Declares the custom permission name string used for JPush message broadcasts.
 */
package com.melmeren.musicplayer;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.melmeren.musicplayer.permission.JPUSH_MESSAGE";
  }
}
