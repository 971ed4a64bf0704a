/*
 * Decides whether the user has already accepted the agreement for this app version. If the saved
 * version name matches the running one and the agreement flag is set, it initializes the SDKs and
 * forwards to SplashActivity at once. Otherwise it shows a two-button dialog whose text carries
 * two clickable links. Accepting writes the flag and the current version, then takes the same
 * forward path. Declining records refusal through SPUtils and closes the screen. Because the
 * version is part of the check, any change of version name brings the dialog back even after an
 * earlier acceptance.
 */
package com.raldedor.jiebao.modules.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.api.ui.dialog.APPDialogHelper;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.ZJApplication;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.utils.SPUtils;

public class EmptyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // A missing key reads as an empty string, and IS_AGREE defaults to false, so on a first
        // run the dialog is shown.
        String oldVersion = SharedPreUtils.getStringOrEmpty(this, "OLD_VERSION");
        String currentVersion = SharedPreUtils.getAppVersionName(this);
        if (TextUtils.equals(oldVersion, currentVersion) && SharedPreUtils.getBooleanDefaultFalse(this, "IS_AGREE")){
            ZJApplication.getApplication().initSdks();
            startActivity(new Intent(EmptyActivity.this,SplashActivity.class));
            finish();
        }else {
            showAgreementDialog();
        }
    }

    private void showAgreementDialog(){

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_tip_view, null);
        TextView ttTextView = contentView.findViewById(R.id.tt);
        String text = ttTextView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // Make the two agreement titles inside the tip text clickable links
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getAgreementUrl()),text.indexOf("您可阅读")+4,text.indexOf("您可阅读")+10 , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Offsets count from where the marker text starts. Here the span begins one character in,
        // at the opening bracket, and covers six characters: a marker at index 40 gives the range
        // 41 to 47, end exclusive. The line above starts just past its four-character marker
        // instead.
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getProtocolUrl()),text.indexOf("和《")+1,text.indexOf("和《")+7 , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ttTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the links would not respond.
        ttTextView.setMovementMethod(LinkMovementMethod.getInstance());

        APPDialogHelper.showTwoButtonViewTextDialog(this, contentView, "暂不使用", "同意", false,0, new CommonDialogListener() {
            @Override
            public boolean onResult(int classCode, int resultCode) {
                // Result 0 records refusal and closes the screen. The finish is posted to the
                // content view, so it runs on a later pass of the main thread's queue rather than
                // inside this callback.
                if (classCode == 0 && resultCode==0) {
                    SPUtils.setAgree(false);
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            EmptyActivity.this.finish();
                        }
                    });
                }
                else if(classCode == 0 && resultCode==1) {
                    // Both keys are committed before SDK init, so the check in onCreate passes on
                    // the next launch until the version name changes.
                    SharedPreUtils.putObject(EmptyActivity.this,"IS_AGREE", true);
                    SharedPreUtils.putObject(EmptyActivity.this,"OLD_VERSION", SharedPreUtils.getAppVersionName(EmptyActivity.this));
                    ZJApplication.getApplication().initSdks();
                    SPUtils.setAgree(true);
                    startActivity(new Intent(EmptyActivity.this,SplashActivity.class));
                    finish();
                }
                return false;
            }
        }).show();
    }



    /**
     * Declared as an inner, non-static class so that onClick can launch WebActivity from the
     * enclosing activity, with an empty title and the URL given at construction.
     */
    public class CustomerClickableSpan extends ClickableSpan {

        public String url;

        public CustomerClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            WebActivity.start(EmptyActivity.this,"", url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link color set by the superclass but drops the underline.
            ds.setUnderlineText(false);
        }
    }
}
