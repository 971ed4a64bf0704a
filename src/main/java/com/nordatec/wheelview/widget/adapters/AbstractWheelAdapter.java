/*
 * Keeps the DataSetObservers for a wheel adapter and forwards change and invalidation events to
 * each of them in registration order.
 */
package com.nordatec.wheelview.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /**
     * Stays null until the first registration, so the notify methods and unregister do nothing
     * before then.
     */
    public List<DataSetObserver> observers;

    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        return null;
    }

    public void notifyChanged() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    public void notifyInvalidated() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onInvalidated();
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        // There is no duplicate check here. Registering the same observer twice makes it receive
        // each event twice, and one unregister removes only one copy.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
