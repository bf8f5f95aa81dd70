package com.garriren.vvdcomic.util;

/**
 * Posted when the user switched the image route (线路); the home pages reload on it.
 */
public final class XianLuEvent {
}
