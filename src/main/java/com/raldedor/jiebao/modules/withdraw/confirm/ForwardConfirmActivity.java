/*
 * Shows a confirmation sheet for a forward transfer and passes it on to payment-password
 * verification. start launches the page for a result with a ForwardConfirmTransfer in the Intent.
 * onInitData reads that object back and onSaveInstanceData stores it, and onCreate needs it
 * already set because it fills the name, icon and amount from it. Next copies the payment fields
 * into a VerifyForwardTransfer and opens VerifyPayPasswordActivity. When that returns
 * RESULT_CODE_VERIFIED, the same code goes back to the caller and the page closes.
 */
package com.raldedor.jiebao.modules.withdraw.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.cashier.transfer.VerifyForwardTransfer;

public class ForwardConfirmActivity extends ZJBaseFragmentActivity {

    /**
     * The request code and result code share the value 0x101, and onActivityResult requires both
     * to match before it reports success.
     */
    public final static int REQUEST_CODE_VERIFY=0x101;
    public final static int RESULT_CODE_VERIFIED=0x101;
    /**
     * The same key is used for the launch extra, for restoring in onInitData and for saving in
     * onSaveInstanceData.
     */
    public final static String EXTRA_USER_TRANSFER = "extra_user_transfer";

    @BindView(R.id.rlContent)
    public RelativeLayout rlContent;

    @BindView(R.id.sdIcon)
    public SimpleDraweeView sdIcon;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvMoney)
    public TextView tvMoney;

    /**
     * setResult is called only on the verified path, so reqCode lets the caller tell this page's
     * answer apart from other results.
     */
    public static void start(Activity activity, ForwardConfirmTransfer transfer, int reqCode){
        Intent intent = new Intent(activity, ForwardConfirmActivity.class);
        intent.putExtra(EXTRA_USER_TRANSFER, transfer);
        activity.startActivityForResult(intent, reqCode);
    }

    public ForwardConfirmTransfer transfer;

    @Override
    public void onInitData(Bundle saveInstanceData) {
        super.onInitData(saveInstanceData);
        // The key matches what start and onSaveInstanceData write, so the object comes back the
        // same way whichever of them filled the Bundle.
        transfer = (ForwardConfirmTransfer) saveInstanceData.getSerializable(EXTRA_USER_TRANSFER);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putSerializable(EXTRA_USER_TRANSFER, transfer);
    }

    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_forward_confirm);
        hideNavigationBar();
        // Binding must come before the setText and setImageURI calls, because the view fields are
        // null until then.
        ButterKnife.bind(this);
        tvName.setText(transfer.name);
        sdIcon.setImageURI(transfer.iconUrl);
        String money = transfer.money;
        // pad a single decimal digit to two
        if(money.contains(".") && money.split("\\.", -1)[1].length()<=1){
            money+="0";
        }
        tvMoney.setText(money);

        // The content block slides in with enter_from_bottom each time onCreate runs.
        rlContent.startAnimation(getInAnimation());
    }

    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the sheet open, so the user can press Next again or close it.
        if(requestCode==REQUEST_CODE_VERIFY && resultCode==RESULT_CODE_VERIFIED){
            setResult(RESULT_CODE_VERIFIED);
            exitPage();
        }
    }

    @OnClick(R.id.ivClose)
    public void onClose(){
        exitPage();
    }

    @OnClick(R.id.btnNext)
    public void onNext(){
        // Only card_id, money, open_id, tax and type are carried over; name and iconUrl are used
        // for display only.
        VerifyForwardTransfer t = new VerifyForwardTransfer();
        t.card_id=transfer.card_id;
        t.money=transfer.money;
        t.open_id=transfer.open_id;
        t.tax=transfer.tax;
        t.type=transfer.type;
        VerifyPayPasswordActivity.start(ForwardConfirmActivity.this, t, REQUEST_CODE_VERIFY);
    }

}
