package com.garriren.vvdcomic.util;

/**
 * Posted when new data is available; MainActivity subscribes.
 */
public final class NewDataEvent {
}
