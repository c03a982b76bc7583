/*
 * Shows a tap-to-load prompt and, when it is tapped, posts a ChapterRefreshEvent through
 * EventBusUtils. The preview flag given at construction chooses both the prompt text and the value
 * carried by the event.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterRefreshEvent;
import com.beltetor.solo.view.base.TuoFragment;

public class VipChapterChangeFragment extends TuoFragment{

    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    private boolean isPreview;

    private final String KEY_IS_PREVIEW = "KEY_IS_PREVIEW";

    Unbinder unbinder;

    /**
     * The flag goes into the arguments bundle rather than a field, so it survives the fragment
     * being rebuilt through the no-argument constructor.
     */
    public VipChapterChangeFragment(boolean isPreview) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_PREVIEW, isPreview);
        setArguments(bundle);
    }
    public  VipChapterChangeFragment(){}

    @OnClick(R2.id.tv_load_more)
    public void onLoadMore(){
        EventBusUtils.post(new ChapterRefreshEvent(isPreview));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.vip_frag_chapter_change,null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after the view exists, so onLoadMore later posts the same value; true selects the
        // text about loading earlier chapters, false the one about loading more.
        isPreview = getArguments().getBoolean(KEY_IS_PREVIEW);
        tvDesc.setText(isPreview?"点击加载前面的乐章":"点击加载更多乐章");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
