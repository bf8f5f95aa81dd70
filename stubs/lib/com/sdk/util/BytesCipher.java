package com.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app maker's com.sdk.util.BytesCipher (not published): encrypts bytes with
 * the given key, Triple DES (ECB, PKCS5 padding) as the maker's DesEncoder does, the key cut or
 * padded with zeros to 24 bytes.
 */
public class BytesCipher {

    public static byte[] encrypt(byte[] key, byte[] src) {
        byte[] desKey = new byte[24];
        System.arraycopy(key, 0, desKey, 0, Math.min(key.length, desKey.length));
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey, "DESede"));
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
