/*
 * Renders one chapter of a study plan from a VipUserStudyPlanChapterResponse passed in the
 * arguments. The chapter appears as a vertical list of its content items, covered by a lock
 * overlay with a hint about what unlocks it. onCreateView binds the views and configures the list
 * and overlay. onViewCreated then reads the response and fills them, and unlock can hide the
 * overlay later without rebuilding anything.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterContentResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.vh.VipChapterGuideCardVH;
import com.beltetor.solo.plugin.pro.chapter.vh.VipChapterItem;
import com.beltetor.solo.plugin.pro.chapter.vh.VipChapterVH;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.List;

public class VipChapterFragment extends TuoFragment{
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.ll_close_container)
    LinearLayout llCloseContainer;
    @BindView(R2.id.tv_sub_desc)
    TextView tvSubDesc;

    Unbinder unbinder;
    /**
     * Null until onViewCreated reads it from the arguments; it stays null when the fragment was
     * created without data.
     */
    private VipUserStudyPlanChapterResponse mData;

    private final String KEY_DATA="DATA";

    /**
     * Stored as a Serializable argument so the data comes back when the system recreates the
     * fragment with the no-argument constructor.
     */
    public VipChapterFragment(VipUserStudyPlanChapterResponse data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA,data);
        setArguments(bundle);
    }
    public VipChapterFragment(){}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.vip_frag_chapter,null);
        unbinder = ButterKnife.bind(this, v);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity()).sizeResId(R.dimen.dp_5).colorResId(R.color.vip_chapter_divider).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // Swallow touches so the locked overlay blocks the content below
        llCloseContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = (VipUserStudyPlanChapterResponse) bundle.getSerializable(KEY_DATA);
        }
        // Without data, the overlay and texts keep whatever the layout defines and the list gets
        // no adapter.
        if(mData ==null){
            return;
        }
        // Only an unlockStatus of exactly 0 shows the lock overlay; a null status or any other
        // value hides it.
        if(mData.getUnlockStatus()!=null&&mData.getUnlockStatus().intValue()==0){
            llCloseContainer.setVisibility(View.VISIBLE);
        }else{
            llCloseContainer.setVisibility(View.GONE);
        }
        if(mData.getLastChapterNeedStudyDuration() != null && mData.getLastChapterSequence() != null) {
            // The required duration is divided by 1000 and then by 60, so for 1,800,000 the hint
            // names 30 minutes beside the previous chapter's sequence number. If either value is
            // null, the hint is blanked.
            tvSubDesc.setText(String.format("请先完成“第%d乐章”的所有课程与练习，并累计学习至少%d分钟课时，才能解锁本乐章哦！", mData.getLastChapterSequence(),mData.getLastChapterNeedStudyDuration() / 1000 / 60).toString());
        } else{
            tvSubDesc.setText("");
        }

        if(mData.getVipUserStudyPlanChapterContentResponseList()!=null){
            List<VipUserStudyPlanChapterContentResponse> datalist = mData.getVipUserStudyPlanChapterContentResponseList();
            // A fresh adapter is made on each call, so a recreated view replaces the earlier list
            // rather than extending it.
            WaterfallListFragmentAdapter waterfallListFragmentAdapter = new WaterfallListFragmentAdapter(getActivity());
            recyclerView.setAdapter(waterfallListFragmentAdapter);
            for (VipUserStudyPlanChapterContentResponse data:datalist) {
                // Items are skipped while the fragment has no activity, since VipChapterItem is
                // built from it.
                if(getActivity()!=null){
                    // Items whose bizType is 8 become guide cards holding the raw response; every
                    // other item is wrapped in VipChapterItem and shown by VipChapterVH.
                    if(data.getBizType().intValue()==8){
                        waterfallListFragmentAdapter.appendItem(new WaterfallItem(VipChapterGuideCardVH.class, data));
                    }else{
                        waterfallListFragmentAdapter.appendItem(new WaterfallItem(VipChapterVH.class, new VipChapterItem(getActivity(), data)));
                    }
                }

            }
            // One full refresh after the loop displays all the appended items.
            waterfallListFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the views to be bound, between onCreateView and onDestroyView; it hides the overlay
     * without changing mData.
     */
    public void unlock(){
        llCloseContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
