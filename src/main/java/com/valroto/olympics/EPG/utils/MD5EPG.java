/*
 * Hashes the UTF-8 bytes and prints the digest in hex as a positive number. %032x restores the
 * leading zeros that BigInteger drops, so a digest starting 0x0a prints "0a…" rather than "a…". A
 * null text is hashed as the text "null".
 */
package com.valroto.olympics.EPG.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 of an EPG response body (32 lowercase hex digits), stored with a channel's day to tell
 * whether its programming changed.
 */
public class MD5EPG {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
