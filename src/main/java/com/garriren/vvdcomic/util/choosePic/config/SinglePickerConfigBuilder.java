/*
 * Builds a SinglePickerConfig. The crop settings return the builder for chaining and are not
 * stored.
 */
package com.garriren.vvdcomic.util.choosePic.config;

public class SinglePickerConfigBuilder {

    public SinglePickerConfigBuilder setCrop(boolean crop) {
        return this;
    }

    public SinglePickerConfigBuilder setCropSize(int width, int height) {
        return this;
    }

    public SinglePickerConfig build() {
        return new SinglePickerConfig();
    }
}
