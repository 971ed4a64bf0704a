/*
 * Collects the details of an invitation and opens the preview screen once they pass validation and
 * the poster background has downloaded. onCreate shows the list image and fetches the detail image
 * on a pool thread, storing a copy in the static posterBitmap unless the activity has already been
 * destroyed. Date and time are chosen through bottom-docked picker dialogs that are built on first
 * tap and then reused, and they write formatted text into their fields. onDestroy sets the
 * destroyed flag and recycles the bitmap under the class lock the fetch callback also takes, so a
 * late result is dropped rather than stored.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActInviteDetailActivity extends ZJBaseFragmentActivity {
    /**
     * Shared intent and saved-state keys; onInitData and onSaveInstanceData use the same names.
     */
    public static final String EXTRA_LIST_IMG_URL = "EXTRA_LIST_IMG_URL";
    public static final String EXTRA_DETAIL_IMG_URL = "EXTRA_DETAIL_IMG_URL";

    /**
     * bg is shown at the top of the form; poster_bg is the image fetched for the generated poster.
     */
    public static void start(Context context, String bg, String poster_bg) {
        Intent intent = new Intent(context, ActInviteDetailActivity.class);
        intent.putExtra(EXTRA_LIST_IMG_URL, bg);
        intent.putExtra(EXTRA_DETAIL_IMG_URL, poster_bg);
        context.startActivity(intent);
    }

    @BindView(R.id.sdInviteImg)
    public SimpleDraweeView sdInviteImg;

    @BindView(R.id.etInviteName)
    public EditText etInviteName;
    @BindView(R.id.etInviteDate)
    public EditText etInviteDate;
    @BindView(R.id.etInviteTime)
    public EditText etInviteTime;
    @BindView(R.id.etInviteDuration)
    public EditText etInviteDuration;
    @BindView(R.id.etInviteAddress)
    public EditText etInviteAddress;
    @BindView(R.id.etInviteContent)
    public EditText etInviteContent;

    public String listImgUrl = null;
    public String detailImgUrl = null;

    /**
     * Built lazily by initDatePicker and initTimePicker, then kept so each later tap reopens the
     * same dialog.
     */
    public TimePickerView datePickerView = null;
    public TimePickerView timePickerView = null;

    /**
     * No locale is given, so formatting uses the device default; timeFormat is a 24-hour clock, so
     * 9:05 PM becomes "21:05".
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    // Poster background downloaded for the preview; required before generating.
    public static volatile Bitmap posterBitmap = null;
    // Set in onDestroy; guarded by the class lock together with posterBitmap writes.
    private boolean destroyed = false;

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        // No defaults are given, so an absent extra leaves the URL null.
        listImgUrl = extras.getString(EXTRA_LIST_IMG_URL);
        detailImgUrl = extras.getString(EXTRA_DETAIL_IMG_URL);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);

        // Stores the URLs under the launch keys so a recreated activity reads them the same way.
        outState.putString(EXTRA_LIST_IMG_URL, listImgUrl);
        outState.putString(EXTRA_DETAIL_IMG_URL, detailImgUrl);
    }

    @OnClick(R.id.tvInviteGenerate)
    public void onClickGenerateBtn() {
        // The first failed check shows its toast and returns. Name allows up to 20 characters,
        // address 40 and content 70. Date, time and duration only need to be non-empty, since date
        // and time are normally filled by the pickers.
        if (TextUtils.isEmpty(etInviteName.getText())) {
            showShortToastRes(R.string.activity_invitation_name_error);
            return;
        } else if (etInviteName.length() > 20) {
            showShortToastRes(R.string.activity_invitation_name_length_error);
            return;
        } else {
            if (TextUtils.isEmpty(etInviteDate.getText())) {
                showShortToastRes(R.string.activity_invitation_date_error);
                return;
            } else {
                if (TextUtils.isEmpty(etInviteTime.getText())) {
                    showShortToastRes(R.string.activity_invitation_time_error);
                    return;
                } else {
                    if (TextUtils.isEmpty(etInviteDuration.getText())) {
                        showShortToastRes(R.string.activity_invitation_duration_error);
                        return;
                    } else {
                        if (TextUtils.isEmpty(etInviteAddress.getText())) {
                            showShortToastRes(R.string.activity_invitation_address_error);
                            return;
                        } else if (etInviteAddress.length() > 40) {
                            showShortToastRes(R.string.activity_invitation_address_length_error);
                            return;
                        } else {
                            if (TextUtils.isEmpty(etInviteContent.getText())) {
                                showShortToastRes(R.string.activity_invitation_content_error);
                                return;
                            } else if (etInviteContent.length() > 70) {
                                showShortToastRes(R.string.activity_invitation_content_length_error);
                                return;
                            }
                        }
                    }

                }

            }

        }
        // Text errors are reported before a missing poster. This stops the user when the
        // background fetch has not finished yet or has failed.
        if(posterBitmap==null){
            showShortToast("图片下载失败无法制作");
            return;
        }
        // Mode 1 with the localized preview title and all six values as typed.
        ActInvitePreviewActivity.startInvite(this, 1, getString(R.string.activity_invitation_preview_title),
                etInviteName.getText().toString(), etInviteDate.getText().toString(), etInviteTime.getText().toString(),
                etInviteDuration.getText().toString(), etInviteAddress.getText().toString(), etInviteContent.getText().toString());
    }


    /**
     * Tapping either the field or its label opens the picker; the dialog is built only on the
     * first tap.
     */
    @OnClick({R.id.etInviteDate, R.id.tvInviteDate})
    public void onClickInviteDate() {
        if (datePickerView == null)
            initDatePicker();
        datePickerView.show();
    }

    private void initDatePicker() {
        // The selected Date is formatted with dateFormat and written into the field, replacing any
        // earlier text. The builder's default columns are used here.
        datePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etInviteDate.setText(dateFormat.format(date));
            }
        })
                .isDialog(true)
                .build();
        applyPickerStyle(datePickerView);
    }

    /**
     * Same lazy pattern as the date picker, for the time field.
     */
    @OnClick({R.id.etInviteTime, R.id.tvInviteTime})
    public void onClickInviteTime() {
        if (timePickerView == null)
            initTimePicker();
        timePickerView.show();
    }

    private void initTimePicker() {
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etInviteTime.setText(timeFormat.format(date));
            }
        })
                .isDialog(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        applyPickerStyle(timePickerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
        addBackButton();
        setTitleTextRes(R.string.activity_invitation_title);
        // The header loads through the drawee view; the poster image is fetched separately as a
        // Bitmap for the preview.
        sdInviteImg.setImageURI(listImgUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(detailImgUrl));
        // Progressive rendering is off, so only the final decode reaches the subscriber and a
        // partial scan is never stored.
        imageRequestBuilder.setProgressiveRenderingEnabled(false);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequestBuilder.build(), this);
        // The callback runs on AsyncTask's thread pool. The pipeline's bitmap is valid only during
        // the call, so it is copied before the lock is taken.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                Bitmap copy = Bitmap.createBitmap(bitmap);
                // Same class lock as onDestroy. If destruction already happened, the fresh copy is
                // recycled, so nothing is left in posterBitmap after teardown.
                synchronized (ActInviteDetailActivity.class) {
                    if (destroyed) {
                        copy.recycle();
                    } else {
                        posterBitmap = copy;
                    }
                }
            }

            // Failure leaves posterBitmap null, which onClickGenerateBtn reports as a failed
            // download.
            @Override
            public void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting destroyed and clearing the bitmap under one lock means a callback that runs
        // later sees the flag and does not publish. posterBitmap is static, so this clears it for
        // every instance.
        synchronized (ActInviteDetailActivity.class) {
            destroyed = true;
            if (posterBitmap != null && !posterBitmap.isRecycled()) {
                posterBitmap.recycle();
            }
            posterBitmap = null;
        }
    }

    // Docks the picker dialog to the bottom of the screen with a slide animation.
    private void applyPickerStyle(TimePickerView pickerView) {
        // Full width and bottom gravity, with margins forced to zero, so the picker sits edge to
        // edge at the bottom of the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pickerView.getDialogContainerLayout().setLayoutParams(params);
        // getWindow can return null, so the slide animation and bottom gravity are set only when
        // there is a window.
        Window window = pickerView.getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
