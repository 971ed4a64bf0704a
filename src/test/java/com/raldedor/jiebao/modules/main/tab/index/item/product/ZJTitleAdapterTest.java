/*
 * Binds the category tab adapter directly, with no screen involved. Two categories with ids 1 and
 * 2 are set, the current id is given as the string 2, and one holder is bound at each position to
 * compare the indicator.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The category tabs: the tab of the category asked for is the one marked. */
public class ZJTitleAdapterTest extends AppTest {

    @Test
    public void theTabOfTheCurrentIdIsMarked() {
        List<ZJResult.CategoryList> categories = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            ZJResult.CategoryList category = new ZJResult.CategoryList();
            category.category_id = id;
            category.name = "分类" + id;
            categories.add(category);
        }
        ZJTitleAdapter tabs = new ZJTitleAdapter();
        tabs.setData(categories);
        // The current id is passed as text, while category_id is assigned from a number, so the
        // marked tab proves the adapter matches across the two forms.
        tabs.setCurrentId("2");
        BaseViewHolder tab = (BaseViewHolder) tabs.onCreateViewHolder(new FrameLayout(app()), 0);
        tabs.onBindViewHolder(tab, 1);
        assertEquals(View.VISIBLE, tab.itemView.findViewById(R.id.view_indicator).getVisibility());
        // Rebinding the same holder at position 0 must hide the indicator again, so a reused tab
        // does not stay marked.
        tabs.onBindViewHolder(tab, 0);
        assertEquals(View.GONE, tab.itemView.findViewById(R.id.view_indicator).getVisibility());
    }
}
