/*
 * Runs the clock-in screen. After the permission step it requests one high-accuracy location fix
 * and turns it into a PoiItem, which becomes the default selected place. It also searches for
 * points of interest within 1000 m to fill the list offered by the address picker. Clicking the
 * check area opens a confirmation dialog, which sends the selected place's address and
 * coordinates, the real fix's coordinates and an optional note to CheckWorkPresenter; the outcome
 * comes back through showResult. A static timestamp, reset in onDestroy, allows one submit per 60
 * seconds.
 */
package com.raldedor.jiebao.modules.daka;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseDialog;
import com.elrinex.utils.MDFDeviceUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.manager.ActivityManager;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.daka.record.CheckWorkRecordActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkActivity extends ZJBaseFragmentActivity implements AMapLocationListener,PoiSearch.OnPoiSearchListener,CheckWorkContract.View{

    @BindView(R.id.llCheck)
    public LinearLayout mCheckWork;

    @BindView(R.id.fragment_main_mine_portrait_iv)
    public SimpleDraweeView mPortraitIv;

    @BindView(R.id.tv_title)
    public TextView mPoiTitle;

    @BindView(R.id.tv_address)
    public TextView mPoiAddress;

    public Dialog mDialog;

    public EditText descEditText;

    public CheckWorkPresenter mPresenter;

    public static final int REQUEST_CODE_ADDRESS = 1000;
    /**
     * One minute in milliseconds, compared against SystemClock.elapsedRealtime differences.
     */
    public static final int MIN_CHECK_INTERVAL_MS = 60000;

    /**
     * Static, so it is shared by every instance of the screen. It is stamped after each submit and
     * set back to 0 in onDestroy.
     */
    public static long lastCheckTime = 0;

    @BindView(R.id.check_work_sucess)
    public View checkWorkSucessView;

    /**
     * Holds the fix's own item first, followed by the nearby search results. The address picker
     * receives this list.
     */
    public List<PoiItem> poiItems;
    public LatLonPoint locationPoint;
    public PoiSearch poiSearch;
    /**
     * The real position from the fix, always sent as the second coordinate pair.
     */
    public PoiItem locationPoiItem;
    /**
     * The place whose address and coordinates are submitted. It defaults to locationPoiItem and is
     * replaced by the picker's result.
     */
    public PoiItem selectedPoiItem;
    /**
     * Assigned only once a permission request is granted, so it stays null until then and is null
     * again after onDestroy.
     */
    public AMapLocationClient locationClient=null;

    public static void start(Context context){
        context.startActivity(new Intent(context,CheckWorkActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_work);
        addBackButton();

        setTitleTextRes(R.string.activity_check_work_title);

        addRightTextButton(R.string.activity_check_work_title_right).setTextColor(ContextCompat.getColor(this,R.color.c_main_blue_n));

        mPortraitIv.setImageURI(AccountManager.getInstance().getUser().avatar);

        // Must exist before the permission step, because the location callback clears this list
        // and fills it.
        poiItems = new ArrayList<>();

        mPresenter = new CheckWorkPresenter(this);

        checkLocationPermission();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where permission was never granted and no client was
        // created.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        lastCheckTime = 0;
    }

    @SuppressLint("CheckResult")
    private void checkLocationPermission(){
        //定位隐私合规设置
        AMapLocationClient.updatePrivacyAgree(this.getApplicationContext(),true);
        AMapLocationClient.updatePrivacyShow(this.getApplicationContext(),true,true);
        ServiceSettings.updatePrivacyAgree(this.getApplicationContext(),true);
        ServiceSettings.updatePrivacyShow(this.getApplicationContext(),true,true);

        // On the first visit the flag is false: it is stored as true right away and an explanatory
        // dialog comes first, with the request made on confirm. Later visits request directly. The
        // flag is saved before the user answers, so closing the dialog still counts as shown.
        if (!SharedPreUtils.getBooleanDefaultFalse(ActivityManager.getInstance().getTopActivity(), "IS_PERMISSION_LOCATION")){
            SharedPreUtils.putObject(ActivityManager.getInstance().getTopActivity(), "IS_PERMISSION_LOCATION", true);
            new MessageDialog.Builder(ActivityManager.getInstance().getTopActivity())
                    .setMessage("为获取您的精确位置，需要申请位置权限及电话权限！")
                    .setTitle("申请权限")
                    .setListener(new MessageDialog.OnListener(){

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // requestEachCombined emits one combined result. It is granted only if
                            // all three permissions are granted, and it carries the rationale flag
                            // when any was denied without "don't ask again". Otherwise the user is
                            // sent to settings.
                            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                                if (permission.granted) {
                                    locationClient = new AMapLocationClient(getApplicationContext());
                                    locationClient.setLocationListener(CheckWorkActivity.this);
                                    startLocation();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    showShortToast("禁止权限将无法打卡");
                                } else {
                                    showShortToast("请在设置中赋予星途权限");
                                }
                            });
                        }
                    }).show();
        }else {
            // Same handling as the dialog branch: a grant creates the client, registers this
            // activity as listener and starts locating.
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                if (permission.granted) {
                    locationClient = new AMapLocationClient(getApplicationContext());
                    locationClient.setLocationListener(CheckWorkActivity.this);
                    startLocation();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    showShortToast("禁止权限将无法打卡");
                } else {
                    showShortToast("请在设置中赋予星途权限");
                }
            });
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap reports success as error code 0. A null fix or any other code only shows a toast
        // and leaves both PoiItems unset, so clicks keep showing the waiting toast.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            showShortToast("定位失败");
            return;
        }

        locationPoint = new LatLonPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        if (locationPoint != null) {
            // Cleared first so the list restarts with the new fix at index 0.
            poiItems.clear();
            // The title is the POI name and the snippet is the address. showPoiInfo displays the
            // snippet, and submit sends it as the address.
            locationPoiItem = new PoiItem("ID", locationPoint,
                    aMapLocation.getPoiName(), aMapLocation.getAddress());
            selectedPoiItem = locationPoiItem;
            poiItems.add(locationPoiItem);
            // The search runs asynchronously, and onPoiSearched appends its results after the fix
            // item later on.
            searchNearbyPoi(locationPoint);
            showPoiInfo(locationPoiItem);
        }
    }

    private void searchNearbyPoi(LatLonPoint latLonPoint){
        // Keyword, type and city are all empty, so only the bound set below limits the results, at
        // most 20 on the first page.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);//设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码

        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        //设置数据返回的监听器
        poiSearch.setOnPoiSearchListener(this);
        //设置查询区域
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
        //发起查询
        poiSearch.searchPOIAsyn();
    }

    /**
     * setOnceLocation makes the listener fire for a single fix. setNeedAddress fills getPoiName
     * and getAddress, disabling the cache forces a fresh fix, and HTTP requests time out after
     * 30000 ms.
     */
    private AMapLocationClientOption createLocationOption(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        return option;
    }

    private void startLocation(){
        // The option has to be set before startLocation. This runs only right after the client is
        // created.
        locationClient.setLocationOption(createLocationOption());
        locationClient.startLocation();
    }

    private void showPoiInfo(PoiItem poiItem){
        mPoiTitle.setText(poiItem.getTitle());
        mPoiAddress.setText(poiItem.getSnippet());
        // The title is also the tap target for the address picker, so it is made visible once a
        // place exists.
        mPoiTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is AMap's success result code. It is unrelated to REQUEST_CODE_ADDRESS, which
        // happens to have the same value.
        if (resultCode == 1000){
            if (poiResult != null && poiResult.getPois().size()>0){
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                this.poiItems.addAll(poiItems);
            } else {
                showShortToast("无搜索结果");
            }
        } else {
            showShortToast("搜索失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK){
            // The picker returns its chosen PoiItem under "EXTRA_SELECT". Only a RESULT_OK reply
            // changes the selection.
            selectedPoiItem = data.getParcelableExtra("EXTRA_SELECT");
            showPoiInfo(selectedPoiItem);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        CheckWorkRecordActivity.launch(this);
    }

    @OnClick(R.id.llCheck)
    public void onClickCheckWork(){
        // Example: a submit at elapsedRealtime 500000 stamps lastCheckTime. A click at 530000
        // gives 30000, below 60000, and is rejected, while one at 560000 gives 60000 and goes
        // through.
        if ((SystemClock.elapsedRealtime() - lastCheckTime) < MIN_CHECK_INTERVAL_MS) {
            showShortToast("打卡太频繁，休息一下");
            return;
        }
        // Both are needed, because the dialog shows the selected snippet and the submit reads
        // coordinates from both items.
        if (selectedPoiItem != null && locationPoiItem != null) {
            showCheckWorkDialog();
        } else {
            showShortToast("等待定位...");
        }
    }

    @SuppressLint("CheckResult")
    private void requestPhonePermission() {
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        MDFDeviceUtils.getImei();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showShortToast("禁止手机信息读取无法打卡");
                    } else {
                        showShortToast("请在设置中赋予星途手机信息读取权限");
                    }
                });
    }

    @OnClick(R.id.tv_title)
    public void onClickAddress(){
        // Hands over the current list and the fix item. The choice comes back in onActivityResult
        // under REQUEST_CODE_ADDRESS.
        CheckWorkAddressActivity.start(this, REQUEST_CODE_ADDRESS, poiItems,locationPoiItem);
    }

    public void showCheckWorkDialog() {
        // The dialog is built once and reused, so the name, avatar and listeners are set on the
        // first call only. The address label below is refreshed on every show because the
        // selection can change in between.
        if (mDialog == null){
            mDialog = new Dialog(this, R.style.DialogTopFullScreenAnim);

            mDialog.setContentView(R.layout.dialog_check_work);
            mDialog.setCanceledOnTouchOutside(true);

            // Uses member_name unless it is empty, in which case nick_name is used.
            String name = TextUtils.isEmpty(AccountManager.getInstance().getUser().member_name)?
                    AccountManager.getInstance().getUser().nick_name
                    :AccountManager.getInstance().getUser().member_name;

            setBoldLabel((TextView) mDialog.findViewById(R.id.tvTitle),getString(R.string.activity_check_work_name, name));

            TextView firstBtn = (TextView) mDialog.findViewById(R.id.firstBtn);
            firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            TextView secondBtn = (TextView) mDialog.findViewById(R.id.secondBtn);
            secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String desc = descEditText.getText().toString();
                    // Over 50 characters shows a toast and leaves the dialog open; exactly 50 is
                    // accepted.
                    if (desc.length() > 50){
                        showShortToast("最多输入50个字");
                        return;
                    }
                    mDialog.dismiss();
                    //打卡请求
                    mPresenter.submit(selectedPoiItem.getSnippet(),
                            String.valueOf(selectedPoiItem.getLatLonPoint().getLongitude()),
                            String.valueOf(selectedPoiItem.getLatLonPoint().getLatitude()),
                            String.valueOf(locationPoiItem.getLatLonPoint().getLongitude()),
                            String.valueOf(locationPoiItem.getLatLonPoint().getLatitude()),
                            desc);

                    // Stamped right after sending rather than when the result arrives, so the
                    // 60-second wait starts even if the request later fails.
                    lastCheckTime = SystemClock.elapsedRealtime();
                }
            });

            // Looked up before any click can happen, so descEditText is set by the time the second
            // button runs. Because the dialog is reused, the field keeps its earlier text.
            descEditText = (EditText) mDialog.findViewById(R.id.etDesc);

            SimpleDraweeView draweeView = (SimpleDraweeView)mDialog.findViewById(R.id.activity_profile_avatar_iv);

            draweeView.setImageURI(AccountManager.getInstance().getUser().avatar);

        }
        setBoldLabel((TextView) mDialog.findViewById(R.id.tvAddress),getString(R.string.activity_check_work_address,selectedPoiItem.getSnippet()));
        mDialog.show();
    }

    private void setBoldLabel(TextView textView,String text){
        SpannableString spannableString = new SpannableString(text);
        // Bolds from the first full-width colon to the end. For "abc：xyz", indexOf gives 3 and the
        // span covers indices 3 to 7, that is "：xyz".
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                text.indexOf("："),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(spannableString);
    }

    @Override
    public void showResult(CheckWorkResult result) {
        // Shows the success panel with the time and address, and hides the note row when the
        // result has no desc.
        checkWorkSucessView.setVisibility(View.VISIBLE);
        TextView tv_Time = (TextView) checkWorkSucessView.findViewById(R.id.tv_Time);
        tv_Time.setText("打卡时间：" + result.data.clockTime);

        TextView tv_Address = (TextView) checkWorkSucessView.findViewById(R.id.tv_Address);
        tv_Address.setText("打卡地点：" + result.data.address);

        TextView tv_Desc = (TextView) checkWorkSucessView.findViewById(R.id.tv_Desc);
        if (TextUtils.isEmpty(result.data.desc)){
            tv_Desc.setVisibility(View.GONE);
        } else {
            tv_Desc.setText("说明：" + result.data.desc);
            tv_Desc.setVisibility(View.VISIBLE);
        }

        Animation animation = AnimationUtils.loadAnimation(this,R.anim.enter_from_bottom);
        // Attaches the enter-from-bottom animation to the now-visible panel.
        checkWorkSucessView.setAnimation(animation);
    }
}
