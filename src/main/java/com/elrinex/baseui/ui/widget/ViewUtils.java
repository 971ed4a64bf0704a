/*
 * Static view helpers: a breadth-first walk over a view tree whose callback can stop it early, and
 * a method that styles a badge TextView from a count. ViewCallback is the visitor that
 * traverseViews calls for each view.
 */
package com.elrinex.baseui.ui.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinex.baseui.R;

import java.util.LinkedList;

/**
 * 主要是对View的操作
 */
public class ViewUtils {

    /**
     * Visits the children of viewGroup level by level, queuing nested ViewGroups at the tail and
     * taking them from the head. For a root with children A (a group holding C) and B, the order
     * is A, B, C. A true result from onVisit ends the whole walk at once.
     */
    public static void traverseViews(ViewGroup viewGroup, boolean traverseRoot, ViewCallback callBack) {
        if (traverseRoot && callBack.onVisit(viewGroup)) {
            return;
        }

        LinkedList<ViewGroup> viewGroupList = new LinkedList<>();
        do {
            for (int i = 0, length = viewGroup.getChildCount(); i < length; i++) {
                View view = viewGroup.getChildAt(i);
                if (callBack.onVisit(view)) {
                    return;
                }
                if (view instanceof ViewGroup) {
                    viewGroupList.addLast((ViewGroup) view);
                }
            }
            if (viewGroupList.isEmpty()) {
                break;
            }

            // Moves to the oldest queued group so that shallower levels finish before deeper ones.
            viewGroup = viewGroupList.removeFirst();

        } while (true);
    }


    public static void setBadgeCount(TextView badgeTxt, int badgeCount) {

        if (badgeTxt == null) {
            return;
        }

        badgeTxt.setVisibility(View.VISIBLE);
        // Counts from 1 to 9 use the one-digit background and 10 to 99 the two-digit one. From 100
        // up, the text is "00" drawn in transparent color over the overflow background. A count of
        // zero or less hides the badge.
        if (badgeCount > 0) {
            if (badgeCount < 10) {
                badgeTxt.setText(badgeCount + "");
                badgeTxt.setTextColor(Color.WHITE);
                badgeTxt.setBackgroundResource(R.drawable.icon_news_head_prompt_one);
            } else if (badgeCount <100) {
                badgeTxt.setText(badgeCount + "");
                badgeTxt.setTextColor(Color.WHITE);
                badgeTxt.setBackgroundResource(R.drawable.icon_news_head_prompt_two);
            } else {
                badgeTxt.setText("00");
                badgeTxt.setTextColor(Color.TRANSPARENT);
                badgeTxt.setBackgroundResource(R.drawable.icon_news_head_surpasses_two);
            }
        } else {
            badgeTxt.setVisibility(View.GONE);
        }

    }


    public interface ViewCallback {
        boolean onVisit(View view);
    }


    /**
     * 按钮事件接口
     */
    public interface IClickIconListener {
        void onClick(View v);

    }
}
