/*
 * Lets the user pick a sub-forum to publish into from two lists: parent forums, and the children
 * of the highlighted parent. The forum tree is requested from the server half a second after
 * creation. A progress indicator stays up until the callback finishes. When the caller passes a
 * "forumInfo" extra, that forum's parent starts highlighted and marked, and the forum itself is
 * flagged in the child list. Tapping a parent swaps the child list. Tapping a child returns it,
 * with its parent's name filled in, as the RESULT_OK extra "forumInfo" and closes the screen.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ViewCacheUtils;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

public class PublishSelectForum extends CommonActionBar {

    private ListView fatherForum;
    private ListView subForum;
    private TuoBaseAdapter<ForumInfoResponse> fatherAdapter;
    private TuoBaseAdapter<ForumInfoResponse> subAdapter;

    /**
     * The caller's previous choice, read from the intent. When it is null, no parent or child row
     * is marked.
     */
    private ForumInfoResponse currentForum;

    /**
     * Index of the highlighted parent. The parent adapter reads it on every bind to enable that
     * row and to fill the child list from it.
     */
    private int currentFatherPosition = 0;
    private NewCommonServerManager commonServerManager;
    private OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> forumInfoCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_select_forum);

        setLeftImage(R.drawable.publish_return, null);
        setCenterText("选择版块");


        currentForum = (ForumInfoResponse) getIntent().getSerializableExtra("forumInfo");

        commonServerManager = NewCommonServerManager.getInstance();

        initListView();
        forumInfoCallback = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(getApplicationContext()) {
            @Override
            public void onBizSuccess(ArrayList<ForumInfoResponse> data) {
                showFatherForums(data);
            }

            // Scans for the parent whose id equals the current forum's father id. For example,
            // fatherId 7 found at index 2 sets the position to 2. If nothing matches, the position
            // keeps its earlier value, which starts at 0. The adapters are built only here, after
            // data arrives.
            public void showFatherForums(ArrayList<ForumInfoResponse> data) {
                //保存父版块的位置
                if (currentForum != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getForumId().equals(currentForum.getFatherId())) {
                            currentFatherPosition = i;
                            break;
                        }
                    }
                } else {
                    currentFatherPosition = 0;
                }

                initAdapter(data);

            }
        };
        // Runs after the request callback completes and hides the progress shown at the end of
        // onCreate.
        forumInfoCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult resultErrorDesc) {
                hideProgress();
            }
        });

        // The load is posted through the child list view with a 500 ms delay. The progress
        // indicator appears immediately, before the request starts.
        subForum.postDelayed(new Runnable() {
            @Override
            public void run() {
                commonServerManager.loadAllForums(getApplicationContext(), forumInfoCallback);
            }
        }, 500);
        showProgress();
    }

    private void initListView() {
        fatherForum = (ListView) findViewById(R.id.father_forum);
        subForum = (ListView) findViewById(R.id.sub_forum);
        subForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ForumInfoResponse forumInfoResponse = (ForumInfoResponse) parent.getItemAtPosition(position);
                if (forumInfoResponse != null) {
                    Intent intent = new Intent();
                    // The parent name is looked up in the loaded parent list so the caller
                    // receives it. An unknown father id yields an empty name.
                    forumInfoResponse.setFatherForumName(getFatherNameByFatherId(forumInfoResponse.getFatherId()));
                    intent.putExtra("forumInfo", forumInfoResponse);
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }

        });

        fatherForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumInfoResponse forumInfoResponse = (ForumInfoResponse) parent.getItemAtPosition(position);
                if (forumInfoResponse != null) {
                    // The position is stored before notifying, because the rebind enables only
                    // that row and reloads its children in getView. The direct loadingSubForum
                    // call shows the new children without waiting for the rebind.
                    currentFatherPosition = position;
                    fatherAdapter.notifyDataSetChanged();
                    loadingSubForum(forumInfoResponse);


                }
            }
        });
    }

    /**
     * Replaces the child adapter's contents with the parent's children and reattaches the adapter,
     * so the child list rebuilds from the start.
     */
    private void loadingSubForum(ForumInfoResponse forumInfoResponse) {
        subAdapter.clear();
        subAdapter.addAll(forumInfoResponse.getChildrens());
        subForum.setAdapter(subAdapter);
    }

    private void initAdapter(ArrayList<ForumInfoResponse> data) {
        // The child adapter is created before fatherForum.setAdapter. Binding any highlighted
        // parent row calls loadingSubForum, which needs subAdapter to exist.
        fatherAdapter = new TuoBaseAdapter<ForumInfoResponse>(getApplicationContext()) {
            @Override
            public long getItemId(int position) {
                // The forum id is a boxed Long, since equals is used on it elsewhere. Here it is
                // unboxed to the long that ListView expects.
                return getItem(position).getForumId();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.forum_item_for_publish, null);
                    int height = DisplayUtils.dp2px(60.0F);
                    convertView.setMinimumHeight(height);
                }

                // Marks the parent that contains the caller's current forum, independent of which
                // parent is highlighted right now.
                if (currentForum != null && (getItemId(position) == currentForum.getFatherId())) {
                    ViewCacheUtils.findViewWithCache(convertView, R.id.prev_selected).setVisibility(View.VISIBLE);
                } else {
                    ViewCacheUtils.findViewWithCache(convertView, R.id.prev_selected).setVisibility(View.GONE);
                }


                // Only the highlighted row is enabled. Each time that row is bound, the child list
                // is reloaded from it, so the children always follow currentFatherPosition.
                if (position == currentFatherPosition) {
                    convertView.setEnabled(true);
                    loadingSubForum(getItem(position));
                } else {
                    convertView.setEnabled(false);
                }

                TextView title = ViewCacheUtils.findViewWithCache(convertView, R.id.title);
                SimpleDraweeView forumIcon = ViewCacheUtils.findViewWithCache(convertView, R.id.icon);
                title.setText(getItem(position).getForumName());
                FrescoImageUtil.loadImage(forumIcon, getItem(position).getForumCover(), null);
                return convertView;
            }
        };
        subAdapter = new TuoBaseAdapter<ForumInfoResponse>(getApplicationContext()) {
            @Override
            public long getItemId(int position) {
                return getItem(position).getForumId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.forum_sub_item_for_publish, null);
                    int height = DisplayUtils.dp2px(48.0F);
                    convertView.setMinimumHeight(height);
                }

                TextView title = ViewCacheUtils.findViewWithCache(convertView, R.id.title);
                ImageView isSelected = ViewCacheUtils.findViewWithCache(convertView, R.id.is_selected);

                ForumInfoResponse item = getItem(position);

                // A child shows the check mark only when both its own id and its father id match
                // the caller's forum.
                if (currentForum != null && item.getForumId().equals(currentForum.getForumId()) && item.getFatherId().equals(currentForum.getFatherId())) {
                    isSelected.setVisibility(View.VISIBLE);
                } else {
                    isSelected.setVisibility(View.GONE);
                }

                title.setText(item.getForumName());
                return convertView;
            }

        };
        fatherAdapter.addAll(data);
        fatherForum.setAdapter(fatherAdapter);
    }

    /**
     * Linear scan over the loaded parents. It returns an empty string when the list is empty or no
     * parent has that id.
     */
    private String getFatherNameByFatherId(Long fatherId) {
        List<ForumInfoResponse> groups = fatherAdapter.getItems();
        if (CollectionUtils.isNotEmpty(groups)) {
            for (ForumInfoResponse group : groups) {
                if (group.getForumId().equals(fatherId)) {
                    return group.getForumName();
                }
            }
        }
        return "";
    }
}
