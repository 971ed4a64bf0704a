/*
 * getPath turns a Uri into a file path in three ways: a file Uri gives its own path, a document
 * Uri is resolved by its authority, and any other Uri is queried directly. Content lookups go
 * through queryData, which reads the DATA column of the first row.
 */
package com.raldedor.jiebao.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picked file's Uri (file, content or document Uri) to a path on the device.
 */
public class PhotoUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For example, the document id "primary:DCIM/a.jpg" splits into "primary" and
            // "DCIM/a.jpg".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // The part before the colon is ignored, so the path is always built under the
                    // primary external storage; an id with no colon gives the storage root
                    // followed by "/".
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                case "com.android.providers.downloads.documents":
                    // An id such as "raw:/storage/emulated/0/Download/a.jpg" already holds the
                    // path, so the first four characters are cut off.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    // Numeric ids are looked up in the public downloads table; an id like "msf:42"
                    // fails Long.parseLong and is looked up by its last part, "42", in the
                    // external files table.
                    try {
                        return queryData(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return queryData(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{split[split.length - 1]});
                    }
                case "com.android.providers.media.documents":
                    // An id such as "image:35" picks the table by its prefix; any prefix other
                    // than video or audio is treated as an image.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    // Document Uris from other providers give null without any query.
                    return null;
            }
        }
        return queryData(context, uri, null, null);
    }

    /**
     * Returns null when the resolver gives no cursor or no rows; the finally closes the cursor
     * even if reading the column throws.
     */
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
