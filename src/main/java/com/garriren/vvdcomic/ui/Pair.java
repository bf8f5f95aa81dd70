/*
 * Holds a mutable int key paired with any object value.
 */
package com.garriren.vvdcomic.ui;

public final class Pair {
  public int key;
  public Object value;

  public Pair(int key, Object value) {
    this.key = key;
    this.value = value;
  }
}
