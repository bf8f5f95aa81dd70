/*
 * Hands ImagePicker's request on to the system's content chooser and copies each returned image
 * into the app's cache. It appends the copies' paths to ImagePicker.selected and returns that
 * whole list as the result. It has no screen of its own: onCreate opens the chooser and
 * onActivityResult finishes the activity on every path.
 */
package com.garriren.vvdcomic.util.choosePic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system's image picker and returns local copies of the chosen images (their paths
 * under "result"), since the callers read files, not content addresses.
 */
public class PickerActivity extends Activity {
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has the chooser open, so the chooser is launched only on
        // first creation.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
            startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(EXTRA_TITLE)), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns RESULT_CANCELED and leaves the list unchanged.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            ClipData clip = data.getClipData();
            // Several picked images arrive as ClipData, and a single one arrives as the intent's
            // data.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    ImagePicker.selected.add(copy(clip.getItemAt(i).getUri()));
                }
            } else {
                ImagePicker.selected.add(copy(data.getData()));
            }
            // The result holds every path added since the last ImagePicker.reset, not only this
            // pick's.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", ImagePicker.selected));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String copy(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        // Takes the part after image/, so image/png gives .png. A missing or non-image type gives
        // .jpg.
        String ext = type != null && type.startsWith("image/") ? "." + type.substring(6) : ".jpg";
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        // The list size keeps names distinct within one pick. The second image of a pick copied in
        // the same millisecond ends in _1.
        File file = new File(dir, System.currentTimeMillis() + "_" + ImagePicker.selected.size() + ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
