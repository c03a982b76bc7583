/*
 * Shows a list of TagInfo through a TopicListFragmentAdapter built with the chosen style, on a
 * white background with no dividers. Tapping a row opens that tag's post list through
 * IntentFactory, then tells the optional click callback. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, so a TagPostsRefreshEvent reaches the adapter's read
 * state for the fragment's whole lifetime.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.TagPostsRefreshEvent;
import com.beltetor.solo.utils.IntentFactory;

/**
 * 在BaseListFragment基础上增加了item点击跳转话题帖子列表的操作
 */
public class TopicListFragment extends BaseListFragment<TagInfo> {
    /**
     * Style values passed to TopicListFragmentAdapter; topStyle starts as TOPIC_STYLE_TWO_LINE.
     */
    public final static int TOPIC_STYLE_TWO_LINE = 0;
    public final static int TOPIC_STYLE_SINGLE_LINE = 1;
    public final static int TOPIC_STYLE_ONLYNAME = 2;
    private int topStyle = TOPIC_STYLE_TWO_LINE;
    /**
     * It may stay null. When it is set, it runs after startActivity for the tapped tag and gets
     * the same tag and position.
     */
    public ItemClickCallback afterItemClickListener;

    /**
     * Affects only adapters built after the call, because getAdapter copies topStyle into each new
     * TopicListFragmentAdapter.
     */
    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    @Override
    public TuoBaseAdapter<TagInfo> getAdapter() {
        // Each call makes a fresh adapter with the topStyle current at that moment.
        return new TopicListFragmentAdapter(getActivity(),topStyle);
    }

    public void setAfterItemClickListener(ItemClickCallback afterItemClickListener) {
        this.afterItemClickListener = afterItemClickListener;
    }

    public interface ItemClickCallback {
        void onItemClicked(TagInfo tagInfo, int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with the unregister in onDestroy, so the two calls mark the span in which
        // onEvent can run.
        de.greenrobot.event.EventBus.getDefault().register(this);

    }
    /**
     * Assumes adapter is the TopicListFragmentAdapter made by getAdapter; any other adapter makes the cast
     * fail.
     */
    public void onEvent(TagPostsRefreshEvent event){
        ((TopicListFragmentAdapter)adapter).setReaded(event.data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded. listView, a base-class field used from this
        // call on, becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose item is null does nothing: no navigation and no callback.
                if (parent.getItemAtPosition(position) != null) {
                    TagInfo tagInfo = (TagInfo) parent.getItemAtPosition(position);
                    Intent intent = IntentFactory.createTagIntent(tagInfo.getTagName(), getActivity());
                    startActivity(intent);
                    if (afterItemClickListener != null) {
                        afterItemClickListener.onItemClicked(tagInfo, position);
                    }
                }
            }
        });
        listView.setDividerHeight(0);
        return listView;
    }

}
