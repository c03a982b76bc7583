/*
 * Loads suggested topic tags from TopicManager into a checkbox list and lets the user toggle them.
 * Each TagInfo in the adapter carries its own selected flag: row taps flip it and the finish
 * button reads it back. Finishing sends the checked tag names through batchFocusTopic and opens
 * the main page from the request's after-callback listener. Skipping, or finishing while no tags
 * were loaded, goes straight to the main page.
 */
package com.beltetor.solo.view.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

public class CommendTopic extends CommonActionBar implements View.OnClickListener {

    private ListView listView;

    private CommendTopicAdapter adapter;

    private TopicManager topicManager;

    private Button selectNothing;

    private Button selectFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("推荐话题");
        setContentView(R.layout.commend_topic_activity);

        topicManager = TopicManager.getInstance();
        listView = (ListView) findViewById(R.id.topic_list);
        listView.setBackgroundResource(R.color.a1);
        listView.setDividerHeight(0);

        selectNothing = (Button) findViewById(R.id.select_nothing);
        selectFinish = (Button) findViewById(R.id.select_finish);
        selectNothing.setOnClickListener(this);
        selectFinish.setOnClickListener(this);

        // empty footer adds space below the last item
        View footerView = new View(this);
        // The footer is 78.75 dp tall, converted to pixels for this screen's density. It is added
        // before setAdapter, so it sits after the adapter's items.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(this, 78.75f));
        footerView.setLayoutParams(lp);
        listView.addFooterView(footerView);

        adapter = new CommendTopicAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the footer returns null here, because the footer was added without data,
                // so the null check skips it.
                TagInfo data = (TagInfo) parent.getItemAtPosition(position);
                if (data != null) {
                    // The selection lives on the TagInfo object itself. notifyDataSetChanged
                    // redraws each checkbox from that flag.
                    data.setSelected(!data.isSelected());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        topicManager.getTopTags(this, new BaseQuery(), new OkHttpRequestCallBack<ArrayList<TagInfo>>(this, ErrorInfo.GET_COMMEND_TOPIC_ERROR) {
            @Override
            public void onBizSuccess(final ArrayList<TagInfo> data) {
                // Adapter changes are posted to the UI thread because the list must only be
                // touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_nothing:
                // Skipping reports a selection count of 0 under event e19.
                UMengUtil.SendEventToUmeng(getApplicationContext(), "e19", "selectCount", "0");
                redirectToMainPage();
                break;
            case R.id.select_finish:
                // With no topics loaded there is nothing to choose, so finish behaves like skip.
                if (adapter.getCount() == 0) {
                    redirectToMainPage();
                } else {
                    List<TagInfo> data = adapter.getItems();
                    // The loop runs only up to the adapter's own count, so the footer is never
                    // visited.
                    int N = adapter.getCount();
                    ArrayList<String> selectTopic = new ArrayList<String>();
                    for (int i = 0; i < N; i++) {
                        if (data.get(i).isSelected())
                            selectTopic.add(data.get(i).getTagName());
                    }
                    // At least one tag must be checked. Otherwise a toast asks for one and the
                    // screen stays open.
                    if (ListUtils.isEmpty(selectTopic)) {
                        Toast.makeText(this, "请至少选择一个话题", Toast.LENGTH_SHORT).show();
                    } else {
                        OkHttpRequestCallBack<Void> requestCallBack = new OkHttpRequestCallBack<Void>(this) {
                            @Override
                            public void onBizSuccess(Void data) {

                            }
                        };
                        // Both built-in error messages are switched off for this request. The only
                        // reaction wired here is the redirect in the after-callback listener.
                        requestCallBack.setDisableSystemErrorInfo(true);
                        requestCallBack.setDisableErrorInfo(true);
                        requestCallBack.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult tuoResult) {
                                redirectToMainPage();
                            }
                        });
                        showProgress("", "加载中...", false);
                        // Reports how many tags were picked, for example "3" when three rows are
                        // checked.
                        UMengUtil.SendEventToUmeng(getApplicationContext(), "e19", "selectCount", String.valueOf(selectTopic.size()));
                        topicManager.batchFocusTopic(this, selectTopic, requestCallBack, this);
                    }
                }
                break;
        }
    }

    private void redirectToMainPage() {
        // The intent comes from IntentUtils, and a fade transition replaces the default animation.
        // This activity is not finished here.
        startActivity(IntentUtils.redirectToMainPage(this));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
