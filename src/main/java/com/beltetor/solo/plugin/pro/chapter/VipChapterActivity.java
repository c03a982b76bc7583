package com.beltetor.solo.plugin.pro.chapter;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cunoraz.gifview.library.GifView;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanStudyInfoResponse;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterCheckNextEvent;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterRefreshEvent;
import com.beltetor.solo.plugin.pro.chapter.event.VideoQuitEvent;
import com.beltetor.solo.plugin.pro.chapter.view.VipChapterCatalogDialog;
import com.beltetor.solo.plugin.pro.chapter.view.VipChapterCloseDialog;
import com.beltetor.solo.plugin.pro.chapter.view.VipChapterUnlockDialog;
import com.beltetor.solo.plugin.pro.chapter.viewmodel.ChapterViewModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter cards ("乐章") of a study plan, one page per chapter. Chapters are fetched page by
 * page around chapterIndex (0-based); "load more" pages at either end fetch the pages before or
 * after, and the last chapter is followed by the end page. Courseware, homework, the catalog and
 * the close dialog refer to the chapter on screen.
 */
@Description(name = "【VIP】乐章卡片")
@Route(path = "/member/pratice_cards")
public class VipChapterActivity extends TuoActivity {

    private static final int PAGE_SIZE = 10;
    private static final String GUIDE_SHOWED_KEY = "vip_chapter_swipe_guide_showed";

    LinearLayout llCourseWare;
    LinearLayout llHomework;
    RelativeLayout viewContainer;
    TextView tvChapterName;
    TextView tvChapterCatalog;
    TextView tvChapterDes;
    ViewPager vpChapter;
    GifView gvGuide;
    RelativeLayout rlGif;

    private Unbinder unbinder;
    private ChapterViewModel viewModel;
    private ChapterPagerAdapter adapter;

    private long mPlanId;
    private int mChapterIndex;
    private int mChapterCount;

