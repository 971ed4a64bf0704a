/*
 * Adds two image URLs to the user's mien list, hands the account to the album through
 * PHOTO_LIST_KEY and switches to edit mode by clicking the right-hand text. The backend's stored
 * mien list starts empty, because the URLs are added only to the local object. So a delete with
 * nothing marked must leave it empty, and a delete after marking the first photo must post the
 * remaining photo as the new list.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The photo album: photos marked in edit mode are removed from the profile; none marked sends nothing. */
public class MyPhotoActivityTest extends AppTest {

    @Test
    public void markedPhotoIsRemovedAndNothingIsSentWhenNoneIsMarked() throws Exception {
        Account.Data user = signIn("13900004101");
        // Swapping "/api/" for "/img/" in the home path makes the URLs point at the backend's
        // image files; for example, a home path ending in /api/ yields .../img/p1.png.
        String first = backend.homePath().replace("/api/", "/img/p1.png");
        String second = backend.homePath().replace("/api/", "/img/p2.png");
        // These are added only to the local Account passed in, so any change to the backend's list
        // can only come from the album.
        user.mien.add(first);
        user.mien.add(second);
        MyPhotoActivity album = open(MyPhotoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyPhotoActivity.class)
                .putExtra(MyPhotoActivity.PHOTO_LIST_KEY, user));

        click(album.getWindow().getDecorView(), app().getString(R.string.my_photo_upload_right_tv));
        // The delete button shows the number of marked photos, which is zero right after entering
        // edit mode.
        assertEquals("删除(0)", album.mUploadTv.getText().toString());
        album.findViewById(R.id.activity_my_photo_upload_rel).performClick();
        settle();
        // With nothing marked, the backend's list stays at size 0, so no list was saved.
        assertEquals(0, backend.store.account("13900004101").info.getAsJsonArray("mien").size());

        GridView grid = album.mGridView.getRefreshableView();
        // Position 0 is the first photo, so marking it should leave only the second one.
        grid.performItemClick(null, 0, 0);
        assertEquals("删除(1)", album.mUploadTv.getText().toString());
        Thread.sleep(1100); // taps within a second are ignored
        album.findViewById(R.id.activity_my_photo_upload_rel).performClick();
        // The backend's list grows from zero to one entry, which shows that the album posts the
        // unmarked photos as the whole new list.
        waitUntil(() -> backend.store.account("13900004101").info.getAsJsonArray("mien").size() == 1);
        JsonArray kept = backend.store.account("13900004101").info.getAsJsonArray("mien");
        assertEquals(1, kept.size());
        assertEquals(second, kept.get(0).getAsString());
    }
}
