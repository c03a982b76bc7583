/*
 * Shows one page of the emoji panel. It reads its page index from the arguments, takes that page's
 * slice of the EmojiUtils list and hands it to EmojiAdapter in an eight-column grid. Cell spacing
 * is computed from the keyboard panel height and the screen width so the three rows of eight
 * spread across the panel.
 */
package com.beltetor.imlibrary.chat_room.emoji;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.util.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment {

    private static final String PAGE_INDEX_KEY = "PAGE_INDEX";

    private RecyclerView recyclerView;
    private int pageIndex;
    private Context context;
    private int emojiCountInPage;

    /**
     * The page index goes into the arguments bundle, which is kept when the framework re-creates
     * the fragment; onViewCreated reads it back.
     */
    public static EmojiFragment newInstance(int index) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tuoim_fragment_emoji, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_emoji);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, pageIndex stays 0, the first page.
            pageIndex = bundle.getInt(PAGE_INDEX_KEY, 0);
        }

        context = getActivity();

        recyclerView.setLayoutManager(new GridLayoutManager(context, 8, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new EmojiAdapter(context, getEmojis(), pageIndex));

        // Divides the panel height left over after three emoji rows into six parts and puts one
        // above each cell; a 600 px panel with 120 px emojis gives (600 - 360) / 6 = 40 px.
        final int topSpace = (KeyboardUtil.getValidPanelHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.tuoim_emoji_height) * 3) / 6;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Eight columns leave 16 side gaps, one on the left and one on the right of each cell; a
        // 1080 px screen with 100 px emojis gives (1080 - 800) / 16 = 17 px.
        final int horSpace = (outMetrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.tuoim_emoji_width) * 8) / 16;

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = topSpace;
                outRect.left = horSpace;
                outRect.right = horSpace;
            }
        });
    }

    /**
     * 获取当前页的表情列表
     */
    public List<String> getEmojis() {
        List<String> data = new ArrayList<>();
        List<String> emojiList = EmojiUtils.getEmojiList();
        int count = emojiList.size();

        // Pages start 23 entries apart because the adapter's last cell is the delete button; a
        // page takes up to 24 entries, but the adapter shows only the first 23.
        if (count / 23 >= pageIndex) {
            emojiCountInPage = 24;
        } else {
            emojiCountInPage = count % 24;
        }

        int index = pageIndex * 23;
        int lastIndex = emojiCountInPage + index - 1;
        // The size check keeps the last page inside the list: with 100 emojis, page 4 starts at 92
        // and stops after 99, giving 8 entries.
        for (; index <= lastIndex && index < emojiList.size(); index++) {
            data.add(emojiList.get(index));
        }

        return data;
    }
}
