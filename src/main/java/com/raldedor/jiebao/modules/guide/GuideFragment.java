/*
 * Shows one guide page chosen by the position argument: the image at that index of
 * GuideActivity.GUIDE_IMAGES, an enter button visible only on the final page, and a bottom-bar
 * colour for each page. The skip and enter buttons both lead to completeGuide. It stores the
 * current app version name, clears the first-install flag, opens the home screen on tab 0 and
 * finishes the hosting activity.
 */
package com.raldedor.jiebao.modules.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.utils.SPUtils;

public class GuideFragment extends ZJBaseFragment implements View.OnClickListener {
    /**
     * Key of the Integer argument read in onViewCreated.
     */
    public static final String POSITION_KEY = "position";
    /**
     * Stays 0 when no arguments are set, which shows the first page.
     */
    public int position;
    public View rootView;
    @BindView(R.id.fragment_guide_content_img)
    public SimpleDraweeView mContentImg;
    @BindView(R.id.fragment_guide_skip_img)
    public TextView mSkipBtn;
    @BindView(R.id.fragment_guide_enter_img)
    public Button mEnterBtn;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;


    /**
     * 显示数据
     */
    private void refreshContent() {

        // position must be in 0 to GUIDE_IMAGES.length - 1, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        mContentImg.setImageResource(GuideActivity.GUIDE_IMAGES[position]);
        // With three images only position 2 shows the enter button; INVISIBLE keeps its space, so
        // the layout does not shift between pages.
        if (position != GuideActivity.GUIDE_IMAGES.length - 1) {
            mEnterBtn.setVisibility(View.INVISIBLE);
        } else {
            mEnterBtn.setVisibility(View.VISIBLE);
        }
         // Positions outside 0 to 2 keep whatever background the layout declares.
         switch (position){
             case 0:
                 rl_bottom.setBackgroundResource(R.color.c_ffe7effc);
                 break;
             case 1:
                 rl_bottom.setBackgroundResource(R.color.white);
                 break;
             case 2:
                 rl_bottom.setBackgroundResource(R.color.fff6f8fd);
                 break;
         }
    }


    private void startHome() {
        HomeActivity.startWithIndex(getActivity(), 0);
    }

    /**
     * 完成引导页查看，进入应用
     */
    public void completeGuide() {
        String oldVersionName = SPUtils.getOldAppVersion();
        String currentVersionName = AndroidUtils.getVersionName();
        // The version is written only when it differs; for example, an older stored name is
        // overwritten with the current one.
        if(!TextUtils.equals(oldVersionName,currentVersionName)){
            SPUtils.setOldAppVersion(currentVersionName);
        }
        SPUtils.setFirstInstall(false);
        startHome();
        // Requires the fragment to be attached, because getActivity() is used both to start home
        // and to finish.
        getActivity().finish();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout_ attributes on the XML root are not applied to rootView.
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_guide, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.fragment_guide_skip_img, R.id.fragment_guide_enter_img})
    @Override
    public void onClick(View v) {
        // Enter and skip share one action.
        switch (v.getId()) {
            case R.id.fragment_guide_enter_img:
            case R.id.fragment_guide_skip_img:
                completeGuide();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The cast expects an Integer; a missing key yields null, and unboxing it into the int
            // field throws NullPointerException.
            position = (Integer) getArguments().get(POSITION_KEY);
        }

        // Replaces the skip button's listener set during binding with the fragment itself, so a
        // skip tap calls onClick directly.
        mSkipBtn.setOnClickListener(this);

        // Runs after position is read, since refreshContent indexes by it.
        refreshContent();
    }

}
