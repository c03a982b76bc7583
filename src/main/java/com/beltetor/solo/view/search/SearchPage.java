/*
 * Runs the search screen: a text box, a back button, and a list of popular keywords fetched from
 * the server, topped by up to three recent searches read from preferences. init must run first in
 * onCreate, because it builds the views, the query and the callback that the later steps use. The
 * keyword comes from the search key, a popular-keyword row or a history row, and is kept in the
 * keyword field. redirectFragment then hides the list and shows a single SearchResultFragment that
 * is reused for later searches. The back button hides that fragment before it closes the screen.
 */
package com.beltetor.solo.view.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SearchPage extends TuoActivity {
    private EditText normalInput;
    private ImageView backstep;
    private View header1,header2;
    private ListView hotTagListView;
    /**
     * Fills the popular-keyword adapter when the server answers; it is built in init but fires
     * only after onCreate has created the adapter.
     */
    private OkHttpRequestCallBack<ArrayList<String>> callBack;
    private BaseQuery query;
    private HotAdapter adapter;
    private SearchResultFragment fragment;
    private NewCommonServerManager newCommonServerManager;
    private String keyword;
    /**
     * String copy of searchHistory, filled only when history exists.
     */
    private String[] localHisString;
    private TextView clear;
    /**
     * Holds the history keywords read in init. showHeaderOrNot uses its length to decide whether
     * the history header appears.
     */
    private Object[] searchHistory = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_page);
        init();
        hotTagListView.setDivider(null);
        hotTagListView.setSelector(R.color.c1);
        hotTagListView.setCacheColorHint(Color.TRANSPARENT);
        hotTagListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than SCROLL_STATE_IDLE (0) means the user is dragging or
                // flinging the list, so the keyboard is dismissed.
                if (scrollState != 0) {
                    hideSoftKeyboard(SearchPage.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        normalInput.setBackgroundColor(getResources().getColor(R.color.d1));
        initListener();
        // The history header is added here and header2 on the next line, so history sits above
        // header2. Both are added before setAdapter, which older ListView versions require.
        showHeaderOrNot();
        hotTagListView.addHeaderView(header2);
        adapter = new HotAdapter(this);
        hotTagListView.setAdapter(adapter);
        // The request starts only after the adapter exists, because the callback writes straight
        // into it.
        newCommonServerManager.getTopKeyWordInfo(this, query, callBack, this);
    }

    public void init() {
        callBack = new OkHttpRequestCallBack<ArrayList<String>>(this) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
            }
        };

        Set<String> set = new LinkedHashSet<>();
        // An empty set is passed in, and the stored set is turned into an array in its stored
        // order.
        searchHistory = (PrefUtils.getFromPrefs(this, "historyKeyword", set)).toArray();
        normalInput = (EditText) findViewById(R.id.discover_search);
        backstep = (ImageView) findViewById(R.id.backId);
        header1 = getLayoutInflater().inflate(R.layout.search_listview_header_one, null);
        header2 = getLayoutInflater().inflate(R.layout.search_listview_header_two, null);
        hotTagListView = (ListView) findViewById(R.id.hotListViewId);
        query = new BaseQuery();
        newCommonServerManager = NewCommonServerManager.getInstance();
    }

    public void initListener() {
        backstep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(SearchPage.this);
                // While results are showing, back hides them and brings back the keyword list
                // instead of closing the screen.
                if(fragment!=null && !fragment.isHidden()){
                    hotTagListView.setVisibility(View.VISIBLE);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.hide(fragment);
                    ft.commit();
                }else{
                    finish();
                }
            }
        });

        normalInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the clear
                // icon on the right edge.
                Drawable drawable = normalInput.getCompoundDrawables()[2];

                if (drawable == null)
                    return false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //若点击在图标的右边~删除图标上
                    if (event.getX() > normalInput.getWidth() - normalInput.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        normalInput.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch normally, for focus and
                // the cursor.
                return false;

            }
        });

        normalInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, the search key on the keyboard. The keyword
                // is saved to history before results are shown.
                if (actionId == 3) {
                    keyword = normalInput.getText().toString().trim();
                    PrefUtils.addKeywordHistory(getApplication(), keyword);
                    redirectFragment();
                    hideSoftKeyboard(SearchPage.this);
                }

                // Returning false leaves the default IME handling in place.
                return false;
            }
        });

        hotTagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows added with addHeaderView(view) or with null data return null here,
                // so taps on the headers are ignored and only keyword rows start a search.
                if(parent.getItemAtPosition(position)!=null){
                    keyword = (String)parent.getItemAtPosition(position);
                    keyword=keyword.trim();
                    PrefUtils.addKeywordHistory(getApplication(), keyword);
                    redirectFragment();
                }

            }
        });
    }

    public void showHeaderOrNot() {

        if (searchHistory.length<=0) {
            hotTagListView.removeHeaderView(header1);
        } else {
            // Added with null data and isSelectable false, so the header neither highlights nor
            // produces an item click.
            hotTagListView.addHeaderView(header1, null, false);
            localHisString=new String[searchHistory.length];
            for(int i=0;i<searchHistory.length;i++){
                localHisString[i]=(String)searchHistory[i];
            }

            clear = (TextView) header1.findViewById(R.id.textClearId);
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the stored history and removes the header from view. The
                    // searchHistory array in memory is left as it is.
                    PrefUtils.removeFromPrefs(getApplication(),"historyKeyword");
                    hotTagListView.removeHeaderView(header1);
                    Toast.makeText(SearchPage.this,"历史记录已删除",Toast.LENGTH_SHORT).show();
                }
            });

            LinearLayout hisGroup = (LinearLayout) header1.findViewById(R.id.hisLineartId);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tapped row's text. This path sends an analytics event with the
                    // keyword and the row index kept in the tag, but it does not call
                    // addKeywordHistory.
                    keyword = (String) ((TextView) v.findViewById(R.id.recordId)).getText();
                    keyword=keyword.trim();
                    UMengUtil.SendEventToUmeng(getApplicationContext(), "e12", new String[]{"keyword",keyword,"selectIndex",String.valueOf(v.getTag())});
                    redirectFragment();
                }
            };
            // Shows at most three entries, taken from the start of the stored order.
            for (int i = 0; i < 3 && i < localHisString.length; i++) {
                View item = View.inflate(this, R.layout.history_item, null);
                ((TextView) item.findViewById(R.id.relativeHisId).findViewById(R.id.recordId)).setText(localHisString[i]);
                item.setTag(i);
                item.setOnClickListener(clickListener);
                hisGroup.addView(item);
            }
            //画分割线
            View splitLine=View.inflate(this,R.layout.search_listview_header_one_split,null);
            // The divider is 20 pixels high, and its -2 top margin pulls it up over the bottom
            // edge of the last row.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,20);
            params.setMargins(0,-2,0,0);
            splitLine.setLayoutParams(params);
            hisGroup.addView(splitLine);
        }
    }



    public void redirectFragment() {
        hotTagListView.setVisibility(View.GONE);
        this.hideSoftKeyboard(this);
        // The first search creates the fragment and passes the keyword through its arguments.
        // Later searches reuse it: it is shown again and asked for the new keyword, so it is never
        // added twice.
        if (fragment == null) {
            fragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            fragment.setArguments(bundle);
            getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.searchRootId, fragment, "xxx")
                    .commit();
            // Puts the chosen keyword, which may come from a tapped row, back into the search box.
            normalInput.setText(keyword);
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            fragment.getSearchResult(keyword);
            normalInput.setText(keyword);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 103 with RESULT_OK opens the topic detail for the returned tagName and
        // closes the search screen.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            Intent intent=IntentUtils.redirectTopicDetail(data.getStringExtra("tagName"),SearchPage.this);
            startActivity(intent);
            finish();
        }

    }
}
