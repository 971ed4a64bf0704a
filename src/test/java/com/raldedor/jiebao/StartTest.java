package com.raldedor.jiebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.raldedor.jiebao.modules.splash.EmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as a person sees it: run with
 *   mvn -B -q test -Dtest=StartTest
 * to print each screen (activity and visible texts) from the launcher on.
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesThenGuideThenHome() throws Exception {
        Activity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        click(consent.getWindow().getDecorView(), "同意");
        Activity next = follow(empty);
        System.out.println("== after agree: " + next);
    }

    private static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(type.getSimpleName(), next.getWindow().getDecorView());
        return next;
    }

    private static void print(String name, android.view.View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        System.out.println("== " + name + ": " + out);
    }
}
