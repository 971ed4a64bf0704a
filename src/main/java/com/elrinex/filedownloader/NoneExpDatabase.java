package com.elrinex.filedownloader;

import com.liulishuo.filedownloader.database.NoDatabaseImpl;

/**
 * Download records kept in memory only: nothing is stored on disk, so no download resumes after
 * the process ends.
 */
public class NoneExpDatabase extends NoDatabaseImpl {
}
