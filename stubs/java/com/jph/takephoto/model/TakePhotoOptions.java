// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.model;

/** Options for taking photos: whether the photo's rotation is corrected. */
public class TakePhotoOptions {

    private boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions mOptions = new TakePhotoOptions();

        /** Correct the photo's rotation. */
        public Builder setCorrectImage(boolean correctImage) {
            mOptions.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return mOptions;
        }
    }
}
