/*
 * Draws the preview poster. drawInvite asks buildTexts for a list of text items by type, draws
 * them with BitmapUtils.drawTextToBitmap onto a bitmap made from the base poster, and hands the
 * result to the view. Type 1 maps to the invitation layout, 2 to the short good-news layout and 3
 * to the full one. Both good-news layouts start with the header items from
 * buildGoodNewsHeaderTexts. Each builder checks that enough strings were passed and returns null
 * if not, and the strings are read strictly by position.
 */
package com.raldedor.jiebao.modules.invite;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.elrinex.utils.BitmapUtils;
import com.elrinex.utils.DrawTextBean;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class ActInvitePreviewPresenter extends ActInvitePreviewContract.AbstractPresenter {

    public ActInvitePreviewPresenter(ActInvitePreviewContract.View view) {
        super(view);
    }

    /**
     * Nothing in this class issues a request, so this callback is left empty.
     */
    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {

    }

    @Override
    public void drawInvite(Bitmap bitmap, int type, String ... texts) {
        // Draws on the result of createBitmap rather than on the passed reference. A null list
        // skips both the drawing and the callback.
        Bitmap tmp = Bitmap.createBitmap(bitmap);
        List<DrawTextBean> beans = buildTexts(type, texts);
        if (beans != null) {
            bitmap = BitmapUtils.drawTextToBitmap(tmp, beans);
            mView.showInviteImage(bitmap);
        }
    }

    private List<DrawTextBean> buildTexts(int type, String ... texts) {
        List<DrawTextBean> list = null;
        switch (type) {
            case 1://活动邀请
                list = buildInviteTexts(texts);
                break;

            case 2://好消息：保费
                list = buildGoodNewsPremiumTexts(texts);
                break;

            case 3://好消息：规模保费、达成、缴费年期、价值保费
                list = buildFullGoodNewsTexts(texts);
                break;

            // An unknown type gets an empty list rather than null, so it still goes through
            // drawTextToBitmap and showInviteImage.
            default:
                list = new ArrayList<>();
                break;
        }

        return list;
    }

    private List<DrawTextBean> buildInviteTexts(String ... texts){
        // The invitation needs six strings (name, date, time, duration, address, content); with
        // fewer, this returns null.
        if(texts == null || texts.length < 6) {
            return null;
        }

        List<DrawTextBean> list = new ArrayList<>();

        DrawTextBean name = new DrawTextBean(texts[0], 90, 260, "#19191a", 28);
        name.bold = true;
        list.add(name);

        // The three section labels share one brown style. Their line color is the same brown with
        // an alpha prefix in #AARRGGBB form.
        DrawTextBean times = new DrawTextBean("活动时间", 0, 30, "#6d452a", 24);
        times.bold = true;
        times.line = true;
        times.lineW = 24;
        times.lineMarginText = 15;
        times.lineColor = "#786d452a";
        list.add(times);

        // Date and time are joined with no separator, so "Sat" and "14:00" give "Sat14:00". The
        // duration is wrapped, so 90 gives '活动时长90分钟'.
        list.add(new DrawTextBean(texts[1] + texts[2], 0, 16, "#19191a", 20));
        list.add(new DrawTextBean("活动时长" + texts[3] + "分钟", 0, 10, "#19191a", 20));

        DrawTextBean address = new DrawTextBean("活动地点", 0, 30, "#6d452a", 24);
        address.bold = true;
        address.line = true;
        address.lineW = 24;
        address.lineMarginText = 15;
        address.lineColor = "#786d452a";
        list.add(address);
        list.add(new DrawTextBean(texts[4], 80, 16, "#19191a", 20));

        DrawTextBean content = new DrawTextBean("活动内容", 0, 30, "#6d452a", 24);
        content.bold = true;
        content.line = true;
        content.lineW = 24;
        content.lineMarginText = 15;
        content.lineColor = "#786d452a";
        list.add(content);

        list.add(new DrawTextBean(texts[5], 118, 16, "#19191a", 20));

        return list;
    }

    /**
     * Reads texts[0] to texts[2] without a length check, so it relies on its callers having
     * checked for at least four strings.
     */
    private List<DrawTextBean> buildGoodNewsHeaderTexts(String ... texts){
        List<DrawTextBean> list = new ArrayList<>();

        DrawTextBean header = new DrawTextBean("恭喜", 0, 296, "#feca3e", 28);
        header.bold = true;
        header.line = true;
        header.lineW = 15;
        header.lineMarginText = 15;
        header.lineColor = "#feca3e";
        list.add(header);

        DrawTextBean companyName = new DrawTextBean(texts[0], 0, 14, "#feca3e", 36);
        companyName.bold = true;
        list.add(companyName);

        DrawTextBean name = new DrawTextBean(texts[1], 0, 10, "#feca3e", 52);
        name.bold = true;
        list.add(name);

        //成功出单：+1
        DrawTextBean one = new DrawTextBean("成功出单：" + texts[2], 90, 504, "#feca3e", 30);
        // The product string follows the label. This item and the premium items below are flagged
        // absolute; the company and name items are not.
        one.bold = true;
        one.absolute = true;
        list.add(one);
        return list;
    }

    private List<DrawTextBean> buildGoodNewsPremiumTexts(String ... texts){
        // Type 2 needs four strings: company, name, product and premium. The fourth is wrapped as
        // '保费：' + value + '元'.
        if(texts == null || texts.length < 4) {
            return null;
        }

        List<DrawTextBean> list = buildGoodNewsHeaderTexts(texts);

        //保费:365,000.00元
        DrawTextBean premium = new DrawTextBean("保费：" + texts[3] + "元", 0, 610, "#feca3e", 30);
        premium.bold = true;
        premium.absolute = true;
        list.add(premium);

        return list;
    }

    private List<DrawTextBean> buildFullGoodNewsTexts(String ... texts){
        // Type 3 needs seven strings: the four used by type 2, then the values for 达成, 缴费年期 and
        // 价值保费 in texts[4] to texts[6].
        if(texts == null || texts.length < 7) {
            return null;
        }

        List<DrawTextBean> list = buildGoodNewsHeaderTexts(texts);

        //规模保费：310,000元
        DrawTextBean premium = new DrawTextBean("规模保费：" + texts[3] + "元", 0, 620, "#feca3e", 34);
        premium.bold = true;
        premium.absolute = true;
        list.add(premium);

        //达成：23,000.00        缴费年期：20年
        Paint dachengPaint = new Paint();
        // Measures both halves of the middle line, and a single space, with a Paint at text size
        // 20.
        dachengPaint.setTextSize(20);
        String dateStr = "达成：" + texts[4];
        String nianqiStr = "缴费年期：" + texts[5] + "年";
        float dateW = dachengPaint.measureText(dateStr);
        float nianqiW = dachengPaint.measureText(nianqiStr);
        float spaceW = dachengPaint.measureText(" ");
        // Pads the front with as many spaces as fit in the width difference, truncated. Widths of
        // 120 and 150 with a 5-pixel space give 30 / 5 = 6 spaces, and a 32-pixel gap gives 6.4,
        // which is also 6. The padding is added whichever half is wider.
        int spaceCount = (int) (Math.abs(dateW - nianqiW) / spaceW);
        StringBuilder space = new StringBuilder();
        for (int i = 0; i < spaceCount; i++) {
            space.append(" ");
        }
        // After the padding, the two halves are joined by four spaces.
        DrawTextBean dacheng = new DrawTextBean(space + dateStr + "    " + nianqiStr,
                0, 21, "#feca3e", 20);
        dacheng.bold = true;
        list.add(dacheng);

        //价值保费：310,000元
        DrawTextBean value = new DrawTextBean("价值保费：" + texts[6] + "元", 0, 24, "#feca3e", 34);
        value.bold = true;
        list.add(value);

        return list;
    }
}
