/*
 * Bank-card scanning screen built on the shared card activity, which calls the overrides here. It
 * creates a bank-card scanner for live frames, toggles between vertical and horizontal layouts,
 * optionally shrinks the card region and places the guide image at the top or bottom. For a
 * manually confirmed picture, it takes the bitmap from the process-wide global holder and runs a
 * new recognizer on it. It then hands both a copy of that bitmap and the recognizer's scaled card
 * image to onCardRecognized.
 */
package com.welvarex.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.card.CardActivity;
import com.welvarex.card.CardRecognizer;
import com.welvarex.card.CardScanner;
import com.welvarex.card.RecognizerInitFailException;
import com.welvarex.ocr.card.Card;
import com.welvarex.utils.LFImageUtils;

public class BankCardActivity extends CardActivity {

    @Override
    protected CardScanner createCardScanner(Context context, int windowHeight, boolean dismissVibrator) {
        return new BankCardScanner(context, windowHeight, dismissVibrator);
    }

    /**
     * After flipping the orientation, the layout is refreshed before the card region is
     * recomputed, so the region is derived from the new layout. restartScan is skipped when no
     * scanner exists yet.
     */
    @Override
    protected void onOrientationClick(View view) {
        setVertical(!isVertical());
        refreshLayout();
        updateCardRoi();
        showGuideImage();
        CardScanner manager = getCardScanner();
        if (manager != null) {
            manager.restartScan();
        }
    }

    /**
     * Only applies when both flags are set; otherwise cardRoi is left unchanged. The result is
     * always recentred on the whole preview, whatever the original position. Example: a 560x350
     * region in a 1080x720 preview gives w=500 and h=312 (350/1.12 truncated), then x=290 and
     * y=204, so the region becomes (290,204)-(790,516).
     */
    @Override
    protected void adjustCardRoi(Rect cardRoi, int width, int height) {
        // Shrink the card region around the centre of the preview
        if (shrinkCardRoi && guideAtBottom) {
            int w = (int) (cardRoi.width() / 1.12f);
            int h = (int) (cardRoi.height() / 1.12f);
            int x = (width - w) / 2;
            int y = (height - h) / 2;
            cardRoi.set(x, y, x + w, y + h);
        }
    }

    @Override
    protected void showGuideImage() {
        guideImageView.setVisibility(View.VISIBLE);
        int resId = getGuideImageResId();
        guideImageView.setImageResource(resId);
        // Moving the guide means replacing its bottom-alignment rule with a top-alignment rule.
        // The bottom branch does not restore the rule, so a guide moved to the top stays there
        // until the layout is rebuilt.
        if (!guideAtBottom) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideImageView.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            guideImageView.setLayoutParams(params);
        } else {
            guideTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void recognizeManualImage() {
        final Bitmap cardBitmap = LFGlobalVar.cardImage;
        // The copy is taken from the global bitmap and later passed to onCardRecognized together
        // with the recognizer's own scaled image.
        final Bitmap cardCopy = LFImageUtils.copyBitmap(cardBitmap);
        if (cardBitmap == null || cardBitmap.isRecycled()) {
            Toast.makeText(this, "手动确认图片不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A new recognizer is built on every manual recognition. Its constructor throws
            // RecognizerInitFailException, which is caught below and reported with a toast.
            BankCardRecognizer recognizer = new BankCardRecognizer(this);
            recognizer.recognizeBitmap(cardBitmap, isVertical(), isTake(), new CardRecognizer.ICardRecognizeCallback() {
                @Override
                public void onRecognizeResult(Card card, Bitmap cardImage) {
                    BankCardActivity.this.onCardRecognized(card, cardCopy, cardImage);
                }
            });
        } catch (RecognizerInitFailException e) {
            e.printStackTrace();
            Toast.makeText(this, "银行卡识别初始化失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
