package com.garriren.vvdcomic.util.choosePic.config;

/**
 * Settings of a pick of several images: the title of the system's picker.
 */
public class MultiPickerConfig {
    public final String title;

    MultiPickerConfig(String title) {
        this.title = title;
    }
}
