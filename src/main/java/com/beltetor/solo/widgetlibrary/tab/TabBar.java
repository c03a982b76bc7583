/*
 * Turns a horizontal row of inflated TabItem children into a single-selection tab bar. After
 * inflation each child gets one shared click listener, and the child at currentItem (0 at start)
 * is marked selected. A click first lets the item's pre-click hook veto it. It then moves the
 * selection, reports old and new positions to the TabChangeListener and, if a ViewPager is set,
 * jumps it to the new page without animation. A click on the tab that is already current is
 * reported as a repeat instead.
 */
package com.beltetor.solo.widgetlibrary.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabBar extends LinearLayout {

	/**
	 * Index of the selected child; it defaults to 0, so the first child is selected when inflation
	 * finishes.
	 */
	private int currentItem;
	private OnClickListener itemClickListener;
	private ViewPager viewPager;
	private ArrayList<TabItem> tabItemList = new ArrayList<>();
	private TabChangeListener tabChangeListener;

	public TabBar(Context context) {
		super(context);
		init(context);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setTabChangeListener(TabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	private void init(Context context) {
		setBackgroundResource(android.R.color.white);
		itemClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only TabItem views can carry a pre-click hook; when it returns true the click is
				// consumed and neither selection nor listeners change.
				if (v instanceof TabItem) {
					TabItem tabRadioButton = (TabItem) v;
					if (tabRadioButton.getItemClickPre() != null) {
						if (tabRadioButton.getItemClickPre().preAction(v)) {
							return;
						}
					}
				}
				// Positions are child indices, so the order of children in the layout defines tab
				// positions.
				int newCurrentItem = indexOfChild(v);
				if (newCurrentItem != TabBar.this.currentItem) {
					// 将当前的tab置为未选中
					TabBar.this.getChildAt(TabBar.this.currentItem)
							.setSelected(false);
					// 将新的tab置为选中
					TabBar.this.getChildAt(newCurrentItem).setSelected(true);

					// 在这里执行新、旧tab的切换事件
					if (TabBar.this.tabChangeListener != null) {
						// Called before currentItem is updated, so the listener sees the old
						// position, e.g. onChange(0, 2) when moving from the first to the third
						// tab.
						TabBar.this.tabChangeListener.onChange(
								TabBar.this.currentItem, newCurrentItem);
					}
					TabBar.this.currentItem = newCurrentItem;
					if (viewPager != null)
						viewPager.setCurrentItem(currentItem, false);

				} else {
					if (TabBar.this.tabChangeListener != null) {
						TabBar.this.tabChangeListener
								.onTabRepeatClick(TabBar.this.currentItem);
					}
				}
			}
		};
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void setCurrentItem(int index) {
		// Indices at or beyond the child count are ignored.
		if (index < getChildCount()) {
			View currentView = getChildAt(index);
			// Goes through itemClickListener, so pre-click hooks and listener callbacks fire as
			// for a real tap.
			currentView.performClick();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate(); // 必须调用
		int c = getChildCount();
		if (c > 0) {
			for (int i = 0; i < c; i++) {
				View view = getChildAt(i);
				if (i == currentItem) {
					view.setSelected(true);
				}
				view.setOnClickListener(itemClickListener);
				// Every child must be a TabItem, or this cast throws ClassCastException.
				tabItemList.add((TabItem) view);
			}
		}
	}

	public interface TabChangeListener {

		void onChange(int oldPosition, int newPosition);

		void onTabRepeatClick(int position);
	}

}
