/*
 * Hashes the UTF-8 bytes of text with MD5 and returns 32 hex digits in the chosen case.
 */
package com.braratra.student.utils.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 十六进制摘要
 */
public class Md5Utils {

    /**
     * @param upperCase true 输出大写
     */
    public static String MD5Encode(String text, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte is padded to two digits, so 0x0A becomes "0a" and not "a"; a negative byte
            // is formatted as its unsigned value.
            for (byte b : digest) sb.append(String.format(upperCase ? "%02X" : "%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
