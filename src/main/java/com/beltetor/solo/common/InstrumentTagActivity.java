/*
 * Lists the instrument preferences fetched from the user API in a vertical RecyclerView, headed by
 * a prompt line. onCreate builds the list in code, attaches the adapter, starts the fetch and
 * shows progress. The callback appends results to dataList and refreshes the adapter. Row 0 is
 * always the header, so data rows are offset by one. Tapping a row posts a WaterfallEvent carrying
 * that instrument and closes the screen.
 */
package com.beltetor.solo.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

/**
 * 【我的】个人资料编辑-乐器偏好选择
 */
@Description(name = "【我的】个人资料编辑-乐器偏好选择")
public class InstrumentTagActivity extends CommonActionBar {

    RecyclerView contentView;
    TagAdapter adapter;
    /**
     * Backing list for the adapter. It is only ever appended to, and is read at the index one less
     * than the row position.
     */
    ArrayList<IdNamePair> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentView = new RecyclerView(this);
        RecyclerView.LayoutManager layoutManager = new TuoLinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        this.contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView.setLayoutManager(layoutManager);
        contentView.setBackgroundColor(DisplayUtils.getColorValue(R.color.primaryBgdColor));
        setContentView(this.contentView);
        supportReturn();
        setCenterText("乐器偏好");

        adapter = new TagAdapter();
        this.contentView.setAdapter(adapter);
        // The activity is passed as the request tag, which onDestroy uses to cancel the request.
        UserApi.getInstance().fetchChosenInstruments(this, instrumentTagCallBack, this);
        showProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
    }

    /**
     * The callback is raw-typed, so onBizSuccess receives an Object and casts it to the response
     * type.
     */
    private OkHttpRequestCallBack<ChooseInstrumentResp> instrumentTagCallBack = new OkHttpRequestCallBack(this) {
        @Override
        public void onBizSuccess(Object data) {
            handleInstruments((ChooseInstrumentResp) data);
        }

        public void handleInstruments(ChooseInstrumentResp resp) {
            // A null response or an empty list leaves the screen with only the header row.
            if (resp != null && CollectionUtils.isNotEmpty(resp.getMusicalPreferencesList())) {
                dataList.addAll(resp.getMusicalPreferencesList());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public OkHttpRequestCallBack addAfterCallbackListener(AfterCallbackListener afterCallbackListener) {
            super.addAfterCallbackListener(afterCallbackListener);
            InstrumentTagActivity.this.hideProgress();
            return this;
        }
    };

    /**
     * Sixteen dp converted to pixels once per activity and used as the header padding on every
     * side.
     */
    int dp16=DisplayUtils.dp2px(16.0f);

    /**
     * The header row is a plain TextView styled in its constructor with a fixed prompt, so binding
     * has nothing to do for it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            TextView textView = (TextView) itemView;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(dp16, dp16, dp16, dp16);
            textView.setText("选择你最感兴趣的一个乐器");
            textView.setTextSize(12.0f);
            textView.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        }
    }

    /**
     * A data row wrapping an ExpandSettingItemView 50 dp high with an arrow. Its label and click
     * listener are set at bind time.
     */
    class ExpandSettingViewHolder2 extends RecyclerView.ViewHolder {
        ExpandSettingItemView settingItem;

        public ExpandSettingViewHolder2(View itemView) {
            super(itemView);
            settingItem = (ExpandSettingItemView) itemView;
            settingItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(50.0f)));
            settingItem.setShowArrow(true);


        }
    }


    private class TagAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new HeaderViewHolder(new TextView(InstrumentTagActivity.this));
            } else {
                return new ExpandSettingViewHolder2(new ExpandSettingItemView(InstrumentTagActivity.this));
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // The header needs no binding. For position 3, the row shows dataList entry 2.
            if (position == 0) return;
            final ExpandSettingViewHolder2 settingViewHolder = (ExpandSettingViewHolder2) holder;
            settingViewHolder.settingItem.setLabel(dataList.get(position - 1).getName());
            settingViewHolder.settingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event code 7 and the chosen pair are posted before finish. The click uses
                    // the position captured at bind time.
                    EventBusUtils.post(new WaterfallEvent(7, dataList.get(position - 1)));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra row for the header. Two preferences give a count of 3, and an empty list
            // still shows the header.
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

}
