/*
 * Opens EmptyActivity, whose consent dialog holds a TextView with clickable spans, and checks each
 * span's text, the page that span opens in WebActivity, and that the activity stays open while the
 * dialog is unanswered.
 */
package com.raldedor.jiebao.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog's two agreement titles open their pages, and the dialog stays until the user answers. */
public class EmptyActivityTest extends AppTest {

    @Test
    public void agreementTitlesOpenTheirPages() throws Exception {
        EmptyActivity empty = open(EmptyActivity.class);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tt);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are taken in text order and paired by index with the expected titles and the
        // NetworkConfig URLs.
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] pages = {NetworkConfig.getAgreementUrl(), NetworkConfig.getProtocolUrl()};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a span starts the web screen; opening that intent lets the test read the
            // URL the WebView loaded last and check that it begins with the web home path.
            links[i].onClick(tip);
            Intent page = shadowOf(empty).getNextStartedActivity();
            WebActivity web = open(WebActivity.class, page);
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(backend.webHomePath(), pages[i].substring(0, backend.webHomePath().length()));
        }
        assertFalse(empty.isFinishing());
    }
}