    /**
     * Loaded chapters, in order; they cover the pages mFirstPage..mLastPage (1-based).
     */
    private final List<VipUserStudyPlanChapterResponse> chapters = new ArrayList<>();
    private int mFirstPage;
    private int mLastPage;
    private boolean loading;
    /**
     * Sequence of a chapter whose unlock should be announced after the next reload, or -1.
     */
    private int pendingUnlockCheck = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_chapter);
        unbinder = ButterKnife.bind(this);
        mPlanId = getIntent().getLongExtra("planId", 0);
        mChapterIndex = Math.max(0, getIntent().getIntExtra("chapterIndex", 0));
        mChapterCount = getIntent().getIntExtra("chapterCount", 0);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ChapterViewModel.class);

        adapter = new ChapterPagerAdapter();
        vpChapter.setAdapter(adapter);
        vpChapter.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showChapterInfo(position);
            }
        });
        initGuide();
        EventBusUtils.register(this);
        loadPage(mChapterIndex / PAGE_SIZE + 1, true, mChapterIndex);
    }

    private void initGuide() {
        if (AppPreferences.getDefaultBoolean(GUIDE_SHOWED_KEY, false)) {
            rlGif.setVisibility(View.GONE);
            return;
        }
        rlGif.setVisibility(View.VISIBLE);
        rlGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGif.setVisibility(View.GONE);
                AppPreferences.setDefaultBoolean(GUIDE_SHOWED_KEY, true);
            }
        });
    }

    private long userId() {
        return UserSession.getInstance().getTokenUserId();
    }

    private int totalPages() {
        return mChapterCount <= 0 ? Integer.MAX_VALUE : (mChapterCount + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private boolean hasPreviousPage() {
        return mFirstPage > 1;
    }

    private boolean hasNextPage() {
        return mLastPage < totalPages() && (mChapterCount <= 0 || chapters.size() + (mFirstPage - 1) * PAGE_SIZE < mChapterCount);
    }

    /**
     * Fetches one page. replace drops what was loaded; otherwise the page is put before or after
     * the loaded ones. The pager then shows the chapter at the given 0-based index (-1 keeps the
     * chapter on screen).
     */
    private void loadPage(final int pageIndex, final boolean replace, final int showIndex) {
        if (loading) {
            return;
        }
        loading = true;
        viewModel.getChapterPage(userId(), mPlanId, pageIndex, PAGE_SIZE).observe(this,
                new Observer<FingerResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>>>() {
                    @Override
                    public void onChanged(@Nullable FingerResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>> result) {
                        if (result == null || result.getCallState() == FingerResult.State.BEGIN) {
                            return;
                        }
                        loading = false;
                        if (!result.isSuccess()) {
                            ToastHelper.showToast(VipChapterActivity.this, "数据加载失败，请稍后重试");
                            return;
                        }
                        List<VipUserStudyPlanChapterResponse> page = result.getRes() == null ? null : result.getRes().getPageData();
                        onPageLoaded(pageIndex, replace, page == null ? new ArrayList<VipUserStudyPlanChapterResponse>() : page, showIndex);
                    }
                });
    }

    private void onPageLoaded(int pageIndex, boolean replace, List<VipUserStudyPlanChapterResponse> page, int showIndex) {
        int currentIndex = chapterIndexAt(vpChapter.getCurrentItem());
        if (replace || chapters.isEmpty()) {
            chapters.clear();
            chapters.addAll(page);
            mFirstPage = pageIndex;
            mLastPage = pageIndex;
        } else if (pageIndex < mFirstPage) {
            chapters.addAll(0, page);
            mFirstPage = pageIndex;
        } else if (pageIndex > mLastPage) {
            chapters.addAll(page);
            mLastPage = pageIndex;
        } else {
            // A reload of a page already shown: put the fresh chapters in place.
            int from = (pageIndex - mFirstPage) * PAGE_SIZE;
            for (int i = 0; i < page.size() && from + i < chapters.size(); i++) {
                chapters.set(from + i, page.get(i));
            }
        }
        if (page.size() < PAGE_SIZE && pageIndex == mLastPage && mChapterCount <= 0) {
            mChapterCount = (mLastPage - 1) * PAGE_SIZE + page.size();
        }
        adapter.notifyDataSetChanged();
        int target = showIndex >= 0 ? showIndex : currentIndex;
        int position = positionOfChapterIndex(target);
        vpChapter.setCurrentItem(position, false);
        showChapterInfo(position);
        checkPendingUnlock();
    }

    /**
     * 0-based chapter index of a pager position, or -1 for the load-more and end pages.
     */
    private int chapterIndexAt(int position) {
        int offset = hasPreviousPage() ? 1 : 0;
        int i = position - offset;
        if (i < 0 || i >= chapters.size()) {
            return -1;
        }
        return (mFirstPage - 1) * PAGE_SIZE + i;
    }

    private int positionOfChapterIndex(int chapterIndex) {
        int offset = hasPreviousPage() ? 1 : 0;
        if (chapters.isEmpty()) {
            return 0;
        }
        int i = chapterIndex - (mFirstPage - 1) * PAGE_SIZE;
        i = Math.max(0, Math.min(i, chapters.size() - 1));
        return i + offset;
    }

    private VipUserStudyPlanChapterResponse chapterAt(int position) {
        int offset = hasPreviousPage() ? 1 : 0;
        int i = position - offset;
        return i >= 0 && i < chapters.size() ? chapters.get(i) : null;
    }

    private void showChapterInfo(int position) {
        VipUserStudyPlanChapterResponse chapter = chapterAt(position);
        if (chapter == null) {
            tvChapterName.setText("");
            tvChapterDes.setText("");
            llCourseWare.setVisibility(View.INVISIBLE);
            llHomework.setVisibility(View.INVISIBLE);
            return;
        }
        int index = chapterIndexAt(position);
        int sequence = chapter.getSequence() != null ? chapter.getSequence() : index + 1;
        tvChapterName.setText(String.format("第%d乐章", sequence));
        tvChapterDes.setText(chapter.getDes() != null ? chapter.getDes() : "");
        boolean unlocked = chapter.getUnlockStatus() == null || chapter.getUnlockStatus() != 0;
        llCourseWare.setVisibility(unlocked && chapter.getAttachmentCount() != null && chapter.getAttachmentCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        llHomework.setVisibility(unlocked && chapter.getHomeWorkCount() != null && chapter.getHomeWorkCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private VipUserStudyPlanChapterResponse currentChapter() {
        return chapterAt(vpChapter.getCurrentItem());
    }

    public void onCheckCourseWare() {
        VipUserStudyPlanChapterResponse chapter = currentChapter();
        if (chapter == null || chapter.getChapterId() == null) {
            return;
        }
        Router.buildPostcard("/member/course_wave")
                .withLong("chapterId", chapter.getChapterId())
                .navigation();
    }

    public void onDoHomeWork() {
        VipUserStudyPlanChapterResponse chapter = currentChapter();
        if (chapter == null || chapter.getChapterId() == null) {
            return;
        }
        Router.buildPostcard("/member/home_work")
                .withLong("chapterId", chapter.getChapterId())
                .navigation();
    }

    public void onCatalogClick() {
        VipChapterCatalogDialog dialog = new VipChapterCatalogDialog(this);
        dialog.setOwnerActivity(this);
        final VipChapterCatalogDialog shown = dialog;
        dialog.setOnChapterClickListener(new VipChapterCatalogDialog.ChapterClickListener() {
            @Override
            public void onChapterClick(ProUserStudyPlanDictionary chapter) {
                shown.dismiss();
                if (chapter.getSequence() != null) {
                    showChapter(chapter.getSequence() - 1);
                }
            }
        });
        int current = chapterIndexAt(vpChapter.getCurrentItem());
        dialog.show();
        dialog.showChapters(mPlanId, Math.max(current, 0));
    }

    /**
     * Shows the chapter at the 0-based index, fetching its page first when it is not loaded.
     */
    private void showChapter(int chapterIndex) {
        if (chapterIndex < 0) {
            return;
        }
        int page = chapterIndex / PAGE_SIZE + 1;
        if (!chapters.isEmpty() && page >= mFirstPage && page <= mLastPage
                && chapterIndex - (mFirstPage - 1) * PAGE_SIZE < chapters.size()) {
            vpChapter.setCurrentItem(positionOfChapterIndex(chapterIndex));
        } else {
            loadPage(page, true, chapterIndex);
        }
    }

    /**
     * Before leaving, today's progress is shown against the day's target; without it the page
     * just closes.
     */
    public void onClose() {
        viewModel.getStudyInfo(userId(), mPlanId).observe(this, new Observer<FingerResult<VipUserStudyPlanStudyInfoResponse>>() {
            @Override
            public void onChanged(@Nullable FingerResult<VipUserStudyPlanStudyInfoResponse> result) {
                if (result == null || result.getCallState() == FingerResult.State.BEGIN) {
                    return;
                }
                VipUserStudyPlanStudyInfoResponse info = result.isSuccess() ? result.getRes() : null;
                if (info == null || info.getDayRealStudyDuration() == null || info.getTargetStudyDuration() == null
                        || isFinishing()) {
                    finish();
                    return;
                }
                VipChapterCloseDialog dialog = new VipChapterCloseDialog();
                dialog.showProgress(info.getDayRealStudyDuration(), info.getTargetStudyDuration());
                dialog.show(getFragmentManager(), "chapter_close");
            }
        });
    }

    @Override
    public void onBackPressed() {
        onClose();
    }

    public void onEventMainThread(ChapterRefreshEvent event) {
        if (event.isToPreviewPage()) {
            if (hasPreviousPage()) {
                loadPage(mFirstPage - 1, false, (mFirstPage - 1) * PAGE_SIZE - 1);
            }
        } else if (hasNextPage()) {
            loadPage(mLastPage + 1, false, mLastPage * PAGE_SIZE);
        }
    }

    public void onEventMainThread(ChapterCheckNextEvent event) {
        showChapter(event.getChapterIndex());
    }

    /**
     * A training video of the chapter with this sequence was left and its time synced: the
     * chapter after it may be unlocked now, so the page holding it is fetched again.
     */
    public void onEventMainThread(VideoQuitEvent event) {
        pendingUnlockCheck = event.getType() + 1;
        VipUserStudyPlanChapterResponse next = chapterBySequence(pendingUnlockCheck);
        if (next == null || next.getUnlockStatus() == null || next.getUnlockStatus() != 0) {
            // Unknown, or already open before: nothing to announce.
            pendingUnlockCheck = -1;
            return;
        }
        int index = chapters.indexOf(next) + (mFirstPage - 1) * PAGE_SIZE;
        loadPage(index / PAGE_SIZE + 1, false, -1);
    }

    private VipUserStudyPlanChapterResponse chapterBySequence(int sequence) {
        for (VipUserStudyPlanChapterResponse chapter : chapters) {
            if (chapter.getSequence() != null && chapter.getSequence() == sequence) {
                return chapter;
            }
        }
        return null;
    }

    private void checkPendingUnlock() {
        if (pendingUnlockCheck < 0) {
            return;
        }
        VipUserStudyPlanChapterResponse chapter = chapterBySequence(pendingUnlockCheck);
        int sequence = pendingUnlockCheck;
        pendingUnlockCheck = -1;
        if (chapter != null && chapter.getUnlockStatus() != null && chapter.getUnlockStatus() != 0) {
            VipChapterUnlockDialog dialog = new VipChapterUnlockDialog();
            dialog.showUnlockedChapter(sequence);
            dialog.show(getFragmentManager(), "chapter_unlock");
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * [load earlier] + chapters + [load more | end page].
     */
    private class ChapterPagerAdapter extends FragmentStatePagerAdapter {

        ChapterPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            int offset = hasPreviousPage() ? 1 : 0;
            if (offset == 1 && position == 0) {
                return new VipChapterChangeFragment(true);
            }
            int i = position - offset;
            if (i < chapters.size()) {
                return new VipChapterFragment(chapters.get(i));
            }
            if (hasNextPage()) {
                return new VipChapterChangeFragment(false);
            }
            return VipChapterUnlockEndFragment.newInstance(getIntent().getLongExtra("categoryId", 0), mPlanId);
        }

        @Override
        public int getCount() {
            if (chapters.isEmpty()) {
                return 0;
            }
            return (hasPreviousPage() ? 1 : 0) + chapters.size() + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
