/*
 * Lets the user fill in a good-news poster form and, once every field passes its checks and the
 * poster background has finished downloading, opens the preview screen with the typed values. The
 * caller passes two image URLs and a type; onCreate shows the list image at once and fetches the
 * detail image in the background into the static posterBitmap, which onClickGenerateBtn needs
 * before it continues. Type "2" shows three extra rows, checks them, and opens a fuller preview.
 * onDestroy closes the fetch and recycles the shared bitmap under the same class lock the fetch
 * callback uses.
 */
package com.raldedor.jiebao.modules.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class ActGoodNewsDetailActivity extends ZJBaseFragmentActivity {
    /**
     * Intent extra keys; onSaveInstanceData writes these same keys, so saved state and launch
     * extras share one layout.
     */
    public static final String EXTRA_LIST_IMG_URL = "EXTRA_LIST_IMG_URL";
    public static final String EXTRA_DETAIL_IMG_URL = "EXTRA_DETAIL_IMG_URL";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * bg is shown as the form header, poster_bg is downloaded for the poster, and type "2" turns
     * on the three extra fields.
     */
    public static void start(Context context, String bg, String poster_bg, String type) {
        Intent intent = new Intent(context, ActGoodNewsDetailActivity.class);
        intent.putExtra(EXTRA_LIST_IMG_URL, bg);
        intent.putExtra(EXTRA_DETAIL_IMG_URL, poster_bg);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @BindView(R.id.sdInviteImg)
    public SimpleDraweeView sdInviteImg;
    @BindView(R.id.etGoodNewsCompanyName)
    public EditText etGoodNewsCompanyName;
    @BindView(R.id.etGoodNewsName)
    public EditText etGoodNewsName;
    @BindView(R.id.etGoodNewsProductName)
    public EditText etGoodNewsProductName;
    @BindView(R.id.etGoodNewsPremium)
    public EditText etGoodNewsPremium;
    @BindView(R.id.etGoodNewsDC)
    public EditText etGoodNewsDC;
    @BindView(R.id.etGoodNewsNQ)
    public EditText etGoodNewsNQ;
    @BindView(R.id.etGoodNewsBB)
    public EditText etGoodNewsBB;

    @BindView(R.id.llGoodNewsDC)
    public LinearLayout llGoodNewsDC;
    @BindView(R.id.llGoodNewsNQ)
    public LinearLayout llGoodNewsNQ;
    @BindView(R.id.llGoodNewsBB)
    public LinearLayout llGoodNewsBB;

    /**
     * Filled in onInitData before onCreate reads them; null until then.
     */
    public String listImgUrl = null;
    public String detailImgUrl = null;
    public String type = null;

    // Poster background downloaded for the preview; required before generating.
    public static Bitmap posterBitmap = null;

    /**
     * Kept so the fetch callback can tell whether the activity has closed the request, and so
     * onDestroy can close it.
     */
    private DataSource<CloseableReference<CloseableImage>> posterDataSource;

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        // Reads straight from the extras bundle with no defaults, so a missing key leaves the
        // field null.
        listImgUrl = extras.getString(EXTRA_LIST_IMG_URL);
        detailImgUrl = extras.getString(EXTRA_DETAIL_IMG_URL);
        type = extras.getString(EXTRA_TYPE);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);

        // Writes back the three values under the keys onInitData reads, so a recreated activity
        // gets the same URLs and type.
        outState.putString(EXTRA_LIST_IMG_URL, listImgUrl);
        outState.putString(EXTRA_DETAIL_IMG_URL, detailImgUrl);
        outState.putString(EXTRA_TYPE, type);
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns. Lengths are
     * character counts from EditText.length(), so "1234567.89" (10 characters) fails the premium
     * limit of 9 and "123456.78" passes.
     */
    @OnClick(R.id.tvInviteGenerate)
    public void onClickGenerateBtn() {
        if (TextUtils.isEmpty(etGoodNewsCompanyName.getText())) {
            showShortToastRes(R.string.activity_company_name_error);
            return;
        } else if (etGoodNewsCompanyName.length() > 15) {
            showShortToastRes(R.string.activity_company_name_length_error);
            return;
        } else {
            if (TextUtils.isEmpty(etGoodNewsName.getText())) {
                showShortToastRes(R.string.activity_name_error);
                return;
            } else if (etGoodNewsName.length() > 4) {
                showShortToastRes(R.string.activity_name_length_error);
                return;
            } else {
                if (TextUtils.isEmpty(etGoodNewsProductName.getText())) {
                    showShortToastRes(R.string.activity_product_name_error);
                    return;
                } else if (etGoodNewsProductName.length() > 20) {
                    showShortToastRes(R.string.activity_product_name_length_error);
                    return;
                } else {
                    if (TextUtils.isEmpty(etGoodNewsPremium.getText())) {
                        showShortToastRes(R.string.activity_remium_error);
                        return;
                    } else if (etGoodNewsPremium.length() > 9) {
                        showShortToast("规模保费最多只能输入9位数字（含小数点）");
                        return;
                    }
                }

            }

        }
        // The common fields are checked first, so a user is told about typing errors before being
        // told the poster is missing. posterBitmap stays null until the background fetch delivers,
        // so clicking too early, or after a failed download, stops here.
        if(posterBitmap==null){
            showShortToast("图片下载失败无法制作");
            return;
        }
        // The constant goes first, so a null type falls to the short branch and does not throw.
        if ("2".equalsIgnoreCase(type)) {
            if (TextUtils.isEmpty(etGoodNewsDC.getText())) {
                showShortToast("请填写达成信息");
                return;
            } else if (etGoodNewsDC.length() > 4) {
                showShortToast("达成最多输入4个汉字");
                return;
            } else {
                if (TextUtils.isEmpty(etGoodNewsNQ.getText())) {
                    showShortToast("请输入缴费年期");
                    return;
                } else if (etGoodNewsNQ.length() > 2) {
                    showShortToast("缴费年期只能输入2位数字");
                    return;
                } else {
                    if (TextUtils.isEmpty(etGoodNewsBB.getText())) {
                        showShortToast("请输入价值保费");
                        return;
                    } else if (etGoodNewsBB.length() > 9) {
                        showShortToast("价值保费最多只能输入9位数字（含小数点）");
                        return;
                    } else {
                        // Mode 3 passes all seven values, including the three type-"2" fields.
                        ActInvitePreviewActivity.startGoodNewsFull(this, 3, "喜报预览", etGoodNewsCompanyName.getText().toString(), etGoodNewsName.getText().toString(),
                                etGoodNewsProductName.getText().toString(), etGoodNewsPremium.getText().toString(),
                                etGoodNewsDC.getText().toString(), etGoodNewsNQ.getText().toString(), etGoodNewsBB.getText().toString());
                    }
                }
            }
        } else {
            // Mode 2 passes only the four common fields; the hidden extra fields are ignored even
            // if they hold text.
            ActInvitePreviewActivity.startGoodNews(this, 2, "喜报预览", etGoodNewsCompanyName.getText().toString(), etGoodNewsName.getText().toString(),
                    etGoodNewsProductName.getText().toString(), etGoodNewsPremium.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodnews_detail);
        addBackButton();
        setTitleTextRes(R.string.activity_goodnews_title);
        // The header image loads through the drawee view, while the poster image is fetched
        // separately below as a plain Bitmap.
        sdInviteImg.setImageURI(listImgUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(detailImgUrl));
        // With progressive rendering off, the subscriber gets one finished decode instead of
        // partial scans, so posterBitmap is never set to a half-loaded image.
        imageRequestBuilder.setProgressiveRenderingEnabled(false);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequestBuilder.build(), this);
        // Stored before subscribe so the callback can call isClosed on it even if the result
        // arrives at once.
        posterDataSource = dataSource;
        // The callback runs on AsyncTask's shared thread pool, not the UI thread. The bitmap
        // handed to onNewResultImpl belongs to the pipeline and is valid only during the call, so
        // it is copied with createBitmap.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Takes the same class lock as onDestroy. A result that arrives after the data
                // source is closed is not stored, so a recycled or released image is never
                // published.
                synchronized (ActGoodNewsDetailActivity.class) {
                    if (bitmap != null && !posterDataSource.isClosed()) {
                        posterBitmap = Bitmap.createBitmap(bitmap);
                    }
                }
            }

            // A failed download leaves posterBitmap null, and onClickGenerateBtn then refuses to
            // continue.
            @Override
            public void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
        // The three extra rows are visible only for type "2", the same test used in
        // onClickGenerateBtn.
        if ("2".equalsIgnoreCase(type)) {
            llGoodNewsDC.setVisibility(View.VISIBLE);
            llGoodNewsNQ.setVisibility(View.VISIBLE);
            llGoodNewsBB.setVisibility(View.VISIBLE);
        } else {
            llGoodNewsDC.setVisibility(View.GONE);
            llGoodNewsNQ.setVisibility(View.GONE);
            llGoodNewsBB.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the data source under the lock makes a later callback's isClosed check fail.
        // Because posterBitmap is static, this recycles and clears the bitmap for the whole class,
        // not only for this instance.
        synchronized (ActGoodNewsDetailActivity.class) {
            if (posterDataSource != null) {
                posterDataSource.close();
            }
            if (posterBitmap != null && !posterBitmap.isRecycled()) {
                posterBitmap.recycle();
            }
            posterBitmap = null;
        }
    }

    // Docks the picker dialog to the bottom of the screen with a slide animation.
    private void applyPickerStyle(TimePickerView pickerView) {
        // Full width, wrapped height, pinned to the bottom; the margins are set to zero so the
        // dialog reaches both screen edges.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pickerView.getDialogContainerLayout().setLayoutParams(params);
        // getWindow can return null, so the animation and gravity are applied only when a window
        // exists.
        Window window = pickerView.getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
