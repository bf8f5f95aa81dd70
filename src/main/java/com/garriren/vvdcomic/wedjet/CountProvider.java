/*
 * Contract for any object that can report how many items it holds.
 */
package com.garriren.vvdcomic.wedjet;

public interface CountProvider {
    int getCount();
}
