/*
 * onCreate sets the layout before initView, so views can be found there, then runs initData.
 * startActivityForResult stores a callback under its request code in a SparseArray.
 * onActivityResult removes the callback and calls it; results without a callback go to the normal
 * handling.
 */
package com.raldedor.jiebao.four.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseActivity;

import java.io.Serializable;
import java.util.Random;

/**
 * Base of the new home's screens: sets the layout from getLayoutId, then runs initView and
 * initData; reads intent extras; starts activities with a result callback.
 */
public abstract class AppActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Entries live from startActivityForResult until the result with the same request code
     * arrives.
     */
    private final SparseArray<BaseActivity.OnActivityCallback> activityCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public int getInt(String name) {
        // A missing extra gives 0.
        return getIntent().getIntExtra(name, 0);
    }

    public Serializable getSerializable(String name) {
        return getIntent().getSerializableExtra(name);
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        // A request code in the low 16 bits that no pending call uses.
        int requestCode;
        do {
            // nextInt(0x10000) yields 0 to 65535, the range FragmentActivity accepts. The loop
            // draws again whenever the code already has a pending callback.
            requestCode = new Random().nextInt(0x10000);
        } while (activityCallbacks.get(requestCode) != null);
        startActivityForResult(intent, requestCode, callback);
    }

    public void startActivityForResult(Intent intent, int requestCode, BaseActivity.OnActivityCallback callback) {
        // A caller-chosen code replaces any callback already registered under that code.
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        BaseActivity.OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // The entry is removed before the callback runs, so the callback may start another
            // activity that reuses the same code.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
