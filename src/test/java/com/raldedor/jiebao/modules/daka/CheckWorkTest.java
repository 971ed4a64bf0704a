/*
 * Drives the clock-in screen under Robolectric. Each test signs in a fresh account, opens
 * CheckWorkActivity, feeds it a simulated GPS fix, and checks the screen, the last toast and the
 * account's clock_ins table. device() runs before each test: it grants permissions, seeds the
 * geocoder shadow with two places and resets the activity's static last-check time, so place
 * lookups and the frequency limit start the same way every time. openAndLocate brings the screen
 * to three place entries. clockIn opens the confirm dialog with a note typed in and leaves the
 * submit tap to the test.
 */
package com.raldedor.jiebao.modules.daka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinex.baseui.ui.MDFToast;
import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.host.ShadowGeocoderPlaces;
import com.raldedor.jiebao.modules.daka.record.CheckWorkRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Locale;

/** Clock-in at the device's fix with a chosen nearby place and a note, and the day's records. */
@Config(shadows = ShadowGeocoderPlaces.class)
public class CheckWorkTest extends AppTest {

    @Before
    public void device() {
        // Permissions are granted up front. The no-fix test turns the location providers off
        // instead of withholding these.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The shadow's place list is static and shared across tests, so it is cleared before
        // refilling. Otherwise places would pile up and the screen would wait for a count it never
        // reaches.
        ShadowGeocoderPlaces.places.clear();
        ShadowGeocoderPlaces.places.add(address("人民广场", "上海市黄浦区人民大道120号", 31.2304, 121.4737));
        ShadowGeocoderPlaces.places.add(address("上海博物馆", "上海市黄浦区人民大道201号", 31.2286, 121.4753));
        // lastCheckTime is static and outlives a test. Zeroing it and moving the clock two minutes
        // keeps a leftover time from holding back the first clock-in under the one-minute rule.
        CheckWorkActivity.lastCheckTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
    }

    @Test
    public void clockInAtAChosenNearbyPlaceShowsInThatDaysRecords() throws Exception {
        signIn("13800000101");
        CheckWorkActivity screen = openAndLocate();
        // The title starts at the first seeded place, before anything is picked.
        assertEquals("人民广场", screen.mPoiTitle.getText().toString());

        screen.mPoiTitle.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        CheckWorkAddressActivity picker = open(CheckWorkAddressActivity.class, pick);
        // Row 0 of the picker is the current-location entry, labelled with the first place's name
        // and address.
        assertTrue(texts(picker).contains("当前位置 | 人民广场 | 上海市黄浦区人民大道120号"));
        ListView places = picker.mListView;
        // Position 2 is the second seeded place, after the current-location row at 0 and the first
        // place at 1.
        places.performItemClick(places.getChildAt(2), 2, 2);
        click(picker.getWindow().getDecorView(), "确定");
        // Robolectric only records started activities, so the picker's result intent is handed
        // back to the screen by hand.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海博物馆", screen.mPoiTitle.getText().toString());

        Dialog confirm = clockIn(screen, "拜访客户");
        confirm.findViewById(R.id.secondBtn).performClick();
        // The clock-in has gone through once the screen lists a record with the chosen place's
        // address.
        waitUntil(() -> texts(screen).contains("打卡地点：上海市黄浦区人民大道201号"));
        // The stored row keeps the chosen place's latitude as latitude and the device fix as
        // real_latitude. Here that is 31.2286 from the second seeded place versus 31.2301 from
        // openAndLocate.
        JsonObject stored = backend.store.account("13800000101").table("clock_ins").get(0);
        assertEquals("拜访客户 31.2286 31.2301", stored.get("desc").getAsString() + " "
                + stored.get("latitude").getAsString() + " " + stored.get("real_latitude").getAsString());

        // The records screen must show the same address and note read back from the server.
        click(screen.getWindow().getDecorView(), "打卡记录");
        CheckWorkRecordActivity records = open(CheckWorkRecordActivity.class, shadowOf(screen).getNextStartedActivity());
        String shown = texts(records);
        assertTrue(shown, shown.contains("打卡地点：上海市黄浦区人民大道201号") && shown.contains("说明：拜访客户"));
    }

    @Test
    public void aNoteOverFiftyCharactersIsRefusedAndASecondClockInWithinAMinuteIsHeldBack() throws Exception {
        signIn("13800000102");
        CheckWorkActivity screen = openAndLocate();
        // The note is 51 copies of one character: a char array of nulls with each null replaced.
        Dialog confirm = clockIn(screen, new String(new char[51]).replace('\0', '字'));
        confirm.findViewById(R.id.secondBtn).performClick();
        settle();
        // An over-limit note is refused with a toast, and the dialog stays open so the note can be
        // edited.
        assertEquals("最多输入50个字", toast());
        assertTrue(confirm.isShowing());

        ((EditText) confirm.findViewById(R.id.etDesc)).setText(new String(new char[50]).replace('\0', '字'));
        confirm.findViewById(R.id.secondBtn).performClick();
        waitUntil(() -> texts(screen).contains("打卡地点：上海市黄浦区人民大道120号"));

        // The clock has not moved since the first clock-in, so this tap falls within the same
        // minute.
        screen.mCheckWork.performClick();
        settle();
        assertEquals("打卡太频繁，休息一下", toast());
    }

    @Test
    public void withoutAFixTheScreenSaysLocatingFailedAndWaits() throws Exception {
        signIn("13800000103");
        LocationManager locations = app().getSystemService(LocationManager.class);
        // With both providers off, no fix can arrive.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CheckWorkActivity screen = open(CheckWorkActivity.class);
        // The location explanation dialog shows first and must be confirmed before the screen
        // tries to locate.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        settle();
        assertEquals("定位失败", toast());
        // Without a fix, tapping clock-in only shows a waiting toast and opens no dialog.
        screen.mCheckWork.performClick();
        settle();
        assertEquals("等待定位...", toast());
    }

    /** Opens the screen as the home screen does, agrees to the location explanation, gets a fix. */
    private CheckWorkActivity openAndLocate() throws Exception {
        CheckWorkActivity screen = open(CheckWorkActivity.class);
        // The explanation may not be showing, so it is confirmed only when present.
        Dialog explain = ShadowDialog.getLatestDialog();
        if (explain != null && explain.isShowing()) {
            explain.findViewById(R.id.tv_ui_confirm).performClick();
            settle();
        }
        // The fix lies between the two seeded places and is stamped with the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2301);
        fix.setLongitude(121.4740);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        // Geocoding finishes off the main flow. Three entries are the current-location row plus
        // the two seeded places.
        waitUntil(() -> screen.poiItems.size() == 3);
        return screen;
    }

    private static Dialog clockIn(CheckWorkActivity screen, String note) throws Exception {
        screen.mCheckWork.performClick();
        settle();
        // The confirm dialog is read from the activity's own field, not from the shadow's latest
        // dialog.
        Dialog confirm = screen.mDialog;
        assertTrue(confirm.isShowing());
        ((EditText) confirm.findViewById(R.id.etDesc)).setText(note);
        return confirm;
    }

    private static String toast() {
        // Reads the static last toast's text view. It expects a toast to have been shown, because
        // toast is not checked for null.
        return ((TextView) MDFToast.toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }

    private static Address address(String name, String line, double latitude, double longitude) {
        // Each seeded place has a name, one address line and coordinates, which is all the screens
        // above display or store.
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }
}
