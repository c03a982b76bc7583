/*
 * Lets the user choose one topic tag for a post, either from a recommended list or by typing a
 * keyword that searches tags on the server. Each edit goes through the text watcher into
 * searchTag. An empty box restores the recommended view and reloads recommendations. Only one
 * search request is in flight at a time. If the keyword changed meanwhile, the result is dropped
 * and the latest keyword is searched instead. Picking a listed tag, tapping the "add topic" prompt
 * shown when nothing matches, or tapping either bar button returns the chosen name in the
 * RESULT_OK extra "selectedTopic". The prompt and the bar buttons also return hasTopicCreated.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TagManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.InnerScrollListView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ViewCacheUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

public class TopicSelectActivity extends CommonActionBar implements View.OnClickListener {
    //根布局的容器，默认情况下显示推荐的tag
    protected LinearLayout rootContainer;
    //搜索到的结果列表容器
    protected ScrollView searchContainer;
    //输入框
    protected EditText inputTag;
    //搜索到的tag结果
    protected InnerScrollListView searchResultList;
    //推荐的容器
    protected ScrollView recommendTagsContainer;
    protected RelativeLayout recentContainer;
    //推荐的列表
    protected InnerScrollListView recommendTags;
    //搜索结果为空
    private RelativeLayout searchTopicNotFound;
    //添加topic的提示文字
    private TextView addTopicInfoText;
    //标签信息管理类
    private TagManager tagInfoManager = TagManager.getInstance();
    // 选择的tag的列表
    private ArrayList<String> selectedTags = new ArrayList<String>();
    //话题manager
    private TagManager topicManager;
    //请求回来推荐的标签Callback
    private OkHttpRequestCallBack<ArrayList<TagInfo>> recommendTagCallback;
    //请求回来搜索推荐的标签Callback
    private OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>> searchCallback;

    /**
     * One adapter backs the recommended list and, once a search returns, the search result list
     * too. Clearing or filling it therefore changes what both lists show.
     */
    private TopicTagAdapter topicSelectAdapter;

    //是否正在搜索，同一时间只进行一次search
    private boolean isSearching;
    //搜索的query
    private SearchQuery searchQuery;
    //正在请求的关键字
    private String searchingKeywords;
    /**
     * Recommendation query: first page (cursor 0), 13 tags, for the signed-in user's id.
     */
    private BaseQuery recommendTagQuery;
    //是否已有这个topic
    private boolean hasTopicCreated = true;
    /**
     * Shared by the recommended and search result lists. A tap replaces any earlier selection with
     * that single tag name and returns it at once.
     */
    private AdapterView.OnItemClickListener onTagItemClickListener;

    //输入框的监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input that is only whitespace counts as blank. For example, "  " calls
            // searchTag(""), which restores the recommended view, and then recommendations are
            // requested again.
            String keyWords = s.toString();
            //当字符串不为空的时候才开启搜索功能
            if (StringUtils2.isNotBlank(keyWords)) {
                searchTag(keyWords);
            } else {
                searchTag("");
                topicManager.getTagList(TopicSelectActivity.this, recommendTagQuery, recommendTagCallback, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Topics the caller chose earlier. When the extra is absent, selectedTags stays as the
        // empty list it was initialised to.
        ArrayList<String> previousSelectedTags = (ArrayList<String>) getIntent().getSerializableExtra("selectedTopic");
        if (previousSelectedTags != null) {
            selectedTags = previousSelectedTags;
        }
        // Both bar buttons register this activity as their listener and are told apart by view id
        // in onClick.
        setCenterText("添加话题").setLeftImage(R.drawable.publish_return, this).setRightText("完成", this);

        setContentView(R.layout.publish_select_topic);
        rootContainer = (LinearLayout) findViewById(R.id.root_container);
        inputTag = (EditText) findViewById(R.id.input_tag);

        onTagItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TagInfo item = (TagInfo) parent.getItemAtPosition(position);
                selectedTags.clear();
                selectedTags.add(item.getTagName());
                Intent intent = new Intent();
                intent.putExtra("selectedTopic", selectedTags);
                setResult(RESULT_OK, intent);
                finish();
            }
        };

        recentContainer = (RelativeLayout) findViewById(R.id.recent_container);
        recommendTags = (InnerScrollListView) findViewById(R.id.recommend_tags);
        recommendTags.setOnItemClickListener(onTagItemClickListener);
        searchContainer = (ScrollView) findViewById(R.id.search_container);
        searchResultList = (InnerScrollListView) findViewById(R.id.search_result);
        recommendTagsContainer = (ScrollView) findViewById(R.id.recommend_tags_container);
        searchTopicNotFound = (RelativeLayout) findViewById(R.id.search_topic_not_found);
        addTopicInfoText = (TextView) findViewById(R.id.add_topic_info);
        recommendTags.setVerticalScrollBarEnabled(false);
        recommendTags.setHorizontalScrollBarEnabled(false);

        //设置监听器
        inputTag.addTextChangedListener(textWatcher);

        // The adapter is built with the application context, not the activity.
        topicSelectAdapter = new TopicTagAdapter(AppActivityTracker.getApplication());
        recommendTags.setAdapter(topicSelectAdapter);
        recommendTags.setVerticalScrollBarEnabled(false);

        //请求推荐标签的回调接口
        recommendTagCallback = new OkHttpRequestCallBack<ArrayList<TagInfo>>(TopicSelectActivity.this) {
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                showRecommendTags(data);
            }

            public void showRecommendTags(ArrayList<TagInfo> data) {
                // A recommendation result means a listed topic exists again, so the flag is reset
                // to true.
                hasTopicCreated = true;
                topicSelectAdapter.clear();
                if (CollectionUtils.isNotEmpty(data)) {
                    topicSelectAdapter.addAll(data);
                    topicSelectAdapter.notifyDataSetChanged();

                    ViewGroup.LayoutParams lp;
                    lp = recommendTags.getLayoutParams();
                    int height = getResources().getDimensionPixelSize(R.dimen.discover_tag_height);
                    int dividerHeight = DisplayUtils.getDimensionPx(R.dimen.base_half_margin);
                    int item;
                    // The list height is sized for ceil(count / 2) rows. Each row is one tag
                    // height plus one divider, less the divider after the last row. For example,
                    // 13 tags give 7 rows, so the height is 7 * (h + d) - d.
                    if (topicSelectAdapter.getCount() % 2 == 0) {
                        item = topicSelectAdapter.getCount() / 2;
                    } else {
                        item = topicSelectAdapter.getCount() / 2 + 1;
                    }
                    //减掉一个dividerHeight
                    lp.height = item * (height + dividerHeight) - dividerHeight;
                    recommendTags.setLayoutParams(lp);
                }

            }

        };
        //获取话题manager
        topicManager = TagManager.getInstance();
        //请求topic的query
        searchQuery = new SearchQuery();
        searchQuery.cursor = 0;
        recommendTagQuery = new BaseQuery();
        recommendTagQuery.cursor = 0;
        recommendTagQuery.userId = UserSession.getInstance().getTokenUserId();
        recommendTagQuery.pageSize = 13;
        //没有已选话题时直接获取推荐话题列表
        if (CollectionUtils.isEmpty(previousSelectedTags)) {
            topicManager.getTagList(this, recommendTagQuery, recommendTagCallback, null);
        }
        //搜索的回调接口


        searchCallback = new OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>>(TopicSelectActivity.this) {
            @Override
            public void onBizSuccess(SearchDetailsResponse<TagInfo> data) {
                // searchQuery.keywords holds the latest typed text, while searchingKeywords holds
                // the text actually sent. For example, a request sent for "ca" while the user
                // typed on to "cat" is discarded, and "cat" is searched. The before-listener has
                // already cleared isSearching, so that new search is really sent.
                if (!searchQuery.keywords.equals(searchingKeywords)) {
                    searchTag(searchQuery.keywords);
                    return;
                }
                showSearchResults(data);

            }

            public void showSearchResults(SearchDetailsResponse<TagInfo> data) {
                // The search list is given the shared adapter only when results arrive.
                searchResultList.setAdapter(topicSelectAdapter);
                topicSelectAdapter.clear();
                //没有搜索结果时，显示添加新话题的提示
                if (data != null && CollectionUtils.isNotEmpty(data.getDetails())) {
                    topicSelectAdapter.addAll(data.getDetails());
                    hasTopicCreated = true;
                    searchTopicNotFound.setVisibility(View.GONE);
                } else {
                    // No match: the keyword is recorded as a new topic and both list containers
                    // are hidden so only the add prompt shows.
                    hasTopicCreated = false;
                    addTopicInfoText.setText("添加话题：" + "\"" + searchQuery.keywords + "\"");
                    selectedTags.add(searchQuery.keywords);
                    searchTopicNotFound.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    recommendTagsContainer.setVisibility(View.GONE);
                }
                topicSelectAdapter.notifyDataSetChanged();
            }
        };
        // Clears the busy flag before the success handler runs, so a follow-up searchTag from
        // onBizSuccess can send its request.
        searchCallback.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                isSearching = false;
            }
        });

        // With an earlier selection, the first tag is put in the box with the cursor at its end.
        // setText already fires the text watcher, so the explicit searchTag sends a second request
        // only if the first is no longer in flight.
        if (CollectionUtils.isNotEmpty(selectedTags)) {
            inputTag.setText(selectedTags.get(0));
            inputTag.setSelection(selectedTags.get(0).length());
            searchTag(selectedTags.get(0));
        }

        // The prompt returns the typed keyword as the only topic, together with hasTopicCreated.
        searchTopicNotFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTags.clear();
                selectedTags.add(searchQuery.keywords);
                Intent intent = new Intent();
                intent.putExtra("selectedTopic", selectedTags);
                intent.putExtra("hasTopicCreated", hasTopicCreated);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchResultList.setOnItemClickListener(onTagItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The back image and the done text both finish with a result. If the last search found
        // nothing, the selection becomes the typed keyword alone. Otherwise whatever selectedTags
        // holds is returned.
        switch (v.getId()) {
            case R.id.iv_left_image:
            case R.id.iv_rigth_text:
                Intent intent = new Intent();
                if (!hasTopicCreated) {
                    selectedTags.clear();
                    selectedTags.add(searchQuery.keywords);
                }
                intent.putExtra("selectedTopic", selectedTags);
                intent.putExtra("hasTopicCreated", hasTopicCreated);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通过输入框搜索标签
     *
     * @param tagName 要搜索的标签名字
     */
    private void searchTag(String tagName) {
        // A non-empty keyword is always stored, but it is sent only when no search is in flight. A
        // keyword left unsent is caught by the stale check in onBizSuccess. An empty keyword
        // clears the shared adapter and shows the recommended view again. This step is skipped
        // while the adapter has not been created yet.
        if (StringUtils2.isNotEmpty(tagName)) {
            searchQuery.keywords = tagName;
            if (!isSearching) {
                isSearching = true;
                searchingKeywords = tagName;
                tagInfoManager.searchTags(this, searchQuery, searchCallback);
            }
            if (searchContainer.getVisibility() != View.VISIBLE) {
                searchContainer.setVisibility(View.VISIBLE);
                rootContainer.setVisibility(View.GONE);
            }
        } else if (topicSelectAdapter != null) {
            topicSelectAdapter.clear();
            topicSelectAdapter.notifyDataSetChanged();
            rootContainer.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.GONE);
        }
    }

    class TopicTagAdapter extends TuoBaseAdapter<TagInfo> {
        public TopicTagAdapter(Context context) {
            super(context);
        }

        @Override
        public long getItemId(int position) {
            // The tag id becomes the row id that list callbacks receive.
            return getItem(position).getTagId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.self_tag_widget, null);
            }

            SimpleDraweeView topicIcon = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_cover);
            ImageView isSelected = ViewCacheUtils.findViewWithCache(convertView, R.id.is_selected);
            TextView title = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_name);
            TextView description = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_content_count_desc);
            final TagInfo item = getItem(position);
            isSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            // The cover path is kept in the image view's tag, so a recycled row showing the same
            // cover does not reload it. An empty path clears the image.
            Object tag = topicIcon.getTag();
            if (StringUtils2.isNotEmpty(item.getCoverPath()) && (tag == null || !tag.equals(item.getCoverPath()))) {
                topicIcon.setTag(item.getCoverPath());
                FrescoImageUtil.load(topicIcon, item.getCoverPath());
            } else if (StringUtils2.isEmpty(item.getCoverPath())) {
                FrescoImageUtil.load(topicIcon, null);
            }
            // The count falls back to 0 when the tag count or its opus count is missing.
            if (item.getTagCount() != null && item.getTagCount().getOpusCount() != null) {
                description.setText("共有" + item.getTagCount().getOpusCount() + "条内容");
            } else {
                description.setText("共有0条内容");
            }
            title.setText(item.getTagName());
            // The bound TagInfo is stored on the row under the tag_object key.
            convertView.setTag(R.id.tag_object, item);
            return convertView;
        }
    }
}
