/*
 * Placeholder panel for empty, error and no-network states: it inflates R.layout.view_default into
 * itself and starts hidden, and each show method makes it visible and fills one of three inner
 * layouts with text and a drawable. showByType maps the TYPE_ constants to fixed Chinese messages
 * and images, either setting the first layout's views directly or going through showMessage,
 * showWithImage or showSecondLayout. Child visibility carries over between calls, since no method
 * here sets textView, subTextView, imageView or firstLayout back to VISIBLE, so the order of show
 * calls affects what appears. hide acts only while the view is actually on screen.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldedor.jiebao.R;

public class DefaultView extends LinearLayout {
    /*网络问题*/
    public static final int TYPE_NETWORK = 1;

    /*暂无数据*/
    public static final int TYPE_EMPTY = 2;

    /*加载失败*/
    public static final int TYPE_LOAD_FAILED = 3;

    /*链接加载失败*/
    public static final int TYPE_LINK_ERROR = 4;


    /*收藏列表为空*/
    public static final int TYPE_COLLECT_EMPTY = 5;

    /*消息为空*/
    public static final int TYPE_NO_MESSAGE = 6;


    /*订单为空*/
    public static final int TYPE_NO_ORDER = 7;

    /*客户为空*/
    public static final int TYPE_NO_CUSTOMER = 8;

    /*搜索为空*/
    public static final int TYPE_SEARCH_EMPTY = 9;

    /*海报为空*/
    public static final int TYPE_POSTER_EMPTY = 10;

    /*目前没有消息*/
    public static final int TYPE_NO_NOTICE = 11;

    /*订单为空*/
    public static final int TYPE_ORDER_EMPTY = 12;

    /**
     * View references bound once in initView; they are public, so callers can change them
     * directly, and the show methods toggle their visibility.
     */
    public TextView textView;
    public TextView subTextView;
    public TextView subTextView03;
    public ImageView imageView;

    /**
     * Container layouts; showSecondLayout and showThirdLayout hide firstLayout and reveal one of
     * the others.
     */
    public LinearLayout firstLayout;
    public RelativeLayout secondLayout;
    public LinearLayout thirdLayout;
    public TextView secondTextView;
    public ImageView secondImageView;
    public ImageView thirdImageView;

    public DefaultView(Context context) {
        super(context);
        initView(context);
    }

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout;
     * the casts require the views with these ids to have exactly these types, or a
     * ClassCastException is thrown.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_default, this);
        setOrientation(LinearLayout.VERTICAL);
        firstLayout = (LinearLayout) findViewById(R.id.view_default_01_layout);
        secondLayout = (RelativeLayout) findViewById(R.id.view_default_02_layout);
        thirdLayout = (LinearLayout) findViewById(R.id.view_default_03_layout);

        textView = (TextView) findViewById(R.id.view_default_tv);
        secondTextView = (TextView) findViewById(R.id.view_default_02_tv);
        imageView = (ImageView) findViewById(R.id.view_default_iv);
        secondImageView = (ImageView) findViewById(R.id.view_default_02_iv);
        subTextView = (TextView) findViewById(R.id.view_default_sub_tv);
        subTextView03 = (TextView) findViewById(R.id.view_default_sub_03_tv);
        thirdImageView = (ImageView) findViewById(R.id.view_default_03_iv);

        // Starts hidden, so nothing appears until one of the show methods runs.
        setVisibility(View.GONE);
    }


    /**
     * Fills the first layout's text and subtext; a null argument hides that TextView instead of
     * clearing it, and the image is hidden on every call.
     */
    public void showText(String text, String subText) {
        setVisibility(View.VISIBLE);
        if (null != text) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (null != subText) {
            subTextView.setText(subText);
        } else {
            subTextView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.GONE);
    }


    /**
     * isShown() is false when this view or any ancestor is not visible or the view is not attached
     * to a window; in that case the view's own visibility is left unchanged, so a VISIBLE view
     * inside a hidden parent stays VISIBLE.
     */
    public void hide() {
        if (isShown()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Like showText, but sets the image from a drawable resource id without changing imageView's
     * visibility, so an image hidden by an earlier showText stays hidden.
     */
    public void showWithImage(String text, String subText, int id) {
        setVisibility(View.VISIBLE);
        if (null != text) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (null != subText) {
            subTextView.setText(subText);
        } else {
            subTextView.setVisibility(View.GONE);
        }
        imageView.setImageResource(id);
    }

    /**
     * Hides the first layout and shows the second; secondTextView is hidden when text is null.
     */
    public void showSecondLayout(String text, int id) {
        setVisibility(View.VISIBLE);
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        if (null != text) {
            secondTextView.setText(text);
        } else {
            secondTextView.setVisibility(View.GONE);
        }

        secondImageView.setImageResource(id);
    }

    /**
     * Shows only the third layout, with the text in subTextView03 and the image in thirdImageView.
     */
    public void showThirdLayout(String text, int id) {
        setVisibility(View.VISIBLE);
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.VISIBLE);
        if (null != text) {
            subTextView03.setText(text);
        } else {
            subTextView03.setVisibility(View.GONE);
        }

        thirdImageView.setImageResource(id);
    }

    /**
     * Shows a message with no subtext: showWithImage hides subTextView because subText is null.
     */
    public void showMessage(String message, int id) {
        showWithImage(message, null, id);
    }

    /**
     * 显示指定ui
     */
    public void showByType(int viewType) {
        setVisibility(View.VISIBLE);
        // Hidden up front because no case supplies a subtext.
        subTextView.setVisibility(View.GONE);
        switch (viewType) {
            case TYPE_NETWORK:
                showMessage("从前有座山，山上没信号", R.drawable.bg_default_network);
                break;
            case TYPE_EMPTY:
                textView.setText("哎呀，暂时没有数据");
                imageView.setImageResource(R.drawable.bg_no_data);
                break;
            case TYPE_LOAD_FAILED:
                textView.setText("哎呀，加载失败，轻点屏幕重新加载");
                imageView.setImageResource(R.drawable.bg_no_data);
                break;
            case TYPE_LINK_ERROR:
                textView.setText("无法加载该链接");
                imageView.setImageResource(R.drawable.bg_no_data);
                break;
            case TYPE_COLLECT_EMPTY:
                textView.setText("列表这么空，把感兴趣的内容都收藏进来吧");
                imageView.setImageResource(R.drawable.bg_default_collect);
                break;
            case TYPE_NO_MESSAGE:
                textView.setText("暂无消息");
                imageView.setImageResource(R.drawable.bg_default_order);
                break;

            // TYPE_NO_ORDER and TYPE_ORDER_EMPTY both concern orders but show different text and
            // drawables.
            case TYPE_NO_ORDER:
                textView.setText("您还没有相关订单");
                imageView.setImageResource(R.drawable.bg_default_order);
                break;
            case TYPE_NO_CUSTOMER:
                showMessage("暂时没有客户信息", R.drawable.bg_customer_null_icon);
                break;
            case TYPE_SEARCH_EMPTY:
                showMessage("找不到你所搜索的信息，请重新搜索", R.drawable.bg_default_search);
                break;
            case TYPE_POSTER_EMPTY:
                showMessage("点击屏幕,重新加载", R.drawable.icon_poster_no_data);
                break;
            case TYPE_NO_NOTICE:
                showSecondLayout("目前没有消息", R.drawable.pic_default);
                break;
            case TYPE_ORDER_EMPTY:
                textView.setText("哎呀，暂时没有数据");
                imageView.setImageResource(R.drawable.pic_order_default);
                break;
            default:
                textView.setText("从前有座山，山上没信号");
                imageView.setImageResource(R.drawable.bg_default_network);
                break;
        }
    }

}
