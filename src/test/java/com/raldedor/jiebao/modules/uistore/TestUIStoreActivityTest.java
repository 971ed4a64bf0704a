/*
 * Checks the UI kit demo screen's row styles and their demo images, with Fresco's network fetcher
 * replaced. The new fetcher records each requested URI and fails it, so no outside request is
 * made. drawees walks the view tree to collect every SimpleDraweeView. Each one's controller must
 * name the demo image, and every recorded request must be for that image.
 */
package com.raldedor.jiebao.modules.uistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.raldedor.jiebao.AppTest;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The UI-kit demo screen: every row style, each given the demo image. */
public class TestUIStoreActivityTest extends AppTest {

    @Test
    public void eachRowStyleShowsAndAsksForTheDemoImage() throws Exception {
        app().initSdks();
        // the demo image sits on an outside host: the pipeline's network is replaced by one that
        // notes what it is asked for and fetches nothing
        List<String> asked = new CopyOnWriteArrayList<>();
        // Fresco is shut down first so that initialize can install the new pipeline configuration
        // in place of the one initSdks set up.
        Fresco.shutDown();
        Fresco.initialize(app(), ImagePipelineConfig.newBuilder(app()).setNetworkFetcher(new BaseNetworkFetcher<FetchState>() {
            @Override
            public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
                // The plain FetchState carries only the consumer and context, which is all fetch
                // needs to read the URI.
                return new FetchState(consumer, context);
            }

            @Override
            public void fetch(FetchState state, NetworkFetcher.Callback callback) {
                asked.add(state.getUri().toString());
                // Failing the callback ends each request at once. The drawees keep the demo URI in
                // their controllers but get no image.
                callback.onFailure(new IOException("no outside host in tests"));
            }
        }).build());

        TestUIStoreActivity store = open(TestUIStoreActivity.class);
        assertTrue(texts(store), texts(store).contains("UI规范"));
        List<SimpleDraweeView> images = new ArrayList<>();
        drawees(store.mListOneD1.getRootView(), images);
        // The tree from the root view holds eight drawee views across the row styles.
        assertEquals(8, images.size());
        for (SimpleDraweeView image : images) {
            assertTrue(String.valueOf(image.getController()), String.valueOf(image.getController()).contains("uri=http://s1.cdn.example/MVNjmi.jpeg"));
        }
        // allMatch is also true when nothing was fetched, so this checks only that no other
        // address was asked for.
        assertTrue(asked.stream().allMatch("http://s1.cdn.example/MVNjmi.jpeg"::equals));
    }

    /**
     * Depth-first walk that adds every SimpleDraweeView it finds. A drawee is not searched
     * further, and views that are neither drawees nor groups are skipped.
     */
    private static void drawees(View view, List<SimpleDraweeView> out) {
        if (view instanceof SimpleDraweeView) {
            out.add((SimpleDraweeView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawees(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
