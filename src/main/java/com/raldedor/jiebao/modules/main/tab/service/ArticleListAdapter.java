/*
 * Feeds one vertical section of article rows into a vlayout list. Each row is inflated from
 * fragment_index_article, and its ViewHolder fills a thumbnail, a title, a date-views-comments
 * line and an optional tag from ArticleListResult.DataBean. A tap is dropped on a fast double
 * click, sends logged-out users to login, and otherwise opens the article URL in H5Activity. The
 * holder also carries helpers that save a URL's file into the download folder and hand it to
 * ShareModel.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabPresenter;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareModel;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.io.File;

public class ArticleListAdapter extends BaseVlayoutAdapter {
    public final int spanCount = 6;

    public IndexNewTabPresenter presenter;

    public void setPresenter(IndexNewTabPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper stacks the rows of this section one per line.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached to the RecyclerView here.
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_article, null));
    }

    class ViewHolder extends BaseViewHolder<ArticleListResult.DataBean> {
        @BindView(R.id.sdvImg)    public SimpleDraweeView sdbCopy; //展示图
        @BindView(R.id.tv_title)         public TextView tvTitle;
        @BindView(R.id.tv_num)          public TextView tvNum;
        @BindView(R.id.tv_module_name)   public TextView tvModuleName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Marking the holder not recyclable keeps RecyclerView from reusing it for another
            // position.
            setIsRecyclable(false);
        }

        @Override
        public void updateView(BaseViewHolder self, final ArticleListResult.DataBean data, int position) {
            if (data == null) {
                return;
            }
            sdbCopy.setImageURI( data.getThumb());
            tvTitle.setText( data.getTitle());

            // With checks 12 and comments 3, the line reads the create date, three spaces, "12浏览",
            // three spaces, then "3评论".
            String textnum = data.getCreate_date() + "   " + data.getChecks() + "浏览   " + data.getComments() + "评论";
            tvNum.setText(textnum);

            // A null or empty tag hides the label with GONE, so it takes no space in the row.
            if(!TextUtils.isEmpty(data.getNr_tag())){
                tvModuleName.setText(data.getNr_tag());
                tvModuleName.setVisibility(View.VISIBLE);
            }else{
                tvModuleName.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view, ArticleListResult.DataBean dataBean) {
            // The base click handling runs first, before the null, double-click and login checks.
            super.onClick(view, dataBean);
            if (dataBean == null) {
                return;
            }
            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // Logged-out users get the login screen instead of the article, and the tap ends
            // there.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            H5Activity.start(getContext(), dataBean.getTitle(), dataBean.getUrl());

        }

        /**
         * Returns silently for a null or empty url; otherwise it makes sure Constant.DOWNLOAD_DIR
         * exists and names the target file after the last path segment.
         */
        private void downloadFile(String url, final APPFileDownloaderListener listener) {
            if (url == null || url.length() == 0) {
                return;
            }
            File f = new File(Constant.DOWNLOAD_DIR);
            if (!f.exists())
                f.mkdirs();
            // A url ending in "/files/a.jpg" gives Constant.DOWNLOAD_PATH + "a.jpg"; split drops
            // trailing empty pieces, so with a trailing slash the segment before it is used.
            String[] r = url.split("/");
            String filePath = Constant.DOWNLOAD_PATH + r[r.length - 1];
            APPFileDownloaderManager.getInstance().download(url, filePath, "", listener);
        }

        /**
         * The image is shared only from onPaused, using the path the download task reports.
         */
        private void downloadAndShare(String imgURL, final int shareType) {
            // The start, progress and finish callbacks do nothing here.
            downloadFile(imgURL, new APPFileDownloaderListener() {
                @Override
                public void onStart(BaseDownloadTask task) {
                }
                @Override
                public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }
                @Override
                public void onFinish(BaseDownloadTask task) {
                }
                @Override
                public void onPaused(BaseDownloadTask task) {
                    String imgPath = task.getPath();
                    ShareModel.shareImageFile(ViewHolder.this.getContext(),imgPath,shareType);
                }
            });
        }
    }

}
