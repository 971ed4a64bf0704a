/*
 * Maps a list position to one of five avatar background drawables, cycling in order.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import com.raldedor.jiebao.R;

public class CustomerHeaderUtil {
    public static int[] backgroundResIds = {
            R.drawable.bg_customer_header_green,
            R.drawable.bg_customer_header_blue,
            R.drawable.bg_customer_header_yellow,
            R.drawable.bg_customer_header_violet,
            R.drawable.bg_customer_header_red,
    };

    public static int getBackgroundRes(int position) {
        // Example: position 7 gives 7 % 5 = 2, the yellow background.
        return backgroundResIds[position % 5];
    }
}
