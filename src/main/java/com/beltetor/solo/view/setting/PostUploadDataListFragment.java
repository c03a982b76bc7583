/*
 * Shows the posts waiting in local upload storage as a pull-to-refresh list, with each row's
 * status and upload progress, and lets a tapped post be uploaded again or moved to drafts through
 * a context menu. onCreateView builds the views, fills the adapter and registers for events, and
 * onViewCreated then calls reloadData, which needs the adapter and refresh layout to exist.
 * LocalPostEvent updates change rows in place or reload everything from storage. A plain tap
 * stores the row's post in selected before opening the context menu, and both menu callbacks act
 * on that shared field.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.LocalPostEvent;
import com.beltetor.solo.event.IndexFlagEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostUtils;
import com.beltetor.solo.utils.PostLocalStorage;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.base.TuoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PostUploadDataListFragment extends TuoFragment {
    private RelativeLayout container;
    private TextView blankPage;
    private SwipeRefreshLayout ptrContainer;

    private ListView listView;
    /**
     * Time of the last redraw caused by a progress event; starting at 0 means the first progress
     * event always redraws.
     */
    private long lastUpdateTime = 0;
    private PostUploadAdapter adapter;
    /**
     * Post of the row last tapped, set before the context menu opens and read by
     * onCreateContextMenu and onContextItemSelected.
     */
    private LocalPostInfo selected;
    /**
     * Becomes true only in onViewCreated, so visibility hints that arrive before the view exists
     * record no page view.
     */
    private boolean isCreate;

    public static PostUploadDataListFragment create() {
        return new PostUploadDataListFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            AnalyticsManager.recordPage("【我的帖子】发布失败", getActivity(), true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Safe to call here because onCreateView has already created the adapter and the refresh
        // layout that reloadData uses.
        reloadData();
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach onEvent only while this
        // view hierarchy exists.
        EventBusUtils.register(this);
        View ret = inflater.inflate(R.layout.upload_list, container, false);

        this.container = (RelativeLayout) ret.findViewById(R.id.containerId);
        ptrContainer = (SwipeRefreshLayout) ret.findViewById(R.id.ptr_container);
        ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        listView = (ListView) ret.findViewById(R.id.upload_listview);
        blankPage = (TextView) ret.findViewById(R.id.blankPage);

        adapter = new PostUploadAdapter(getActivity());
        // The list is read from storage here and read again by reloadData in onViewCreated, which
        // also sets the tab dot.
        ArrayList<LocalPostInfo> posts = PostLocalStorage.getUploadPosts();
        adapter.setPosts(posts);
        listView.setAdapter(adapter);

        //没有数据放空页
        if (CollectionUtils.isEmpty(posts)) {
            // Only shows the blank page; hiding it when posts exist is left to checkBlankPage and
            // onEvent.
            blankPage.setVisibility(View.VISIBLE);
        }

        // Lets the list host the context menu that the item click below opens.
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder tag set in getView carries the row's current post, so the menu acts
                // on the post the row shows.
                PostUploadAdapter.PostUploadViewHolder holder = (PostUploadAdapter.PostUploadViewHolder) view.getTag();
                selected = holder.postInfo;
                getActivity().openContextMenu(listView);
            }
        });

        return ret;
    }

    /**
     * Rereads the queue, redraws, toggles the blank page and stops the refresh spinner; inside a
     * BaseTabActivity it sets tab 1's dot to the post count, e.g. 3 stored posts give setMsgDot(1,
     * 3) and a null list gives 0.
     */
    private void reloadData() {
        ArrayList<LocalPostInfo> posts = PostLocalStorage.getUploadPosts();
        adapter.setPosts(posts);
        adapter.notifyDataSetChanged();
        // Must follow setPosts, because checkBlankPage reads the row count through the list view's
        // adapter.
        checkBlankPage();
        ptrContainer.setRefreshing(false);

        if (getActivity() instanceof BaseTabActivity) {
            BaseTabActivity baseTabActivity = (BaseTabActivity) getActivity();
            baseTabActivity.setMsgDot(1, posts != null ? posts.size() : 0);
        }
    }

    /**
     * 显示放空白页
     */
    public void checkBlankPage() {
        //没有数据放空页
        if (listView.getCount() == 0) {
            // listView.getCount() comes from the adapter, which reports 0 for both a null and an
            // empty list.
            blankPage.setVisibility(View.VISIBLE);
        } else {
            blankPage.setVisibility(View.GONE);
        }
    }

    /**
     * 处理上传进度
     */
    public void onEvent(LocalPostEvent localPostEvent) {
        // Status 4 rebuilds the list from storage; any other status updates the matching row in
        // the adapter's list in place, without reading storage.
        LocalPostInfo info = localPostEvent.getPostInfo();

        ArrayList<LocalPostInfo> posts = adapter.getPosts();
        // 状态为4时重新加载整个列表
        if (info.getPostLocalStatus() == 4) {
            reloadData();
            return;
        }

        // 文章不为空则刷新状态
        if (CollectionUtils.isNotEmpty(posts)) {
            // Any event on a non-empty list hides the blank page and sets the container
            // background, even when no row matches the event's id.
            blankPage.setVisibility(View.GONE);
            container.setBackgroundColor(getResources().getColor(R.color.d1));
            for (LocalPostInfo item : posts) {
                // Rows are matched by local unique id; rows with other ids are left unchanged.
                if (info.getLocalUniquePostId().equals(item.getLocalUniquePostId())) {
                    item.setPostLocalStatus(info.getPostLocalStatus());
                    // Statuses -1, -2, -3 and 0 redraw at once; any other status except 1 only
                    // stores the new status and the loop goes on without a redraw.
                    if (info.getPostLocalStatus() == -1 || info.getPostLocalStatus() == -2
                            || info.getPostLocalStatus() == -3 || info.getPostLocalStatus() == 0) {
                        adapter.notifyDataSetChanged();
                    } else if (info.getPostLocalStatus() == 1) {
                        // Progress is stored on every event but the list redraws at most once per
                        // second: after a redraw at t, events at t+400 ms and t+1200 ms give one
                        // skip and one redraw.
                        item.setUploadProgress(info.getUploadProgress());
                        long currTime = System.currentTimeMillis();
                        if (currTime - lastUpdateTime > 1000) {
                            lastUpdateTime = currTime;
                            adapter.notifyDataSetChanged();
                        }
                        // Stops scanning after the first matching row whose status is 1.
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // With no tapped post, no items are added.
        if (selected == null) return;
        // Item ids 3 (start or retry the upload) and 2 (move to drafts) are the ids handled in
        // onContextItemSelected; status 1 and any unlisted status get an empty menu.
        switch (selected.getPostLocalStatus()) {
            case 0:
                menu.add(0, 3, 3, "开始上传");
                menu.add(0, 2, 2, "移到草稿箱");
                break;
            case -3:
            case -2:
            case -1:
                menu.add(0, 3, 3, "重新上传");
                menu.add(0, 2, 2, "移到草稿箱");
                break;
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 3:
                //开始上传
                Toast.makeText(getActivity(), "正在创建...", Toast.LENGTH_SHORT).show();
                // Only the upload service intent is started, with no post attached, and the list
                // is then reread from storage.
                Intent uploadIntent = IntentUtils.getPostUploadServiceIntent();
                getActivity().startService(uploadIntent);
                reloadData();
                break;
            case 2:
                //将选中的内容移到草稿箱
                selected.setUploadProgress(0);// 将上传进度置为０
                selected.setPostLocalStatus(0);
                LocalPostUtils.saveAndPostEvent(selected);
                // The post leaves the upload queue and its image cache is deleted after saving, so
                // the queue count read next no longer includes it.
                PostLocalStorage.removeUploadPost(getActivity(), selected);
                PostLocalStorage.deleteImageCache(getActivity(), selected);

                // Runs after the removal, so the posted count reflects the shortened queue.
                reFreshOtherPoint(true);

                //重新加载数据
                reloadData();

                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 发送本地文章数目，用于更新角标
     */
    private void reFreshOtherPoint(boolean refresh) {
        // Counts the queue in storage, 0 when it returns null, and posts an IndexFlagEvent
        // carrying that count and the refresh flag for badge listeners.
        int localSize = PostLocalStorage.getUploadPosts() != null ? PostLocalStorage.getUploadPosts().size() : 0;
        EventBusUtils.post(new IndexFlagEvent(localSize, refresh));

    }

    /**
     * Holds the same list object the fragment gets through getPosts, so onEvent's in-place status
     * and progress changes appear on the next notifyDataSetChanged.
     */
    class PostUploadAdapter extends BaseAdapter {
        public ArrayList<LocalPostInfo> posts;
        private Context context;

        @Override
        public Object getItem(int position) {
            return getPost(position);
        }

        public PostUploadAdapter(Context context) {
            this.context = context;
        }

        public void setPosts(ArrayList<LocalPostInfo> posts) {
            this.posts = posts;
        }

        public ArrayList<LocalPostInfo> getPosts() {
            return posts;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so getView is never asked for a position.
            return CollectionUtils.isEmpty(posts) ? 0 : posts.size();
        }

        public LocalPostInfo getPost(int index) {
            return posts.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PostUploadViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated with the application context and no parent; the child views are looked
                // up once and cached in the holder, which recycled rows reuse.
                convertView = View.inflate(AppActivityTracker.getApplication(), R.layout.post_upload_data_list_item, null);
                final TextView titleText = (TextView) convertView.findViewById(R.id.post_title_text);
                final TextView progressText = (TextView) convertView.findViewById(R.id.post_upload_progress_text);
                ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.post_upload_progressbar);

                final TextView statusText = (TextView) convertView.findViewById(R.id.post_upload_status);

                final ImageView iv_reupload = (ImageView) convertView.findViewById(R.id.post_re_upload_image);

                viewHolder = new PostUploadViewHolder();

                viewHolder.titleText = titleText;
                viewHolder.progressBar = progress;
                viewHolder.progressText = progressText;
                viewHolder.statusText = statusText;
                viewHolder.reUploadImage = iv_reupload;

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PostUploadViewHolder) convertView.getTag();
            }
            LocalPostInfo preItem = getPost(position);
            // Set on every bind because a recycled row would otherwise keep an earlier position's
            // post, which the item click reads.
            viewHolder.postInfo = preItem;
            viewHolder.titleText.setText(preItem.getPostsTitle());

            // Progress is applied for every status, though the bar is shown only for status 1.
            viewHolder.progressBar.setProgress(preItem.getUploadProgress());

            // Each case sets the visibility of all four widgets, because a recycled row may still
            // carry another status's layout.
            switch (preItem.getPostLocalStatus()) {
                case 0: {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.GONE);
                    viewHolder.statusText.setText("等待上传");
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setVisibility(View.GONE);
                    // Status 1 shows the percentage, e.g. progress 42 is shown as "42%".
                    viewHolder.progressText.setText(String.format("%d%%", preItem.getUploadProgress()));
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.GONE);
                }
                break;
                // The failure statuses -2, -1 and -3 show the retry icon with their own message;
                // -2 and -3 label the action as re-creating, and -1 labels it as re-uploading.
                case -2: {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新创建");
                    viewHolder.statusText.setText("帖子创建失败");
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                }
                break;
                case -1: {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新上传");
                    viewHolder.statusText.setText("上传失败");
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                }
                break;
                case -3: {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText("重新创建");
                    viewHolder.statusText.setText("因账号被屏蔽，您没有发送帖子的权限");
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.reUploadImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            return convertView;
        }


        /**
         * postInfo lets the fragment's item click read the tapped post from the row view's tag.
         */
        public class PostUploadViewHolder {
            public TextView titleText;
            public TextView progressText;
            public TextView statusText;
            public ProgressBar progressBar;
            public ImageView reUploadImage;
            public LocalPostInfo postInfo;
        }
    }
}
