package com.beltetor.imlibrary.chat_room.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.imlibrary.R;

/**
 * 表情面板：按页左右滑动的表情网格，每页由 EmojiFragment 显示。
 * 点选结果经 MessageBus 以 EmojiEvent / EmojiDeleteEvent 发出。
 */
public class EmojiPanelFragment extends Fragment {

    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tuoim_fragment_emoji_panel, container, false);
        viewPager = (ViewPager) root.findViewById(R.id.vp_emoji);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(new EmojiPagerAdapter(getChildFragmentManager()));
    }
}
