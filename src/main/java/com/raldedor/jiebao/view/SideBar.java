/*
 * Vertical index bar that draws a list of labels in a column and maps touches on that column to a
 * label. The touched label goes to a listener and an optional TextView. Sizes scale from a
 * 1080×1920 reference: initLetters derives ratio from the screen size and centres a column of 50
 * reference pixels per label, storing its top in indexY. onDraw and dispatchTouchEvent both
 * recompute the column height from letterList.size() and offset by indexY. selectedIndex links the
 * two: a touch sets it and invalidates, onDraw highlights it, and lifting the finger resets it to
 * -1.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrinex.utils.UIUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.XLog;

import java.util.Arrays;
import java.util.List;

public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * Default labels: 26 letters plus "#", 27 entries. The array is static and Arrays.asList is
     * backed by it, so changing an element affects every SideBar using the default list.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F",  "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V","W", "X", "Y", "Z","#"};

    public List<String> letterList;
    public int indexY;
    public float ratio;
    public String tag = "[SideBar]";
    public boolean showSpecialPlace = true;
    /**
     * -1 means no label is highlighted.
     */
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    public OnTouchingLetterChangedListener listener;
    public TextView textDialog;

    public SideBar(Context context) {
        super(context);
        initLetters(context);
    }

    public SideBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        initLetters(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLetters(context);
    }

    private void initLetters(Context context){
        letterList = Arrays.asList(letters);

        int screenWidth = UIUtils.getScreenWidth(context);
        int screenHeight = UIUtils.getScreenHeight(context);

        XLog.d(tag,screenWidth+"*"+screenHeight);


        // Example: a 1080×2340 screen gives wRatio 1.0 and hRatio 1.21875, so ratio is 1.0. Taking
        // the smaller ratio keeps scaled sizes within both dimensions.
        float wRatio = (float)screenWidth / 1080;
        float hRatio = (float)screenHeight / 1920;

        ratio = Math.min(wRatio,hRatio);

        XLog.d(tag,"ratio："+ratio);


        // With 27 labels and ratio 1.0 the column is 1350 px; on a 2340 px screen indexY is
        // (2340-1350)/2 = 495. It is computed once from the default list, so a list set later
        // through setBar keeps this offset.
        int height = (int)(letterList.size() * 50 * ratio);

         indexY = (screenHeight - height)/2;

        XLog.d(tag,"indexY："+ indexY+"---height:"+height);

    }

    /**
     * This method overrides View onMeasure.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 重写这个方法
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With ratio 1.0 and 27 labels, letterh is 1350 and singleHeight is 50.
        int letterh = (int)(letterList.size() * 50 * ratio);
        int width = getWidth();
        // 获取字符高度
        int singleHeight = letterh / letterList.size();

        for (int i = 0; i < letterList.size(); i++) {
            // 抗锯齿
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30 * ratio);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letterList.get(i)) / 2;
            // h is the baseline offset inside the column. With showSpecialPlace, labels after the
            // first drop a full singleHeight instead of half: for singleHeight 50, label 0 sits at
            // 25 and label 1 at 100 rather than 75.
            float h = i > 0 && showSpecialPlace ? (singleHeight*i +singleHeight):(singleHeight*i +singleHeight/2);

            // "@" draws the search icon and "热" is drawn as text; neither is in the default
            // labels, so they appear only in a list given through setBar.
            if("@".equals(letterList.get(i))){
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_search),
                        xPos,h+indexY, paint);
            }else if("热".equals(letterList.get(i))){
                canvas.drawText("热", xPos, h+indexY, paint);
            }else{
                canvas.drawText(letterList.get(i), xPos, h+indexY, paint);
            }
            // Reset clears the highlight colour and fake bold so the next label starts from the
            // attributes set at the loop top.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;
        // Same height formula as onDraw, so touch bands line up with the drawn labels.
        final int height = (int)(letterList.size() * 50 * ratio);

        XLog.debugObject(tag,y);
        // Touches above or below the column are consumed and ignored, but ACTION_UP always
        // continues so the highlight and dialog clear even when released outside.
        if((y < indexY || y>indexY+height) && action != MotionEvent.ACTION_UP){
            return true;
        }

        // E.g. indexY 495, height 1350, 27 letters: y 1000 gives (505/1350)*27 = 10.1, index 10,
        // "K".
        final int c = (int)((y-indexY)/(float)height*letterList.size());// 点击y坐标所占总高度的比例*b数组的长度就等于点击b中的个数.


        switch (action) {
            case MotionEvent.ACTION_UP:
                // Release also clears any background colour and the highlight.
                setBackgroundColor(Color.TRANSPARENT);
                selectedIndex = -1;
                invalidate();
                // 隐藏
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Only a change of index notifies, so moving within one label's band does not
                // repeat the callback. c equals the list size only when y is exactly at the
                // column's bottom edge, and that case is ignored.
                if (oldSelected != c) {
                    // 假如在范围内
                    if (c < letterList.size() && c >= 0) {
                        if (listener != null) {
                            listener.onLetterChanged(letterList.get(c));
                        }
                        // 显示
                        if (textDialog != null) {
                            textDialog.setText(letterList.get(c));
                            textDialog.setVisibility(VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // super.dispatchTouchEvent is never called, so onTouchEvent and any OnTouchListener on
        // this view are bypassed, and returning true keeps the whole gesture here.
        return true;
    }


    public void setBar (List<String> letters) {
        // Neither recomputes indexY nor invalidates, so the new list appears on the next redraw,
        // positioned by the original offset.
        this.letterList = letters;
    }

    /**
     * 设置右侧触摸监听
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * 设置第一项之后的字母是否多留出半个字符的间距
     */
    public void setShowSpecialPlace(boolean showSpecialPlace) {
        this.showSpecialPlace = showSpecialPlace;
    }

    /**
     * 设置提示toast
     */
    public void setmTextDialog(TextView textDialog) {
        // This TextView is shown with the touched label and hidden on release.
        this.textDialog = textDialog;

    }
}
