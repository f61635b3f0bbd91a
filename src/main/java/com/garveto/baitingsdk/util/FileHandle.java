/*
 * Low-level file I/O behind FileUtil: it writes a string to a file, reads a text file back into
 * one string, and copies the content behind a content URI to a path. Each method opens its own
 * streams and closes them before it returns. The writer and the copier print any failure and
 * report it as false. The reader lets a missing file surface as a FileNotFoundException.
 */
package com.garveto.baitingsdk.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

class FileHandle {
    public static boolean SaveString(String content, String path, String fileName, Charset charset, boolean isclearOld) {
        boolean isSucess = false;
        File fileDir = null;
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        try {
            boolean isHave = true;
            boolean isCan = true;
            if (isHave) {
                if (fileDir == null)
                    fileDir = new File(path);
                // If the path exists as a plain file, that file is deleted so the directory can be
                // created in its place.
                if (!fileDir.exists() || !fileDir.isDirectory()) {
                    fileDir.delete();
                    fileDir.mkdirs();
                }
                String fileStr = fileDir.getPath() + File.separator + fileName;
                File file = new File(fileStr);

                // Deleting and recreating the file leaves it empty, so the append-mode stream
                // below writes only the new content. With isclearOld false, the content is
                // appended to what the file already holds.
                if (isclearOld) {
                    file.delete();
                    if (!file.createNewFile()) isCan = false;
                }

                if (isCan) {
                    fout = new FileOutputStream(file, true);
                    bw = new BufferedWriter(new OutputStreamWriter(fout, charset));
                    bw.append(content);
                    bw.flush();
                    // Becomes true only after the content has been flushed without an exception.
                    isSucess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed in finally, so the file handle is released even when the
            // write failed.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return isSucess;
    }

    public static String getString(String filePath, Charset charset) throws IOException {
        FileInputStream fis = null;
        BufferedReader br = null;
        File f;
        f = new File(filePath);
        // A directory or an absent path throws FileNotFoundException before any stream is opened.
        if (f.exists() && !f.isDirectory()) {
            fis = new FileInputStream(f);
            br = new BufferedReader(new InputStreamReader(fis, charset));
        } else {
            throw new FileNotFoundException("没有找到文件");
        }

        StringBuilder conteString = new StringBuilder();
        // readLine strips line terminators, so the lines are joined with no separator: a file
        // holding "ab", a newline and "cd" returns "abcd".
        while (br.ready()) {
            conteString.append(br.readLine());
        }
        try {
            if (br != null) {
                br.close();
            }
            if (fis != null) {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conteString.toString();
    }

    public static boolean CopyTo(Context mContext, Uri filePath, String targetPath) {
        boolean isSucess = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fisc = null;
        FileChannel fosc = null;

        try {
            // The cast expects the resolver to return a FileInputStream, so that a FileChannel can
            // be taken from it.
            fis = (FileInputStream) mContext.getContentResolver().openInputStream(filePath);
            fisc = fis.getChannel();
            File f = new File(targetPath);
            if (!f.exists() && f.isDirectory()) {
                f.delete();
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            fosc = fos.getChannel();
            ByteBuffer b = ByteBuffer.allocateDirect(1024);
            int s;
            // Bytes move through a 1024-byte direct buffer: flip readies the bytes just read for
            // writing, and clear resets the buffer for the next read. The loop ends when read
            // returns 0 or -1.
            while ((s = fisc.read(b)) > 0) {
                ((Buffer) b).flip();
                fosc.write(b);
                ((Buffer) b).clear();
            }
            ((Buffer) b).clear();
            // Reached only when the whole copy loop ran without an IOException.
            isSucess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fosc.close();
                    fos.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
            try {
                if (fisc != null) {
                    fisc.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSucess;
    }
}
