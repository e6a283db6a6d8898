/*
 * Holds the app's custom permission name as a constant string.
 */
package com.evdaria.app;

public final class Manifest {

  public static final class permission {
    public static final String RECEIVE_MSG = "com.evdaria.app.permission.RECEIVE_MSG";
  }
}
