/*
 * Builds the search suggestion panel from three sources: keywords saved in preferences, hot
 * keywords passed in the arguments under "labelArray", and ranked categories passed under
 * "labelCategory". Saved and hot keywords become inflated labels with an optional icon, and
 * tapping one hands its text to the registered SearchKeywordListener. A category becomes a
 * numbered text row that opens its target URI through Router. Each tap is sent to analytics with
 * one of three element types. The in-memory history list is shared by the delete button,
 * resolveNewWord and onDestroy, which writes it back to preferences only while it still holds
 * words.
 */
package com.beltetor.solo.view.search.general;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.SearchKeywordResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.search.general.dto.UserVestResourcesResponse;

import java.util.ArrayList;

public class GeneralSearchAdviceFragment extends TuoFragment {

    private FlexboxLayout hot_search_container;
    private FlexboxLayout history_search_container;
    /**
     * getLabel reassigns ll_container, sdv_tag and tv_keyword on every call, so they refer only to
     * the views of the most recently built label.
     */
    private LinearLayout ll_container;
    private FlexboxLayout category_search_container;
    private SimpleDraweeView sdv_tag;
    private EmojiconTextView tv_keyword;
    private ImageView iv_delete;
    /**
     * Holds the history words newest first; it is null after the delete button is pressed, until
     * resolveNewWord creates a fresh list.
     */
    private ArrayList<String> historySearch;
    private View historyOuterLayout;
    private ArrayList<SearchKeywordResponse> hotWords;
    private ArrayList<UserVestResourcesResponse> categoryWords;

    private SearchKeywordListener searchInputListener;
    private LinearLayout ll_hot_search;
    private LinearLayout ll_hot_category;

