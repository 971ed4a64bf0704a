/*
 * Shows a dialog at the bottom of the screen with linked scroll wheels for picking a path through
 * a tree of WheelItem lists. Callers load itemsByKey, where each list is stored under its parent
 * item's id and the top list under "0", then call show. show builds wheelCount wheels, either from
 * getItemsForLevel or, in cascade mode, from placeholder items. Scrolling a wheel refills every
 * wheel below it from the map, and confirm passes each wheel's selected id and name to the
 * OnItemOptionListener. Dismissing clears the map, the adapters and the wheels.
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

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.citywheel.adapter.ArrayWheelAdapter;
import com.nordatec.wheelview.widget.OnWheelScrollListener;
import com.nordatec.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelViewBuilder<T extends WheelViewBuilder.WheelItem> {

    public final String TAG = "[WheelViewBuilder]";

    public View mView;
    public Dialog dialog;
    public LayoutInflater inflater;
    public OnItemOptionListener optionListener;
    /**
     * Child lists are keyed by parent id, with "0" as the top level. Lists are copied before
     * placeholders are inserted, so show leaves the stored lists unchanged.
     */
    public Map<String, List<T>> itemsByKey = new HashMap<>();
    public List<ArrayWheelAdapter> adapters = new ArrayList<>();
    public List<WheelView> wheelViews = new ArrayList<>();
    public boolean cascade = false;

    public WheelViewBuilder(Context context) {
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
    public static WheelViewBuilder start(Context context) {
        return new WheelViewBuilder(context);
    }

    /**
     * A later put under the same key replaces the earlier list.
     */
    public WheelViewBuilder putItems(String pKey, List<T> items) {
        itemsByKey.put(pKey, items);
        return this;
    }
    public WheelViewBuilder putAllItems(Map<String, List<T>> list){
        itemsByKey.putAll(list);
        return this;
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * 为true时，首级列表前加入"全国(默认)"项，其余各级列表前加入"--"占位项
     */
    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    public void setView(View mView){
        this.mView = mView;
    }

    /**
     * Follows first items down the tree: level 0 is the "0" list, and each deeper level is the
     * list stored under the id of the first item one level up. For example, with level 2, a top
     * list starting with id "A" and A's children starting with "B", it returns a copy of the list
     * under "B". A missing or empty list makes every deeper level empty, and the result is never
     * null.
     */
    public List<T> getItemsForLevel(int level){
        List<T> list = new ArrayList<>();
        List<T> temp = null;
        for(int i=0;i<=level;i++){
            if(i == 0){
                temp = itemsByKey.get("0");
            } else if(null != temp && temp.size() > 0){
                temp = itemsByKey.get(temp.get(0).id);
            }
        }
        if(null != temp){
            list.addAll(temp);
        }
        return list;
    }
    public void setOptionListener(OnItemOptionListener optionListener){
        this.optionListener = optionListener;
    }

    /**
     * Wheels are tagged 0 to wheelCount-1 and appended to the parallel adapters and wheelViews
     * lists. In cascade mode wheelCount must be at least 3, because scrolling the first wheel
     * resets wheel 2.
     */
    public void show(final int optionId, final int wheelCount, Context context){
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
                    for(int i=0;i<wheelViews.size();i++) {
                        List items = adapters.get(i).getItems();
                        // A wheel with no list, or whose position lies past the end of its list,
                        // reports id "-1" and an empty name.
                        if (items == null || wheelViews.get(i).getCurrentItem() >= items.size()) {
                            id[i] = "-1";
                            name[i] = "";
                            continue;
                        }
                        id[i] = ((WheelItem) adapters.get(i).getItems().get(
                                wheelViews.get(i).getCurrentItem())).id;
                        // The "--" placeholder also reports an empty name; the "-2" first-level
                        // item passes its label through.
                        if ("-1".equals(id[i])) {
                            name[i] = "";
                        } else {
                            name[i] = adapters.get(i).getItemText(wheelViews.get(i).getCurrentItem());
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

        for(int i = 0;i<wheelCount;i++){
            WheelView wheelView = new WheelView(context);
            wheelView.setLayoutParams(params);
            wheelView.setTag(i);
            wheelView.setVisibleItems(10);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter<WheelItem>(context);
            List<T> tempList;
            // In cascade mode the first wheel gets the "-2" item at the top of its list, and every
            // other wheel starts with only the "--" placeholder of id "-1". Both use "-3" as pKey.
            // Otherwise each wheel is preloaded along the first-item chain.
            if(cascade) {
                if (i == 0) {
                    tempList = getItemsForLevel(i);
                    if(null != tempList)
                    tempList.add(0, (T) new WheelItem("-2","全国(默认)","-3"));
                } else {
                    tempList = new ArrayList<>();
                    tempList.add(0, (T) new WheelItem("-1","--","-3"));
                }
            }else{
                tempList = getItemsForLevel(i);
            }
            adapter.setItems(tempList);
            wheelView.setViewAdapter(adapter);
            adapters.add(adapter);
            wheelViews.add(wheelView);

            wheelView.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // The tag is this wheel's level. The loop walks down from it so every deeper
                    // wheel is refilled, each from the item now selected in the wheel above.
                    int start = (int)wheel.getTag();
                    for(int i=start;i<wheelCount - 1;i++){
                        // If the lists hold no wheel at this level, as after dismiss has cleared
                        // them, nothing more is refilled.
                        if(adapters.size() <= i){
                            return;
                        }
                        List<WheelItem> tempList = adapters.get(i).getItems();
                        if(null != tempList){
                            if(tempList.size() > 0){
                                List<T> list = new ArrayList<>();
                                // Children are fetched from the map under the selected item's id.
                                // Copying them keeps the stored list untouched when the
                                // placeholder is inserted.
                                List<T> temp = itemsByKey.get(
                                        tempList.get(wheelViews.get(i).getCurrentItem()).id);
                                if(null != temp){
                                    list.addAll(temp);
                                }
                                // Cascade mode puts "--" first unless the list already starts with
                                // id "-1", so each child wheel opens on the placeholder.
                                if(cascade) {
                                    if (list.size() == 0) {
                                        list.add(0, (T) new WheelItem("-1", "--","-3"));
                                    }else if(!"-1".equals(list.get(0).id)){
                                        list.add(0, (T) new WheelItem("-1", "--","-3"));
                                    }
                                    // When the first wheel moved, wheel 2 is reset to the
                                    // placeholder alone. The next pass then looks up children of
                                    // the "-1" placeholder now selected in wheel 1.
                                    if (i + 1 == 1) {
                                        List<T> f = new ArrayList<>();
                                        f.add(0, (T) new WheelItem("-1", "--","-3"));
                                        adapters.get(i + 2).setItems(f).notifyChanged();
                                    }
                                }
                                adapters.get(i+1).setItems(list).notifyChanged();
                                // Resetting to position 0 makes the next loop pass read the first
                                // item of the list just set.
                                wheelViews.get(i+1).setCurrentItem(0);
                            } else {
                                // An empty parent list leaves the child wheel empty; confirm then
                                // reports "-1" for that wheel.
                                adapters.get(i+1).setItems(new ArrayList<T>()).notifyChanged();
                                wheelViews.get(i+1).setCurrentItem(0);
                            }
                        }
                    }

                }

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }
            });

            layout.addView(wheelView);
        }
        dialog.setContentView(contentView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Because the map is cleared too, putItems or putAllItems must be called again
                // before this builder is shown again.
                itemsByKey.clear();
                adapters.clear();
                wheelViews.clear();
            }
        });
        dialog.show();
    }
    /**
     * One wheel entry: id is the key its children are stored under in itemsByKey, and name is its
     * label. pKey defaults to "0", the top-level key; the builder itself never reads it.
     */
    public static class WheelItem implements NoProguard{
        public String id;
        public String name;
        public String pKey = "0";

        public WheelItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public WheelItem(String id, String name, String pKey) {
            this.id = id;
            this.name = name;
            this.pKey = pKey;
        }

        public WheelItem getWheelItem() {
            return this;
        }
    }

    /**
     * Receives the optionId given to show, plus one name and one id per wheel, in wheel order.
     */
    public interface OnItemOptionListener{
        void onOptionSelected(int optionId, String[] name, String[] id);
    }
}
