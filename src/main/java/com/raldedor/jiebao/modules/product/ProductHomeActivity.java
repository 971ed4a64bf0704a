/*
 * Shows the product home screen as a titled activity with a back button, whose fragment container
 * holds one ProductHomeFragment.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class ProductHomeActivity extends ZJBaseFragmentActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ProductHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_home);

        setTitleTextRes(R.string.product);
        addBackButton();

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ProductHomeFragment.newInstance
                    ()).commit();
        }
    }
}
