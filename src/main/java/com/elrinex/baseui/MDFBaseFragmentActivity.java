/*
 * Base activity for screens to extend. In onCreate it sets window flags and the status bar color,
 * may enable GPU acceleration, and hides the smart bar menu. It then copies AutoSave-annotated
 * fields back from a saved Bundle by reflection and passes that Bundle, or the launching Intent's
 * extras, to the overridable onInitData hook. New intents and restored state reach onInitData
 * through the same handleArguments path. A lazily created MessageSequenceId identifies the
 * activity, and onDestroy asks TasksManager to cancel tasks keyed by it.
 */
package com.elrinex.baseui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.compatible.menukey.MenuKeyUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.context.AppMemoryLowManager;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.task.TasksManager;
import com.rrh.jdb.common.lib.util.CompatibleUtils;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class MDFBaseFragmentActivity extends FragmentActivity implements ScrollablePage, OnClickListener, OnLongClickListener, OnItemClickListener, OnItemLongClickListener, DialogInterface.OnClickListener {
    /**
     * startTime is stamped in onCreate. uiReadyTime stays 0 until the first traced onResume, which
     * is why the UI cost is logged at most once per instance.
     */
    public long uiReadyTime, startTime;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    public final Handler mHandler = new Handler();
    /**
     * Stays null until getUniqueId is first called.
     */
    public MessageSequenceId mId = null;

    /**
     * Backing value for the ScrollablePage scroll flag; this class only stores and returns it.
     */
    public boolean scrollable = false;

    /**
     * Reads only fields declared directly on the runtime subclass, not inherited ones. For each
     * AutoSave field it reads the Bundle entry named after the field, using the getter that
     * matches the field's declared type. The checks run in order, so a String field takes the
     * String branch before CharSequence or Serializable. A missing key yields the getter's
     * default, so even a boxed Integer field receives 0, not null. Types that match no branch are
     * left unchanged, and any exception is printed and that field skipped.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        Field[] fields = this.getClass().getDeclaredFields();
        // Makes private fields accessible so the get and set calls below do not throw
        // IllegalAccessException.
        AccessibleObject.setAccessible(fields, true);
        for (Field field : fields) {
            Annotation[] annotations = field.getDeclaredAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation instanceof AutoSave) {
                    try {
                        String fieldName = field.getName();
                        Class<?> fieldType = field.getType();
                        if (fieldType == Integer.TYPE || fieldType == Integer.class) {
                            field.set(this, savedInstanceState.getInt(fieldName));
                        } else if (fieldType == Long.TYPE || fieldType == Long.class) {
                            field.set(this, savedInstanceState.getLong(fieldName));
                        } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                            field.set(this, savedInstanceState.getFloat(fieldName));
                        } else if (fieldType == Double.TYPE || fieldType == Double.class) {
                            field.set(this, savedInstanceState.getDouble(fieldName));
                        } else if (fieldType == Short.TYPE || fieldType == Short.class) {
                            field.set(this, savedInstanceState.getShort(fieldName));
                        } else if (fieldType == Boolean.TYPE || fieldType == Boolean.class) {
                            field.set(this, savedInstanceState.getBoolean(fieldName));
                        } else if (String.class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getString(fieldName));
                        } else if (String[].class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getStringArray(fieldName));
                        } else if (fieldType == Byte.TYPE || fieldType == Byte.class) {
                            field.set(this, savedInstanceState.getByte(fieldName));
                        } else if (fieldType == Character.TYPE || fieldType == Character.class) {
                            field.set(this, savedInstanceState.getChar(fieldName));
                        } else if (CharSequence.class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getCharSequence(fieldName));
                        } else if (Parcelable.class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getParcelable(fieldName));
                        } else if (Serializable.class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getSerializable(fieldName));
                        } else if (Bundle.class.isAssignableFrom(fieldType)) {
                            field.set(this, savedInstanceState.getBundle(fieldName));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses; handleArguments only calls it with a non-null Bundle. Empty by default.
     */
    public void onInitData(Bundle arguments) {

    }

    public void onDataReady() {

    }

    /**
     * Saved state wins when present; otherwise the intent's extras are used, and if neither yields
     * a Bundle the hook is not called. For example, a fresh launch passes (null, intent) and
     * onInitData receives intent.getExtras(), while an intent without extras stops at the second
     * null check. A RuntimeException thrown by the hook is swallowed unless ApplicationProxy
     * reports debug mode, in which case it propagates.
     */
    public final void handleArguments(Bundle savedInstanceState, Intent intent) {
        try {
            if (savedInstanceState == null && intent == null) {
                return;
            }

            if (savedInstanceState == null) {
                savedInstanceState = intent.getExtras();
            }

            if (savedInstanceState == null) {
                return;
            }

            onInitData(savedInstanceState);
        } catch (RuntimeException e) {
            // 非调试模式下，屏蔽掉设置数据造成的异常
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw e;
            }
        }
    }

    /**
     * Prefers the saved Bundle and falls back to the current Intent, so a first launch sees the
     * intent extras and a recreated activity sees only its saved state.
     */
    public final void initData(Bundle bundle) {
        if (bundle != null) {
            handleArguments(bundle, null);
        } else if (getIntent() != null) {
            handleArguments(null, getIntent());
        }
    }

    @Override
    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Defaults to whether ApplicationProxy reports ready; it is read once, in onCreate.
     */
    public boolean shouldUseGpuAcceleration() {
        return ApplicationProxy.getInstance().isReady();
    }

    /**
     * Return true to log, once, the time from onCreate to the first onResume.
     */
    public boolean shouldTraceUiCost() {
        return false;
    }

    /**
     * onCreate adds FLAG_SECURE only when both this and isWindowSecure return true; with the
     * defaults the flag is not added.
     */
    public boolean needSecureWindow() {
        return false;
    }

    public boolean isWindowSecure() {
        return false;
    }

    /**
     * Forwards only when the activity is not already finishing, so repeated finish calls do
     * nothing. It is final so subclasses keep this guard.
     */
    @Override
    public final void finish() {
        if (!isFinishing()) {
            super.finish();
        }
    }

    /**
     * Called from onSaveInstanceState with a non-null outState, after the framework has written
     * its own state.
     */
    public void onSaveInstanceData(Bundle outState) {

    }

    /**
     * Counterpart of restoreInstanceState. It writes each non-null AutoSave field of the runtime
     * class under the field's name, choosing the put method by the value's runtime type, so a
     * String is stored as a String, not as a CharSequence. Null values are skipped, so on restore
     * the field receives the getter default. onSaveInstanceState here does not call it; fields are
     * written only when some caller invokes it. Exceptions are printed and the other fields are
     * still processed.
     */
    public void saveAutoSaveFields(Bundle outState) {
        Field[] fields = this.getClass().getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        for (Field field : fields) {
            Annotation[] annotations = field.getDeclaredAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation instanceof AutoSave) {
                    try {
                        Object obj = field.get(this);
                        if (obj == null) {
                            // This moves to the field's next annotation, not the next field.
                            // AutoSave is not repeatable, so the effect is the same.
                            continue;
                        }
                        String fieldName = field.getName();
                        if (obj instanceof Integer) {
                            outState.putInt(fieldName, (Integer) obj);
                        } else if (obj instanceof Long) {
                            outState.putLong(fieldName, (Long) obj);
                        } else if (obj instanceof Float) {
                            outState.putFloat(fieldName, (Float) obj);
                        } else if (obj instanceof Double) {
                            outState.putDouble(fieldName, (Double) obj);
                        } else if (obj instanceof Short) {
                            outState.putShort(fieldName, (Short) obj);
                        } else if (obj instanceof Boolean) {
                            outState.putBoolean(fieldName, (Boolean) obj);
                        } else if (obj instanceof String) {
                            outState.putString(fieldName, (String) field.get(this));
                        } else if (obj instanceof String[]) {
                            outState.putStringArray(fieldName, (String[]) field.get(this));
                        } else if (obj instanceof Byte) {
                            outState.putByte(fieldName, (Byte) obj);
                        } else if (obj instanceof Character) {
                            outState.putChar(fieldName, (Character) obj);
                        } else if (obj instanceof CharSequence) {
                            outState.putCharSequence(fieldName, (CharSequence) field.get(this));
                        } else if (obj instanceof Parcelable) {
                            outState.putParcelable(fieldName, (Parcelable) field.get(this));
                        } else if (obj instanceof Serializable) {
                            outState.putSerializable(fieldName, (Serializable) field.get(this));
                        } else if (obj instanceof Bundle) {
                            outState.putBundle(fieldName, (Bundle) field.get(this));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Generates the id once and caches it, so every caller, including the task cancellation in
     * onDestroy, sees the same value for this instance.
     */
    @Override
    public final MessageSequenceId getUniqueId() {
        if (mId == null) {
            mId = MessageSequenceId.gen();
        }
        return mId;
    }

    @Override
    public void bindRefreshList(PullToRefreshListView refreshList) {

    }

    @Override
    public void setScrollable(boolean isScrollable) {
        this.scrollable = isScrollable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.util.Log.e("jdoe", getClass().getName());

        startTime = System.currentTimeMillis();

        // 更新flag和样式
        if (needSecureWindow()) {
            if (isWindowSecure()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // On API 19 and above, the translucent status and navigation flags are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏背景透明或者半透明（4.4版本及以上可用）
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏背景透明或者半透明（4.4版本及以上可用）
        }

        // On API 21 and above, the status bar color comes from the black color resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//状态栏和底部导航栏背景可设置透明色(21案例)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }

        if (shouldUseGpuAcceleration()) {
            // 打开GPU硬件加速逻辑
            CompatibleUtils.getInstance().openGpuHardwareAccelerated(this);
        }

        // 隐藏 smart bar
        MenuKeyUtils.hideSmartBarMenu(this);

        // Only a recreated activity has saved state to restore.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }

        // 数据初始化
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // If getUniqueId was never called before, this call creates a new id for the cancellation.
        TasksManager.getInstance().cancelTasks(this.getUniqueId());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (event.isLongPress()) {
                    // 当按住menu键时，不让弹出下拉菜单
                    return true;
                }
            }

            return super.onKeyDown(keyCode, event);
        } catch (IllegalStateException e) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 容错目的，避免对state的检测
                finish();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack()) {
                return true;
            }

            return super.onKeyUp(keyCode, event);
        } catch (IllegalStateException e) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 容错目的，避免对state的检测
                finish();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Return true to swallow the back key release, where Activity normally triggers onBackPressed.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleArguments(null, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleArguments(savedInstanceState, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldTraceUiCost() && uiReadyTime == 0) {
            uiReadyTime = System.currentTimeMillis();
            LogUtils.debugLog(MDFBaseFragmentActivity.class.getSimpleName(), this.getClass().getName() + " UI costs:" + (uiReadyTime - startTime) + "ms");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            onSaveInstanceData(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        PullToRefreshBase refreshListView = getRefreshListView();
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    public PullToRefreshListView getRefreshListView() {
        return null;
    }

    public void exitPage() {
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // 失败时释放内存后重试，最多三次
        int retry = 3;
        while (retry-- > 0) {
            try {
                super.setContentView(layoutResID);
                return;
            } catch (RuntimeException e) {
                if (retry == 0) {
                    throw e;
                }
                AppMemoryLowManager.getInstance().trimMemory();
            } catch (OutOfMemoryError e) {
                if (retry == 0) {
                    throw e;
                }
                AppMemoryLowManager.getInstance().trimMemory();
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns false, so long clicks are not consumed by default.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returns true, so item long clicks are consumed by default and no item click follows them.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    public boolean isTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }


    /**
     * Marks fields for the reflective save and restore above. RUNTIME retention is required
     * because both methods read annotations through reflection.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AutoSave {
    }
}
