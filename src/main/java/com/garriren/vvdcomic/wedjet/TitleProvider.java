/*
 * Contract for objects that can supply a title string.
 */
package com.garriren.vvdcomic.wedjet;

public interface TitleProvider {
    String getTitle();
}
