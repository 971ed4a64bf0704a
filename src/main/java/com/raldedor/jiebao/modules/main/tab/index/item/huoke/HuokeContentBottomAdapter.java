/*
 * Binds the action bar under a feed post. It shows a forward or download count, plus either a
 * bulk-download button for multi-image posts or two share buttons for other posts. Share clicks
 * require login, copy the post text to the clipboard and build a web-page share whose url carries
 * the user's mid. The share runs directly or after a tip dialog, depending on a stored preference.
 * Every share or bulk-download click then reports the post id to the presenter when one is set,
 * bumps the local forward count and redraws the list. Image downloads go through the shared
 * downloader manager, one task per image.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabPresenter;
import com.raldedor.jiebao.modules.main.ui.ShareTipDialog;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareModel;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.io.File;

public class HuokeContentBottomAdapter extends BaseVlayoutAdapter {

    public Activity mActivity;

    /**
     * Optional and set through setPresenter; when it is null, forwards are counted locally but not
     * reported.
     */
    public IndexNewTabPresenter presenter;

    public HuokeContentBottomAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper, so this adapter supplies one bottom bar per block.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_huoke_bottom, null));
    }

    public void setPresenter(IndexNewTabPresenter presenter) {
        this.presenter = presenter;
    }

    class ViewHolder extends BaseViewHolder<HuokeResult.ListData> {

        @BindView(R.id.tvForwardTip)
        public TextView tvForwardTip;
        @BindView(R.id.llToYou)
        public LinearLayout llToYou;
        @BindView(R.id.llToQuan)
        public LinearLayout llToQuan;
        @BindView(R.id.llAllDownload)
        public LinearLayout llAllDownload;
        @BindView(R.id.llShare)
        public LinearLayout llShare;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, final HuokeResult.ListData data, final int position) {
            // A null item leaves the views as they were after any earlier bind.
            if (data == null) {
                return;
            }

            // Only image posts with two or more images get the bulk-download button; an image post
            // with a null list falls into the share branch and, failing the single-image test
            // below, shows the text-post tip.
            if (data.isImage() && data.imageList != null && data.imageList.size() > 1) {
                llAllDownload.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);

                // position is captured at bind time, so the count bumped on click belongs to the
                // item bound here.
                llAllDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadAllImages(data);
                        //record
                        recordForward(data.id + "", position);
                    }
                });
                // The tip in this branch counts downloads, e.g. forwardNumber 5 gives 5人已下载.
                tvForwardTip.setText(data.forwardNumber + "人已下载");
            } else {
                llAllDownload.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);

                // Exactly one image picks the forward-only tip; anything else here, text posts
                // included, adds the visitor count, e.g. 3 and 7 give 3人已转发获客7人.
                if (data.isImage() && data.imageList != null && 1 == data.imageList.size()) {
                    //图片
                    tvForwardTip.setText(data.forwardNumber + "人已转发");
                } else {
                    //文本
                    tvForwardTip.setText(data.forwardNumber + "人已转发获客" + data.visitorNumber + "人");
                }

                // Passes 1 as the last argument to shareWebpage; llToYou below follows the same
                // flow with 0.
                llToQuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to login, and nothing is shared or recorded.
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                            return;
                        }

                        // The share url appends the user's mid as a query parameter, e.g. url p/a
                        // and mid 42 give p/a?mid=42; getUser is only reached after the login
                        // check.
                        ShareView shareView = new ShareView.Builder()
                                .setTitle(data.title)
                                .setText(data.sub_title)
                                .setUrl(data.url + "?mid=" + AccountManager.getInstance().getUser().mid)
                                .setImageUrl(data.thumb)
                                .build();

                        // The post text goes to the clipboard before sharing, whether or not the
                        // tip dialog is shown.
                        copyToClipboard(data.content);
                        // With the preference set, sharing starts at once; otherwise sharing runs
                        // only from the dialog's known-listener callback.
                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 1);
                        } else {
                            ShareTipDialog dialog = new ShareTipDialog(getContext(), R.style.BaseDialogTheme);
                            dialog.setKnownListener(new ShareTipDialog.OnClickIKnownListener() {
                                @Override
                                public void onClick() {
                                    ShareModel.shareWebpage(getContext(), shareView, 1);
                                }
                            });
                            dialog.show();
                        }

                        //record
                        recordForward(data.id + "", position);
                    }
                });

                llToYou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                            return;
                        }

                        // Unlike llToQuan, the clipboard copy here comes before building the share
                        // object; the copy does not depend on it, so the order does not change the
                        // result.
                        copyToClipboard(data.content);

                        ShareView shareView = new ShareView.Builder()
                                .setTitle(data.title)
                                .setText(data.sub_title)
                                .setUrl(data.url + "?mid=" + AccountManager.getInstance().getUser().mid)
                                .setImageUrl(data.thumb)
                                .build();

                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 0);
                        } else {
                            ShareTipDialog dialog = new ShareTipDialog(getContext(), R.style.BaseDialogTheme);
                            dialog.setKnownListener(new ShareTipDialog.OnClickIKnownListener() {
                                @Override
                                public void onClick() {
                                    ShareModel.shareWebpage(getContext(), shareView, 0);
                                }
                            });
                            dialog.show();
                        }
                        //record
                        recordForward(data.id + "", position);
                    }
                });
            }
        }

        @Override
        public void onClick(View v, HuokeResult.ListData item) {
            super.onClick(v, item);
        }

        /**
         * Runs after every share or bulk-download click, even while the share is still waiting on
         * the tip dialog.
         */
        private void recordForward(String moduleId, int position) {
            if (presenter != null) {
                presenter.saveForward(moduleId);
            }
            ((HuokeResult.ListData) getList().get(position)).forwardNumber++;
            notifyDataSetChanged();
        }

        /**
         * 复制到剪切板
         */
        private void copyToClipboard(String text) {
            // Replaces whatever is on the clipboard with a plain-text clip labelled Share.
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Share", text));
        }

        /**
         * 下载图片
         */
        private void downloadImage(String url, final boolean isShowToast) {
            // Null or empty urls start no download and show no toast.
            if (url == null || url.length() == 0) {
                return;
            }
            File dir = new File(Constant.DOWNLOAD_DIR);
            if (!dir.exists()) dir.mkdirs();
            // The file name is the text after the last slash, e.g. img/a.jpg saves to
            // DOWNLOAD_PATH + a.jpg; the directory ensured above is DOWNLOAD_DIR.
            String[] split = url.split("/");
            String name = split[split.length - 1];
            String path = Constant.DOWNLOAD_PATH + name;
            // Start and progress callbacks do nothing; onPaused shows the saved message only for
            // the flagged image, while onFinish shows the error toast for every task.
            APPFileDownloaderManager.getInstance().download(url, path, "", new APPFileDownloaderListener() {

                @Override
                public void onStart(BaseDownloadTask task) {
                }

                @Override
                public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void onPaused(BaseDownloadTask task) {
                    if (isShowToast) {
                        MDFToast.showToast(getContext(), 0, "图片已保存到相册，分享话术复制成功。");
                    }
                }

                @Override
                public void onFinish(BaseDownloadTask task) {
                    MDFToast.showToast(getContext(), 1, "下载错误");
                }
            });
        }

        private void downloadAllImages(HuokeResult.ListData data) {
            // Non-image items and a null list return before the start toast.
            if (!data.isImage() || data.imageList == null) return;
            MDFToast.showToast(getContext(), 0, "开始下载图片");
            int dSize = data.imageList.size();
            // Only the last index is flagged to show the result toast, e.g. with 3 urls only index
            // 2; if that last url is empty, no download carries the flag.
            for (int i = 0; i < dSize; i++) {
                String url = data.imageList.get(i);
                if (StringUtils.isNotEmpty(url)) {
                    downloadImage(url, (i == dSize - 1));
                }
            }
        }

    }
}
