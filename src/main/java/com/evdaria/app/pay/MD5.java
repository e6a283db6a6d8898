/*
 * Turns a byte array into its MD5 digest as a 32-character lowercase hex string, two characters
 * per digest byte.
 */
package com.evdaria.app.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的 MD5
 */
public class MD5 {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * @return 小写十六进制的 MD5 摘要
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The byte is promoted to an int with sign extension, so the mask is needed. For
                // 0xA7 (-89), b >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 0xA, which becomes 'a'; b
                // & 0xf is 7, which becomes '7'.
                str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            // Returns null only when the platform has no MD5 provider.
            return null;
        }
    }
}
