package com.raldedor.jiebao.modules.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the training tests: the hubs in a host, and following the screens they open. */
public abstract class TrainTest extends AppTest {

    /** Holds the fragment as a home tab holds it. */
    public static ZJBaseFragmentActivity host(Fragment fragment) throws Exception {
        ZJBaseFragmentActivity host = Robolectric.buildActivity(ZJBaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /** The one-page training overview, loaded, in a host. */
    public static TrainFragments hub() throws Exception {
        TrainFragments hub = new TrainFragments();
        host(hub);
        return hub;
    }

    /** The visible texts under a view (a dialog's window, say), in order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The texts of every row the list holds, in order, as a person scrolling through sees them. */
    public static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    /** Opens the screen the activity started last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }
}
