/*
 * Pairs a FragmentTabWidget strip, inflated from a layout, with a CustomViewPager created in
 * addViewPager, and keeps the two in step. NORMAL TabSpecs need an indicator and a Fragment and
 * become pages; BLANK ones only add a plain strip item. Page positions and strip indices can
 * therefore differ, and positionToTabIndex maps one to the other. A tab tap reaches setCurrentTab,
 * which moves both views, and a swipe reaches onPageSelected, which updates the strip. Callers
 * must call setup, then addTab for each tab, then addViewPager.
 */
package com.elrinex.baseui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.elrinex.baseui.R;
import com.elrinex.baseui.tab.FragmentTabWidget.OnTabChangeListener;
import com.elrinex.utils.safe.InflaterService;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends LinearLayout implements OnTabChangeListener, OnPageChangeListener {
	/**
	 * Values for addViewPager: CONTENT_ABOVE inserts the pager before the strip, and any other
	 * value appends it after.
	 */
	public final static int CONTENT_BELOW = 0;
	public final static int CONTENT_ABOVE = 1;
	public FragmentTabWidget tabWidget;
	public final List<TabSpec> tabSpecs = new ArrayList<TabSpec>();
	public TabSpec currentTabSpec = null;
	public FragmentPagerAdapter pagerAdapter;
	public FragmentManager mFragmentManager;
	/**
	 * Maps a page position to the index the widget returned for that tab. SparseIntArray.get
	 * returns 0 for a position that was never mapped.
	 */
	public final SparseIntArray positionToTabIndex = new SparseIntArray();
	/**
	 * -1 means no tab has been selected yet.
	 */
	public int currentIndex = -1;
	public View bottomLine = null;
	public CustomViewPager mViewPager;
	public OnPageChangeListener mOnPageChangeListener = null;
	public OnTabChangeListener mOnTabChangeListener;
	public boolean smoothScroll = false;

	public Context mContext;

	/**
	 * Follows the tag format FragmentPagerAdapter uses; for example, view id 5 and item id 42 give
	 * android:switcher:5:42.
	 */
	private String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	public FragmentTabHost(Context context) {
		this(context, null);
	}

	/**
	 * The inflated layout must contain the ids tabcontainer and bottom_line. This host registers
	 * itself as the strip's tab listener.
	 */
	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InflaterService.getInstance().inflateWithRetry(context, R.layout.main_tab_fragment_tabhost, this, true);
		tabWidget = (FragmentTabWidget) findViewById(R.id.tabcontainer);
		tabWidget.setOnTabChangeListener(this);
		bottomLine = findViewById(R.id.bottom_line);
	}

	/**
	 * A NORMAL spec is appended unless the same object is already listed; TabSpec does not
	 * override equals, so the check is by identity. Its page position is then mapped to the index
	 * returned by the widget's addTab. For example, NORMAL, BLANK, NORMAL gives pages 0 and 1,
	 * mapped to whatever indices the widget returned for the first and third items. A BLANK spec
	 * gets no validation and no page.
	 */
	public void addTab(TabSpec tabSpec) {
		if (tabSpec.mMode == TabSpec.Mode.NORMAL) {
			if (tabSpec.indicator == null)
				throw new IllegalArgumentException("you must create the tab indicator.");
			if (tabSpec.content == null)
				throw new IllegalArgumentException("you must create the tab content");
			if (this.tabSpecs.contains(tabSpec))
				return;
			this.tabSpecs.add(tabSpec);
			positionToTabIndex.put(this.tabSpecs.size() - 1, tabWidget.addTab(tabSpec, this.tabSpecs.size() - 1));
		} else if (tabSpec.mMode == TabSpec.Mode.BLANK) {
			tabWidget.addPlainTab(tabSpec);
		}

	}

	public Fragment getCurrentFragment() {
		return currentTabSpec != null ? currentTabSpec.content : null;
	}

	public FragmentTabWidget getFragmentTabWidget() {
		return this.tabWidget;
	}

	public List<TabSpec> getTabSpecs() {
		return tabSpecs;
	}

	public CustomViewPager getViewPager() {
		return mViewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mOnPageChangeListener != null)
			mOnPageChangeListener.onPageScrollStateChanged(state);
	}

	/**
	 * Moves the strip indicator by the scroll offset for the tab under the current page, then
	 * forwards the event.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabWidget.updateIndicator(positionToTabIndex.get(position), positionOffset);
		if (mOnPageChangeListener != null)
			mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (mOnPageChangeListener != null)
			mOnPageChangeListener.onPageSelected(position);
		currentIndex = position;
		this.currentTabSpec = tabSpecs.get(currentIndex);
		tabWidget.setCurrentTab(positionToTabIndex.get(currentIndex), false);
	}

	public TabSpec getTabSpec(int index) {
		if (index < 0 || index >= tabSpecs.size())
			return null;
		return tabSpecs.get(index);
	}

	/**
	 * Clears tabs, selection and the position map and resets the widget; the pager and its adapter
	 * stay in place.
	 */
	public void reset() {
		if (tabSpecs != null) {
			tabSpecs.clear();
		}
		currentTabSpec = null;
		currentIndex = -1;
		positionToTabIndex.clear();

		if (tabWidget != null) {
			tabWidget.reset();
		}
	}

	public void setBottomLineVisible(boolean isVisible) {
		if (bottomLine != null) {
			bottomLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setCanScroll(boolean canScroll) {
		if (mViewPager != null) {
			mViewPager.setScroll(canScroll);
		}
	}

	/**
	 * Indices out of range are ignored, and reselecting the current index only re-notifies the
	 * page listener. mViewPager is used without a null check, so addViewPager must run first. The
	 * widget's listener is detached while the widget and pager move, so the widget cannot call
	 * back into this method. It is then reattached: the external listener if one was set,
	 * otherwise this host.
	 */
	public void setCurrentTab(int index) {
		if (index >= 0 && index < tabSpecs.size()) {
			if (index != currentIndex) {
				currentIndex = index;
				currentTabSpec = tabSpecs.get(currentIndex);
			} else {
				notifyPageSelected(index);
				return;
			}
			tabWidget.setOnTabChangeListener(null);
			tabWidget.setCurrentTab(positionToTabIndex.get(currentIndex), true);
			mViewPager.setCurrentItem(currentIndex, smoothScroll);
			tabWidget.setOnTabChangeListener(mOnTabChangeListener != null ? mOnTabChangeListener : this);
		}
	}

	public void setIndicatorLineColor(int color) {
		if (tabWidget != null) {
			tabWidget.setCursorColor(color);
		}
	}

	public void setIndicatorLineHeight(int height) {
		if (tabWidget != null) {
			tabWidget.setCursorHeight(height);
		}
	}

	/**
	 * Values of -1 or less leave that dimension unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT
	 * (-2) cannot be set here. It also centers the strip within this layout.
	 */
	public void setIndicatorWidthAndHeight(int width, int height) {
		ViewGroup.LayoutParams params = tabWidget.getLayoutParams();
		if (width > -1) {
			params.width = width;
		}
		if (height > -1) {
			params.height = height;
		}
		tabWidget.setLayoutParams(params);
		this.setGravity(Gravity.CENTER);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	/**
	 * Replaces this host as the widget's listener, so tab taps reach setCurrentTab only if the new
	 * listener calls it.
	 */
	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mOnTabChangeListener = listener;
		tabWidget.setOnTabChangeListener(mOnTabChangeListener);
	}

	public void setShouldDrawIndicatorLine(boolean shouldDraw) {
		if (tabWidget != null) {
			tabWidget.setShouldDrawIndicatorLine(shouldDraw);
		}
	}

	public void setSmoothScroll(boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
	}

	public void setTabWidgetBackgroundRes(int resId) {
		if (tabWidget != null) {
			tabWidget.setBackGround(resId);
		}
	}

	/**
	 * Changes the existing layout params in place and requests layout; the widget must already
	 * have params.
	 */
	public void setTabWidgetViewHeight(int height) {
		if (tabWidget == null) {
			return;
		}

		ViewGroup.LayoutParams params = tabWidget.getLayoutParams();
		params.height = height;
		tabWidget.requestLayout();
	}

	public void setTabWidgetViewPadding(int l, int t, int r, int b) {
		tabWidget.setPadding(l, t, r, b);
	}

	public void setViewPager(CustomViewPager pager) {
		this.mViewPager = pager;
	}

	public void setup(FragmentManager manager) {
		this.mFragmentManager = manager;
	}

	/**
	 * Replaces any earlier pager with a new one that has a fixed id, zero height and weight 1; in
	 * a vertical layout that fills the height the strip leaves. FragmentPagerAdapter also uses
	 * this id in its fragment tags.
	 */
	public void addViewPager(int tabHostVisibility) {
		if (mViewPager != null) {
			removeView(mViewPager);
		}
		mViewPager = new CustomViewPager(mContext);
		mViewPager.setId(R.id.maintab_content);
		mViewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		
		if (tabHostVisibility == CONTENT_ABOVE) {
			addView(mViewPager, 0);
		} else { // 默认显示在下方，即CONTENT_BELOW
			addView(mViewPager);
		}
		
		// viewpager缓存数与页面数一致
		mViewPager.setOffscreenPageLimit(tabSpecs.size() - 1);
		
		mViewPager.setOnPageChangeListener(this);
		// The adapter shares the tabSpecs list itself rather than a copy.
		pagerAdapter = new FragmentAdapter(mFragmentManager, tabSpecs);
		this.mViewPager.setAdapter(pagerAdapter);
	}
	
	public void notifyPageSelected(int pageNum) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(pageNum);
		}
	}

	@Override
	public void onTabSelected(View v, int position, boolean selectedBySuper) {
		this.setCurrentTab(position);
	}

	/**
	 * Linear search that returns the first listed tab whose mType matches, or null. BLANK specs
	 * are never in tabSpecs.
	 */
	public TabSpec findTabSpecByType(int type) {
		for (TabSpec tab : tabSpecs) {
			if (type == tab.mType) {
				return tab;
			}
		}
		return null;
	}

	/**
	 * Serves pages straight from the shared tabSpecs list. The constructor is private, so only
	 * this host creates the adapter.
	 */
	public static class FragmentAdapter extends FragmentPagerAdapter {
		public List<TabSpec> tabSpecs;

		private FragmentAdapter(FragmentManager fm, List<TabSpec> tabSpecs) {
			super(fm);
			this.tabSpecs = tabSpecs;
		}

		@Override
		public int getCount() {
			return tabSpecs.size();
		}

		@Override
		public Fragment getItem(int position) {
			return tabSpecs.get(position).content;
		}

		/**
		 * FragmentPagerAdapter builds its fragment tag from this id, so a different fragment
		 * instance at the same position gets a different tag.
		 */
		@Override
		public long getItemId(int position) {
			return tabSpecs.get(position).content.hashCode();
		}

	}

	/**
	 * mMode defaults to NORMAL. mType is a caller-chosen key that findTabSpecByType searches on.
	 */
	public static class TabSpec {
		public FragmentTabIndicator indicator;
		public Fragment content;
		public Mode mMode = Mode.NORMAL;
		public int mType;

		public enum Mode {
			NORMAL, BLANK;
		}
	}

	public interface TabClickRefreshCallback {
		public void onRefresh();

		public void onLoadMore();

	}
}
