/*
 * Shows a bottom-anchored, full-width dialog with one wheel listing years from the current one
 * back to 2014. show inflates the layout, fills the wheel from getDate, preselects the given year
 * and shows the dialog. A change listener on the wheel tracks selectedIndex. Confirm passes the
 * name of the item at that index to the listener and dismisses; cancel only dismisses. A listener
 * must be set before confirm is pressed, or confirm neither reports a choice nor closes the
 * dialog.
 */
package com.raldedor.jiebao.modules.income.history;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;
import com.raldedor.jiebao.view.citywheel.adapter.ArrayWheelAdapter;
import com.nordatec.wheelview.widget.OnWheelChangedListener;
import com.nordatec.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectYearWheelBuilder {
    public final String TAG = "[TimeWheelBuilder]";
    public LayoutInflater inflater;
    public Dialog dialog;

    public List<WheelViewBuilder.WheelItem> items;
    public WDate currentDate;

    /**
     * Holds the builder made by start; the activity instead constructs one directly with new.
     */
    public static SelectYearWheelBuilder instance;
    public ArrayWheelAdapter adapter;

    public interface OnItemSelectListener {
        void onItemSelected(String name);
    }

    public OnItemSelectListener listener;
    /**
     * Index into items; it starts at 0, the newest year, and is changed only by the wheel's change
     * listener registered in show.
     */
    public int selectedIndex;

    public SelectYearWheelBuilder(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // One dialog is created per builder; each show call gives it a freshly inflated content
        // view.
        dialog = new Dialog(context, R.style.DialogFullScreenAnim);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // Zero decor padding, MATCH_PARENT width and bottom gravity together make the dialog span
        // the screen's full width at its bottom edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public static final int DEFAULT_YEAR_SPAN = 20;

    // Years from the current one back to 2014, newest first
    private List<WheelViewBuilder.WheelItem> getDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // For example, when the current year is 2016 the loop adds 2016, 2015 and 2014, in that
        // order, as three items whose name and value are both the year text.
        int year = cal.get(Calendar.YEAR);
        // With a clock set before 2014, no years are added and the wheel is empty.
        if (year >= 2014) {
            for (int index = year; index >= 2014; index--) {
                WheelViewBuilder.WheelItem item = new WheelViewBuilder.WheelItem("" + index, "" + index);
                items.add(item);
            }
        }
        // Returns the items field itself, which the confirm handler and selectYear then read by
        // index.
        return items;
    }

    public static SelectYearWheelBuilder start(Context context) {
        instance = new SelectYearWheelBuilder(context);
        return instance;
    }

    public void show(Context context, String year) {
        View rootView = inflater.inflate(R.layout.view_company_wheel, null);

        TextView confirmBt = (TextView) rootView.findViewById(R.id.bt_confirm);
        TextView cancelBt = (TextView) rootView.findViewById(R.id.bt_cancel);

        LinearLayout wheelLayout = (LinearLayout) rootView.findViewById(R.id.view_wheel_layout);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    if (selectedIndex > items.size()) {
                        return;
                    }
                    // Reports the item's name string, which is the year text such as "2015".
                    listener.onItemSelected(items.get(selectedIndex).name);
                    dismiss();
                }
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the wheel take the free width of the wheel layout.
        lp.weight = 1;

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        currentDate = TimeUtils.getCurrentDate();

        WheelView wheelView = new WheelView(context);
        wheelView.setLayoutParams(lp);
        wheelView.setTag(1);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue indexes the same items list that feeds the adapter, so it can be used
                // directly with items.get.
                selectedIndex = newValue;
            }
        });

        adapter = new ArrayWheelAdapter(context);
        adapter.setItems(getDate());
        wheelView.setViewAdapter(adapter);
        wheelLayout.addView(wheelView);

        // Runs after the adapter is filled, so items already holds the years it searches.
        selectYear(wheelView,year);

        dialog.setContentView(rootView);
        dialog.show();
    }

    public void dismiss() {
        if(dialog!=null) {
            dialog.dismiss();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


    private void selectYear(WheelView wheelView,String year){
        // An empty or null year, an empty list or a year not in the list leaves the wheel at its
        // default position.
        if(!TextUtils.isEmpty(year) && items.size()>0){
            for(int index=0;index<items.size();index++){
                WheelViewBuilder.WheelItem item = items.get(index);
                // TextUtils.equals compares safely with nulls; a year of "2015" matches the item
                // named "2015" and sets the wheel to that item's index.
                if(TextUtils.equals(item.name,year)){
                    wheelView.setCurrentItem(index);
                    return;
                }
            }
        }
    }
}
