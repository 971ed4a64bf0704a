/*
 * Stores each entry as one file under the root directory, named from hashes of the two halves of
 * its key. A file holds the header count, each header name and value, the body length and the
 * body. All public methods are synchronized on the cache. After each successful put, files are
 * deleted oldest-modified first until their total size is at or below the limit.
 */
package com.elrinex.net.network.http.toolbox;

import com.elrinex.net.network.http.Cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * A {@link Cache} with one file per key in a directory. When the files pass the size limit the
 * oldest ones are removed.
 */
public class DiskBasedCache implements Cache {
    private static final int DEFAULT_DISK_USAGE_BYTES = 5 * 1024 * 1024;
    private final File mRootDirectory;
    private final int mMaxCacheSizeInBytes;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    public DiskBasedCache(File rootDirectory) {
        this(rootDirectory, DEFAULT_DISK_USAGE_BYTES);
    }

    @Override
    public synchronized Entry get(String key) {
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        // Headers are read back into a case-insensitive map, matching the maps BasicNetwork
        // builds.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            Entry entry = new Entry();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            int headerCount = in.readInt();
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers;
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (!mRootDirectory.exists() && !mRootDirectory.mkdirs()) {
            return;
        }
        File file = getFileForKey(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // writeUTF limits each header name and value to 65535 bytes of modified UTF-8. A
            // longer one throws, and the file is deleted.
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            file.delete();
            return;
        }
        // The new file counts toward the total. Being the newest, it is deleted only if it alone
        // exceeds the limit.
        pruneIfNeeded();
    }

    @Override
    public synchronized void initialize() {
        if (!mRootDirectory.exists()) {
            mRootDirectory.mkdirs();
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void pruneIfNeeded() {
        File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Sorting by last-modified time puts the oldest files first. Reads don't change that time,
        // so age here means time since the file was written.
        java.util.Arrays.sort(files, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));
        for (int i = 0; i < files.length && total > mMaxCacheSizeInBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File getFileForKey(String key) {
        // For example, key "abcd" names its file from the hashCode of "ab" followed by the
        // hashCode of "cd". Different keys can still map to the same file.
        int firstHalfLength = key.length() / 2;
        String name = String.valueOf(key.substring(0, firstHalfLength).hashCode())
                + String.valueOf(key.substring(firstHalfLength).hashCode());
        return new File(mRootDirectory, name);
    }
}
