/*
 * Exercises the training documents screens, with the PDF processor replaced by a shadow. A PDF
 * entry is downloaded through the file downloader service and shown in the reader, which reports
 * its reading time when closed. The download option writes its file under the app's storage root.
 * Plain pages open in the web screen, and office files open through an online viewer address. A
 * module title opens the module's full document list. fileDownloaderServiceRuns is called before
 * each step that downloads.
 */
package com.raldedor.jiebao.modules.train.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.host.ShadowPdfProcessor;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.PDFReadActivity;
import com.raldedor.jiebao.modules.train.TrainFragments;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.modules.train.document.list.DocumentListFragmentActivity;
import com.raldedor.jiebao.utils.Constant;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Training documents by module: a PDF is downloaded and shown, its reading time reported. */
@Config(shadows = ShadowPdfProcessor.class)
public class DocumentActivityTest extends TrainTest {

    @Test
    public void pdfDocumentOpensInTheReaderAndItsReadingTimeIsReported() throws Exception {
        String mobile = "13900002401";
        signIn(mobile);
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_ziliao_more_rl).performClick();
        DocumentActivity documents = follow(hub.getActivity(), DocumentActivity.class).get();
        String shown = texts(documents);
        assertTrue(shown, shown.contains("产品资料") && shown.contains("重疾险条款") && shown.contains("展业工具"));

        // The downloader service is set running before the click, so the download the reader waits
        // on can complete.
        fileDownloaderServiceRuns();
        click(documents.getWindow().getDecorView(), "重疾险条款");
        ActivityController<PDFReadActivity> controller = follow(documents, PDFReadActivity.class);
        PDFReadActivity reader = controller.get();
        // the downloader's message station hands results over on a delay: let the clock run
        waitUntil(() -> {
            // Each poll advances the main looper by 20 ms, so delayed deliveries are reached step
            // by step until the PDF view has an adapter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return reader.pdfView.getAdapter() != null;
        });
        assertEquals(1, reader.pdfView.getAdapter().getCount());
        assertTrue(texts(reader), texts(reader).contains("重疾险条款"));

        // Closing the reader through pause, stop and destroy sends the single reading-time report.
        // It is typed material and carries document id 300.
        controller.pause().stop().destroy();
        settle();
        List<JsonObject> reports = backend.store.account(mobile).table("data_commits");
        assertEquals(1, reports.size());
        assertEquals("material", Rows.str(reports.get(0), "type"));
        assertEquals("300", Rows.str(reports.get(0), "object_id"));
    }

    @Test
    public void downloadOptionSavesTheFileInTheAppsFolder() throws Exception {
        // This test opens the reader without sign-in or the hub, so the app's SDKs are initialised
        // before the reader starts.
        app().initSdks();
        // The served file holds only a PDF header. The test checks that it lands on disk, not that
        // it renders.
        String file = backend.serveFile("terms-copy.pdf", "%PDF-1.4".getBytes());
        fileDownloaderServiceRuns();
        // The display path differs from the download address, so a file named terms-copy.pdf on
        // disk can only come from the download step.
        PDFReadActivity reader = open(PDFReadActivity.class, new Intent(app(), PDFReadActivity.class)
                .putExtra(PDFReadActivity.EXTRA_PDF_PATH, backend.baseUrl() + "files/none.pdf")
                .putExtra(PDFReadActivity.EXTRA_PDF_SHARE_URL, file).putExtra(PDFReadActivity.EXTRA_PDF_DOWNLOAD_URL, file));
        // startDownload is given the address getDownloadUrl reads from the reader, which is the
        // served file URL passed as the download extra.
        PDFReadActivity.startDownload(reader, PDFReadActivity.getDownloadUrl(reader));
        // The wait ends only when the copy exists under Constant.externalStorageRoot with the
        // served file's name.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return new File(Constant.externalStorageRoot + "terms-copy.pdf").exists();
        });
    }

    @Test
    public void plainPagesOpenDirectlyAndOfficeFilesThroughTheViewer() throws Exception {
        signIn("13900002402");
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_ziliao_more_rl).performClick();
        DocumentActivity documents = follow(hub.getActivity(), DocumentActivity.class).get();

        click(documents.getWindow().getDecorView(), "医疗险投保须知");
        // The plain-text entry opens straight in the web screen, with its own page address among
        // the extras.
        Intent page = shadowOf(documents).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(backend.baseUrl() + "web/datum-2.plain"));

        click(documents.getWindow().getDecorView(), "年金险产品说明书");
        page = shadowOf(documents).getNextStartedActivity();
        // A docx entry is not opened as is. Its address is URI-encoded and passed as the src
        // parameter of a viewer page.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains("view.aspx?src=" + Uri.encode(backend.baseUrl() + "web/datum-3.docx")));
    }

    @Test
    public void moduleTitleOpensAllItsDocuments() throws Exception {
        signIn("13900002403");
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_ziliao_more_rl).performClick();
        DocumentActivity documents = follow(hub.getActivity(), DocumentActivity.class).get();
        click(documents.getWindow().getDecorView(), "产品资料");
        DocumentListFragmentActivity list = follow(documents, DocumentListFragmentActivity.class).get();
        // The module title opens the full list, whose four rows include the questionnaire checked
        // by title.
        assertEquals(4, list.mAdapter.getCount());
        assertTrue(texts(list), texts(list).contains("健康告知问卷"));
    }
}