    /**
     * These are the element_type values sent with each click event, one for each panel section.
     */
    private final String ANALYZE_TYPE_HISTORY = "历史搜索";
    private final String ANALYZE_TYPE_HOT = "热门搜索";
    private final String ANALYZE_TYPE_CATEGORY = "热门分类";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_frg_search_advice, container, false);
        historyOuterLayout = view.findViewById(R.id.history_outer_layout);
        ll_hot_search = view.findViewById(R.id.ll_hot_search);
        ll_hot_category = view.findViewById(R.id.ll_hot_category);
        iv_delete = view.findViewById(R.id.iv_delete);
        hot_search_container = view.findViewById(R.id.hot_search_container);
        history_search_container = view.findViewById(R.id.history_search_container);
        category_search_container = view.findViewById(R.id.category_search_container);

        //历史记录
        historySearch = AppPreferences.getHistoryKeywords(getActivity());
        // An empty or missing history hides both the section header and its label container.
        if (CollectionUtils.isEmpty(historySearch)) {
            historyOuterLayout.setVisibility(View.GONE);
            history_search_container.setVisibility(View.GONE);
        } else {
            history_search_container.setVisibility(View.VISIBLE);
            historyOuterLayout.setVisibility(View.VISIBLE);
            // Each history word is wrapped in a SearchKeywordResponse with only the keyword set,
            // so history goes through the same label path as hot words.
            ArrayList<SearchKeywordResponse> newList = new ArrayList<>();
            for (String keyWord : historySearch) {
                SearchKeywordResponse info = new SearchKeywordResponse();
                info.setKeyword(keyWord);
                newList.add(info);
            }
            resolveLabels(history_search_container, newList, ANALYZE_TYPE_HISTORY);
        }

        //热门搜索
        if (getArguments() != null && getArguments().containsKey("labelArray")) {
            hotWords = (ArrayList<SearchKeywordResponse>) getArguments().getSerializable("labelArray");
            resolveLabels(hot_search_container, hotWords, ANALYZE_TYPE_HOT);
            ll_hot_search.setVisibility(View.VISIBLE);
        } else {
            ll_hot_search.setVisibility(View.GONE);
        }

        //热门分类
        if (getArguments() != null && getArguments().containsKey("labelCategory")) {
            categoryWords = (ArrayList<UserVestResourcesResponse>) getArguments().getSerializable("labelCategory");
            resolveHotCategory(category_search_container, categoryWords, ANALYZE_TYPE_CATEGORY);
            ll_hot_category.setVisibility(View.VISIBLE);
        } else {
            ll_hot_category.setVisibility(View.GONE);
        }
        // Clearing hides the section, removes its labels and empties the stored keywords. Setting
        // historySearch to null also stops onDestroy from writing the old words back.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyOuterLayout.setVisibility(View.GONE);
                history_search_container.removeAllViews();
                AppPreferences.clearHistoryKeywords(v.getContext());
                historySearch = null;
            }
        });
        return view;
    }

    /**
     * Adds one fixed-width row for each non-null category, numbered by its position in the list,
     * so a null entry still uses up a number.
     */
    private void resolveHotCategory(FlexboxLayout container, final ArrayList<UserVestResourcesResponse> keywordResponses, final String analyzeType) {
        if (CollectionUtils.isEmpty(keywordResponses)) {
            return;
        }
        for (int i = 0; i < keywordResponses.size(); i++) {
            final UserVestResourcesResponse keyword = keywordResponses.get(i);
            if (keyword != null) {
                final TextView textView = new TextView(getActivity());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Each row is half of the screen width minus 40dp, so two rows fit on a line; on a
                // 1080 px screen where 40dp is 120 px, each row is 480 px wide.
                int width = (DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_40)) / 2;
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                int space = DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_15);
                textView.setPadding(0, space, 0, space);
                int count = i + 1;
                // The text is the 1-based rank, a space and the title; a null title shows as the
                // rank and the space only.
                Spannable spannable = new SpannableString(count + " " + NullDefaults.nullToEmpty(keyword.getTitle()));
                int spanColor;
                // Ranks 1 to 3 each get their own colour, and every later rank shares one colour.
                switch (count) {
                    case 1:
                        spanColor = Color.parseColor("#ff3c3c");
                        break;
                    case 2:
                        spanColor = Color.parseColor("#ffb15b");
                        break;
                    case 3:
                        spanColor = Color.parseColor("#fcc828");
                        break;
                    default:
                        spanColor = Color.parseColor("#d8d8d8");
                        break;
                }
                // Only the digits of the rank are coloured: for rank 12 the span covers characters
                // 0 to 2 of "12 title".
                spannable.setSpan(new ForegroundColorSpan(spanColor), 0, String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with no target does nothing when tapped, and sends no analytics
                        // event either.
                        if (!TextUtils.isEmpty(keyword.getTarget())) {
                            analyzeLabelClick(keyword.getTitle(), analyzeType);
                            Router.buildPostcardForUri(Uri.parse(keyword.getTarget())).navigation();
                        }
                    }
                });
                container.addView(textView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts a new search word at the front of the in-memory history and skips a word that is
     * already there, so a repeated word keeps its old position. The panel is not redrawn, and the
     * list reaches preferences only in onDestroy.
     */
    public void resolveNewWord(String keyWord) {
        if (historySearch == null) {
            historySearch = new ArrayList<>();
        }
        if (!historySearch.contains(keyWord)) {
            historySearch.add(0, keyWord);
        }
    }
    
    /**
     * Builds one label for each item, in order, and appends it to the container; a null or empty
     * list leaves the container unchanged.
     */
    private void resolveLabels(FlexboxLayout container, ArrayList<SearchKeywordResponse> list, String analyzeType) {
        if (CollectionUtils.isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                SearchKeywordResponse wordBean = list.get(i);
                View view = getLabel(i, wordBean, analyzeType);
                container.addView(view);
            }
        }
    }

    /**
     * The listener receives the text of any tapped history or hot label; when none is registered,
     * a tap only sends analytics.
     */
    public void registerInputListener(SearchKeywordListener searchInputListener) {
        this.searchInputListener = searchInputListener;
    }

    /**
     * Inflates one label and fills it from item; the index argument is not read here.
     */
    private View getLabel(int index, final SearchKeywordResponse item, final String type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_label, null);
        ll_container = view.findViewById(R.id.ll_container);
        sdv_tag = view.findViewById(R.id.sdv_tag);
        // The icon is shown only when both width and height are non-zero.
        int itemWidth = NullDefaults.nullToZero(item.getWidth()).intValue();
        int itemHeight = NullDefaults.nullToZero(item.getHeight()).intValue();
        if (itemWidth != 0 && itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = sdv_tag.getLayoutParams();
            layoutParams.height = DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_15);
            // The width follows the icon's aspect ratio. For example, 60×20 gives 3, so the tag
            // is 15dp high and 45dp wide.
            float whRatio = (float) itemWidth / itemHeight;
            layoutParams.width = Math.round(layoutParams.height * whRatio);
            // Without an icon path the tag keeps its computed size and stays visible, but it gets
            // no right margin and no image.
            if (!StringUtils2.isEmpty(item.getIconPath())) {
                LinearLayout.LayoutParams _layoutParams = (LinearLayout.LayoutParams)sdv_tag.getLayoutParams();
                _layoutParams.setMargins(0, 0, DisplayUtils.dp2px(5f), 0);
                FrescoImageUtil.load(sdv_tag,item.getIconPath());
            }
            sdv_tag.setVisibility(View.VISIBLE);
        } else {
            sdv_tag.setVisibility(View.GONE);
        }
        tv_keyword = view.findViewById(R.id.tv_keyword);
        tv_keyword.setText(StringUtils2.isEmpty(item.getKeyword()) ? "" : item.getKeyword());
        // A non-empty color string is parsed as a decimal integer and used as the colour value.
        if (!StringUtils2.isEmpty(item.getColor())) {
            tv_keyword.setTextColor(Integer.parseInt(item.getColor()));
        }
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics fire only for a non-empty keyword, but the listener is called in
                // either case.
                if (!TextUtils.isEmpty(item.getKeyword())) {
                    analyzeLabelClick(item.getKeyword(), type);
                }
                // The keyword is read back from the clicked container's second child, so that
                // child must stay the EmojiconTextView in the label layout.
                LinearLayout layout = (LinearLayout) v;
                EmojiconTextView textView = (EmojiconTextView) layout.getChildAt(1);
                if (GeneralSearchAdviceFragment.this.searchInputListener != null) {
                    GeneralSearchAdviceFragment.this.searchInputListener.onKeywordChanged(textView.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * Drops the event when the fragment is detached or either value is null; otherwise it sends
     * one click event carrying the section type and the tapped text.
     */
    private void analyzeLabelClick(String content, String type) {
        if (getActivity() == null || content == null || type == null) {
            return;
        }
        TrackEvent trackEvent = new TrackEvent("CLICK_ELEMENTS_OF_SEARCH_PAGE", "【全局】点击搜索面板的元素");
        AnalyticsManager.dispatchEvent(getActivity(), trackEvent, "element_type", type, "element_content", content);
    }

    @Override
    public void onDestroy() {
        // An empty or cleared history is not written, so a clear made with the delete button stays
        // in effect.
        if (CollectionUtils.isNotEmpty(historySearch)) {
            AppPreferences.setHistoryKeywords(historySearch);
        }
        super.onDestroy();
    }
}
