/*
 * A bar with a sort label, an info text and a layout toggle icon, all driven by a
 * ChangeLayoutListener. The listener supplies the sort names and the bar text, and it receives
 * sort changes and layout toggles. setLayoutListener must come before any click or refresh,
 * because those paths call the listener directly. Tapping the label opens a full-screen
 * PopupWindow list filled by OrderAdapter. Picking a different entry reports its index and updates
 * the label, and dismissing the popup restores the arrow icon.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class OrderAndChangeLayoutBar extends RelativeLayout {

	private Context context;

	private TextView forum_name;
	private TextView tv_search_count;
	private ImageView forum_name_arrow;
	private ImageView iv_layout_change;//waterfall切换布局的ICON

	/**
	 * A single listener serves both the label and the toggle icon, and onClick tells them apart by
	 * view identity.
	 */
	private OnClickListener barClickListaner;

	private PopupWindow orderWayPopWnd;

	private ChangeLayoutListener changeLayoutListener;
	/**
	 * Current sort labels; the indexes passed to changeOrderType are positions in this list.
	 */
	private ArrayList<String> nameList;

	public OrderAndChangeLayoutBar(Context context) {
		super(context);
		init(context);
	}

	public OrderAndChangeLayoutBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.self_wight_order_changelayout_bar, this);
		setBackgroundColor(DisplayUtils.getColorValue(R.color.h));

		iv_layout_change = (ImageView) findViewById(R.id.iv_layout_change);
		forum_name = (TextView) findViewById(R.id.forum_name);
		tv_search_count = (TextView) findViewById(R.id.tv_search_count);
		forum_name_arrow = (ImageView) findViewById(R.id.forum_name_arrow);

		initClickListener();
		forum_name.setOnClickListener(barClickListaner);
		iv_layout_change.setOnClickListener(barClickListaner);

	}

	/**
	 * 通过选择listener设置排序以及B条信息文字
	 * 排序文字:使用ChangeLayoutListener的getNameList列表
	 * B条信息:使用ChangeLayoutListener的infoOnBar方法
	 */
	public void setLayoutListener(ChangeLayoutListener listener) {
		// Stored first, because the two calls below, and every later click, read the field.
		changeLayoutListener = listener;
		setNameList(changeLayoutListener.getNameList());
		setBarText(changeLayoutListener.infoOnBar());
	}

	/**
	 * Refreshes only the info text; the sort labels stay as they are.
	 */
	public void notifyNeedRefreshData() {
		setBarText(changeLayoutListener.infoOnBar());
	}

	/**
	 * Re-reads the names, which also resets the label to the first entry.
	 */
	public void changeOrderRuleDesc() {
		setNameList(changeLayoutListener.getNameList());
	}

	/**
	 * A null list falls back to the four default labels; a non-null list needs at least one entry,
	 * because get(0) is read.
	 */
	private void setNameList(ArrayList<String> nameList) {
		if (nameList == null) { nameList = defaultOrderName(); }
		this.nameList = nameList;
		forum_name.setText(nameList.get(0));

		// With a single entry there is nothing to choose, so the label is made unclickable and the
		// arrow is hidden.
		if (nameList.size() > 1) {
			forum_name.setClickable(true);
			forum_name_arrow.setVisibility(VISIBLE);
		} else {
			forum_name.setClickable(false);
			forum_name_arrow.setVisibility(GONE);
		}
	}

	private void setBarText(String barStr) {
		tv_search_count.setText(barStr);
	}

	private void initClickListener() {
		barClickListaner = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == forum_name) {
					if (CollectionUtils.isNotEmpty(nameList)) {
						showOrderWay(v);
					}
				} else if (v == iv_layout_change) {
					// Flips the icon's selected state before notifying the listener;
					// changeGridStyleBtn sets the state without any callback.
					if (iv_layout_change.isSelected()) {
						iv_layout_change.setSelected(false);
					} else {
						iv_layout_change.setSelected(true);
					}
					changeLayoutListener.changeCurrentLayout();
				}
			}
		};
	}

	/**
	 * Replaced on every showOrderWay call.
	 */
	View contentView;
	ListView mListView;
	OrderAdapter orderAdapter;

	/**
	 * Each call builds a new list and a new focusable popup. The arrow shows its red variant while
	 * the popup is open, and onDismiss restores it.
	 */
	private void showOrderWay(View arrowView) {
		contentView = LayoutInflater.from(context).inflate(R.layout.only_listview, null);
		mListView = (ListView) contentView.findViewById(R.id.mListView);
		orderAdapter = new OrderAdapter();
		mListView.setAdapter(orderAdapter);

		orderWayPopWnd = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		orderWayPopWnd.setTouchable(true);
		orderWayPopWnd.setBackgroundDrawable(getResources().getDrawable(R.color.percent80black));
		forum_name_arrow.setImageResource(R.drawable.triangle_down_red);

		orderWayPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				forum_name_arrow.setImageResource(R.drawable.triangle_down);
			}
		});
		// A touch that reaches the content view closes the popup, and returning true consumes it.
		orderWayPopWnd.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				orderWayPopWnd.setFocusable(false);
				orderWayPopWnd.dismiss();
				return true;
			}
		});
		orderWayPopWnd.showAsDropDown(arrowView);
	}

	/**
	 * Sets the label without notifying the listener; index must be within nameList.
	 */
	public void setForumNameText(int index) {
		forum_name.setText(nameList.get(index));
	}

	/**
	 * The current choice is found by comparing each name with the label text, so duplicate names
	 * would all be highlighted.
	 */
	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return nameList.size();
		}

		@Override
		public Object getItem(int position) {
			return nameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			// Each row is inflated fresh, so the highlight set below never carries over from an
			// earlier row.
			convertView = LayoutInflater.from(context).inflate(R.layout.order_way_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_order_type);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_order_ok);
			holder.tv.setText(nameList.get(position));

			if (nameList.get(position).equals(forum_name.getText().toString())) {
				convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.b1));
				holder.iv.setVisibility(View.VISIBLE);
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Picking the label already shown only closes the popup, with no callback.
					if (!nameList.get(position).equals(forum_name.getText().toString())) {
						changeLayoutListener.changeOrderType(position);
						forum_name.setText(nameList.get(position));
					}
					orderWayPopWnd.dismiss();
				}
			});
			return convertView;
		}

	}

	class Holder {
		TextView tv;
		ImageView iv;
	}

	public void changeGridStyleBtn(boolean isGrid) {
		iv_layout_change.setSelected(isGrid);
	}

	/**
	 * Bundles the sort type, a grid flag that defaults to true, and the listener with the
	 * waterfall response data.
	 */
	public static class Config extends ItemWaterfallResponse {
		public int orderType;
		public boolean isGridStyle = true;
		public ChangeLayoutListener changeLayoutListener;
	}

	public interface ChangeLayoutListener {
		void changeOrderType(int changeOrderType);

		ArrayList<String> getNameList();

		String infoOnBar();

		void changeCurrentLayout();
	}

	/**
	 * Four fallback sort labels used when the listener returns null.
	 */
	private ArrayList<String> defaultOrderName() {
		ArrayList<String> strings = new ArrayList<String>();
		strings.add("人气排序");
		strings.add("销量排序");
		strings.add("价格从低到高");
		strings.add("价格从高到低");
		return strings;
	}
}
