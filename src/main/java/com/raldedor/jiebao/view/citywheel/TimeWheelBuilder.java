/*
 * Shows a dialog at the bottom of the screen with three scroll wheels for picking a year, a month
 * and a day. The year wheel also has an extra entry with id "1" ("待进行"). The constructor sets up
 * the dialog window. show fills the wheels from getDate, presets them to today's date, and wires
 * two listeners: the year listener hides or shows the month and day wheels, and the month listener
 * rebuilds the day list. Confirm passes each wheel's selected id and name to the
 * OnItemOptionListener.
 */
package com.raldedor.jiebao.view.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.jiebao.utils.time.WDate;
import com.raldedor.jiebao.view.citywheel.adapter.ArrayWheelAdapter;
import com.nordatec.wheelview.widget.OnWheelScrollListener;
import com.nordatec.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelBuilder{

    public final String TAG = "[TimeWheelBuilder]";

    public Dialog dialog;
    public LayoutInflater inflater;
    public WheelViewBuilder.OnItemOptionListener optionListener;
    /**
     * adapters and wheelViews are parallel lists: index n holds the adapter and wheel for getDate
     * type n+1. show appends to them and dismiss empties them.
     */
    public List<ArrayWheelAdapter> adapters = new ArrayList<>();
    public List<WheelView> wheelViews = new ArrayList<>();
    /**
     * Set in show from TimeUtils.getCurrentDate; its year, month and day are strings that the code
     * parses with Integer.valueOf.
     */
    public WDate currentDate;
    /** The month wheel's listener, which refills the day wheel; a year change runs it too. */
    private OnWheelScrollListener dayRefresher;

    public TimeWheelBuilder(Context context) {
        inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.DialogFullScreenAnim);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    /**
     * Each call builds a new builder; none is kept here, so the context can go with its screen.
     */
    public static TimeWheelBuilder start(Context context) {
        return new TimeWheelBuilder(context);
    }

    public void setOptionListener(WheelViewBuilder.OnItemOptionListener optionListener){
        this.optionListener = optionListener;
    }
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
    /**
     * Builds one wheel's items: type 1 gives years, 2 gives months, 3 gives the days of
     * currentDate's month, and any other type gives an empty list. Numeric items carry id "0", and
     * months and days are zero-padded to two digits. currentDate must be set before this is
     * called.
     */
    private List getDate(int type){
        List<WheelViewBuilder.WheelItem> items = new ArrayList<>();
        int i;
        switch(type) {
            case 1://年
                // Eleven years run from ten before the current year up to it, so the current year
                // sits at index 10 and the id "1" entry follows at index 11.
                for (i = 0; i <= 10; i++) {
                    items.add(new WheelViewBuilder.WheelItem("0", String.valueOf(Integer.valueOf(currentDate.year) - 10 + i)));
                }
                items.add(items.size(), new WheelViewBuilder.WheelItem("1", "待进行"));
                break;
            case 2://月
                for(i=0;i<12;i++){
                    if(i+1<10){
                        items.add(new WheelViewBuilder.WheelItem("0", "0"+ String.valueOf(i+1)));
                    }else {
                        items.add(new WheelViewBuilder.WheelItem("0", String.valueOf(i+1)));
                    }
                }
                break;
            case 3://日
                i=0;
                // i is incremented before it is added, so the items run from 1 to the month's
                // length; a 30-day month yields "01" through "30".
                while(i < TimeUtils.getDaysInMonth(Integer.valueOf(currentDate.year),Integer.valueOf(currentDate.month))){
                    i++;
                    if(i<10){
                        items.add(new WheelViewBuilder.WheelItem("0", "0"+ String.valueOf(i)));
                    }else {
                        items.add(new WheelViewBuilder.WheelItem("0", String.valueOf(i)));
                    }
                }
                break;
        }
        return items;
    }
    /**
     * wheelCount must be at least 3, because the presets and listeners below address wheels 0, 1
     * and 2 directly. optionId is only handed back to the listener.
     */
    public void show(Context context, final int wheelCount, final int optionId){
        View contentView = inflater.inflate(R.layout.view_company_wheel,null);
        TextView confirm = contentView.findViewById(R.id.bt_confirm);
        TextView cancel = contentView.findViewById(R.id.bt_cancel);
        LinearLayout layout = contentView.findViewById(R.id.view_wheel_layout);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(optionListener != null){
                    String[] name = new String[wheelViews.size()];
                    String[] id = new String[wheelViews.size()];
                    // The loop stops at the first selected id "1". When the year wheel is on that
                    // entry, only index 0 is filled and the month and day slots stay null.
                    for(int i=0;i<wheelViews.size();i++) {
                        id[i] = ((WheelViewBuilder.WheelItem) adapters.get(i).getItems().get(
                                wheelViews.get(i).getCurrentItem())).id;
                        name[i] = adapters.get(i).getItemText(wheelViews.get(i).getCurrentItem());
                        if ("1".equals(id[i])) {
                            break;
                        }
                    }
                    optionListener.onOptionSelected(optionId,name,id);
                    dismiss();
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        currentDate = TimeUtils.getCurrentDate();
        // Wheels are numbered from 1 so that the loop index serves as both the getDate type and
        // the tag.
        for(int i = 1;i<=wheelCount;i++){
            WheelView wheelView = new WheelView(context);
            wheelView.setLayoutParams(params);
            wheelView.setTag(i);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(context);
            adapter.setItems(getDate(i));
            wheelView.setViewAdapter(adapter);
            adapters.add(adapter);
            wheelViews.add(wheelView);
            layout.addView(wheelView);
        }
        //年
        wheelViews.get(0).setCurrentItem(adapters.get(0).getItemsCount()-2);
        // The preset above picks index count minus 2, which is the current year, because the last
        // item is the id "1" entry. Choosing that entry hides the month and day wheels. Choosing a
        // year shows them again and runs dayRefresher, so February's length follows the year.
        // dayRefresher is assigned just below, before the dialog can be scrolled, so it is set by
        // the time this listener fires.
        wheelViews.get(0).addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                if("1".equals(((WheelViewBuilder.WheelItem) adapters.get(0).getItems().get(wheel.getCurrentItem())).id)){
                    wheelViews.get(1).setVisibility(View.INVISIBLE);
                    wheelViews.get(2).setVisibility(View.INVISIBLE);
                }else {
                    wheelViews.get(1).setVisibility(View.VISIBLE);
                    wheelViews.get(2).setVisibility(View.VISIBLE);
                    dayRefresher.onScrollingFinished(wheelViews.get(1));
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
        //月
        wheelViews.get(1).setCurrentItem(Integer.valueOf(currentDate.month)-1);
        wheelViews.get(1).addScrollingListener(dayRefresher = new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Both values are parsed from the selected items' names, so this relies on the
                // year wheel resting on a numeric year.
                int year = Integer.valueOf(((WheelViewBuilder.WheelItem) adapters.get(0).getItems().get(wheelViews.get(0).getCurrentItem())).name);
                int month = Integer.valueOf(((WheelViewBuilder.WheelItem) adapters.get(1).getItems().get(wheelViews.get(1).getCurrentItem())).name);
                int dateNum = TimeUtils.getDaysInMonth(year,month);
                List<WheelViewBuilder.WheelItem> items = adapters.get(2).getItems();
                // The day adapter's own list is cleared and refilled in place, then set back and
                // announced with notifyChanged.
                items.clear();
                int i = 0;
                while(i < TimeUtils.getDaysInMonth(year,month)){
                    i++;
                    if(i<10){
                        items.add(new WheelViewBuilder.WheelItem("0", "0"+ String.valueOf(i)));
                    }else {
                        items.add(new WheelViewBuilder.WheelItem("0", String.valueOf(i)));
                    }
                }
                adapters.get(2).setItems(items);
                adapters.get(2).notifyChanged();
                // Clamps the day to the end of the new month. For example, index 30 (day 31)
                // moving to a 30-day month becomes index 29, which is day 30.
                if(wheelViews.get(2).getCurrentItem() > dateNum-1){
                    wheelViews.get(2).setCurrentItem(dateNum-1);
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
        //日
        wheelViews.get(2).setCurrentItem(Integer.valueOf(currentDate.day)-1);
        dialog.setContentView(contentView);
        // The lists must be emptied because show appends to them; otherwise a second show would
        // leave the old wheels at indices 0 to 2.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapters.clear();
                wheelViews.clear();
            }
        });
        dialog.show();
    }
}
