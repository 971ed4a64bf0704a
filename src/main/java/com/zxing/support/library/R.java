package com.zxing.support.library;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int possible_result_points = 0x7f060134;
        public static final int result_view = 0x7f06013e;
        public static final int viewfinder_frame = 0x7f060163;
        public static final int viewfinder_laser = 0x7f060164;
        public static final int viewfinder_mask = 0x7f060165;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int scan_corner_bottom_left = 0x7f0d004b;
        public static final int scan_corner_bottom_right = 0x7f0d004c;
        public static final int scan_corner_top_left = 0x7f0d004d;
        public static final int scan_corner_top_right = 0x7f0d004e;
        public static final int scan_laser = 0x7f0d004f;
    }
}
