// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.model;

/** How a photo is cropped: aspect ratio, output size, and whether the built-in cropper is used. */
public class CropOptions {

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        /** Aspect ratio width. */
        public Builder setAspectX(int aspectX) {
            mOptions.aspectX = aspectX;
            return this;
        }

        /** Aspect ratio height. */
        public Builder setAspectY(int aspectY) {
            mOptions.aspectY = aspectY;
            return this;
        }

        /** Output width in pixels. */
        public Builder setOutputX(int outputX) {
            mOptions.outputX = outputX;
            return this;
        }

        /** Output height in pixels. */
        public Builder setOutputY(int outputY) {
            mOptions.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mOptions.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
