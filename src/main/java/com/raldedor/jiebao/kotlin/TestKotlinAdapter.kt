/*
 * Backs a ListView with GiveInsuranceListResult items. updateItems swaps in a new list and
 * notifies observers. getView inflates or reuses a row and fills in the title, subtitle, cover
 * image and quantity. Tapping the detail area opens the item's product_url in H5Activity. Child
 * views are looked up through findViewOften, so each recycled row caches its own children.
 */
package com.raldedor.jiebao.kotlin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.raldedor.jiebao.R
import com.raldedor.jiebao.html.H5Activity
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListResult

class TestKotlinAdapter(private var context: Context?) : BaseAdapter() {

    var items: List<GiveInsuranceListResult.Item> = ArrayList();

    fun updateItems(items: List<GiveInsuranceListResult.Item>?) {
        // A null list keeps the current items and sends no change notice.
        if (items == null) {
            return;
        }

        this.items = items;

        this.notifyDataSetChanged();
    }

    override fun getCount(): Int {
        return items.size;
    }
    override fun getItem(position: Int): Any {
        return items[position];
    }
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_give_insurance_view, null, false);
        }


        val icon = view?.findViewOften<SimpleDraweeView>(R.id.give_insurance_list_icon);

        val nameTextView = view?.findViewOften<TextView>(R.id.give_insurance_list_name);
        val contextTextView = view?.findViewOften<TextView>(R.id.give_insurance_list_context);
        val numTextView = view?.findViewOften<TextView>(R.id.give_imsurance_num);
        val detailLayout: LinearLayout? = view?.findViewOften<LinearLayout>(R.id.give_insurance_list_context_detail_view);

        val item = getItem(position) as GiveInsuranceListResult.Item;

        nameTextView?.text = item.title;
        contextTextView?.text = item.sub_title;
        icon?.setImageURI(item.cover_img)

        // The item is stored on the view, so at click time the listener reads the item of the
        // row's latest binding.
        detailLayout!!.tag = item;

        detailLayout.setOnClickListener {
            val clickedItem = it.tag as GiveInsuranceListResult.Item

            H5Activity.start(context, "", clickedItem.product_url);
        }

        // A num of 0 hides the label; any other value, for example 5, shows 限量5份.
        if (item.num.toLong() == 0L) {
            numTextView?.visibility=View.GONE;
        } else {
            numTextView?.visibility=View.VISIBLE;
            numTextView?.text =  "限量" + item.num + "份";
        }

        return view!!;
    }

}
