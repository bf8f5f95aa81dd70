/*
 * An empty subclass of FileProvider, so it is a distinct class with FileProvider's behaviour.
 */
package com.garriren.vvdcomic.provider;

import android.support.v4.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
