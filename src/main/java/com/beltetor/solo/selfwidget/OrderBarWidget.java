/*
 * A single-row bar whose label shows the current sort name from a String array supplied by
 * ChangeOrderWayListener. When there is more than one name, tapping the label opens a full-screen
 * popup list. Picking a different entry calls changeOrderType with its index and updates the
 * label. Dismissing the popup puts back the normal arrow icon. The only constructor takes an
 * AttributeSet, and setLayoutListener must run before the label is tapped.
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

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class OrderBarWidget extends RelativeLayout {

	private Context context;
	
	private TextView forum_name;
	private ImageView forum_name_arrow;
	
	private OnClickListener barClickListaner;

	private PopupWindow orderWayPopWnd;
	
	/**
	 * The field has the same name as its interface type, so expressions like
	 * ChangeOrderWayListener.changeOrderType(...) in this class resolve to this field, not to the
	 * type.
	 */
	private ChangeOrderWayListener ChangeOrderWayListener;
	private String[] nameList;
	
	public OrderBarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.self_wight_order_bar, this);
		setBackgroundColor(DisplayUtils.getColorValue(R.color.h));
		forum_name = (TextView) findViewById(R.id.forum_name);
		forum_name_arrow = (ImageView) findViewById(R.id.forum_name_arrow);
		
		initClickListener();
		forum_name.setOnClickListener(barClickListaner);
	}
	
	/**
	 * 通过选择listener设置排序文字
	 * 排序文字:使用ChangeOrderWayListener的name数组
	 */
	public void setLayoutListener(ChangeOrderWayListener listener) {
		// Must be called before a tap, because the click path reads nameList and this field.
		ChangeOrderWayListener = listener;
		setNameArray(ChangeOrderWayListener.getNameArray());
	}

	public void changeOrderRuleDesc() {
		setNameArray(ChangeOrderWayListener.getNameArray());
	}

	/**
	 * A null array falls back to the four defaults; a non-null array needs at least one element,
	 * because index 0 is read.
	 */
	private void setNameArray(String[] nameArray) {
		if (nameArray == null) { nameArray = defaultOrderName(); }
		nameList = nameArray;
		forum_name.setText(nameArray[0]);
		
		if (nameArray.length > 1) {
			forum_name.setClickable(true);
			forum_name_arrow.setVisibility(VISIBLE);
		} else {
			forum_name.setClickable(false);
			forum_name_arrow.setVisibility(GONE);
		}
	}

	private void initClickListener() {
		barClickListaner = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == forum_name) {
					// Needs nameList to have been set by setLayoutListener first.
					if (nameList.length > 0) {
						// The popup is anchored below the label's parent rather than below the
						// label itself.
						View parent = (View) v.getParent();
						showOrderWay(parent);
					}
				}
			}
		};
	}
	
	View contentView;
	ListView mListView;
	OrderAdapter orderAdapter;
	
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
		// A touch reaching the content view dismisses the popup and is consumed.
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
	
	class Holder {
		TextView tv;
		ImageView iv;
	}
	
	/**
	 * Reads nameList live; the highlighted row is whichever name equals the label text.
	 */
	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return nameList.length;
		}

		@Override
		public Object getItem(int position) {
			return nameList[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.order_way_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_order_type);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_order_ok);
			holder.tv.setText(nameList[position]);
			
			if (nameList[position].equals(forum_name.getText().toString())) {
				convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.b1));
				holder.iv.setVisibility(View.VISIBLE);
			}
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Re-picking the name already shown just closes the popup without calling the
					// listener.
					if (!nameList[position].equals(forum_name.getText().toString())) {
						ChangeOrderWayListener.changeOrderType(position);
						forum_name.setText(nameList[position]);
					}
					orderWayPopWnd.dismiss();
				}
			});
			return convertView;
		}
		
	}
	
	public interface ChangeOrderWayListener {
		void changeOrderType(int position);
		String[] getNameArray();
	}
	
	/**
	 * Four fallback sort labels used when getNameArray returns null.
	 */
	private String[] defaultOrderName() {
		return new String[]{"人气排序","销量排序","价格从低到高","价格从高到低",};
	}
	
}
