/*
 * Hides text by reporting the same length as the real text while returning the first character of
 * the mask string for every position. The wrapper reads the source live, so a TextView using this
 * transformation shows one mask character per typed character.
 */
package com.raldedor.jiebao.utils.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

    String maskChar;

    public CustomPasswordTransformationMethod(String maskChar) {
        this.maskChar = maskChar;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private class PasswordCharSequence implements CharSequence {
        private CharSequence source;

        public PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        public int length() {
            return source.length();
        }

        public char charAt(int index) {
            // The index is ignored, so every position shows mask character 0. For example, the
            // source 123 with mask ● displays as ●●●.
            return maskChar.charAt(0);
        }

        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }

}
