/*
 * Builds a full-screen popup with a grid of forum cells from which the user picks one. The
 * constructor sizes the cells from the screen width and fills the grid from the cached forum list.
 * When the cache is empty, it requests the list from the server: success saves the list to the
 * cache, and either failure shows a single placeholder entry. Picking a cell marks only that entry
 * selected, sends its name as an analytics event and forwards the click to the caller's listener.
 * Tapping the backdrop dismisses the window.
 */
package com.beltetor.solo.view.forum;

import android.content.Context;
import com.beltetor.library.net.result.TuoResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.utils.ViewCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumSelectPopup {

	private Context ctx;
	private PopupWindow window;
	private GridView gridView;
	private TuoBaseAdapter<ForumInfoResponse> adapter;
	private ProgressBar progressBar;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Maps grid position to the displayed forum name; it is filled as getView binds rows and read
	 * by the click handler for the analytics event.
	 */
	private HashMap<Integer,String> forumMap = new HashMap<>();

	public ForumSelectPopup(final Context context, final AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener dismissListener) {
		this.ctx = context;
		// Cells take a third of the screen width minus 60dp, with a 210:170 aspect. For example, a
		// 1080px screen at density 3 gives (1080 - 180) / 3 = 300px wide and round(300 / 210 *
		// 170) = 243px high.
		this.itemWidth = (DisplayUtil.getScreenWidth(ctx) - DisplayUtil.dp2px(ctx, 60)) / 3;
		this.itemHeight = Math.round(1f*itemWidth/210*170);
		View view = View.inflate(context, R.layout.forum_popup, null);
		// A click on the backdrop outside the grid closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window != null && window.isShowing()) {
					window.dismiss();
				}
			}
		});
		gridView = (GridView)view.findViewById(R.id.gridview);
		// The grid is tall enough for three cell rows plus 50dp of extra space.
		gridView.getLayoutParams().height = itemHeight * 3 + DisplayUtil.dp2px(ctx, 50);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UMengUtil.SendEventToUmeng(context, "e41", "selectName", forumMap.get(position));
				// Every other entry is deselected, so at most one stays selected; null items are
				// skipped.
				for (int i=0; i<parent.getAdapter().getCount(); i++) {
					ForumInfoResponse item = (ForumInfoResponse)parent.getItemAtPosition(i);
					if (item != null) {
						item.setSelected(i == position);
					}

				}
				// The refresh makes getView reapply each cell's enabled state from the new
				// selection.
				adapter.notifyDataSetChanged();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});

		progressBar = (ProgressBar)view.findViewById(R.id.progress);

		initAdapter(ctx);

		ArrayList<ForumInfoResponse> cache = PrefUtils.getForumInfo(ctx);
		if (ListUtils.isNotEmpty(cache)) {
			// For a cached list, the first forum starts out selected.
			cache.get(0).setSelected(true);
			setForumData(cache);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> forumCallBack = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(ctx) {
				@Override
				public void onBizSuccess(ArrayList<ForumInfoResponse> data) {
					// Saving the list lets later popups fill the grid from the cache without a
					// request.
					PrefUtils.saveForumInfo(ctx, data);
					setForumData(data);
				}

				@Override
				public void onBizFailure(TuoResult result) {
					showMockData();
				}

				@Override
				public void onSystemFailure(String url, String errorMsg) {
					showMockData();
				}
			};

			// The spinner is hidden after the request ends, whether it succeeded or failed.
			forumCallBack.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
				@Override
				public void execute(TuoResult tuoResult) {
					progressBar.setVisibility(View.GONE);
				}
			});

			NewCommonServerManager.getInstance().loadForums(ctx, forumCallBack);
		}

		// The window is created last; the backdrop handler checks for null because it refers to
		// this field.
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT, false);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(ctx.getApplicationContext().getResources().getDrawable(R.color.percent80black));
		window.setOnDismissListener(dismissListener);
		window.setFocusable(true);
	}

	// Fallback single "all" entry when the forum list cannot be loaded
	private void showMockData() {
		ArrayList<ForumInfoResponse> tmpList = new ArrayList<>();
		ForumInfoResponse tmp = new ForumInfoResponse();
		tmp.setForumName("全部");
		tmp.setForumCover("http://cdn.example/ic_accessibility_black_48dp.png");
		tmpList.add(tmp);
		setForumData(tmpList);
	}

	/**
	 * The adapter is attached only once data exists, so the grid stays empty while the spinner
	 * shows.
	 */
	private void setForumData(ArrayList<ForumInfoResponse> data) {
		adapter.addAll(data);
		gridView.setAdapter(adapter);
	}

	/**
	 * Must run before any setForumData call, since that uses the adapter. Every cell shares one
	 * layout-params object with the computed size, and item ids are simply positions.
	 */
	private void initAdapter(final Context context) {
		adapter = new TuoBaseAdapter<ForumInfoResponse>(context) {

			private AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null) {
					convertView = View.inflate(context, R.layout.forum_item, null);
					convertView.setLayoutParams(lp);
				}
				SimpleDraweeView userImage = ViewCacheUtils.findViewWithCache(convertView, R.id.icon);
				// The cell's enabled state carries the selection flag, so only the selected
				// forum's cell is enabled.
				convertView.setEnabled(getItem(position).isSelected());
				TextView topic_item_title = ViewCacheUtils.findViewWithCache(convertView, R.id.title);
				ImageLoader.displayImage(userImage, getItem(position).getForumCover(), "?imageView2/1/w/160");
				topic_item_title.setText(getItem(position).getForumName());
				// Stores the name exactly as displayed, so the click handler can look it up by
				// position.
				forumMap.put(position, topic_item_title.getText().toString());
				return convertView;
			}
		};
	}

	public void showAtLocation(View anchor, int gravity, int offestX, int offestY) {
		// The popup spans from the y offset to the bottom of the screen: a 1920px screen with an
		// offset of 300 gives a height of 1620.
		window.setHeight(DisplayUtil.getScreenHeight(ctx) - offestY);
		window.showAtLocation(anchor, gravity, offestX, offestY);
	}

	public void dismiss() {
		window.dismiss();
	}

	public boolean isShowing() {
		return window.isShowing();
	}


}
