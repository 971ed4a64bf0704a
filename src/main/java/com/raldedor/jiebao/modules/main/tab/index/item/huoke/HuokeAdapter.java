/*
 * Shows a vertical list of shareable posts, each a WechatResult.ListData with an author header,
 * text, an optional link card, up to nine images and bottom actions to download all images or
 * share to one of two targets. ViewHolder.updateView drives each bind. bindContent first fills the
 * header and text, choosing collapsed, expanded or full display from a per-id state map kept in
 * the adapter. The image section is then chosen by image count, and bindBottom wires the actions
 * last. Share and download clicks pass a login or storage-permission gate, copy the post text to
 * the clipboard, download files through APPFileDownloaderManager and record the forward, which
 * also bumps the forward count shown in the list. The ServicesTabPresenter from the constructor is
 * used without a null check, while the IndexNewTabPresenter from setIndexPresenter is optional.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ZJActivityStack;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.imgpre.ImagePreActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabPresenter;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabPresenter;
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
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.io.File;
import java.util.List;

/**
 * 获客分享
 */
public class HuokeAdapter extends BaseVlayoutAdapter {
    /**
     * Optional presenter, set through setIndexPresenter and null-checked at every use. Its
     * saveImage and saveForward calls are simply skipped while it is unset.
     */
    private IndexNewTabPresenter mPresenter;

    /**
     * Request code sent with every storage permission request from this adapter, so the activity
     * that receives the permission result can tell these requests apart.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Both permissions are requested together whenever write access to external storage is found
     * missing.
     */
    public static String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Line limit for post text. Text measured longer than this is cut to six lines until the user
     * expands it.
     */
    private final int maxLines = 6;

    /**
     * A LinearLayoutHelper makes vlayout place these items one after another in a single column.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every post type uses this one layout, and updateView hides or shows its sections for
        // each item.
        View mRootView = InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_huoke, null);
        return new ViewHolder(mRootView);
    }

    /**
     * Binds one post into the shared layout and handles its clicks. imageIndex holds the position
     * passed to the image viewer and is set just before each launch.
     */
    class ViewHolder extends BaseViewHolder<WechatResult.ListData> {
        private int imageIndex = 0;

        @BindView(R.id.sdbCopy)
        SimpleDraweeView sdbCopy;
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvShowAll)
        TextView tvShowAll;

        @BindView(R.id.rlUrlContent)
        RelativeLayout rlUrlContent;
        @BindView(R.id.sdvThumb)
        SimpleDraweeView sdvThumb;
        @BindView(R.id.tvUrlContent)
        TextView tvUrlContent;

        @BindView(R.id.ll9Img)
        LinearLayout ll9Img;
        @BindView(R.id.ll9Img2)
        LinearLayout ll9Img2;
        @BindView(R.id.ll9Img3)
        LinearLayout ll9Img3;
        @BindView(R.id.sdvImg1)
        SimpleDraweeView sdv1;
        @BindView(R.id.sdvImg2)
        SimpleDraweeView sdv2;
        @BindView(R.id.sdvImg3)
        SimpleDraweeView sdv3;
        @BindView(R.id.sdvImg4)
        SimpleDraweeView sdv4;
        @BindView(R.id.sdvImg5)
        SimpleDraweeView sdv5;
        @BindView(R.id.sdvImg6)
        SimpleDraweeView sdv6;
        @BindView(R.id.sdvImg7)
        SimpleDraweeView sdv7;
        @BindView(R.id.sdvImg8)
        SimpleDraweeView sdv8;
        @BindView(R.id.sdvImg9)
        SimpleDraweeView sdv9;

        @BindView(R.id.tvForwardTip)
        TextView tvForwardTip;
        @BindView(R.id.llToYou)
        LinearLayout llToYou;
        @BindView(R.id.llToQuan)
        LinearLayout llToQuan;

