/*
 * Callback that delivers either a data object or an integer status.
 */
package com.garriren.vvdcomic.callback;

public abstract interface ResultCallback
{
  public abstract void onData(Object paramObject);

  public abstract void onStatus(int paramInt);
}
