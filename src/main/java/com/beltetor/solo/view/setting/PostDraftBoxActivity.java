/*
 * Lists post drafts kept in local storage and shows a blank page when there are none. The
 * adapter's notifyDataSetChanged reloads the list from PostLocalStorage before redrawing, so every
 * refresh reads storage afresh. Tapping a row opens the publish screen for that draft. A long
 * press remembers the draft and opens a context menu; choosing the menu item hands the draft to
 * LocalPostUtils.postCreateEvent, reloads the list and posts the new local post count. The
 * activity is registered on EventBus from onCreate to onDestroy, and LocalPostEvents with status
 * 11 or 12 trigger a reload.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.IdValueEvent;
import com.beltetor.solo.event.LocalPostEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostUtils;
import com.beltetor.solo.utils.PostLocalStorage;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

@Route(path = "/forum/post_draft")
@Description(name = "【我的】草稿箱")
public class PostDraftBoxActivity extends CommonActionBar {
    /**
     * Replaced, not modified in place, on each reload. getView and the row click handlers index
     * into whichever list is current when they run.
     */
    public ArrayList<LocalPostInfo> postDraftList;
    private DraftAdapter postDraftBoxAdapter;
    private ListView listView;
    private TextView blankPage;
    /**
     * Written by the row long-press handler just before the menu opens, and read by
     * onContextItemSelected.
     */
    private LocalPostInfo needDeleteDraft;//长按删除的草稿对象引用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draftbox);
        initView();
        EventBusUtils.register(this);
    }

    private void initView() {
        setCenterText("草稿箱");
        setLeftImage(R.drawable.publish_return, null);
        blankPage = (TextView) findViewById(R.id.blankPage);
        listView = (ListView) findViewById(R.id.list_view);
        // Initial load. The blank page is hidden only when drafts exist; otherwise it keeps the
        // visibility the layout gives it until the next reload.
        postDraftList = PostLocalStorage.loadPostDraftList();
        postDraftBoxAdapter = new DraftAdapter();
        listView.setAdapter(postDraftBoxAdapter);
        if (CollectionUtils.isNotEmpty(postDraftList)) {
            blankPage.setVisibility(View.GONE);
        }
        registerForContextMenu(listView);
    }

    /**
     * 本地帖子状态改变后进行UI刷新
     */
    public void onEvent(LocalPostEvent postEvent) {
        // Only statuses 11 and 12 cause a reload; all other local post events are ignored here.
        if (postEvent.getPostLocalStatus() == 11 || postEvent.getPostLocalStatus() == 12) {
            postDraftBoxAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu has a single item. onContextItemSelected does not check the item id, so any
        // selection acts on needDeleteDraft.
        menu.add(0, 1, 1, "删除草稿");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Order matters: act on the draft, reload the list through the overridden
        // notifyDataSetChanged, then broadcast the count read after that change.
        LocalPostUtils.postCreateEvent(this, needDeleteDraft);
        postDraftBoxAdapter.notifyDataSetChanged();
        EventBusUtils.post(new IdValueEvent(LocalPostUtils.getLocalPostCount()));
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBusUtils.register call made in onCreate, so events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 草稿列表适配器
     *
     */
    private class DraftAdapter extends BaseAdapter {
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return getLocalPost(position);
        }

        @Override
        public int getCount() {
            return postDraftList.size();
        }

        public LocalPostInfo getLocalPost(int position) {
            return postDraftList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated only when no recycled view is supplied. The holder caches the
                // text views and the title colour.
                convertView = View.inflate(AppActivityTracker.getApplication(), R.layout.post_draftbox_item, null);
                holder = new ViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.post_title_text);
                holder.timeText = (TextView) convertView.findViewById(R.id.post_time_text);
                // Captures the title colour of a freshly inflated row so that placeholder rows can
                // restore it after a recycled row was tinted primary.
                holder.defaultTitleColor = holder.titleText.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LocalPostInfo localPost = getLocalPost(position);
            holder.info = localPost;
            // A non-empty title is shown in the primary text colour. Otherwise a placeholder is
            // shown in the captured default colour; for example, a recycled row that showed a
            // titled draft switches back to the default colour.
            if (StringUtils2.isNotEmpty(localPost.getPostsTitle())) {
                holder.titleText.setText(localPost.getPostsTitle());
                holder.titleText.setTextColor(getResources().getColor(R.color.primaryTextColor));//设置主文字颜色
            } else {
                holder.titleText.setText("暂未填写标题");
                holder.titleText.setTextColor(holder.defaultTitleColor);
            }
            // A draft without a creation time shows the current time at the moment the row is
            // bound.
            if (localPost.getGmtCreate() != null) {
                holder.timeText.setText(DateUtils.formatTime(localPost.getGmtCreate()));
            } else {
                holder.timeText.setText(DateUtils.formatTime(new Date()));
            }
            // Listeners are rebound on every bind so that they use this row's current position.
            // They look up the draft in postDraftList at click time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent _Intent = IntentUtils.getLocalPostPublishIntent(PostDraftBoxActivity.this, postDraftList.get(position));
                    startActivity(_Intent);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    needDeleteDraft = postDraftList.get(position);
                    openContextMenu(v);
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    return true;
                }
            });
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            //重新加载草稿数据
            postDraftList = PostLocalStorage.loadPostDraftList();
            // Keeps the blank page in step with the reloaded list; a null or empty list shows it.
            if (CollectionUtils.isEmpty(postDraftList)) {
                blankPage.setVisibility(View.VISIBLE);
            } else {
                blankPage.setVisibility(View.GONE);
            }
            // Called after the reload so that the ListView re-queries getCount and getView against
            // the new list.
            super.notifyDataSetChanged();
        }

        class ViewHolder {
            TextView titleText, timeText;
            LocalPostInfo info;
            ColorStateList defaultTitleColor;
        }
    }
}
