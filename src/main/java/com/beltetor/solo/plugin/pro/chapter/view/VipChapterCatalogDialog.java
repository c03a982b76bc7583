/*
 * Full-screen dialog that lists the chapters of a study plan and reports a tapped chapter to a
 * listener. The constructor inflates the layout, applies the window animation, clears the window
 * background and wires the list with ChapterCatalogAdapter and ChapterDecoration. Chapters arrive
 * either directly through setChapters or through showChapters. showChapters builds a result
 * observer tied to the empty-page widget, registers a retry action and loads the plan's directory
 * for the current user. loadChapters observes with the owner activity as lifecycle owner, so that
 * activity must be set and must be a LifecycleOwner before showChapters runs.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.data.StudyPlanRepository;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;
import com.beltetor.solo.view.base.UserSession;

import java.util.List;

public class VipChapterCatalogDialog extends Dialog {
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private ChapterCatalogAdapter adapter;
    private ChapterClickListener clickListener;
    private DefaultEmptyPageWidget emptyPageWidget;
    private FingerResultObserver<List<ProUserStudyPlanDictionary>> dataObserver;

    public VipChapterCatalogDialog(@NonNull Context context) {
        super(context, R.style.vipFullScreenDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.vip_dialog_chapter_catalog, null);
        // This must run before the background change that follows, because the content view only
        // has a parent once it is attached to the dialog window.
        setContentView(contentView);
        applyWindowAnimation();

        ((View) contentView.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        closeButton = contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipChapterCatalogDialog.this.dismiss();
            }
        });

        this.recyclerView = contentView.findViewById(R.id.recyclerView);
        this.emptyPageWidget = contentView.findViewById(R.id.empty_page_widget);

        setupRecyclerView(context);
    }

    public void setOnChapterClickListener(ChapterClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    private void setupRecyclerView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChapterCatalogAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ChapterDecoration());
        // Taps are caught by a touch listener on the whole list. The position it passes indexes
        // straight into the adapter's list, and the handler returns true only when a listener is
        // set.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                if (clickListener != null) {
                    clickListener.onChapterClick(adapter.getChapters().get(position));
                    return true;
                }

                return false;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Replaces the list wholesale and rebinds every row; the decoration rereads the new list on
     * its next draw.
     */
    public void setChapters(List<ProUserStudyPlanDictionary> chapters) {
        adapter.setChapters(chapters);
        adapter.notifyDataSetChanged();
    }

    /**
     * planId is captured so a retry reloads the same plan. position is the adapter index scrolled
     * to the top once data arrives.
     */
    public void showChapters(final Long planId, final int position) {
        // Each call builds a new observer and stores it in the field that loadChapters uses,
        // replacing any earlier one.
        dataObserver = new FingerResultObserver<List<ProUserStudyPlanDictionary>>(emptyPageWidget) {
            @Override
            protected void onSuccess(List<ProUserStudyPlanDictionary> data) {
                onChaptersLoaded(data);
            }

            protected void onChaptersLoaded(List<ProUserStudyPlanDictionary> data) {
                adapter.setChapters(data);
                adapter.notifyDataSetChanged();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // An offset of 0 places the chosen chapter flush with the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        };
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                loadChapters(planId);
            }
        });
        loadChapters(planId);
    }

    private void loadChapters(Long planId) {
        // Fetches the directory for the current token user and this plan, observing it with the
        // shared observer. Results come back through onSuccess.
        StudyPlanRepository.getInstance().getDirectory(UserSession.getInstance().getTokenUserId(), planId).observe(((LifecycleOwner) getOwnerActivity()), dataObserver);
    }

    private void applyWindowAnimation() {
        Window window = getWindow();
        // getWindow can return null; in that case no animation is set.
        if (window == null) {
            return;
        }

        window.setWindowAnimations(R.style.AnimationDialog);
    }

    public interface ChapterClickListener {
        void onChapterClick(ProUserStudyPlanDictionary chapter);
    }
}
