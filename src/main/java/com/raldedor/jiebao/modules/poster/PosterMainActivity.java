/*
 * Shows a grid of posters below a header holding the latest banner image, its title and today's
 * date. createAdapter inflates the header, keeps its views and attaches it to the grid. The
 * presenter's results then arrive in showData, which fills the grid and, for page 2 only, the
 * header. The header's share button captures the background layout as a bitmap for the share
 * sheet, and its more button opens the poster archive.
 */
package com.raldedor.jiebao.modules.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseGridFragmentActivity;
import com.raldedor.jiebao.modules.poster.more.PosterMoreActivity;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.utils.time.TimeUtils;

public class PosterMainActivity extends ZJBaseGridFragmentActivity<PosterMainContract.AbstractPresenter> implements PosterMainContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PosterMainActivity.class));
    }

    public PosterMainAdapter mAdapter;
    public RelativeLayout rlBgLayout;//背景layout
    public SimpleDraweeView sdImage;//最新一期图片
    public TextView tvContent;      //最新一期内容
    public TextView tvTime;         //当前时间
    public TextView tvShare;       // 分享
    public RelativeLayout rlMoreContent;    //更多精品

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.poster_main_title);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_poster_main, null);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Starts the first load; the results reach showData through the presenter.
        startRefresh();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new PosterMainAdapter(this);
        // The header fields are assigned here, before any data arrives, because bindData writes to
        // them later.
        View header = InflaterService.getInstance().inflate(this, R.layout.header_poster_main_grid_view, null);
        rlBgLayout = (RelativeLayout) header.findViewById(R.id.act_poster_home_bg_Layout);
        sdImage = (SimpleDraweeView) header.findViewById(R.id.sdImage);
        tvContent = (TextView) header.findViewById(R.id.tvContent);
        tvTime = (TextView) header.findViewById(R.id.tvTime);
        tvShare = (TextView) header.findViewById(R.id.tvShare);
        rlMoreContent = (RelativeLayout) header.findViewById(R.id.rlMoreContent);
        // Added to the grid's inner view so the header scrolls with the posters.
        mGridView.getRefreshableView().addHeaderView(header);
        return mAdapter;
    }

    @Override
    public int getGridViewId() {
        return R.id.gvList;
    }

    @Override
    public PosterMainContract.AbstractPresenter createGridPresenter() {
        return new PosterMainPresenter(this);
    }

    @Override
    public void showData(PosterResult result) {
        // The grid gets the elements first, then bindData decides whether to fill the header.
        mAdapter.setItems(result.getElements());
        bindData(result);
    }

    public void bindData(PosterResult result) {

        PosterResult.Data data = result.data;
        if (data.page != 2) {      // 仅当 page 为 2 时填充头部
            return ;
        }
        sdImage.setImageURI(data.banner.preview);
        tvContent.setText(result.data.banner.title);
        // Shows the current device date, not the banner's create_time.
        tvTime.setText(TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy年MM月dd日"));

        // Listeners are set again on each qualifying bind, replacing the earlier ones.
        rlMoreContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PosterMoreActivity.launch(PosterMainActivity.this, 0);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 保存当前view截屏
                 */
                rlBgLayout.setDrawingCacheEnabled(true);
                // The drawing cache is on only long enough to copy the layout into a bitmap, and
                // is then turned off again.
                Bitmap bitmap = Bitmap.createBitmap(rlBgLayout.getDrawingCache());
                rlBgLayout.setDrawingCacheEnabled(false);
                if (bitmap != null) {
                    new ShareView.Builder().setBitmap(bitmap).build().show(PosterMainActivity.this, new int[]{1, 2});
                }

            }
        });
    }
}
