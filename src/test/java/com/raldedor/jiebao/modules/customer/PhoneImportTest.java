/*
 * Before each test, PhoneContacts is registered as the contacts provider and READ_CONTACTS is
 * granted, so the import screen reads the four fixed rows without a prompt. The tests cover
 * listing, select all, deselect, import, search, and single-pick mode opened from the add screen.
 * Only Alice and Bob are listed and selectable: select all reaches two, and Carol, with a
 * five-digit number, is not shown. Alice's spaced number must be stored without its spaces.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.phone.PhoneImportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** Importing customers from the phone's contacts (the Android contacts provider). */
@Config(qualifiers = "w360dp-h1200dp")
public class PhoneImportTest extends CustomerTest {

    /** The phone's contacts: one row per number, as the contacts provider answers. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row holds a display name, a number and a third value, in this order; Carol has a
         * five-digit number and the fourth contact an empty name.
         */
        static final Object[][] ROWS = {
                {"Alice", "139 0000 0021", 1}, {"Bob", "13900000022", 2}, {"Carol", "12345", 3}, {"", "13900000024", 4}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // query ignores the uri, selection and order and puts these rows under whatever
            // projection was asked for, so the screen must ask for exactly three columns in row
            // order; any other count makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no uri, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phoneHasContacts() {
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void selectedContactsAreImportedAsCustomers() throws Exception {
        signIn("13800000021");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        PhoneImportActivity contacts = next(hub, "导入通讯录", PhoneImportActivity.class);
        assertShows(contacts, "Alice");
        assertFalse(texts(contacts), texts(contacts).contains("Carol"));

        // Select all picks the two listed contacts, Alice and Bob; tapping Bob then deselects him,
        // so only Alice is imported.
        click(contacts.getWindow().getDecorView(), "全选");
        assertShows(contacts, "已选2人");
        click(contacts.getWindow().getDecorView(), "Bob");
        assertShows(contacts, "已选1人");
        click(contacts.getWindow().getDecorView(), "导入");
        waitUntil(contacts::isFinishing);

        List<JsonObject> customers = backend.store.account("13800000021").table("customers");
        assertEquals(1, customers.size());
        // Alice's number "139 0000 0021" must be stored as 13900000021, without spaces.
        assertEquals("13900000021", customers.get(0).get("mobile").getAsString());
        returnTo(hub, contacts);
        // Once the import result is handed back, the hub's total must count the one imported
        // customer.
        assertShows(hub, "全部客户 | 1");
    }

    @Test
    public void searchShowsMatchingContactsAndSaysWhenNoneMatch() throws Exception {
        signIn("13800000022");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        PhoneImportActivity contacts = next(hub, "导入通讯录", PhoneImportActivity.class);
        EditText search = contacts.findViewById(R.id.ceSearch);
        search.requestFocus();
        // "bo" must list Bob and hide Alice.
        search.setText("bo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertShows(contacts, "Bob");
        assertFalse(texts(contacts), texts(contacts).contains("Alice"));

        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A search with no match shows a toast and clears the earlier Bob result.
        assertEquals("没有找到联系人", toast());
        assertFalse(texts(contacts), texts(contacts).contains("Bob"));
    }

    @Test
    public void singleModeFillsTheAddScreenWithTheTappedContact() throws Exception {
        signIn("13800000023");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerAddActivity add = next(hub, "添加客户", CustomerAddActivity.class);
        // Opened through 从通讯录选择 on the add screen, the import screen picks a single contact:
        // tapping Bob finishes it at once.
        PhoneImportActivity contacts = next(add, "从通讯录选择", PhoneImportActivity.class);
        assertShows(contacts, "Bob");
        click(contacts.getWindow().getDecorView(), "Bob");
        assertTrue(contacts.isFinishing());
        returnTo(add, contacts);
        // Bob's number goes into the add screen's phone field, but nothing is stored until the add
        // screen itself saves.
        assertEquals("13900000022", ((EditText) add.findViewById(R.id.activity_add_customer_phone_tv)).getText().toString());
        assertTrue(backend.store.account("13800000023").table("customers").isEmpty());
    }
}
