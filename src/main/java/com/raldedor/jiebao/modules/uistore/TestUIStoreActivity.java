/*
 * Shows a screen of sample list rows from the uistore widgets. The activity inflates its layout,
 * binds eight list rows through ButterKnife, adds a back button and a title, and then gives every
 * row the same left image.
 */
package com.raldedor.jiebao.modules.uistore;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.uistore.ListOneD;
import com.raldedor.uistore.ListOneE;
import com.raldedor.uistore.ListTwoE;
import com.raldedor.uistore.ListTwoF;

public class TestUIStoreActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.listD1)
    public ListOneD mListOneD1;

    @BindView(R.id.listD2)
    public ListOneD mListOneD2;

    @BindView(R.id.listE1)
    public ListOneE mListOneE1;

    @BindView(R.id.listE2)
    public ListOneE mListOneE2;


    @BindView(R.id.listTE1)
    public ListTwoE mListOneTE1;

    @BindView(R.id.listTE2)
    public ListTwoE mListOneTE2;

    @BindView(R.id.listTF1)
    public ListTwoF mListOneTF1;

    @BindView(R.id.listTF2)
    public ListTwoF mListOneTF2;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up each annotated row
     * by id in that content view and fails on the first required view it cannot find.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_store_test);
        ButterKnife.bind(this);

        addBackButton();
        setTitleText("UI规范");

        // Every row gets the same image address, so the rows differ only in their widget type and
        // layout id.
        mListOneD1.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneD2.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneE1.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneE2.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneTE1.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneTE2.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneTF1.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
        mListOneTF2.setLeftImageUrl("http://s1.cdn.example/MVNjmi.jpeg");
    }

}
