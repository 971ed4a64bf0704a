// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.compress;

/** How taken photos are compressed: the largest size in bytes. */
public class CompressConfig {

    private final int mMaxSize;

    public CompressConfig(int maxSize) {
        mMaxSize = maxSize;
    }
}
