/*
 * Walks the real-name authentication screens through the AppTest helpers: status screen, name and
 * ID entry, capture of each card side on IDCardActivity, upload, and submit. It then checks the
 * account stored by the backend and the user held by AccountManager. enter() and capture() perform
 * the steps in screen order, and each test uses its own phone number so that accounts do not mix.
 * Further tests cover a rejected ID number, refused cards, an upload screen recreated while
 * capture is open, and parceling of IDCard.
 */
package com.raldedor.jiebao.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.modules.auth.edit.IdentityEditInfoActivity;
import com.raldedor.jiebao.modules.auth.upload.UploadIdentityActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.ocr.idcard.IDCard;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Real-name authentication: status, name and ID number, the two sides of the card taken with the
 * capture stand-in and uploaded to the backend stand-in's upload host, then submitted.
 */
public class RealNameAuthTest extends AppTest {
    static final String ID = "11010519491231002X";

    /** From the status screen to the card upload, with this name and ID number entered. */
    private static UploadIdentityActivity enter(String phone, String name, String id) throws Exception {
        signIn(phone);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        RealNameAuthActivity status = open(RealNameAuthActivity.class);
        tap(status.findViewById(R.id.btnSubmit));
        IdentityEditInfoActivity edit = open(IdentityEditInfoActivity.class, shadowOf(status).getNextStartedActivity());
        edit.lohInputName.getRightInputView().setText(name);
        edit.lohInputID.getRightInputView().setText(id);
        tap(edit.btnSubmit);
        Intent next = shadowOf(edit).getNextStartedActivity();
        return next == null ? null : open(UploadIdentityActivity.class, next);
    }

    /** Taps a side, takes its picture on the capture screen, types and confirms the fields there, and returns. */
    private static void capture(UploadIdentityActivity upload, int side, int field, String value, int field2, String value2) throws Exception {
        tap(upload.findViewById(side));
        // The side tapped decides which intent the upload screen starts for its result; that same
        // intent is later handed back with the capture's result code.
        Intent scan = shadowOf(upload).getNextStartedActivityForResult().intent;
        IDCardActivity capture = Robolectric.buildActivity(IDCardActivity.class, scan).setup().get();
        // IDCardActivity asks for a camera picture. Feeding back a bitmap in the data extra makes
        // it take that picture, and its fields are typed afterwards.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888)));
        ((TextView) capture.findViewById(field)).setText(value);
        // A field2 of 0 means only one field is typed, as for the back side with its single
        // validity field.
        if (field2 != 0) {
            ((TextView) capture.findViewById(field2)).setText(value2);
        }
        tap(capture.findViewById(R.id.btn_idcard_confirm));
        // Only the result code goes back, with no data, so the card has to reach the upload screen
        // some other way.
        shadowOf(upload).receiveResult(scan, shadowOf(capture).getResultCode(), null);
        settle();
    }

    @Test
    public void nameIdAndBothSidesOfTheCardPassTheRealNameCheck() throws Exception {
        UploadIdentityActivity upload = enter("13800009001", "张三", ID);
        capture(upload, R.id.ivPositive, R.id.et_idcard_name, "张三", R.id.et_idcard_number, ID);
        // Each upload completes asynchronously, so the test waits for its key before capturing the
        // next side.
        waitUntil(() -> upload.positiveImageKey != null);
        capture(upload, R.id.ivBack, R.id.et_idcard_validity, "20200101-20400101", 0, null);
        waitUntil(() -> upload.backImageKey != null);
        tap(upload.mSubmit);

        // An auth status of 1 on both the stored account and the signed-in user marks the check as
        // passed. The status screen then shows the number masked except for its first three and
        // last characters.
        assertEquals(1, backend.store.account("13800009001").info.get("auth_status").getAsInt());
        assertEquals("张三", Rows.str(backend.store.account("13800009001").info, "member_name"));
        assertEquals(1, AccountManager.getInstance().getUser().auth_status);
        assertEquals(ID, AccountManager.getInstance().getUser().id_card);
        assertTrue(upload.isFinishing());
        String shown = texts(open(RealNameAuthActivity.class));
        assertTrue(shown, shown.contains("张三") && shown.contains("110**************X"));
    }

    @Test
    public void invalidIdNumberIsNotSent() throws Exception {
        // This number differs from ID only in its last character, and the app refuses it before
        // the upload screen, with the toast shown.
        assertNull(enter("13800009002", "张三", "110105194912310021"));
        assertEquals("请输入正确的身份证号码", toastText());
    }

    @Test
    public void cardOfAnotherPersonOrOutOfDateIsRefused() throws Exception {
        UploadIdentityActivity upload = enter("13800009003", "张三", ID);
        // A name on the card that differs from the one entered is refused and leaves no front key.
        // A validity range that has already ended is refused for the back.
        capture(upload, R.id.ivPositive, R.id.et_idcard_name, "李四", R.id.et_idcard_number, ID);
        assertEquals("很抱歉，实名验证不一致，本次验证失败，请重新上传", toastText());
        assertNull(upload.positiveImageKey);

        capture(upload, R.id.ivBack, R.id.et_idcard_validity, "20000101-20200101", 0, null);
        assertEquals("很抱歉，身份证已过期，请重新上传", toastText());
        assertNull(upload.backImageKey);
    }

    @Test
    public void theFrontTakenWhileTheScreenWasRecreatedIsUploadedAsTheFront() throws Exception {
        UploadIdentityActivity before = enter("13800009004", "张三", ID);
        tap(before.findViewById(R.id.ivPositive));
        Intent scan = shadowOf(before).getNextStartedActivityForResult().intent;
        Bundle saved = new Bundle();
        // State is saved while capture is open and a new upload screen is built from it, so the
        // side chosen before recreation must survive in the saved state.
        before.onSaveInstanceState(saved);
        UploadIdentityActivity upload = Robolectric.buildActivity(UploadIdentityActivity.class, before.getIntent()).setup(saved).get();
        IDCardActivity capture = Robolectric.buildActivity(IDCardActivity.class, scan).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888)));
        ((TextView) capture.findViewById(R.id.et_idcard_name)).setText("张三");
        ((TextView) capture.findViewById(R.id.et_idcard_number)).setText(ID);
        tap(capture.findViewById(R.id.btn_idcard_confirm));
        // The result goes only to the rebuilt screen, and it must land as the front, with the back
        // still empty.
        upload.onActivityResult(UploadIdentityActivity.REQUEST_CODE_SCAN, shadowOf(capture).getResultCode(), null);
        waitUntil(() -> upload.positiveImageKey != null);
        assertNull(upload.backImageKey);
    }

    @Test
    public void aCardReadBackFromAParcelKeepsItsFields() {
        IDCard card = new IDCard();
        card.strID = ID;
        card.strName = "张三";
        card.strValidity = "20200101-20400101";
        card.timeStamp = 42L;
        card.side = IDCard.Side.BACK;
        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IDCard read = IDCard.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Setting the side of another card after the read must leave the read card BACK, so the
        // side has to be kept per card.
        new IDCard().side = IDCard.Side.FRONT;
        assertEquals(ID + " 张三 20200101-20400101 42 BACK", read.strID + " " + read.strName + " " + read.strValidity + " " + read.timeStamp + " " + read.getSide());
    }
}
