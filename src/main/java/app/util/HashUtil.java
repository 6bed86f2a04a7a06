/*
 * Produces a 32-character lowercase hex MD5 digest of a string after trimming and lower-casing it,
 * and returns an empty string for empty input.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static String md5Hex(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the same text can hash differently
            // where that charset differs.
            digest.update(in.getBytes());
            byte[] digestBytes = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                // Masking turns the signed byte into 0 to 255. The padding keeps two digits per
                // byte, so 0x0A gives "a", which becomes "0a".
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String hashNormalized(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return md5Hex(s.trim().toLowerCase());
    }
}
