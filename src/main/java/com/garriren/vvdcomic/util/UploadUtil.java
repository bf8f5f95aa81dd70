package com.garriren.vvdcomic.util;

import android.net.Uri;

import com.garriren.vvdcomic.model.record.GetQiNiuKeyRecord;
import com.garriren.vvdcomic.model.record.GetQiNiuKeyRecord$Input;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

/**
 * Uploads a file to Qiniu storage: an upload token from the server, then the file under
 * prefix + key. The {@link BaseInput#SERVER_PROPERTY} setting points the upload at that server
 * instead of Qiniu's own hosts. The handler hears Qiniu's answer, or a null info when no token
 * came.
 */
public final class UploadUtil {

    public static void upload(final String filePath, final String prefix, final String key, final UpCompletionHandler handler) {
        RequestManager.request(new ApiRequest<GetQiNiuKeyRecord>(false, GetQiNiuKeyRecord$Input.buildInput(), record -> {
            if (record != null && record.result != null) {
                uploadManager().put(filePath, prefix + key, record.result, handler, null);
            } else {
                handler.complete(prefix + key, null, null);
            }
        }, error -> handler.complete(prefix + key, null, null)));
    }

    private static UploadManager uploadManager() {
        // No upload statistics are sent to Qiniu.
        Config.isRecord = false;
        Config.isUpload = false;
        Configuration.Builder builder = new Configuration.Builder();
        String server = System.getProperty(BaseInput.SERVER_PROPERTY);
        if (server != null) {
            Uri uri = Uri.parse(server);
            builder.zone(new FixedZone(new String[]{uri.getEncodedAuthority()})).useHttps("https".equals(uri.getScheme()));
        }
        return new UploadManager(builder.build());
    }
}
