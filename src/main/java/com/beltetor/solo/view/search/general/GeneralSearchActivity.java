/*
 * Runs a global search screen that swaps two fragments in one container: an advice panel of top
 * words and categories, and a result panel built fresh for each query. loadData succeeds at once
 * with no data, and onSuccess wires the views, loads the server hint and the advice content, and
 * sets up the course filter drawer. Typing queries suggestions and fills a dropdown whose first
 * row repeats the current keyword. The flags isFromAdviceFragment and isRequestShowSearchList are
 * set before a query and cleared when its answer arrives, and they decide whether that dropdown
 * opens. Each chosen result arrives as an ObjectValueEvent and is reported as a search click.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.dto.GeneralSearchPostClickRequest;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.ObjectValueEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.CoursePlazaDrawer;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.selfwidget.EmojiSearchEditText;
import com.beltetor.solo.utils.HighlightUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【全局搜索】搜索界面")
@Route(path = "/app/general_search")
public class GeneralSearchActivity extends ActivityWithClickableErrorPage<ArrayList<String>> {

    /**
     * Stays null until the search resource request answers with a body, so every use checks for
     * null first.
     */
    private GeneralSearchAdviceFragment searchAdviceFragment;
    /**
     * Replaced by a new instance on every search, so no query state carries over between searches.
     */
    private GeneralSearchResultFragment searchResultFragment;
    /**
     * Filled from the launch intent and passed to each result fragment at creation.
     */
    @Autowired
    int fromPage;

    private boolean isLoadSuccess;
    private EmojiSearchEditText searchEditText;
    private SearchSuggestAdapter searchSuggestAdapter;

    private final int MAX_LENGTH = 32;
    /**
     * Latest text typed into the field, or the server hint before any typing; used for the IME
     * search, the dropdown head row, highlighting and the click report.
     */
    private String keyWord;

    private CoursePlazaDrawer course_plaza_drawer;
    private DrawerLayout drawerLayout;
    /**
     * Null until onSuccess sets the default pair, so before then the drawer listener reports a
     * null id and name.
     */
    private CourseIdNamePair pickedInstrument;
    //true: the hint shows a keyword delivered by the server
    private boolean hintKeyCollect = false;
    /**
     * When true, the next text change is skipped once and the flag is cleared, so no suggestion
     * query or fragment toggle runs for it.
     */
    private boolean isHistoryOrKeywords;

    private boolean isRequestShowSearchList = false;//是否展示搜索结果
    private boolean isFromAdviceFragment = false;//是否来自搜索建议模块的请求，如果是，则不显示搜索结果下拉框，直接进行搜索。
    /**
     * 要展示的搜索结果下拉框list
     */
    private ArrayList<String> suggestList = new ArrayList<>();

    //设置课程广场抽屉的数据源
    private CourseOptionsSource drawerListener = new CourseOptionsSource() {
        // Handed to each result fragment: clearOptions opens the drawer and reloadOptions closes
        // it, but only if it is open.
        @Override
        public void clearOptions() {
            //打开抽屉
            drawerLayout.openDrawer(course_plaza_drawer);
        }

        @Override
        public void reloadOptions() {
            //关闭抽屉
            if (drawerLayout.isDrawerOpen(course_plaza_drawer)) {
                drawerLayout.closeDrawer(course_plaza_drawer);
            }
        }

        @Override
        public List<CourseItemOptionResponse> getOptions() {
            // The filter choices come from the drawer's current state and are read each time they
            // are asked for, not cached.
            return course_plaza_drawer.getFilterRequest();
        }

        @Override
        public Long getOptionId() {
            if (pickedInstrument != null) {
                return pickedInstrument.getId();
            }
            return null;
        }

        @Override
        public String getOptionName() {
            if (pickedInstrument != null) {
                return pickedInstrument.getName();
            }
            return null;
        }

        @Override
        public boolean isOptionSelected() {
            // Always true, whatever the drawer holds.
            return true;
        }
    };

    /**
     * true unlocks the drawer; false locks it shut so swipes cannot open it.
     */
    public void setDrawlayoutEnable(boolean enable) {
        drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Registration makes onEvent receive ObjectValueEvent posts; it is undone in onDestroy to
        // stop delivery to a destroyed activity.
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private SearchKeywordListener inputListener = new SearchKeywordListener() {
        @Override
        public void onKeywordChanged(String input) {
            // Set before doSearch writes the text back, so the suggestion answer that this write
            // triggers closes the dropdown instead of opening it.
            isFromAdviceFragment = true;
            doSearch(input);
            searchEditText.dismissDropDown();
        }

        @Override
        public void onCleared() {
            onClearKeyword();
        }
    };


    /**
     * Hides the keyboard and rejects blank input. Otherwise it trims the keyword to MAX_LENGTH,
     * writes it back into the field, tells the advice panel, and shows a new result fragment with
     * the keyword in its arguments.
     */
    private void doSearch(String keyword) {
        hideSoftKeyboard(this);
        // Covers null, empty and whitespace-only input, so "   " gets the error toast.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            ToastHelper.showErrorToast("搜索内容不能为空");
            // Clearing the field fires the text watchers; with an empty keyword the advice panel
            // is shown again and no suggestion query is sent.
            searchEditText.setText("");
            return;
        }

        //输入的字超过了限制
        if (keyword.length() > MAX_LENGTH) {
            // For example, a 40-character keyword is cut to its first 32 characters before it is
            // shown or searched.
            keyword = keyword.substring(0, MAX_LENGTH);
        }

        // Writing the text fires the watchers, and the afterTextChanged watcher puts the advice
        // panel back. This must happen before the replace below so that the result fragment ends
        // up on screen.
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());

        if (searchAdviceFragment != null) {
            searchAdviceFragment.resolveNewWord(keyword);
        }
        searchResultFragment = GeneralSearchResultFragment.create(fromPage);
        searchResultFragment.setDrawerListener(drawerListener);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        searchResultFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, searchResultFragment)
                .commitAllowingStateLoss();
        // Runs the replace right away, so the result fragment is attached before the method
        // returns rather than on a later frame.
        getSupportFragmentManager().executePendingTransactions();
    }


    /**
     * Does nothing until the advice fragment exists. It is called from the afterTextChanged
     * watcher on every edit, not only when the field is emptied.
     */
    private void onClearKeyword() {
        if (searchAdviceFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, searchAdviceFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void loadData(OkHttpRequestCallBack<ArrayList<String>> okHttpRequestCallBack) {
        // No request is made; success is reported at once with null data.
        okHttpRequestCallBack.onBizSuccess(null);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.general_search_activity;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<ArrayList<String>> requestCallBack, ArrayList<String> stringArrayList) {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchEditText = (EmojiSearchEditText) findViewById(R.id.et_search);
        searchEditText.setHint(getString(R.string.general_search_bar_hint));

        final View searchBar = findViewById(R.id.searchBar);
        // The bar starts unfocusable and only becomes focusable, with the keyboard shown, after a
        // tap on it or on the field.
        searchBar.setFocusable(false);
        View.OnClickListener onSearchBarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setFocusableInTouchMode(true);
                searchBar.setFocusable(true);
                showSoftKeyboard(searchEditText);
            }
        };
        searchBar.setOnClickListener(onSearchBarClickListener);
        searchEditText.setOnClickListener(onSearchBarClickListener);

        //初始化抽屉
        course_plaza_drawer = (CoursePlazaDrawer) findViewById(R.id.course_plaza_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked shut at start; only setDrawlayoutEnable(true) lets it open.
        setDrawlayoutEnable(false);

        // Error toasts are turned off for this request, so a failure silently keeps the default
        // hint.
        ConfigManager.getInstance().getSearchHint(this, GeneralSearchActivity.this, new OkHttpRequestCallBack<String>() {
            @Override
            public void onBizSuccess(String response) {
                if (StringUtils2.isNotEmpty(response)) {
                    // Storing the hint in keyWord means pressing search before typing searches the
                    // server hint.
                    keyWord = response;
                    searchEditText.setHint(response);
                    hintKeyCollect = true;
                }
            }
        }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true));

        //搜索建议，初次载入的请求
        ConfigManager.getInstance().getSearchResourceInfo(this, GeneralSearchActivity.this, new OkHttpRequestCallBack<SearchResourceInfoResponse>() {
            @Override
            public void onBizSuccess(SearchResourceInfoResponse searchResponse) {
                if (searchResponse != null) {
                    searchAdviceFragment = new GeneralSearchAdviceFragment();
                    Bundle bundle = new Bundle();
                    // The lists are copied into ArrayList so they can be put into the bundle as
                    // Serializable values.
                    bundle.putSerializable("labelArray", new ArrayList<>(searchResponse.getSearchTopWords()));
                    // Categories are added only when the list is non-empty, so the fragment may
                    // receive labelArray alone.
                    if (CollectionUtils.isNotEmpty(searchResponse.getUserVestResourcesResponses())) {
                        bundle.putSerializable("labelCategory", new ArrayList<>(searchResponse.getUserVestResourcesResponses()));
                    }
                    searchAdviceFragment.setArguments(bundle);
                    searchAdviceFragment.registerInputListener(inputListener);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, searchAdviceFragment)
                            .commitAllowingStateLoss();
                    isLoadSuccess = true;//创建成功
                }
            }
        });

        //初次设置选择的乐器名字
        pickedInstrument = new CourseIdNamePair();
        pickedInstrument.setName("全部乐器");
        pickedInstrument.setId(1L);//1L是全部乐器

        //初始化课程抽屉
        course_plaza_drawer.setup(getSupportFragmentManager(), pickedInstrument.getId(), 2);

        // The adapter holds suggestList itself, so the callback refills that same list in place
        // rather than replacing it.
        searchSuggestAdapter = new SearchSuggestAdapter(GeneralSearchActivity.this, R.layout.item_search_suggest, R.id.tv_search_words, suggestList);
        searchEditText.setAdapter(searchSuggestAdapter);
        searchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Searches with whatever text the field holds when the row is clicked.
                doSearch(searchEditText.getText().toString());
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isHistoryOrKeywords) {
                    isHistoryOrKeywords = false;
                    return;
                }
                keyWord = s.toString();
                // Asks for the dropdown only while the advice panel is showing and the text came
                // from typing rather than from an advice pick.
                if (searchAdviceFragment != null && searchAdviceFragment.isVisible() && !isFromAdviceFragment) {
                    isRequestShowSearchList = true;
                }
                getSuggestResult(keyWord);
                if (searchAdviceFragment != null) {
                    // Non-empty text hides the advice panel; clearing the field shows it again.
                    if (keyWord.length() != 0) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(searchAdviceFragment)
                                .commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .show(searchAdviceFragment)
                                .commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With an empty field the hint text is searched, whether it is the string
                    // resource or the server's hint.
                    if (TextUtils.isEmpty(keyWord)) {
                        keyWord = searchEditText.getHint().toString();
                    }
                    doSearch(keyWord);
                    searchEditText.dismissDropDown();
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });

        // Runs after every change to the text, so any edit first puts the advice panel back in the
        // container.
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onClearKeyword();
            }
        });
    }

    private void getSuggestResult(String keyword) {
        // Empty input sends no request, so the dropdown keeps its old suggestions.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Sends the keyword and 10 with suggestCB as the callback; answers return in whatever
        // order the server replies.
        TrainingApiManager.getInstance().querySuggestions(this, keyword, 10, suggestCB);
    }


    private OkHttpRequestCallBack<ArrayList<String>> suggestCB = new OkHttpRequestCallBack<ArrayList<String>>() {
        public void onBizSuccess(ArrayList<String> suggestions) {
            onSuggestLoaded(suggestions);
        }

        // Refills the shared list and redraws the dropdown, then applies the flags. If both flags
        // are set, the later dismiss wins, because it runs after showDropDown.
        public void onSuggestLoaded(ArrayList<String> list) {
            suggestList.clear();
            suggestList.addAll(list);
            searchSuggestAdapter.notifyDataSetChanged();
            if (isRequestShowSearchList) {
                searchEditText.showDropDown();
            }
            if (isFromAdviceFragment) {
                searchEditText.dismissDropDown();
            }
            // Both flags are reset on each answer, so they apply to one query only.
            isRequestShowSearchList = false;//重置状态
            isFromAdviceFragment = false;

        }
    };


    /**
     * Row 0 is a head row showing keyWord, and each later row n shows suggestList[n-1]. For
     * example, with 3 suggestions getCount returns 4 and row 2 shows suggestList[1].
     */
    private class SearchSuggestAdapter extends ArrayAdapter {

        SearchSuggestAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public int getItemViewType(int position) {
            // The values match SEARCH_LIST_HEAD and SEARCH_LIST_BODY.
            return position == 0 ? 1 : 2;
        }

        public String getSuggestionAt(int position) {
            if (position == 0) {
                return keyWord;
            } else {
                return suggestList.get(position - 1);
            }
        }

        @Override
        public Object getItem(int position) {
            return getSuggestionAt(position);
        }

        @Override
        public int getCount() {
            // The extra row keeps the head row present even when there are no suggestions.
            return suggestList.size() + 1;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            int type = getItemViewType(position);
            SpannableString valueSpanned = null;
            if (type == 1) {
                HeadViewHolder holder;
                // getViewTypeCount is not overridden, so a recycled view may belong to the other
                // row type; the tag check inflates a new view when it does not match.
                if (convertView == null || !(convertView.getTag() instanceof HeadViewHolder)) {
                    convertView = View.inflate(getContext(), R.layout.item_search_suggest_head, null);
                    holder = new HeadViewHolder();
                    holder.currentWordView = (TextView) convertView.findViewById(R.id.search_current);
                    holder.splitLineView = (View) convertView.findViewById(R.id.v_split_line);
                    convertView.setTag(holder);
                } else {
                    holder = (HeadViewHolder) convertView.getTag();
                }
                holder.currentWordView.setText(keyWord);
                // The divider under the head row is hidden when the head is the only row.
                holder.splitLineView.setVisibility(getCount() == 1 ? View.GONE : View.VISIBLE);
            } else {
                ItemViewHolder holder;
                if (convertView == null || !(convertView.getTag() instanceof ItemViewHolder)) {
                    convertView = View.inflate(getContext(), R.layout.item_search_suggest, null);
                    holder = new ItemViewHolder();
                    holder.wordView = (TextView) convertView.findViewById(R.id.tv_search_words);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // Marks where keyWord appears in the suggestion; if highlighting throws, the plain
                // text is shown instead.
                try {
                    valueSpanned = HighlightUtils.highlight(getResources().getColor(R.color.darkish_pink), suggestList.get(position - 1), keyWord);
                } catch (Exception e) {
                    valueSpanned = SpannableString.valueOf(suggestList.get(position - 1));
                }
                holder.wordView.setText(valueSpanned);
            }
            return convertView;
        }

    }

    class HeadViewHolder {
        TextView currentWordView;
        View splitLineView;
    }

    class ItemViewHolder {
        TextView wordView;
    }

    private static final int SEARCH_LIST_HEAD = 1;
    private static final int SEARCH_LIST_BODY = 2;


    //选定搜索结果的回调
    public void onEvent(ObjectValueEvent objectValueEvent) {
        // Both stay 0 for unknown types. A course keeps bizType 0 and only sets bizId.
        long bizType = 0;
        long bizId = 0;
        GeneralSearchPostClickRequest request = new GeneralSearchPostClickRequest();
        Object object = objectValueEvent.getValue();
        // Maps the selected object to a type code: music 2, user 3, post 4, item 5.
        if (object instanceof MusicTrackResponse) {
            bizType = 2;
            bizId = ((MusicTrackResponse) object).getMusicInfoResponse().getMusicId();
        } else if (object instanceof CourseItemInfoResponse) {
            bizId = ((CourseItemInfoResponse) object).getCourseItemId();
        } else if (object instanceof UserOutlineResponse) {
            bizType = 3;
            bizId = ((UserOutlineResponse) object).getUserId();
        } else if (object instanceof PostWaterfallResponse) {
            bizType = 4;
            bizId = ((PostWaterfallResponse) object).getPostsInfoResponse().getPostsId();
        } else if (object instanceof ItemInfo) {
            bizType = 5;
            bizId = ((ItemInfo) object).getItemId();
        }
        long userId = UserSession.getInstance().getTokenUserId();
        // Reports the keyword as it is when the event arrives, which may differ from the one that
        // was searched if the field was edited since.
        request.setKeywords(keyWord);
        request.setBizType(bizType);
        request.setUserId(userId);
        request.setBizId(bizId);

        ConfigManager.getInstance().postSearchClick(this, GeneralSearchActivity.this, request);

    }
}
