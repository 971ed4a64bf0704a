package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

/** Base of the customer tests: moving between the customer screens as the app does. */
public abstract class CustomerTest extends AppTest {

    /** The screens of a test are never destroyed: the customer cache must not keep calling them. */
    @After
    public void forgetScreens() {
        CustomerManager.getInstance().observers.clear();
    }

    /** Taps the text and opens the screen that the tap started, with the intent the app built. */
    protected static <T extends Activity> T next(Activity from, String text, Class<T> type) throws Exception {
        assertShows(from, text);
        click(from.getWindow().getDecorView(), text);
        return opened(from, type);
    }

    /** Opens the screen the activity started last, with the intent the app built. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    protected static void returnTo(Activity caller, Activity finished) throws Exception {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The texts a person sees in a view (a dialog's window, a row), in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** Waits until the screen shows each text (replies come from the stand-in on other threads). */
    protected static void assertShows(Activity activity, String... parts) throws Exception {
        try {
            waitUntil(() -> {
                for (String part : parts) {
                    if (!texts(activity).contains(part)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(texts(activity));
        }
    }

    /** Waits until the screen no longer shows the text. */
    protected static void assertGone(Activity activity, String text) throws Exception {
        try {
            waitUntil(() -> !texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(texts(activity));
        }
    }

    /** Taps a text (e.g. "删除") in the list row that shows the given name. */
    protected static void clickInRow(Activity activity, String name, String text) throws Exception {
        assertShows(activity, name);
        View row = find(activity.getWindow().getDecorView(), name);
        while (find(row, text) == null) {
            row = (View) row.getParent();
        }
        click(row, text);
    }

    /** Taps the list row showing this text, as a finger on a list item does (item click). */
    protected static void tapItem(Activity activity, String text) throws Exception {
        assertShows(activity, text);
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Taps the visible picture drawn from this drawable (e.g. a title bar icon), or its clickable parent. */
    protected static void tapIcon(View view, int drawableRes) throws Exception {
        View icon = icon(view, drawableRes);
        if (icon == null) {
            throw new AssertionError("no icon " + drawableRes);
        }
        while (!icon.isClickable() && icon.getParent() instanceof View) {
            icon = (View) icon.getParent();
        }
        icon.performClick();
        settle();
    }

    private static View icon(View view, int drawableRes) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawableRes) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = icon(((ViewGroup) view).getChildAt(i), drawableRes);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's latest toast (its own toast layout). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }
}
