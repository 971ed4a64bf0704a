/*
 * Runs a card-capture screen in which a picture from the device camera app becomes a card result
 * for the caller. onCreate reads the tips and orientation from the intent, sets the screen
 * orientation, the card frame and the guide image, then has the subclass's scanner launch the
 * camera. The picture returns in onActivityResult, is stored in LFGlobalVar and passed to the
 * subclass's recognizeManualImage. The subclass then calls onCardRecognized, which puts the card,
 * and the JPEG if asked, into LFIntentTransportData and finishes with a result code.
 */
package com.welvarex.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.ocr.card.Card;
import com.welvarex.utils.LFImageUtils;
import com.welvarex.utils.LFIntentTransportData;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the card-capture SDK's scanning screen, whose camera preview and native recognizer
 * did not come with the sources and cannot run here. The picture taken by the camera (CardScanner)
 * becomes the card image (LFGlobalVar.cardImage) that the subclass recognizes in
 * recognizeManualImage; onCardRecognized hands the card and its image back to the caller through
 * LFIntentTransportData, with result RESULT_CARD_OK (RESULT_CARD_FAILED when no card came out,
 * RESULT_CANCELED when no picture was taken).
 */
public abstract class CardActivity extends Activity {

    public static final String EXTRA_SCAN_TIPS = "com.welvarex.card.scanTips";
    public static final String EXTRA_ORIENTATION = "com.welvarex.card.orientation";
    public static final String EXTRA_SCAN_RESULT = "com.welvarex.card.scanResult";
    public static final String EXTRA_CARD_IMAGE = "com.welvarex.card.image";
    public static final int RESULT_CARD_OK = 1;
    public static final int RESULT_CARD_FAILED = 2;

    protected ImageView guideImageView;
    protected TextView guideTipView;
    /**
     * Fields for subclasses. cardRoi is refilled in place by updateCardRoi.
     */
    protected boolean shrinkCardRoi;
    protected boolean guideAtBottom = true;
    protected Rect cardRoi = new Rect();
    private boolean vertical;
    /**
     * Set once a picture has arrived. Exposed through isTake.
     */
    private boolean take;
    private CardScanner cardScanner;

    protected abstract CardScanner createCardScanner(Context context, int windowHeight, boolean dismissVibrator);

    protected abstract void recognizeManualImage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_capture);
        guideImageView = findViewById(R.id.iv_card_guide);
        guideTipView = findViewById(R.id.tv_card_guide_tip);
        guideTipView.setText(getIntent().getStringExtra(EXTRA_SCAN_TIPS));
        findViewById(R.id.iv_card_orientation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOrientationClick(view);
            }
        });
        // This must be read before refreshLayout and updateCardRoi, which both depend on it. A
        // missing extra counts as 1, meaning vertical.
        vertical = getIntent().getIntExtra(EXTRA_ORIENTATION, 1) == 1;
        refreshLayout();
        updateCardRoi();
        showGuideImage();
        // The scanner takes this activity as its context, and restartScan starts the camera app
        // from it. The picture therefore comes back to this activity's onActivityResult.
        cardScanner = createCardScanner(this, getResources().getDisplayMetrics().heightPixels, false);
        cardScanner.restartScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class.
        if (requestCode != CardScanner.REQUEST_PICTURE) {
            return;
        }
        // A cancelled capture, a missing intent or an undecodable image all end up as null here,
        // and the caller then receives RESULT_CANCELED.
        Bitmap picture = resultCode == RESULT_OK ? readPicture(data) : null;
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Recorded before recognition starts, so the subclass can check isTake during it.
        take = true;
        // Stored globally so that recognizeManualImage, which takes no arguments, can read the
        // picture.
        LFGlobalVar.setCardImage(picture);
        recognizeManualImage();
    }

    /**
     * A chosen image comes as a Uri, a camera picture without output file as the "data" bitmap.
     */
    private Bitmap readPicture(Intent data) {
        if (data == null) {
            return null;
        }
        // Opens the Uri through the content resolver and decodes it. A missing file gives null,
        // and the stream is always closed in the finally block.
        if (data.getData() != null) {
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(data.getData());
                return BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // Without a Uri, the camera's "data" extra bitmap is used if present.
        return data.getParcelableExtra("data");
    }

    protected void onCardRecognized(Card card, Bitmap picture, Bitmap cardImage) {
        // A null card means nothing was recognized, so the activity finishes with
        // RESULT_CARD_FAILED and stores nothing.
        if (card == null) {
            setResult(RESULT_CARD_FAILED);
            finish();
            return;
        }
        LFIntentTransportData.getInstance().put(EXTRA_SCAN_RESULT, card);
        // The JPEG is added only when the caller set EXTRA_CARD_IMAGE. It is taken from the
        // cropped card image when there is one, and from the whole picture otherwise.
        if (getIntent().getBooleanExtra(EXTRA_CARD_IMAGE, false)) {
            LFIntentTransportData.getInstance().put(EXTRA_CARD_IMAGE, LFImageUtils.toJpeg(cardImage != null ? cardImage : picture));
        }
        setResult(RESULT_CARD_OK);
        finish();
    }

    protected void onOrientationClick(View view) {
        // Flips the flag and requests the matching screen orientation.
        setVertical(!isVertical());
        refreshLayout();
    }

    /**
     * The card (85.6 x 54 mm) at 9/10 of the screen width, centred.
     */
    protected void updateCardRoi() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Integer arithmetic truncates each step. On a 1080 x 1920 screen in vertical mode, w =
        // 972 and h = 972*856/540 = 1540, giving the rect (54, 190, 1026, 1730). In landscape mode
        // h = 972*540/856 = 613.
        int w = width * 9 / 10;
        int h = vertical ? w * 856 / 540 : w * 540 / 856;
        cardRoi.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        // Hook for subclasses to move or resize the centred rect. The default leaves it as it is.
        adjustCardRoi(cardRoi, width, height);
    }

    protected void adjustCardRoi(Rect cardRoi, int width, int height) {
    }

    protected void showGuideImage() {
        guideImageView.setImageResource(getGuideImageResId());
    }

    protected int getGuideImageResId() {
        return R.drawable.card_guide;
    }

    /**
     * Maps vertical to a portrait request and anything else to a landscape request.
     */
    protected void refreshLayout() {
        setRequestedOrientation(vertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isTake() {
        return take;
    }

    public CardScanner getCardScanner() {
        return cardScanner;
    }
}
