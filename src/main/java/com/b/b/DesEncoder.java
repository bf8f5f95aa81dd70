/*
 * Triple-DES encryption with a fixed class-level key, plus a hex encoder that shuffles the bits
 * inside each byte before printing it.
 */
package com.b.b;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesEncoder {
	private static final byte[] key;
	static String hexDigits = "0123456789abcdef";

	static {
		key = "REPLACE_WITH_24_BYTE_KEY".getBytes();
	}

	public static byte[] encrypt3Des(byte[] decrypt) {
		byte[] arrayOfByte = null;
		try {
			Key desKey = new SecretKeySpec(key, "DESede");
			Cipher cipher = Cipher.getInstance("DESede");
			// Mode 1 is Cipher.ENCRYPT_MODE; any failure is printed and the method returns null.
			cipher.init(1, desKey);
			arrayOfByte = cipher.doFinal(decrypt);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayOfByte;
	}

	public static String toHex(byte[] hex) {
		StringBuilder builder = new StringBuilder();
		int q = 0;
		while (q < hex.length) {
			// Reverse the order of the four 2-bit groups of the byte before hex encoding
			byte b1 = hex[q];
			byte b2 = (byte) (b1 & 0x3);
			byte b3 = (byte) (b1 >> 6 & 0x3);
			byte b4 = (byte) (b1 >> 2 & 0xC);
			byte b5 = (byte) (b1 << 2 & 0x30);

			byte b6 = (byte) (b2 << 6 & 0xffffffc0);
			// b7 holds the byte's four 2-bit groups in reverse order; for example 0x1B (00 01 10
			// 11) becomes 0xE4 (11 10 01 00).
			byte b7 = (byte) (b6 | b3 | b4 | b5);

			int sint = b7 & 0xff;
			String s = Integer.toHexString(sint & 0xff);

			// Single digits are zero-padded so each input byte yields exactly two characters;
			// empty input returns an empty string.
			if (s.length() == 1) {
				builder.append("0").append(s);
			} else {
				builder.append(s);
			}
			q++;
		}
		return builder.toString().toUpperCase();
	}

}
