/*
 * Binds WechatResult.ListData feed items into cards: an author header, foldable text, an optional
 * link card, a one-image or up-to-nine-image grid, and either a bulk-download button or two share
 * buttons. The fold state of each item's text lives in one adapter-wide SparseArray keyed by item
 * id, so it outlives any single holder and is read back on every bind. Taps run from the holder's
 * listeners to local work (clipboard copy, image download, sharing through ShareModel, image
 * preview) and to report requests whose results are not read here. Storage access is gated by a
 * stored flag: the first gated tap only shows an explanation dialog, and later taps check the
 * platform permission.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.app.model.impl.APPBaseModelCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.imgpre.ImagePreActivity;
import com.raldedor.jiebao.modules.main.tab.service.WechatResult;
import com.raldedor.jiebao.modules.main.ui.ShareTipDialog;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.modules.wx.share.ShareModel;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.utils.SPUtils;

import java.io.File;

public final class FriendsAdapter extends AppAdapter<WechatResult.ListData> {

    /**
     * Both storage permissions are requested together whenever the write permission is found
     * missing, because ActivityCompat.requestPermissions is given this whole array.
     */
    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Passed to ActivityCompat.requestPermissions; the host Activity gets it back in
     * onRequestPermissionsResult, where this storage request can be told apart from other
     * requests.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Only text whose measured line count is above this value gets folded. A text of exactly 6
     * lines is marked not expandable and shows no toggle.
     */
    public final int maxCollapsedLines = 6; //最长截断6行

    /**
     * Fold state for each item, keyed by data.id and shared by every holder of this adapter. An id
     * with no entry reads back as STATE_UNSET, which makes bindContent measure that text again.
     */
    private final SparseArray<Integer> mContentStates = new SparseArray<>();

    /**
     * Held as an Activity rather than a plain Context because ActivityCompat.requestPermissions
     * and the MessageDialog builder are given it directly.
     */
    public Activity mContext;

    public FriendsAdapter(Activity context) {
        super(context);
        this.mContext=context;
    }

    @NonNull
    @Override
    public FriendsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every call inflates a new holder from R.layout.fragment_index_huoke; viewType is not
        // consulted.
        return new ViewHolder();
    }

    /**
     * Values stored in mContentStates. STATE_UNSET is only the default read for missing ids and is
     * never stored. NOT_EXPANDABLE hides the toggle, while COLLAPSED and EXPANDED swap on each
     * toggle tap.
     */
    private interface ContentStatus {
        int STATE_UNSET         = -1;
        int STATE_NOT_EXPANDABLE = 1;
        int STATE_COLLAPSED      = 2;
        int STATE_EXPANDED       = 3;
    }

    /**
     * One feed card. The constructor looks up every view once; onBindView then resets and fills
     * them for the item at a position, and the click listeners it installs capture that item and
     * position.
     */
    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public SimpleDraweeView sdv1Img;
        public LinearLayout ll1Img;
        public LinearLayout llBottom;
        public LinearLayout llShare;
        public LinearLayout llAllDownload;
        public LinearLayout llToQuan;
        public LinearLayout llToYou;
        public TextView tvForwardTip;

        public SimpleDraweeView imageView9;
        public SimpleDraweeView imageView8;
        public SimpleDraweeView imageView7;

        public SimpleDraweeView imageView6;
        public SimpleDraweeView imageView5;
        public SimpleDraweeView imageView4;

        public SimpleDraweeView imageView3;
        public SimpleDraweeView imageView2;
        public SimpleDraweeView imageView1;

        public LinearLayout ll9Img3;
        public LinearLayout ll9Img2;
        public LinearLayout ll9Img;
        public TextView tvUrlContent;
        public SimpleDraweeView sdvThumb;
        public RelativeLayout rlUrlContent;
        public TextView tvShowAll;

        public TextView tvContent;
        public TextView tvTime;
        public TextView tvName;
        public SimpleDraweeView sdvImg;
        public SimpleDraweeView sdbCopy;

        //用于保存每一项的折叠/展开状态 (以data id为键)
        public SparseArray<Integer> contentStates = mContentStates;

        /**
         * Index of the image to open in the preview. Each image click sets it just before calling
         * ImagePreActivity.launch, so it only carries the value of the latest tap.
         */
        public int imageIndex = 0;

        private ViewHolder() {
            super(R.layout.fragment_index_huoke);
            // Keeps RecyclerView from putting this holder back into its pool. imageIndex and the
            // click listeners live on the holder, so this line decides how long that state
            // survives. The fold state in contentStates is shared from the adapter.
            setIsRecyclable(false);

            sdv1Img = findViewById(R.id.sdv1Img);
            ll1Img = findViewById(R.id.ll1Img);
            llBottom = findViewById(R.id.llBottom);
            llShare = findViewById(R.id.llShare);
            llAllDownload = findViewById(R.id.llAllDownload);
            llToQuan = findViewById(R.id.llToQuan);
            llToYou = findViewById(R.id.llToYou);
            tvForwardTip = findViewById(R.id.tvForwardTip);

            imageView9 = findViewById(R.id.sdvImg9);
            imageView8 = findViewById(R.id.sdvImg8);
            imageView7 = findViewById(R.id.sdvImg7);

            imageView6 = findViewById(R.id.sdvImg6);
            imageView5 = findViewById(R.id.sdvImg5);
            imageView4 = findViewById(R.id.sdvImg4);

            imageView3 = findViewById(R.id.sdvImg3);
            imageView2 = findViewById(R.id.sdvImg2);
            imageView1 = findViewById(R.id.sdvImg1);

            ll9Img3 = findViewById(R.id.ll9Img3);
            ll9Img2 = findViewById(R.id.ll9Img2);
            ll9Img = findViewById(R.id.ll9Img);

            tvUrlContent = findViewById(R.id.tvUrlContent);
            sdvThumb = findViewById(R.id.sdvThumb);
            rlUrlContent = findViewById(R.id.rlUrlContent);

            tvShowAll = findViewById(R.id.tvShowAll);

            tvContent = findViewById(R.id.tvContent);
            tvTime = findViewById(R.id.tvTime);
            tvName = findViewById(R.id.tvName);
            sdvImg = findViewById(R.id.sdvImg);
            sdbCopy = findViewById(R.id.sdbCopy);
        }

        @Override
        public void onBindView(int position) {
            WechatResult.ListData listData = getItem(position);

            // Both image blocks start hidden, so a text item shows neither; the branch below turns
            // exactly one of them back on for image items.
            ll9Img.setVisibility(View.GONE);
            ll1Img.setVisibility(View.GONE);

            bindContent(listData, position);

            // Rows are hidden by count. For example, 3 images leave only the first row ll9Img, 5
            // images hide only ll9Img3, and 7 or more keep all three rows.
            if (listData.isImage()) {
                int count = listData.imageList.size();
                if (count < 4) {//隐藏后两行
                    ll9Img2.setVisibility(View.GONE);
                    ll9Img3.setVisibility(View.GONE);
                } else if (count < 7) {//隐藏最后一行
                    ll9Img3.setVisibility(View.GONE);
                }

                // A single image uses the separate ll1Img block and bindSingleImage; any other
                // count goes through the nine-cell grid.
                if (1 == listData.imageList.size()) {
                    ll1Img.setVisibility(View.VISIBLE);
                    bindSingleImage(listData, position);
                } else {
                    ll9Img.setVisibility(View.VISIBLE);
                    bindNineImages(listData, position);
                }
            }

            // Runs for every item type; the image count decides whether the download button or the
            // share buttons appear.
            bindActions(listData, position);
        }

        /**
         * Restores or measures the fold state of the text, then fills the header, content and link
         * card. Line count is only known after layout, so the first bind of an id sets the text
         * with unlimited lines and leaves the fold decision to a one-shot pre-draw listener.
         */
        private void bindContent(WechatResult.ListData data, int position) {
            int state = contentStates.get(data.id, ContentStatus.STATE_UNSET);
            if (ContentStatus.STATE_UNSET == state) {
                //这里只能在onPreDraw回调中获取最大行数
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the check runs once for this bind instead of before
                        // every later frame of the view.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Example: a text laid out on 9 lines is capped to 6 lines and stored as
                        // COLLAPSED; a text of 4 lines is stored as NOT_EXPANDABLE and the toggle
                        // stays gone.
                        if (tvContent.getLineCount() > maxCollapsedLines) {//行数大于指定行，才执行
                            tvContent.setMaxLines(maxCollapsedLines);
                            tvShowAll.setVisibility(View.VISIBLE);
                            tvShowAll.setText(R.string.quanwen);
                            contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                        }
                        else {//不可展开
                            tvShowAll.setVisibility(View.GONE);
                            tvShowAll.setText(R.string.shouqi);
                            contentStates.put(data.id, ContentStatus.STATE_NOT_EXPANDABLE);
                        }

                        // Returning true lets this frame go on drawing with the max lines just
                        // applied.
                        return true;
                    }
                });

                //设置为无限行，并给TextView指定内容，在回调中执行onPreDraw()
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(data.content);
            } else {
                // The state is already known, so it is applied without measuring again. The
                // NOT_EXPANDABLE case does not touch max lines and leaves whatever this view had.
                switch (state) {
                    case ContentStatus.STATE_NOT_EXPANDABLE: {
                        tvShowAll.setVisibility(View.GONE);
                    }
                    break;
                    case ContentStatus.STATE_COLLAPSED: {
                        tvContent.setMaxLines(maxCollapsedLines);
                        tvShowAll.setVisibility(View.VISIBLE);
                        tvShowAll.setText(R.string.quanwen);
                    }
                    break;
                    case ContentStatus.STATE_EXPANDED: {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvShowAll.setVisibility(View.VISIBLE);
                        tvShowAll.setText(R.string.shouqi);
                    }
                    break;
                    default: break;
                }

                tvContent.setText(data.content);
            }

            // The toggle reads the shared state at tap time rather than the bind-time value, so
            // repeated taps keep swapping between COLLAPSED and EXPANDED. A tap in any other state
            // changes no state but still triggers the full rebind below.
            tvShowAll.setOnClickListener(v -> {
                int state1 = contentStates.get(data.id, ContentStatus.STATE_UNSET);

                if (ContentStatus.STATE_COLLAPSED == state1) {//之前折叠
                    tvShowAll.setText(R.string.shouqi);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    contentStates.put(data.id, ContentStatus.STATE_EXPANDED);
                } else if (ContentStatus.STATE_EXPANDED == state1) {//之前展开
                    tvShowAll.setText(R.string.quanwen);
                    tvContent.setMaxLines(maxCollapsedLines);
                    contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                }

                // Rebinds every row; each row reads its state back from mContentStates, so the
                // rebind shows the state just stored.
                notifyDataSetChanged();
            });

            // Empty or null content, as StringUtils.isEmpty judges it, hides the text view
            // entirely.
            if (StringUtils.isEmpty(data.content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            // The copy icon is hidden for every item; the avatar, name and date come straight from
            // the item fields.
            sdbCopy.setVisibility(View.GONE);
            sdvImg.setImageURI(data.headImageUrl);
            tvName.setText(data.headName);
            tvTime.setText(data.createDate);

            // The link card appears only for text items with a url that is not empty.
            if (data.isText() && StringUtils.isNotEmpty(data.url)) {
                rlUrlContent.setVisibility(View.VISIBLE);

                sdvThumb.setImageURI(data.thumb);
                tvUrlContent.setText(data.title);

                // Guard order: a fast repeat tap is dropped first, then a logged-out user is sent
                // to login instead of to the web page.
                tvUrlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }

                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                            return;
                        }

                        // Opens the in-app web page with the item title as its title and the item
                        // url as the address.
                        H5Activity.start(getContext(), data.title, data.url);
                    }
                });
            } else {
                rlUrlContent.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses between the bulk-download button, for image items with more than one image, and
         * the two share buttons, for every other item, and sets the counter label to match. A null
         * item returns before any view is touched.
         */
        public void bindActions(WechatResult.ListData data, int pos) {
            if (null == data) {
                return;
            }

            if (data.isImage() && data.imageList.size() > 1) {
                llAllDownload.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);

                // The first tap, judged by the stored IS_PERMISSION flag, only sets the flag and
                // shows the explanation dialog, then returns without downloading, so the user must
                // tap again. The flag is shared with downloadAndShareImage, so whichever path runs
                // first uses up the dialog.
                llAllDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SharedPreUtils.getBooleanDefaultFalse(mContext, "IS_PERMISSION")) {
                            SharedPreUtils.putObject(mContext, "IS_PERMISSION", true);
                            new MessageDialog.Builder(mContext)
                                    .setMessage("下载图片需要申请存储权限！")
                                    .setTitle("申请权限")
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // 进入设置系统应用权限界面
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                                    && !Environment.isExternalStorageManager()) {
                                                // From API 30 on, this branch checks all-files
                                                // access and opens the system settings screen for
                                                // this package when it is missing; below API 30 it
                                                // requests the runtime storage permissions instead.
                                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                                                intent.setData(uri);
                                                getContext().startActivity(intent);

                                            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                                ActivityCompat.requestPermissions(mContext, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    }).show();
                            return;
                        }

                        // 进入设置系统应用权限界面
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                && !Environment.isExternalStorageManager()) {
                            // The same checks run on every later tap: missing access opens
                            // settings or the runtime request and ends this tap, so a download
                            // only starts on a tap made once access is in place.
                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.parse("package:" + getContext().getPackageName());
                            intent.setData(uri);
                            getContext().startActivity(intent);
                            return;

                        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                            ActivityCompat.requestPermissions(mContext, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
                            return;
                        }

                        // Past this guard, each accepted tap downloads the whole image set and
                        // adds one to forwardNumber.
                        if (NoDoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }

                        downloadAllImages(data);

                        forwardClicked("" + data.id, pos);
                    }
                });

                // The label shows the item's forwardNumber; forwardClicked raises it by one and
                // rebinds this position so the new count appears.
                tvForwardTip.setText(data.forwardNumber + "人已下载");
            }
            else {
                llAllDownload.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
                // Single-image items get the shorter label without a visitor count; text items,
                // link items and image items with no images also show visitorNumber.
                if (data.isImage() && null != data.imageList && 1 == data.imageList.size()) {
                    tvForwardTip.setText(data.forwardNumber + "人已转发");
                } else {
                    tvForwardTip.setText(data.forwardNumber + "人已转发获客" + data.visitorNumber + "人");
                }

                // Both share buttons follow one flow and differ only in the channel number given
                // to ShareModel, 1 here and 0 on llToYou: copy the text, report the share, send a
                // single image as a file or anything else as a web page, then count a forward.
                llToQuan.setOnClickListener(v -> {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }

                    // The text is copied and the share reported before the share is started, so
                    // both happen even when the share itself never completes.
                    copyToClipboard(data.content);

                    reportShare("" + data.id);

                    // A single image is downloaded and shared as a local file. Unless SPUtils says
                    // the tip is switched off, the tip dialog shows first and the share runs from
                    // its listener.
                    if (data.isImage() && 1 == data.imageList.size()) {
                        //显示图片分享Tip提示
                        if (SPUtils.isNotShowShareTip()) {
                            downloadAndShareImage(data.imageList.get(0), 1);
                        } else {
                            showShareTip(() -> downloadAndShareImage(data.imageList.get(0), 1));
                        }
                    } else {
                        // Every other item is shared as a web page built from title, sub_title and
                        // thumb, with a share url made from the logged-in user's mid; the login
                        // check above runs before this.
                        ShareView shareView = new ShareView.Builder()
                                .setTitle(data.title)
                                .setText(data.sub_title)
                                .setUrl(data.getShareUrl(AccountManager.getInstance().getUser().mid))
                                .setImageUrl(data.thumb)
                                .build();

                        //显示图片分享Tip提示
                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 1);
                        } else {
                            showShareTip(() -> ShareModel.shareWebpage(getContext(), shareView, 1));
                        }
                    }

                    // Counted as soon as the share has been started, not when it finishes.
                    forwardClicked("" + data.id, pos);
                });

                // Same flow as llToQuan, with channel 0 passed to downloadAndShareImage and
                // ShareModel.shareWebpage.
                llToYou.setOnClickListener(v -> {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }

                    copyToClipboard(data.content);
                    reportShare("" + data.id);

                    if (data.isImage() && 1 == data.imageList.size()) {
                        //显示图片分享Tip提示
                        if (SPUtils.isNotShowShareTip()) {
                            downloadAndShareImage(data.imageList.get(0), 0);
                        } else {
                            showShareTip(() -> downloadAndShareImage(data.imageList.get(0), 0));
                        }
                    } else {
                        ShareView shareView = new ShareView.Builder()
                                .setTitle(data.title)
                                .setText(data.sub_title)
                                .setUrl(data.getShareUrl(AccountManager.getInstance().getUser().mid))
                                .setImageUrl(data.thumb)
                                .build();

                        //显示图片分享Tip提示
                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 0);
                        } else {
                            showShareTip(() -> ShareModel.shareWebpage(getContext(), shareView, 0));
                        }
                    }

                    forwardClicked("" + data.id, pos);
                });
            }
        }


        /**
         * Lays out up to nine images in three rows of three. Every cell is first hidden and given
         * a listener whose preview index matches the image it will show; then only the cells for
         * existing images are made visible, with INVISIBLE on empty cells inside a used row so
         * they still take up their space.
         */
        public void bindNineImages(WechatResult.ListData data, int position) {
            int nImageCount = data.imageList.size();

            imageView1.setVisibility(View.GONE);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 0;

                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView2.setVisibility(View.GONE);
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 1;

                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView3.setVisibility(View.GONE);
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 2;
                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView4.setVisibility(View.GONE);
            imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // With exactly four images the grid is two by two: images 0 and 1 sit in cells
                    // 1 and 2, images 2 and 3 in cells 4 and 5, and cell 3 stays blank. So cell 4
                    // opens index 2 here and index 3 for other counts.
                    if (4 == nImageCount) {
                        imageIndex = 2;
                    } else {
                        imageIndex = 3;
                    }

                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView5.setVisibility(View.GONE);
            imageView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // Same two-by-two mapping: cell 5 shows image 3 when there are four images,
                    // and image 4 otherwise.
                    if (4 == nImageCount) {
                        imageIndex = 3;
                    } else {
                        imageIndex = 4;
                    }

                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView6.setVisibility(View.GONE);
            imageView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 5;
                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView7.setVisibility(View.GONE);
            imageView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 6;
                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView8.setVisibility(View.GONE);
            imageView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 7;
                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            imageView9.setVisibility(View.GONE);
            imageView9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 8;
                    reportImageSave("" + data.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });


            // An empty list ends here with all nine cells gone.
            if (null == data || null == data.imageList || data.imageList.isEmpty()) {
                return;
            }

            if (1 == nImageCount) {
                imageView1.setVisibility(View.VISIBLE);
                String name = data.imageList.get(0);
                imageView1.setImageURI(name+"?imageMogr2/thumbnail/330x330");

                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
            } else if (2 == nImageCount) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageURI(data.imageList.get(0));

                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageURI(data.imageList.get(1));

                imageView3.setVisibility(View.INVISIBLE);
            } else if (4 == nImageCount) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageURI(data.imageList.get(0));

                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageURI(data.imageList.get(1));

                imageView3.setVisibility(View.INVISIBLE);

                imageView4.setVisibility(View.VISIBLE);
                imageView4.setImageURI(data.imageList.get(2));

                imageView5.setVisibility(View.VISIBLE);
                imageView5.setImageURI(data.imageList.get(3));

                imageView6.setVisibility(View.INVISIBLE);
            } else {
                // Other counts (3, 5 to 9, or more) first mark the tail cells of a used row
                // invisible, and the loop turns visible those that get an image. Example: 5 images
                // make cells 5 and 6 invisible, then i = 4 shows cell 5, leaving only cell 6
                // blank. Cells 4 and 7 need no marking, because their row only shows when its
                // first image exists.
                if (nImageCount > 3) {
                    imageView5.setVisibility(View.INVISIBLE);
                    imageView6.setVisibility(View.INVISIBLE);
                }
                if (nImageCount > 6) {
                    imageView8.setVisibility(View.INVISIBLE);
                    imageView9.setVisibility(View.INVISIBLE);
                }

                // Image i goes to cell i + 1; entries from index 9 on fall to the default case and
                // are not shown.
                for (int i = 0; i < nImageCount; i++) {
                    String name = data.imageList.get(i);

                    switch (i) {
                        case 0:
                            imageView1.setVisibility(View.VISIBLE);
                            imageView1.setImageURI(name);
                            break;
                        case 1:
                            imageView2.setVisibility(View.VISIBLE);
                            imageView2.setImageURI(name);
                            break;
                        case 2:
                            imageView3.setVisibility(View.VISIBLE);
                            imageView3.setImageURI(name);
                            break;
                        case 3:
                            imageView4.setVisibility(View.VISIBLE);
                            imageView4.setImageURI(name);
                            break;
                        case 4:
                            imageView5.setVisibility(View.VISIBLE);
                            imageView5.setImageURI(name);
                            break;
                        case 5:
                            imageView6.setVisibility(View.VISIBLE);
                            imageView6.setImageURI(name);
                            break;
                        case 6:
                            imageView7.setVisibility(View.VISIBLE);
                            imageView7.setImageURI(name);
                            break;
                        case 7:
                            imageView8.setVisibility(View.VISIBLE);
                            imageView8.setImageURI(name);
                            break;
                        case 8:
                            imageView9.setVisibility(View.VISIBLE);
                            imageView9.setImageURI(name);
                            break;
                        default: break;
                    }
                }
            }
        }

        /**
         * The share action is handed to the tip dialog and runs only through its listener, so it
         * waits for the user's response to the tip.
         */
        private void showShareTip(final ShareTipDialog.OnClickIKnownListener listener) {
            ShareTipDialog shareTipDialog = new ShareTipDialog(getContext(), R.style.BaseDialogTheme);
            shareTipDialog.setKnownListener(listener);
            shareTipDialog.show();
        }

        /**
         * Loads the single image with a fixed 165x165 thumbnail suffix on its URL; a tap opens the
         * preview on the full list at index 0.
         */
        public void bindSingleImage(WechatResult.ListData item, int pos) {
            sdv1Img.setImageURI(item.imageList.get(0)+"?imageMogr2/thumbnail/165x165");
            sdv1Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    imageIndex = 0;
                    reportImageSave("" + item.id);

                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(item.imageList), imageIndex);
                }
            });
        }

        //传播 + 一次
        private void forwardClicked(final String infoId, int pos) {
            // Reports the forward, then raises forwardNumber on the adapter's item at the
            // bind-time pos and rebinds only that row so its label updates. pos must still point
            // at the same item when the tap happens.
            reportForward(infoId);

            getItem(pos).forwardNumber++;//forwardNumber + 1
            notifyItemChanged(pos);
        }

        /**
         * Makes a saved photo known to the media store. From KitKat on, the single file is scanned
         * and, once the scan returns a uri, a scan broadcast is also sent for it; older versions
         * broadcast a media-mounted intent for the whole photo directory.
         */
        private void notifyGallary(String strPath) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(getContext(),
                        new String[]{strPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                getContext().sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                File file = new File(Constant.photoDir);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
            }
        }

        /**
         * Starts a download of strUrl into Constant.imagesDir and reports to listener; a null or
         * empty url returns at once and the listener is never called. The local name is the last
         * path segment: .../a/b.jpg saves as b.jpg, and because split drops trailing empty parts,
         * .../a/b/ saves as b.
         */
        private void downloadFile(String strUrl, final APPFileDownloaderListener listener) {
            if (strUrl == null || strUrl.length() == 0) {
                return;
            }
            // Only the external storage root is created here; the downloader is given the full
            // target path.
            final File rootFile = new File(Constant.externalStorageRoot);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            String[] parts = strUrl.split("/");
            String strImageFileName = parts[parts.length - 1];

            String strLocalFileName = Constant.imagesDir + strImageFileName;
            APPFileDownloaderManager.getInstance().download(strUrl, strLocalFileName, "", listener);
        }

        /**
         * Uses the same naming as downloadFile but saves into Constant.photoDir so the file can be
         * added to the gallery. The downloader's onPaused callback updates the gallery and, if
         * asked, shows the saved-and-copied toast; onFinish shows the download error toast.
         */
        private void downloadImage(String strUrl, final boolean bShowSuccessToast) {
            if (strUrl == null || strUrl.length() == 0) {
                return;
            }
            final File rootFile = new File(Constant.externalStorageRoot);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            String[] parts = strUrl.split("/");
            String strImageFileName = parts[parts.length - 1];

            final String photoPath = Constant.photoDir + strImageFileName;
            APPFileDownloaderManager.getInstance().download(strUrl, photoPath, "", new APPFileDownloaderListener() {
                @Override public void onStart(BaseDownloadTask task) { }

                @Override public void onProgress(BaseDownloadTask task, int progress, int total) { }

                @Override
                public void onPaused(BaseDownloadTask task) {
                    notifyGallary(photoPath);
                    if (bShowSuccessToast) {
                        MDFToast.showToast(getContext(), 0, "图片已保存到相册，分享话术复制成功。");
                    }
                }

                @Override public void onFinish(BaseDownloadTask task) {
                    MDFToast.showToast(getContext(), 1, "下载错误");
                }
            });
        }

        /**
         * Saves an image and hands the local path to ShareModel for the given channel. It shares
         * the one-time IS_PERMISSION dialog with the bulk download; once the flag is set, this
         * path goes straight to downloading without checking the grant itself.
         */
        private void downloadAndShareImage(String path, final int channel) {
            if (!SharedPreUtils.getBooleanDefaultFalse(mContext, "IS_PERMISSION")) {
                SharedPreUtils.putObject(mContext, "IS_PERMISSION", true);
                new MessageDialog.Builder(mContext)
                        .setMessage("分享图片需要申请存储权限，以便于图片本地保存！")
                        .setTitle("申请权限")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // 进入设置系统应用权限界面
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                        && !Environment.isExternalStorageManager()) {
                                    MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    Uri uri = Uri.parse("package:" + getContext().getPackageName());
                                    intent.setData(uri);
                                    getContext().startActivity(intent);

                                } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                    ActivityCompat.requestPermissions(mContext, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
                                }
                            }
                        }).show();
                return;
            }

            downloadFile(path, new APPFileDownloaderListener() {
                @Override
                public void onStart(BaseDownloadTask task) {
                    Log.e("lhf", "onStart");
                }

                @Override
                public void onProgress(BaseDownloadTask task, int progress, int total) {
                    Log.e("lhf", "onProgress");
                }

                @Override
                public void onPaused(BaseDownloadTask task) {
                    Log.e("lhf", "onComplete"+task.getPath());
                    // The share starts from onPaused with task.getPath(), the path the downloader
                    // reports for this task; onFinish only logs the error cause.
                    ShareModel.shareImageFile(getContext(), task.getPath(), channel);
                }

                @Override
                public void onFinish(BaseDownloadTask task) {
                    Log.e("lhf", "task "+task.getErrorCause());
                }
            });
        }

        /**
         * Downloads every image of an image item to the photo directory and copies its text.
         * Non-image items and a null list return before the toast or the clipboard copy.
         */
        private void downloadAllImages(WechatResult.ListData item) {
            if (!item.isImage()) {
                return;
            }

            if (item.imageList == null) {
                return;
            }

            MDFToast.showToast(getContext(), 0, "开始下载图片");

            copyToClipboard(item.content);

            // Downloads are started one after another in this loop with no waiting between them.
            // Only the entry at index nTotalSize - 1 passes true for the success toast: with 4
            // URLs, only the fourth download can show it.
            int nTotalSize = item.imageList.size();

            for (int i = 0; i < nTotalSize; i++) {
                String imageUrl = item.imageList.get(i);

                if (StringUtils.isNotEmpty(imageUrl)) {
                    // Empty entries are skipped. If the last entry is skipped, no
                    // success toast appears.
                    downloadImage(imageUrl, i == nTotalSize - 1);
                }
            }
        }

        /** 复制到剪贴板 */
        private void copyToClipboard(String strText) {
            // Replaces the primary clip with plain text labelled Share, so each share or bulk
            // download overwrites whatever the user copied before.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Share", strText);
            cmb.setPrimaryClip(clip);
        }

        /**
         * Sends infoId to the image-save endpoint on every preview tap. Like the other two report
         * methods, it builds a one-parameter request with a base callback, and no result is read
         * back here.
         */
        public void reportImageSave(String id) {
            ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getImageSaveUrl());
            request.addParam("infoId", id);

            ZJNetworkModel<ZJBaseResult> loginModel = new ZJNetworkModel(ZJBaseResult.class);
            loginModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>());
        }

        /**
         * Called through forwardClicked, so it fires once for each accepted download-all or share
         * tap.
         */
        public void reportForward(String id) {
            ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getForwardSaveUrl());
            request.addParam("infoId", id);

            ZJNetworkModel<ZJBaseResult> loginModel = new ZJNetworkModel(ZJBaseResult.class);
            loginModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>());
        }

        /**
         * Called from the share buttons along with reportForward; it posts to
         * NetworkConfig.forwardSave() rather than getForwardSaveUrl() and parses the reply as
         * ZJEmptyResult.
         */
        public void reportShare(String id) {
            ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.forwardSave());
            request.addParam("infoId", id);

            ZJNetworkModel<ZJEmptyResult> loginModel = new ZJNetworkModel(ZJEmptyResult.class);
            loginModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ZJEmptyResult>());
        }
    }
}
