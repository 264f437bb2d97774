/*
 * Assigns fixed integer ids to the bindable property names _all and styleManager.
 */
package jp.minodex.java.ui;

public class BR {
  public static final int _all = 0;

  public static final int styleManager = 1;
}
