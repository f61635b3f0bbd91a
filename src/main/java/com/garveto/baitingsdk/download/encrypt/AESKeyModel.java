/*
 * Streams a whole file through an AES cipher, in encrypt or decrypt mode, from the source path to
 * the destination path. Both paths must be set before either call. The destination's parent
 * directories are created, and an existing file there is overwritten.
 */
package com.garveto.baitingsdk.download.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts or decrypts a whole file with AES, from the source path to the destination path.
 */
public class AESKeyModel {
    private static final String ALGORITHM = "AES";

    private String srcFile;
    private String destionFile;

    public void setSrcFile(String srcFile) {
        this.srcFile = srcFile;
    }

    public void setDestionFile(String destionFile) {
        this.destionFile = destionFile;
    }

    /**
     * A new random 128-bit key.
     */
    public byte[] initSecretKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
        generator.init(128);
        // The 16 raw bytes must be wrapped in a SecretKey before encryptionFile or descryptionFile
        // can use them.
        return generator.generateKey().getEncoded();
    }

    public void encryptionFile(SecretKey key) throws Exception {
        crypt(Cipher.ENCRYPT_MODE, key);
    }

    public void descryptionFile(SecretKey key) throws Exception {
        crypt(Cipher.DECRYPT_MODE, key);
    }

    private void crypt(int mode, SecretKey key) throws Exception {
        // Bare "AES" leaves mode and padding to the provider's defaults, so decrypting needs the
        // same defaults and the same key.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, key);
        File dest = new File(destionFile);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcFile);
             OutputStream out = new CipherOutputStream(new FileOutputStream(dest), cipher)) {
            // Fixed 8 KB chunks keep memory use the same for any file size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
