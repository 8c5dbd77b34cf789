/*
 * Exposes the app's custom Android permission name as a string constant.
 */
package com.galridex.learn.reader;

public final class Manifest {
  public static final class permission {
    /**
     * Begins with the same package string as BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.brightacademy.courses.permission.C2D_MESSAGE";
  }
}
