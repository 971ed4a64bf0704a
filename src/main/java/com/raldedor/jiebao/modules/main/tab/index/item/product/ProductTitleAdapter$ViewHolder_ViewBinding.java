/*
 * Looks up the indicator and horizontal list views by id in a row view, assigns them to the
 * holder's fields, and releases those references again on unbind.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductTitleAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ProductTitleAdapter.ViewHolder target;

    @UiThread
    public ProductTitleAdapter$ViewHolder_ViewBinding(ProductTitleAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws with a message naming the field if the id is missing or the view is of another
        // type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductTitleAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.magicIndicator = null;
        target.rvList = null;
    }
}
