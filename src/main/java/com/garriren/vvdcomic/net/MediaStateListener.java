/*
 * Listener that is told when the storage media state has changed.
 */
package com.garriren.vvdcomic.net;

public interface MediaStateListener {
	
	public abstract void onMediaStateChanged();
}
