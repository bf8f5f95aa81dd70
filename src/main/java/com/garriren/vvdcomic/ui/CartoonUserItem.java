/*
 * Wraps one user-strip entry: payload plus the state code that adapters branch on.
 */
package com.garriren.vvdcomic.ui;

public final class CartoonUserItem {
  public Object data;
  public int index = 0;
  public int state;

  public CartoonUserItem(Object data, int state) {
    this.data = data;
    this.state = state;
  }
}
