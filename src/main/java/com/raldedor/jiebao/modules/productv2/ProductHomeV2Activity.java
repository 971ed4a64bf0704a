/*
 * Screen that shows the version-two product home layout under the product title with a back
 * button; startProductHome opens it from any Context.
 */
package com.raldedor.jiebao.modules.productv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class ProductHomeV2Activity extends ZJBaseFragmentActivity {
    /**
     * Builds a plain explicit intent with no extras, so the screen needs no arguments.
     */
    public static void startProductHome(Context context) {
        Intent intent = new Intent(context, ProductHomeV2Activity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_product_v2);
        setTitleTextRes(R.string.product);
        addBackButton();
    }
}
