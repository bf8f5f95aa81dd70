/*
 * Integer codes for the activity's download state: loading and finished.
 */
package com.garriren.vvdcomic.ui;

final class DownloadState {
    public static final int LOADING = 1;
    public static final int FINISHED = 2;

    protected DownloadState() {
    }

    private static final int[] values = new int[]{LOADING, FINISHED};
}
