/*
 * Keeps one package-visible static LoginCallback; each setListener call replaces the previous one.
 */
package com.garriren.vvdcomic.util.share;

public final class LineListenerHolder {

    static LoginCallback listener;

    public static void setListener(LoginCallback listener) {
        LineListenerHolder.listener = listener;
    }
}
