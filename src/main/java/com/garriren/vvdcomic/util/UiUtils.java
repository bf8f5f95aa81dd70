/*
 * Gathers small display and text helpers. It converts dp to pixels from the app's screen density
 * and decodes a bitmap from an asset whose bytes are stored rearranged. It also converts text
 * through TextConverter, skipping the conversion for a zh-CN locale. On a converter failure the
 * conversion helpers fall back to the input text instead of throwing.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.garriren.vvdcomic.base.BaseApplication;

import converter.chinese.text.TextConverter;

import java.io.InputStream;

public final class UiUtils {
    public static float getDensity() {
        return (BaseApplication.getInstance())
                .getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: at density 1.5, 3
        // dp gives 4.5 + 0.5 = 5 px and 1 dp gives 2 px.
        return (int) (0.5F + dp * (BaseApplication.getInstance())
                .getResources().getDisplayMetrics().density);
    }

    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        // The last 200 bytes of the asset belong at its start; move them back before decoding.
        byte[] source = readAssetBytes(context, assetName);
        // For a 1000-byte asset, bytes 800 to 999 land at 0 to 199 and bytes 0 to 799 at 200 to
        // 999; assets under 200 bytes make arraycopy throw.
        byte[] header = new byte[source.length];
        byte[] restored = new byte[source.length];
        System.arraycopy(source, -200 + source.length,
                header, 0, 200);
        System.arraycopy(source, 0, restored, 200, -200
                + source.length);
        System.arraycopy(header, 0, restored, 0, 200);
        return BitmapDecoder.decodeByteArray(restored);
    }

    private static byte[] readAssetBytes(Context context,
                                         String assetName) {
        InputStream stream = null;
        try {
            stream = context.getResources()
                    .getAssets().open(assetName);
            // Sizes the buffer from available() and reads once; any exception prints a trace and
            // yields null.
            byte[] data = new byte[stream.available()];
            stream.read(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String translateText(String textCn) {
        String translatedText = textCn;
        try {
            // On any converter exception the input is returned unchanged.
            translatedText = TextConverter.getInstance().convertText(textCn);
        } catch (Exception exc) {
        }
        return translatedText;
    }

    public static boolean isChineseLocale(Context context) {
        // A null context counts as zh-CN, so the translate helpers return the text untouched.
        if (context == null) return true;
        boolean isChinese = false;
        // Both language and country must match, case-insensitively; zh-TW or en-CN give false.
        if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")
                && context.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("cn")) {
            isChinese = true;
        }
        return isChinese;
    }

    public static String translateIfNeeded(Context context, String originalTextCn) {
        if (isChineseLocale(context)) return originalTextCn;
        String translatedText;

        try {
            translatedText = TextConverter.getInstance().convertText(originalTextCn);
        } catch (Exception err) {
            translatedText = originalTextCn;
        }
        return translatedText;
    }

    public static String translateCharByChar(Context context, String text) {
        if (isChineseLocale(context)) return text;
        try {
            TextConverter converter = TextConverter.getInstance();
            char[] chars = new char[text.length()];
            int i = 0;
            while (true) {
                if (i >= text.length()) {
                    String str = new String(chars);
                    Log.e("main", "setCNText.textnew==" + str);

                    // text is replaced only after every character converts, so an exception
                    // partway through returns the original string.
                    text = str;
                    break;
                }
                chars[i] = converter.convertChar(text
                        .charAt(i));
                i++;
            }
        } catch (Exception e) {
            Log.e("main", "setCNText.e==" + e.toString());

        }
        return text;
    }
}
