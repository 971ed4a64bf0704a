/*
 * Shows a user avatar as a Fresco-loaded image, or as a tinted text badge with the name's first
 * character when there is no URL or the load fails. setIcon sizes both child views from a type
 * code, then takes the image path or the badge path. The badge color comes from finding the name's
 * pinyin group key in indexLetters and folding that position into the four-entry color array.
 * UserIconControllerListener repeats the badge path from Fresco's failure callback, because the
 * image result only arrives asynchronously. Every constructor runs initView first, which inflates
 * the layout and binds iconImage and iconText.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.pinyin.pinying.AssortPinyinList;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.XLog;

public class UserIconView extends RelativeLayout {

    /**
     * Lookup table for indexOfLetter: 26 letters, then "#" at position 26, so "#" folds to color
     * 26 % 4 = 2, while "A" (0) and "E" (4) both land on color 0.
     */
    public static String[] indexLetters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    public RelativeLayout.LayoutParams layoutParams;
    public Context mContext;
    public SimpleDraweeView iconImage;

    public TextView iconText;
    public final String TAG = "[UserIconView]";
    /**
     * Indexed modulo its length, so adding or removing entries changes the color of every letter.
     */
    public int[] color = {-12087835, -481536, -230400, -12728861};     // 4个头像背景颜色
    public AssortPinyinList pinyinList = new AssortPinyinList();

    /**
     * Carries the display name into Fresco's asynchronous callbacks so that a failed load can fall
     * back to the letter badge; only onFailure does any work.
     */
    private class UserIconControllerListener implements ControllerListener {

        public String iconName;

        private UserIconControllerListener(String iconName) {
            this.iconName = iconName;
        }


        @Override
        public void onSubmit(String id, Object extras) {
        }

        @Override
        public void onRelease(String id) {
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            iconImage.setVisibility(GONE);
            iconText.setVisibility(VISIBLE);
            // With no name, the badge shows "#" on the default shape without tinting.
            if (TextUtils.isEmpty(iconName)) {
                iconText.setText("#");
                iconText.setBackgroundResource(R.drawable.bg_shape_customer);
                return;
            }
            // substring(0, 1) takes the first UTF-16 char; the empty check above ensures it
            // exists.
            iconText.setText(iconName.substring(0, 1));
            iconText.setBackgroundResource(R.drawable.bg_shape_customer);
            // mutate() gives this view its own drawable state, so setting the color does not tint
            // other views that use the same background resource.
            GradientDrawable myGrad = (GradientDrawable) iconText.getBackground().mutate();
            XLog.d(TAG, "assort.getFirstChar(iconName):" + AssortPinyinList.getGroupKey(iconName));
            XLog.d(TAG, "index:" + (indexOfLetter(pinyinList.getGroupKey(iconName)) % color.length));
            XLog.d(TAG, "color:" + (color[indexOfLetter(pinyinList.getGroupKey(iconName)) % color.length]));
            // Example: a group key of "C" is index 2, giving color[2]; a key not found in
            // indexLetters gives index 0 and color[0].
            myGrad.setColor(color[indexOfLetter(pinyinList.getGroupKey(iconName)) % color.length]);
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        }
    }


    public UserIconView(Context context) {
        super(context);
        initView(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Linear search of indexLetters. An unmatched or null key returns 0 rather than -1, so the
     * callers' modulo lookup stays within the color array.
     */
    private int indexOfLetter(String name) {
        for (int i = 0; i < indexLetters.length; i++) {
            if (indexLetters[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inflates with this view as root, so the layout's views become children of this
     * RelativeLayout; setIcon and the listener later toggle the two views bound here.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_user_icon, this);
        iconImage = view.findViewById(R.id.view_user_icon_iv);  //Fresco
        iconText = view.findViewById(R.id.view_user_icon_tv);  //首字母
    }

    /**
     * 设置图标头像
     *
     * @param iconType  1 大图，2 小图 3 最小图片
     * @param iconUrl   头像地址
     * @param iconName  名称，无头像地址或加载失败时显示首字母
     */
    public void setIcon(int iconType, String iconUrl, String iconName) {
        // Types 1 and 65 both give 60dp, 2 gives 50dp and 3 gives 40dp; any other value leaves
        // layoutParams as it was after the previous call.
        switch (iconType) {
            case 1://图标头像为大图 60dp---60dp
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(mContext, 60f), UIUtils.dip2px(mContext, 60f));
                break;
            case 2://小图 50dp---50dp
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(mContext, 50f), UIUtils.dip2px(mContext, 50f));
                break;
            case 3://图标头像为最小图片 40dp---40dp
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(mContext, 40f), UIUtils.dip2px(mContext, 40f));
                break;
            case 65:
                layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(mContext, 60f), UIUtils.dip2px(mContext, 60f));
                break;
        }

        // Both children share one params object, so the image and the badge always have the same
        // size.
        iconImage.setLayoutParams(layoutParams);
        iconText.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(iconUrl)) {
            iconImage.setVisibility(VISIBLE);
            iconText.setVisibility(GONE);
            // setImageURI starts a load, but the controller set just below replaces it; that
            // controller is what attaches the failure listener.
            iconImage.setImageURI(iconUrl);
            AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder().
                    setUri(iconUrl).
                    setControllerListener(new UserIconControllerListener(iconName)).
                    build();
            iconImage.setController(mDraweeController);
        } else if (!TextUtils.isEmpty(iconName)) {
            iconImage.setVisibility(GONE);
            iconText.setVisibility(VISIBLE);
            iconText.setText(iconName.substring(0, 1));
            iconText.setBackgroundResource(R.drawable.bg_shape_customer);
            GradientDrawable myGrad = (GradientDrawable) iconText.getBackground().mutate();
            int index = indexOfLetter(AssortPinyinList.getGroupKey(iconName));
            myGrad.setColor(color[index % color.length]);
        } else {
            iconImage.setVisibility(GONE);
            iconText.setVisibility(VISIBLE);
            iconText.setText("#");
            iconText.setBackgroundResource(R.drawable.bg_shape_customer);
        }
    }
}
