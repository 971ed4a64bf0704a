// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.model;

/** The outcome of taking a photo: the image file's path. */
public class TResult {

    private final String mImagePath;

    public TResult(String imagePath) {
        mImagePath = imagePath;
    }
}
