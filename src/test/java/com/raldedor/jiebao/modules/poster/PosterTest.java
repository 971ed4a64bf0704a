/*
 * Covers the user's own posters across the more screen, the create screen and the detail screen,
 * checked against the backend's my_posters and placard_saves tables. Screens are chained by
 * opening the intent the previous one started, and results are fed back through receiveResult.
 * photo() writes a small file to the cache directory and hands its path to the create screen.
 * toast() reads the text of the toast MDFToast last kept. The QR test decodes the detail's bitmap
 * with ZXing, and the share test collects the requests sent through the WeChat SDK.
 */
package com.raldedor.jiebao.modules.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.elrinex.baseui.ui.MDFToast;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.poster.create.PosterCreateActivity;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.modules.poster.more.PosterMoreActivity;
import com.raldedor.jiebao.modules.poster.tab.PosterTabFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The user's own posters: created from a photo with a title, shown in the DIY grid, deleted. */
public class PosterTest extends AppTest {

    @Test
    public void aPosterCreatedFromAPhotoShowsInTheDiyGridAndCanBeDeleted() throws Exception {
        signIn("13800000201");
        PosterMoreActivity more = open(PosterMoreActivity.class,
                new Intent(app(), PosterMoreActivity.class).putExtra("EXTRA_CURR_ITEM", 3));

        // the DIY tab's photo pick hands its file to the create screen
        PosterCreateActivity.launch(more, photo(), PosterTabFragment.REQUEST_CODE_CREATE);
        // launch starts the create screen from the more screen; the started intent is opened here
        // and kept for the receiveResult call below.
        Intent createIntent = shadowOf(more).getNextStartedActivity();
        PosterCreateActivity create = open(PosterCreateActivity.class, createIntent);
        create.etName.setText("开门红");
        click(create.getWindow().getDecorView(), "保存");
        waitUntil(create::isFinishing);
        // mine is the backend's table list itself, so the same object is later seen empty once the
        // poster is deleted.
        List<JsonObject> mine = backend.store.account("13800000201").table("my_posters");
        assertEquals("开门红", mine.get(0).get("title").getAsString());

        // The create screen's result code goes back with no data, after which the more screen
        // lists the new title.
        shadowOf(more).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        waitUntil(() -> texts(more).contains("开门红"));

        click(more.getWindow().getDecorView(), "开门红");
        PosterDetailActivity detail = open(PosterDetailActivity.class, shadowOf(more).getNextStartedActivity());
        detail.delImage.performClick();
        // Deleting first asks for confirmation in a dialog, and the confirm button is clicked
        // there.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(detail::isFinishing);
        assertTrue(mine.isEmpty());
        // The detail reports the deletion to its caller through RESULT_CODE_CHANGED.
        assertEquals(PosterDetailActivity.RESULT_CODE_CHANGED, shadowOf(detail).getResultCode());
    }

    @Test
    public void aTitleOverSixCharactersIsRefusedBeforeAnyUpload() throws Exception {
        signIn("13800000202");
        PosterCreateActivity create = open(PosterCreateActivity.class,
                new Intent(app(), PosterCreateActivity.class).putExtra(PosterCreateActivity.EXTRA_PATH, photo()));
        // This title has seven characters, one over the six-character limit; the whitespace-only
        // title next gets the empty-name message, so spaces do not count as a name.
        create.etName.setText("新年开门红海报");
        click(create.getWindow().getDecorView(), "保存");
        assertEquals("海报名称不能超过6个字", toast());
        create.etName.setText("   ");
        click(create.getWindow().getDecorView(), "保存");
        assertEquals("请输入海报名称", toast());
        // No poster row exists after either refusal, so both checks run before anything is
        // uploaded.
        assertTrue(backend.store.account("13800000202").table("my_posters").isEmpty());
    }

    @Test
    public void thePosterDetailsQrCodeDecodesToTheUsersLink() throws Exception {
        signIn("13800000203");
        PosterDetailActivity detail = open(PosterDetailActivity.class, new Intent(app(), PosterDetailActivity.class)
                .putExtra(PosterDetailActivity.EXTRA_TITLE, "节日").putExtra(PosterDetailActivity.EXTRA_URL, "/img/p1.png"));
        Bitmap qr = ((BitmapDrawable) detail.qrCode.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects;
        // HybridBinarizer then turns it into black and white for QRCodeReader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(AccountManager.getInstance().getUser().share_url, link);
        // The link ends with /web/card/ followed by the account's backend id.
        assertTrue(link.endsWith("/web/card/" + backend.store.account("13800000203").id));
    }

    @Test
    public void sharingAPosterCountsTheSaveAndSendsItsPictureToWeChatMoments() throws Exception {
        signIn("13800000204");
        // sent fills as the app sends requests, and the wait below polls it.
        List<SendMessageToWX.Req> sent = weChatReceives();
        PosterDetailActivity detail = open(PosterDetailActivity.class, new Intent(app(), PosterDetailActivity.class)
                .putExtra(PosterDetailActivity.EXTRA_TITLE, "节日").putExtra(PosterDetailActivity.EXTRA_URL, "/img/p1.png"));
        // The right button is pressed with a null view; this records one save in placard_saves and
        // opens the share dialog.
        detail.onRightButtonClicked(null);
        waitUntil(() -> !backend.store.account("13800000204").table("placard_saves").isEmpty());
        assertEquals(1, backend.store.account("13800000204").table("placard_saves").size());

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        waitUntil(() -> !sent.isEmpty());
        // Picking the moments option must send an image message with the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertTrue(sent.get(0).message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void loadingMoreWithNoPageHeldLoadsTheFirstPage() throws Exception {
        signIn("13800000205");
        PosterMoreActivity more = open(PosterMoreActivity.class,
                new Intent(app(), PosterMoreActivity.class).putExtra("EXTRA_CURR_ITEM", 3));
        // The tab fragment is found by type among the screen's fragments; get() throws if none is
        // present.
        PosterTabFragment tab = (PosterTabFragment) more.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PosterTabFragment).findFirst().get();
        // clearData drops any page the presenter holds, so doLoadMore starts with none; listResult
        // becomes non-null once the first page arrives, and isLoading must then be false again.
        tab.mPresenter.clearData();
        tab.mPresenter.doLoadMore();
        waitUntil(() -> tab.mPresenter.listResult != null);
        assertFalse(tab.mPresenter.isLoading);
    }

    /**
     * Writes a fixed ten-byte file to the cache directory, overwriting it on each call, and
     * returns its absolute path.
     */
    private static String photo() throws Exception {
        File file = new File(app().getCacheDir(), "poster-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getAbsolutePath();
    }

    private static String toast() {
        return ((TextView) MDFToast.toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }
}
