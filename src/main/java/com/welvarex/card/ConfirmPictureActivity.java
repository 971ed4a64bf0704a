/*
 * Shows the bitmap held in LFGlobalVar.captureBitmap and lets the user leave in one of three ways.
 * The back icon and the recapture text both close the screen without posting anything. The use
 * text posts a ConfirmPictureEvent on the default EventBus and then finishes, so subscribers
 * elsewhere learn that the picture was accepted. onCreate must inflate the layout, then bind the
 * views, then show the picture, because each step needs the one before it.
 */
package com.welvarex.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.event.ConfirmPictureEvent;
import com.welvarex.view.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class ConfirmPictureActivity extends Activity {
    public static final String TAG = "ConfirmPictureActivity";
    public ImageView backImageView;
    public RoundedImageView pictureImageView;
    public TextView recaptureTextView;
    public TextView useTextView;
    public Bitmap mBitmap;

    private void showPicture() {
        mBitmap = LFGlobalVar.captureBitmap;
        pictureImageView.setImageBitmap(mBitmap);
    }

    private void initViews() {
        backImageView = findViewById(R.id.id_iv_back);
        pictureImageView = findViewById(R.id.id_riv_confirm_picture);
        recaptureTextView = findViewById(R.id.tv_recapture);
        useTextView = findViewById(R.id.tv_use);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recaptureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        useTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish() and carries no data of its own.
                EventBus.getDefault().post(new ConfirmPictureEvent());
                finish();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_picture);
        initViews();
        showPicture();
    }
}