        @BindView(R.id.llAllDownload)
        LinearLayout llAllDownload;
        @BindView(R.id.llShare)
        LinearLayout llShare;

        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.ll1Img)
        LinearLayout ll1Img;

        @BindView(R.id.sdv1Img)
        SimpleDraweeView sdv1Img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Opting out of recycling matters here because updateView only ever hides the second
            // and third grid rows and never shows them again.
            setIsRecyclable(false);
        }

        @Override
        public void updateView(BaseViewHolder holder, WechatResult.ListData item, int position) {
            // A null item returns at once and leaves the views as they were.
            if (item == null) {
                return;
            }

            // Both image sections start hidden. Only the section matching the image count is shown
            // below, and posts that are not images keep both hidden.
            ll9Img.setVisibility(View.GONE);
            ll1Img.setVisibility(View.GONE);

            // bind content
            bindContent(item, position);
            // bind image
            if (item.isImage()) {
                // The grid rows used depend on the image count: 1 to 3 images use only the first
                // row, 4 to 6 use two rows, and 7 or more use all three. For example, 5 images
                // hides only ll9Img3.
                int imgSize = item.imageList.size();
                if (imgSize < 4) {
                    ll9Img2.setVisibility(View.GONE);
                    ll9Img3.setVisibility(View.GONE);
                } else if (imgSize < 7) {
                    ll9Img3.setVisibility(View.GONE);
                }

                // Exactly one image uses the separate single-image view. Every other count,
                // including an empty list, goes to the grid, and bindImages leaves the grid's
                // cells hidden when the list is empty.
                if (1 == item.imageList.size()) {
                    ll1Img.setVisibility(View.VISIBLE);
                    bindSingleImage(item, position);
                } else {
                    ll9Img.setVisibility(View.VISIBLE);
                    bindImages(item, position);
                }
            }
            // bind bottom
            bindBottom(item, position);
        }

        @Override
        public void onClick(View v, WechatResult.ListData data) {
            super.onClick(v, data);
        }

        /**
         * 获客只有一张图，没有用sdv9Img,所以采用了sdv1Img
         */
        public void bindSingleImage(final WechatResult.ListData info, int position) {
            // A 165x165 thumbnail query is appended to the URL for display, while the viewer below
            // receives the unmodified URL list.
            sdv1Img.setImageURI(info.imageList.get(0) + "?imageMogr2/thumbnail/165x165");
            sdv1Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps inside the double-click window are dropped. Otherwise the view is
                    // recorded through the index presenter, if one is set, and the viewer opens at
                    // index 0 with the image list serialized to JSON.
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 0;
                    if (mPresenter != null) {
                        mPresenter.saveImage(info.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(info.imageList), imageIndex);
                }
            });
        }

        public void bindContent(final WechatResult.ListData data, final int position) {

            // State is looked up by post id rather than by position and is stored in the adapter.
            // The collapsed or expanded choice therefore survives the rebinding that
            // notifyDataSetChanged causes. UNSET means this post's text has not been measured yet.
            Integer state = HuokeAdapter.this.contentStates.get(data.id, ContentStatus.UNSET);

            if (ContentStatus.UNSET == state) {
                // The line count is only known after layout, so measurement waits for the next
                // pre-draw pass. The listener removes itself first, so it runs only once per bind.
                // With more than maxLines lines, say 9, the text is cut to 6 lines, the toggle
                // shows R.string.quanwen and COLLAPSED is stored. Otherwise the toggle is hidden
                // and NO_OVERFLOW is stored. Returning true lets the frame draw.
                tvContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (tvContent.getLineCount() > maxLines) {
                                    tvContent.setMaxLines(maxLines);
                                    tvShowAll.setVisibility(View.VISIBLE);
                                    tvShowAll.setText(R.string.quanwen);
                                    HuokeAdapter.this.contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                                } else {
                                    tvShowAll.setVisibility(View.GONE);
                                    tvShowAll.setText(R.string.shouqi);
                                    HuokeAdapter.this.contentStates.put(data.id, ContentStatus.STATE_NO_OVERFLOW);
                                }
                                return true;
                            }
                        });

                tvShowAll.setMaxLines(Integer.MAX_VALUE);
                // The text is set after the listener is registered, so the pending pre-draw pass
                // measures this post's lines.
                tvContent.setText(data.content);

            } else {
                // A post that has already been measured gets its stored state reapplied without
                // being measured again. UNSET never reaches this switch.
                switch (state) {
                    case ContentStatus.STATE_COLLAPSED:
                        tvContent.setMaxLines(maxLines);
                        tvShowAll.setVisibility(View.VISIBLE);
                        tvShowAll.setText(R.string.quanwen);

                        break;
                    case ContentStatus.STATE_EXPANDED:
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvShowAll.setVisibility(View.VISIBLE);
                        tvShowAll.setText(R.string.shouqi);

                        break;
                    case ContentStatus.STATE_NO_OVERFLOW:
                        tvShowAll.setVisibility(View.GONE);

                        break;
                }

                tvContent.setText(data.content);
            }

            // The toggle only switches between COLLAPSED and EXPANDED. For a post stored as
            // NO_OVERFLOW or still UNSET, a click changes nothing except the refresh.
            // notifyDataSetChanged rebinds every item, which reapplies the new state through the
            // switch above.
            tvShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isFastDoubleClick()) {

                        int state = HuokeAdapter.this.contentStates.get(
                                data.id, ContentStatus.UNSET);

                        if (ContentStatus.STATE_COLLAPSED == state) {
                            tvShowAll.setText(R.string.shouqi);
                            tvContent.setMaxLines(Integer.MAX_VALUE);
                            HuokeAdapter.this.contentStates.put(data.id, ContentStatus.STATE_EXPANDED);

                        } else if (ContentStatus.STATE_EXPANDED == state) {
                            tvShowAll.setText(R.string.quanwen);
                            tvContent.setMaxLines(maxLines);
                            HuokeAdapter.this.contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                        }

                        HuokeAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            // Empty text hides the text view completely, so no blank space is left for it.
            if (StringUtils.isEmpty(data.content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            // The header is filled for every post type. sdbCopy is always hidden in this adapter.
            sdbCopy.setVisibility(View.GONE);
            sdvImg.setImageURI(data.headImageUrl);
            tvName.setText(data.headName);
            tvTime.setText(data.createDate);

            // A link card appears only for text posts with a non-empty url; every other case hides
            // it. Tapping the card's title first requires login and opens the login screen if
            // needed. Only a logged-in user reaches H5Activity with the post's title and url.
            if (data.isText()) {
                if (StringUtils.isNotEmpty(data.url)) {
                    rlUrlContent.setVisibility(View.VISIBLE);
                    sdvThumb.setImageURI(data.thumb);
                    tvUrlContent.setText(data.title);

                    tvUrlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            if (!AccountManager.getInstance().isLoggedIn()) {
                                //未登陆
                                AccountManager.getInstance().openLogin(true);
                                return;
                            }
                            H5Activity.start(getContext(), data.title, data.url);
                        }
                    });
                } else {
                    rlUrlContent.setVisibility(View.GONE);
                }
            } else {
                rlUrlContent.setVisibility(View.GONE);
            }

        }

        public void bindImages(final WechatResult.ListData data, final int position) {

            // Every cell is first hidden and given its click handler, and the block at the end
            // then shows cells according to the count. Each handler records the view through the
            // index presenter, if set, and opens the viewer at the image index belonging to that
            // cell.
            final int imgSize = data.imageList.size();

            sdv1.setVisibility(View.GONE);
            sdv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 0;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv2.setVisibility(View.GONE);
            sdv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 1;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv3.setVisibility(View.GONE);
            sdv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 2;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv4.setVisibility(View.GONE);
            sdv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // In the four-image layout the images fill sdv1, sdv2, sdv4 and sdv5 as a
                    // two-by-two grid, so sdv4 shows image 2 and sdv5 shows image 3. For every
                    // other count, a cell's number minus one is its image index.
                    if (4 == imgSize) {
                        imageIndex = 2;
                    } else {
                        imageIndex = 3;
                    }
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv5.setVisibility(View.GONE);
            sdv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (4 == imgSize) {
                        imageIndex = 3;
                    } else {
                        imageIndex = 4;
                    }
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv6.setVisibility(View.GONE);
            sdv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // sdv6 to sdv9 are only filled by the sequential layout, so their image
                    // indexes are fixed.
                    imageIndex = 5;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv7.setVisibility(View.GONE);
            sdv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 6;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv8.setVisibility(View.GONE);
            sdv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 7;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            sdv9.setVisibility(View.GONE);
            sdv9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    imageIndex = 8;
                    if (mPresenter != null) {
                        mPresenter.saveImage(data.id + "");
                    }
                    ImagePreActivity.launch(getContext(), GsonUtils.toJson(data.imageList), imageIndex);
                }
            });

            // A null or empty list leaves every cell hidden.
            if (data != null && data.imageList != null && !data.imageList.isEmpty()) {

                // A single image in the grid uses a 330x330 thumbnail query. sdv2 and sdv3 are
                // INVISIBLE rather than GONE, so they keep their space in the row and the first
                // cell keeps its width.
                if (1 == data.imageList.size()) {

                    sdv1.setVisibility(View.VISIBLE);
                    sdv1.setImageURI(data.imageList.get(0) + "?imageMogr2/thumbnail/330x330");

                    sdv2.setVisibility(View.INVISIBLE);
                    sdv3.setVisibility(View.INVISIBLE);

                } else if (2 == data.imageList.size()) {

                    sdv1.setVisibility(View.VISIBLE);
                    sdv1.setImageURI(data.imageList.get(0));

                    sdv2.setVisibility(View.VISIBLE);
                    sdv2.setImageURI(data.imageList.get(1));

                    sdv3.setVisibility(View.INVISIBLE);

                } else if (4 == data.imageList.size()) {

                    sdv1.setVisibility(View.VISIBLE);
                    sdv1.setImageURI(data.imageList.get(0));

                    sdv2.setVisibility(View.VISIBLE);
                    sdv2.setImageURI(data.imageList.get(1));

                    sdv3.setVisibility(View.INVISIBLE);

                    sdv4.setVisibility(View.VISIBLE);
                    sdv4.setImageURI(data.imageList.get(2));

                    sdv5.setVisibility(View.VISIBLE);
                    sdv5.setImageURI(data.imageList.get(3));

                    sdv6.setVisibility(View.INVISIBLE);

                } else {
                    // The sequential layout covers 3 images and 5 or more: image i goes to cell
                    // i+1. The trailing cells of a partly filled row are made invisible first so
                    // the row keeps its shape, and the loop turns filled cells visible again. For
                    // example, 5 images shows sdv1 to sdv5 with sdv6 invisible, and 8 images
                    // leaves sdv9 invisible. Images beyond the ninth hit the default case and are
                    // not shown.
                    int count = imgSize;
                    if (imgSize > 3) {
                        sdv5.setVisibility(View.INVISIBLE);
                        sdv6.setVisibility(View.INVISIBLE);
                    }

                    if (imgSize > 6) {
                        sdv8.setVisibility(View.INVISIBLE);
                        sdv9.setVisibility(View.INVISIBLE);
                    }
                    for (int i = 0; i < count; i++) {

                        String img = data.imageList.get(i);

                        switch (i) {

                            case 0:
                                sdv1.setVisibility(View.VISIBLE);
                                sdv1.setImageURI(img);
                                break;

                            case 1:
                                sdv2.setVisibility(View.VISIBLE);
                                sdv2.setImageURI(img);
                                break;

                            case 2:
                                sdv3.setVisibility(View.VISIBLE);
                                sdv3.setImageURI(img);
                                break;

                            case 3:
                                sdv4.setVisibility(View.VISIBLE);
                                sdv4.setImageURI(img);
                                break;

                            case 4:
                                sdv5.setVisibility(View.VISIBLE);
                                sdv5.setImageURI(img);
                                break;

                            case 5:
                                sdv6.setVisibility(View.VISIBLE);
                                sdv6.setImageURI(img);
                                break;

                            case 6:
                                sdv7.setVisibility(View.VISIBLE);
                                sdv7.setImageURI(img);
                                break;

                            case 7:
                                sdv8.setVisibility(View.VISIBLE);
                                sdv8.setImageURI(img);
                                break;

                            case 8:
                                sdv9.setVisibility(View.VISIBLE);
                                sdv9.setImageURI(img);
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }

        public void bindBottom(final WechatResult.ListData data, final int position) {
            if (data == null) {
                return;
            }
            // More than one image shows the download-all action. Single-image posts, posts with no
            // images and text posts show the two share targets instead.
            if (data.isImage() && data.imageList.size() > 1) {
                llAllDownload.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);

                llAllDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The IS_PERMISSION preference records that the explanation dialog has
                        // been shown. It is set before the dialog appears and is shared with
                        // shareImage, so only one dialog ever appears across both. This first
                        // click ends after the dialog without downloading, and later clicks go
                        // straight to the checks below.
                        if (!SharedPreUtils.getBooleanDefaultFalse(ZJActivityStack.getInstance().getCurrentActivity(), "IS_PERMISSION")) {
                            SharedPreUtils.putObject(ZJActivityStack.getInstance().getCurrentActivity(), "IS_PERMISSION", true);
                            MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(ZJActivityStack.getInstance().getCurrentActivity());
                            dialogBuilder.setMessage("下载图片需要申请存储权限！");
                            dialogBuilder.setTitle("申请权限");
                            dialogBuilder.setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // On Android 11 (R) and later, all-files access is checked
                                    // first. Without it, the system settings page for this package
                                    // opens and the ordinary permission request is not made.
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        boolean ex = Environment.isExternalStorageManager();
                                        if (!ex) {
                                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                            getContext().startActivity(intent);
                                            return;
                                        }
                                    }

                                    // On older versions, or once all-files access is held, the
                                    // write permission is requested if it is still missing.
                                    if (ContextCompat.checkSelfPermission(ZJActivityStack.getInstance().getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                        //获取写权限
                                        ActivityCompat.requestPermissions(ZJActivityStack.getInstance().getCurrentActivity(), STORAGE_PERMISSIONS, REQUEST_CODE);
                                    }
                                }
                            }).show();
                            return;
                        }

                        // These are the same two checks the dialog performs, and any missing
                        // permission ends the click. Downloading therefore starts only once
                        // all-files access (on R and later) and write permission are both held.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            boolean ex = Environment.isExternalStorageManager();
                            if (!ex) {
                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                getContext().startActivity(intent);
                                return;
                            }
                        }

                        if (ContextCompat.checkSelfPermission(ZJActivityStack.getInstance().getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                            //获取写权限
                            ActivityCompat.requestPermissions(ZJActivityStack.getInstance().getCurrentActivity(), STORAGE_PERMISSIONS, REQUEST_CODE);
                            return;
                        }

                        // The double-click check runs after the permission checks, so repeated
                        // taps still reopen settings or the permission request.
                        if (NoDoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // downloadAll only starts the saves. recordForward counts the forward
                        // immediately, before any download has finished.
                        downloadAll(data);
                        recordForward(data.id + "", position);
                    }
                });
                // For multi-image posts the tip shows forwardNumber as a download count.
                tvForwardTip.setText(data.forwardNumber + "人已下载");

            } else {
                llAllDownload.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);

                // Single-image posts show only the forward count. All other posts on this branch
                // also show visitorNumber.
                if (data.isImage() && data.imageList != null && 1 == data.imageList.size()) {
                    tvForwardTip.setText(data.forwardNumber + "人已转发");
                } else {
                    tvForwardTip.setText(data.forwardNumber + "人已转发获客" + data.visitorNumber + "人");
                }

                // Both share targets follow the same steps and differ only in the type passed on:
                // 1 here and 0 for llToYou. After the double-click and login checks, the post text
                // goes to the clipboard and forwardInfo is sent through mServicesPresenter. Then
                // either the single image is shared as a file, or the post is shared as a web page
                // whose URL is built from the logged-in user's mid.
                llToQuan.setOnClickListener(v -> {
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        //未登陆
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }

                    copyContent(data.content);
                    mServicesPresenter.forwardInfo(data.id + "");

                    if (data.isImage() && 1 == data.imageList.size()) {
                        // When SPUtils reports the tip as suppressed, the share runs at once.
                        // Otherwise the share is handed to the tip dialog as a callback.
                        if (SPUtils.isNotShowShareTip()) {
                            shareImage(data.imageList.get(0), 1);
                        } else {
                            showShareTip(() -> shareImage(data.imageList.get(0), 1));
                        }
                    } else {
                        ShareView shareView = new ShareView.Builder().
                                setTitle(data.title).
                                setText(data.sub_title).
                                setUrl(data.getShareUrl(AccountManager.getInstance().getUser().mid)).
                                setImageUrl(data.thumb).build();
                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 1);
                        } else {
                            showShareTip(() -> ShareModel.shareWebpage(getContext(), shareView, 1));
                        }
                    }

                    // The forward is counted here right away, even when the share is still waiting
                    // on the tip dialog or a download.
                    recordForward(data.id + "", position);
                });

                // Same flow as llToQuan, passing share type 0 to shareImage and shareWebpage.
                llToYou.setOnClickListener(v -> {

                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        //未登陆
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }

                    copyContent(data.content);
                    mServicesPresenter.forwardInfo(data.id + "");

                    if (data.isImage() && 1 == data.imageList.size()) {
                        if (SPUtils.isNotShowShareTip()) {
                            shareImage(data.imageList.get(0), 0);
                        } else {
                            showShareTip(() -> shareImage(data.imageList.get(0), 0));
                        }
                    } else {
                        ShareView shareView = new ShareView.Builder().
                                setTitle(data.title).
                                setText(data.sub_title).
                                setUrl(data.getShareUrl(AccountManager.getInstance().getUser().mid)).
                                setImageUrl(data.thumb).build();
                        if (SPUtils.isNotShowShareTip()) {
                            ShareModel.shareWebpage(getContext(), shareView, 0);
                        } else {
                            showShareTip(() -> ShareModel.shareWebpage(getContext(), shareView, 0));
                        }

                    }

                    recordForward(data.id + "", position);
                });

            }
        }

        /**
         * 分享第一张图片
         *
         * @param url ：图片的url
         * @param type ：0--好友（直接（一号位）），1--朋友圈（一号位）
         */
        private void shareImage(String url, int type) {
            // This uses the same IS_PERMISSION flag as download-all. If neither has run before,
            // this call shows the explanation dialog and returns without sharing.
            if (!SharedPreUtils.getBooleanDefaultFalse(ZJActivityStack.getInstance().getCurrentActivity(), "IS_PERMISSION")) {
                SharedPreUtils.putObject(ZJActivityStack.getInstance().getCurrentActivity(), "IS_PERMISSION", true);
                MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(ZJActivityStack.getInstance().getCurrentActivity());
                dialogBuilder.setMessage("分享图片需要申请存储权限，以便于图片本地保存！");
                dialogBuilder.setTitle("申请权限");
                dialogBuilder.setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            boolean ex = Environment.isExternalStorageManager();
                            if (!ex) {
                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                getContext().startActivity(intent);
                                return;
                            }
                        }

                        if (ContextCompat.checkSelfPermission(ZJActivityStack.getInstance().getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                            //获取写权限
                            ActivityCompat.requestPermissions(ZJActivityStack.getInstance().getCurrentActivity(), STORAGE_PERMISSIONS, REQUEST_CODE);
                        }
                    }
                }).show();
                return;
            }
            // The image is downloaded first and then shared from its local path. As in saveImage,
            // this code treats onPaused as the completed download, and onFinish does nothing here.
            downloadFile(url, new APPFileDownloaderListener() {
                @Override
                public void onPaused(BaseDownloadTask task) {

                    ShareModel.shareImageFile(getContext(), task.getPath(), type);
                }

                @Override
                public void onStart(BaseDownloadTask task) {
                }

                @Override
                public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void onFinish(BaseDownloadTask task) {
                }
            });
        }

        /**
         * 下载获客所有图片
         */
        private void downloadAll(WechatResult.ListData data) {
            // Only image posts with a non-null list are handled. The post text is copied to the
            // clipboard so it can be pasted alongside the saved images.
            if (!data.isImage()) {
                return;
            }
            if (data.imageList == null) {
                return;
            }

            MDFToast.showToast(getContext(), 0, "开始下载图片");
            copyContent(data.content);

            // Each non-empty URL is saved by its own download, and only the last index passes
            // showTip. For [a, b, c], only c's completion shows the saved toast, and if the last
            // URL is empty no toast appears at all.
            int count = data.imageList.size();
            for (int i = 0; i < count; i++) {

                String url = data.imageList.get(i);
                if (StringUtils.isNotEmpty(url)) {

                    saveImage(url, i == count - 1);
                }
            }
        }

        private void downloadFile(String url, APPFileDownloaderListener listener) {
            // A null or empty URL starts no download, and the listener is never called.
            if (url == null || url.length() == 0) {
                return;
            }
            File mDirFile = new File(Constant.FILE_DIR);
            if (!mDirFile.exists()) {
                mDirFile.mkdirs();
            }
            // The local file name is the URL's last path segment placed under SHARE_IMAGE_DIR; for
            // example, a URL ending in /img/123.jpg becomes 123.jpg. Two URLs that end in the same
            // segment therefore map to the same file.
            final String[] fileName = url.split("/");
            String localPath = Constant.SHARE_IMAGE_DIR
                    + fileName[fileName.length - 1];
            APPFileDownloaderManager.getInstance().download(url, localPath, "", listener);
        }

        /**
         * Works like downloadFile but saves under IMAGE_SAVE_DIR and handles the outcome itself.
         * onPaused makes the file visible to the gallery and, for the last image only, shows the
         * success toast. onFinish shows a download error toast.
         */
        private void saveImage(final String url, final boolean showTip) {
            if (url == null || url.length() == 0) {
                return;
            }
            File mDirFile = new File(Constant.FILE_DIR);
            if (!mDirFile.exists()) {
                mDirFile.mkdirs();
            }
            final String[] fileName = url.split("/");
            final String localPath = Constant.IMAGE_SAVE_DIR + fileName[fileName.length - 1];
            APPFileDownloaderManager.getInstance().download(url, localPath, "", new APPFileDownloaderListener() {
                @Override
                public void onStart(BaseDownloadTask task) {
                }

                @Override
                public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void onFinish(BaseDownloadTask task) {
                    MDFToast.showToast(getContext(), 1, "下载错误");
                }

                @Override
                public void onPaused(BaseDownloadTask task) {
                    //保存图片后发送广播通知更新数据库
                    notifyGallery(localPath);
                    if (showTip) {
                        MDFToast.showToast(getContext(), 0, "图片已保存到相册，分享话术复制成功。");
                    }
                }
            });
        }

        /**
         * On KitKat and later the single file is scanned, and once the scan completes a media scan
         * broadcast is sent with the resulting URI. Older versions instead broadcast MEDIA_MOUNTED
         * for the whole save directory.
         */
        private void notifyGallery(String filePath) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                getContext().sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                File file = new File(Constant.IMAGE_SAVE_DIR);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.fromFile(file.getAbsoluteFile())));
            }
        }

        /**
         * Places the text on the system clipboard as a plain-text clip labeled Share, replacing
         * whatever was there before.
         */
        private void copyContent(String content) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().
                    getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Share", content);
            clipboardManager.setPrimaryClip(data);
        }

        /**
         * 好友转发获客
         */
        private void recordForward(String id, int position) {
            // The saveForward record is skipped when no index presenter is set. The local count is
            // still bumped below.
            if (mPresenter != null) {
                mPresenter.saveForward(id);
            }
            // position must be a valid index into getList(). The item's forwardNumber is
            // incremented, and all items are then rebound so tvForwardTip shows the new count.
            List<WechatResult.ListData> list = getList();
            list.get(position).forwardNumber += 1;
            notifyDataSetChanged();
        }

        /**
         * 显示弹窗展示
         */
        private void showShareTip(ShareTipDialog.OnClickIKnownListener listener) {
            // The pending share action is passed to the dialog as its known-listener, so the share
            // only happens if the dialog invokes it.
            ShareTipDialog tipDialog = new ShareTipDialog(getContext(), R.style.BaseDialogTheme);
            tipDialog.setKnownListener(listener);
            tipDialog.show();
        }
    }


    /**
     * Display states for a post's text as kept in contentStates. UNSET is only used as the lookup
     * default and is never stored.
     */
    private interface ContentStatus {

        int UNSET = -1;

        int STATE_NO_OVERFLOW = 1;
        int STATE_COLLAPSED = 2;
        int STATE_EXPANDED = 3;
    }

    /**
     * Maps a post id to its ContentStatus value for as long as the adapter lives. Entries are
     * added when text is first measured and updated on toggles, and they are never removed.
     */
    private SparseArray<Integer> contentStates = new SparseArray<>();

    /**
     * Required: the share clicks call forwardInfo on it without a null check.
     */
    private ServicesTabPresenter mServicesPresenter;

    public HuokeAdapter(ServicesTabPresenter presenter) {
        super();
        this.mServicesPresenter = presenter;
    }

    /**
     * Optional, and may be called at any time after construction. Until then, the saveImage and
     * saveForward calls are skipped.
     */
    public void setIndexPresenter(IndexNewTabPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
