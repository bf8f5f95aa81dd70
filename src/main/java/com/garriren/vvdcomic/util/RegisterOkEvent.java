package com.garriren.vvdcomic.util;

/**
 * Posted when an account was registered; the login page closes on it.
 */
public final class RegisterOkEvent {
}
