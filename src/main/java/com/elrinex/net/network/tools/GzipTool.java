/*
 * Converts between strings and gzip bytes. compress returns null instead of throwing, while
 * decompress passes non-gzip input through unchanged and throws other I/O errors to the caller.
 */
package com.elrinex.net.network.tools;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipTool {
    // 压缩
    public static byte[] compress(String stringBody) {
        // Null or empty input gives null rather than an empty gzip stream.
        if(TextUtils.isEmpty(stringBody))
            return null;
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream bos = null;
        byte[] gZipBuf;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(stringBody.getBytes("UTF-8"));
            // Closing writes the gzip trailer; calling toByteArray before this would return
            // truncated data. The second close in finally has no further effect.
            gzip.close();
            gZipBuf = bos.toByteArray();
            bos.flush();
            return gZipBuf;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            try {
                if(gzip!=null){
                    gzip.close();
                }
                if (bos!=null){
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] decompress(byte[] bytes) throws IOException {
        if ((bytes == null) || (bytes.length == 0)) {
            // Null and empty arrays are returned as they are.
            return bytes;
        }
        int length;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream in = null;
        GZIPInputStream ungzip = null;
        try {
            baos = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(bytes);

            byte[] buffer = new byte[2];
            // mark and reset rewind the stream, so GZIPInputStream still reads the header from the
            // first byte.
            in.mark(2);
            int result = in.read(buffer);
            in.reset();
            // The first two bytes are combined low byte first. A gzip stream starting 0x1f 0x8b
            // gives 0x8b1f, which equals GZIP_MAGIC. A one-byte array leaves buffer[1] at 0, so it
            // never matches.
            int value = ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8));
            if (result != -1 && value == GZIPInputStream.GZIP_MAGIC) {
                ungzip = new GZIPInputStream(in);
            }else{
                return bytes;
            }
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = ungzip.read(buf,0,buf.length)) > 0) {
                baos.write(buf, 0, length);
            }
            baos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            // 数据被截断(EOFException)时返回已解压的部分，其他IO异常继续抛出
            if (e instanceof EOFException){
                return baos.toByteArray();
            }else
                throw e;
        } finally {
            try {
                if (ungzip != null) {
                    ungzip.close();
                }
                if (in != null) {
                    in.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
