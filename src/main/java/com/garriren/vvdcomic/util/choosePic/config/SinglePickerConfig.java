package com.garriren.vvdcomic.util.choosePic.config;

/**
 * Settings of a one-image pick. The system's picker has no crop step, so the crop settings that
 * the builder takes change nothing.
 */
public class SinglePickerConfig {
}
