/*
 * Converts bytes to lowercase hexadecimal text and back, two digits per byte.
 */
package com.garveto.baitingsdk.download.encrypt;

/**
 * Hex text for AES keys.
 */
public class AESEncryptor {

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign bits: byte -1 (0xff) gives "ff", not a negative
            // digit.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static byte[] toByte(String hex) {
        // Odd-length input silently drops its last digit; a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
