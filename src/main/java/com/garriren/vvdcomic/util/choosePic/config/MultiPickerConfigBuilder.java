package com.garriren.vvdcomic.util.choosePic.config;

/**
 * Builds a MultiPickerConfig. The system's picker shows its own folders, camera, labels and
 * colours and has no crop, compression or cache step, so only the title is kept; the other
 * settings are taken and change nothing.
 */
public class MultiPickerConfigBuilder {
    public int themeColor;
    private String title;

    public MultiPickerConfigBuilder showCamera(boolean show) {
        return this;
    }

    public MultiPickerConfigBuilder setConfirmText(String text) {
        return this;
    }

    public MultiPickerConfigBuilder setDefaults() {
        title = null;
        return this;
    }

    public MultiPickerConfigBuilder showFolders() {
        return this;
    }

    public MultiPickerConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MultiPickerConfigBuilder showTitle() {
        return this;
    }

    public MultiPickerConfigBuilder setToolbarColor(int color) {
        return this;
    }

    public MultiPickerConfigBuilder setAllImagesLabel(String label) {
        return this;
    }

    public MultiPickerConfigBuilder setCrop(boolean crop) {
        return this;
    }

    public MultiPickerConfigBuilder setCropSize(int width, int height) {
        return this;
    }

    public MultiPickerConfigBuilder compressOutput() {
        return this;
    }

    public MultiPickerConfigBuilder enableCache() {
        return this;
    }

    public MultiPickerConfig build() {
        return new MultiPickerConfig(title);
    }
}
