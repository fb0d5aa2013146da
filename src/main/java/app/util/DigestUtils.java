/*
 * Hashes strings to lowercase hex MD5 through a byte-to-hex encoder.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static String md5(String src) {
        // Null or empty input returns an empty string instead of a digest.
        if (TextUtils.isEmpty(src)) return "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            md.update(src.getBytes());
            byte[] bytes = md.digest();
            String result = toHex(bytes);
            return result.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

    }

    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // The mask drops sign extension, e.g. byte 0xAB gives A then B, so every byte becomes
            // two digits.
            ret.append(HEX_DIGITS[(aByte >>> 4) & 0x0f]);
            ret.append(HEX_DIGITS[aByte & 0x0f]);
        }

        return ret.toString();
    }
}
