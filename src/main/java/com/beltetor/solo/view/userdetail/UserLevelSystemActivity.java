/*
 * Shows the signed-in user's level page. It displays the avatar, the current and next level names,
 * a progress bar of influence within the current level, a horizontal list of level configurations,
 * and daily influence records drawn as fold-line charts paged seven per page. onCreate binds the
 * views and adapters in initView before initData starts the request, because the success callback
 * fills the shared lists and then calls refreshData, which uses those views and notifies both
 * adapters. levelConfsListResponse backs the RecyclerView adapter, levelRecordArrayList sizes the
 * pager, and lineArray holds one FoldLine per pager page, in page order.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.LevelConfResponse;
import com.beltetor.solo.dto.LevelRecord;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.FoldLine;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

@Description(name = "【我的】等级中心")
@Route(path = "/user/mine_level")
public class UserLevelSystemActivity extends CommonActionBar {
    /**
     * Label format for the levels under the progress bar, used for currentLevel and for
     * currentLevel + 1.
     */
    final String strLvClass = "Lv%d";
    private final String strLevel = "当前等级 Lv%d";
    private final String strInfLevel = "影响力 %s";
    //用户当前等级所在的TextView
    private TextView tv_current_grade;
    /**
     * Index 0 holds the current level's name and index 1 the next level's; both stay empty strings
     * until the request succeeds.
     */
    private String[] levelNames = new String[]{"", ""};
    //等级的进度条
    private ProgressBar pb_level;
    //距离下一级的影响力差
    private TextView tv_gap;
    //下一级所在的textView
    private TextView tv_high;
    //当前等级所在的TextView
    private TextView tv_low;
    private EmojiconTextView etv_high;
    private EmojiconTextView etv_low;
    /**
     * Range and position of the progress bar, measured from the current level's threshold rather
     * than from zero; both are set together in onBizSuccess.
     */
    private int maxProgress, progress;
    private final String levelCount = "影响力%d/%d";
    private long nextLevelInf;
    private long currentInf;
    private int currentLevel;
    private OkHttpRequestCallBack<UserLevelResponse> callBack;
    private UserIconWidget user_icon;
    private UserIconWidgetVO widgetVO;
    //    返回的等级配置信息
    private ArrayList<LevelConfResponse> levelConfsListResponse = new ArrayList<LevelConfResponse>();
    //    返回的具体等级信息
    private ArrayList<LevelRecord> levelRecordArrayList = new ArrayList<LevelRecord>();
    private InfluenceAdapter influenceAdapter;
    private RecyclerView recyclerView;
    private ViewPager vp_foldline;
    private PagerAdapter foldLineAdapter;
    private ArrayList<FoldLine> lineArray = new ArrayList<>();
    /**
     * Read from the current level's daily maximum and passed to every FoldLine page together with
     * its records.
     */
    private int lineMaxValue = 0;    //单天增加的值 用于折线图需要

    private TextView tv_get_Inf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_class_system);
        supportReturn().setCenterText("等级中心");
        initView();
        initData();
    }

    private void initData() {
        widgetVO = new UserIconWidgetVO();
        callBack = new OkHttpRequestCallBack<UserLevelResponse>(this) {
            @Override
            public void onBizSuccess(UserLevelResponse response) {
                widgetVO.setKey(response.getUserId());
                widgetVO.setUserIconPath(response.getIconPath());
                if (response.getUserRoleInfo() != null) {
                    widgetVO.setMedalIconPath(response.getUserRoleInfo().getRoleIcon());
                }
                user_icon.showIcon(widgetVO);
                currentLevel = response.getLevel();

                // Assumes the response carries both the current and the next level info; each is
                // dereferenced without a null check.
                levelNames[0] = response.getLevelInfo().getName();
                levelNames[1] = response.getNextLevelInfo().getName();

                long currentLevelNeed = response.getLevelInfo().getLevelupNeed();
                nextLevelInf = response.getNextLevelInfo().getLevelupNeed();

                // The bar spans only the current level. For example, a current level that needs
                // 100, a next level that needs 300 and an influence of 180 give max 200 and
                // progress 80.
                maxProgress = (int) (nextLevelInf - currentLevelNeed);
                currentInf = response.getInfluence();
                progress = (int) (currentInf - currentLevelNeed);

                // addAll appends to the lists the adapters read directly, and the adapters are
                // only notified later, inside refreshData.
                levelConfsListResponse.addAll(response.getLevelConfMap());
                if (CollectionUtils.isNotEmpty(response.getLevelRecords())) {
                    levelRecordArrayList.addAll(response.getLevelRecords());
                }

                lineMaxValue = response.getLevelInfo().getDailyMax();
                refreshData();
            }
        };
        UserApi.getInstance().fetchUserLevel(this, getTokenUserId(), callBack, this);
        callBack.setCacheResult(true);
    }

    /**
     * Pushes the fields set by onBizSuccess into the views, then builds the chart pages. It must
     * run after initView because it uses every bound view and both adapters.
     */
    private void refreshData() {
//        头像显示
        user_icon.showIcon(widgetVO);
        tv_current_grade.setText(String.format(strLevel, currentLevel));
        etv_low.setText(levelNames[0]);
        etv_high.setText(levelNames[1]);
        pb_level.setMax(maxProgress);
        pb_level.setProgress(progress);
//        差值显示
        tv_gap.setText(String.format(levelCount, currentInf, nextLevelInf));
//        等级显示  ---Lv1 ---Lv2
        tv_low.setText(String.format(strLvClass, currentLevel));
        tv_high.setText(String.format(strLvClass, currentLevel + 1));

        // With no level configurations, the list and its caption are both hidden; otherwise the
        // adapter re-reads levelConfsListResponse.
        if (CollectionUtils.isEmpty(levelConfsListResponse)) {
            recyclerView.setVisibility(View.GONE);
            tv_get_Inf.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv_get_Inf.setVisibility(View.VISIBLE);
            influenceAdapter.notifyDataSetChanged();
        }

        if (CollectionUtils.isNotEmpty(levelRecordArrayList)) {
            // Records are split into pages of seven, with any short page placed first so the last
            // page ends on the last record. For example, 16 records give pagerCount 3 and
            // remainder 2, with pages holding indices 0-1, 2-8 and 9-15. With 14 records the
            // remainder is 0 and the pages are 0-6 and 7-13.
            int pagerCount = (int) Math.ceil(((double) levelRecordArrayList.size()) / 7);    //pager的总页数 每页展示 7 个
            int pageRemainder = levelRecordArrayList.size() % 7; //需要安排在第一页的 数据个数
            for (int i = 0; i < pagerCount; i++) {
                // recordList is one shared field, cleared and refilled for each page before it is
                // handed to a new FoldLine.
                recordList.clear();
                if (pageRemainder == 0) {
                    for (int j = i * 7; j < i * 7 + 7; j++) {
                        recordList.add(levelRecordArrayList.get(j));
                    }
                } else {
                    if (i == 0) {
                        for (int j = 0; j < pageRemainder; j++) {
                            recordList.add(levelRecordArrayList.get(j));
                        }
                    } else {
                        // Later pages are shifted by the remainder r, so page i covers indices
                        // from (i-1)*7+r up to but not including i*7+r.
                        for (int j = (i - 1) * 7 + pageRemainder; j < i * 7 + pageRemainder; j++) {
                            recordList.add(levelRecordArrayList.get(j));
                        }
                    }
                }
                // Only the final record of the final page has its date replaced with the text for
                // yesterday.
                if (i == pagerCount - 1) {
                    recordList.get(recordList.size() - 1).setDate("昨天");
                }
                // Pages are appended in order, so each lineArray index matches its pager position.
                lineArray.add(addFoldLine(recordList, lineMaxValue));
            }
            foldLineAdapter.notifyDataSetChanged();
        }
        // Opens the chart on its last page, the one holding the final record.
        vp_foldline.setCurrentItem(foldLineAdapter.getCount() - 1);
    }

    ArrayList<LevelRecord> recordList = new ArrayList<LevelRecord>();

    /**
     * Builds one chart view for a page, full width with wrap-content height, and hands it that
     * page's records and the daily maximum.
     */
    FoldLine addFoldLine(ArrayList<LevelRecord> lineList, int lineMaxValue) {
        FoldLine line = new FoldLine(this);
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line.setTextSpace(lineList, lineMaxValue);
        return line;
    }

    private void initView() {
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);
        etv_low = (EmojiconTextView) findViewById(R.id.etv_low);    //当前等级的ETV
        etv_high = (EmojiconTextView) findViewById(R.id.etv_high);   //下一等级的ETV

        tv_current_grade = (TextView) findViewById(R.id.tv_current_grade);    //头像下方简介的加载
        pb_level = (ProgressBar) findViewById(R.id.pb_grade);
        // Caps the bar's layout width at half the screen width, e.g. 540 px on a 1080 px screen.
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they are never larger and pass
        // through unchanged.
        pb_level.getLayoutParams().width = pb_level.getLayoutParams().width > DisplayUtils.getScreenWidth() / 2 ? DisplayUtils.getScreenWidth() / 2 : pb_level.getLayoutParams().width;
        tv_low = (TextView) findViewById(R.id.tv_low);
        tv_high = (TextView) findViewById(R.id.tv_high);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_gap = (TextView) findViewById(R.id.tv_gap);
        tv_get_Inf = (TextView) findViewById(R.id.tv_get_inf);
        vp_foldline = (ViewPager) findViewById(R.id.vp_foldline);
        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        influenceAdapter = new InfluenceAdapter();
        recyclerView.setAdapter(influenceAdapter);
        // The pager adapter has to exist before the next line sets it on the ViewPager.
        initPageAdapter();
        vp_foldline.setAdapter(foldLineAdapter);
    }

    /**
     * Adapter over levelConfsListResponse. Each item shows an icon, a type name and a coloured
     * step text, and tapping the icon opens a single shared level-info dialog.
     */
    private class InfluenceAdapter extends RecyclerView.Adapter {
        private LevelInfDialog levelInfDialog;

        public InfluenceAdapter() {
            // Created once per adapter and reused for every item's click.
            levelInfDialog = DialogHelper2.createLevelInfoDialog(UserLevelSystemActivity.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((InfluenceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public InfluenceViewHolder inflateViewHolder(ViewGroup parent, int type) {
            View itemView = LayoutInflater.from(UserLevelSystemActivity.this).inflate(R.layout.vh_influence, null);
            return new InfluenceViewHolder(itemView);
        }

        public void bindItem(InfluenceViewHolder holder, final int position) {
            final LevelConfResponse levelConf = levelConfsListResponse.get(position);
            // Loads the icon with a fixed image-processing query appended to its path.
            FrescoImageUtil.loadImage(holder.iconView, levelConf.getIconPath(), "?imageView2/1/w/100/q/100");
            holder.titleView.setText(levelConf.getTypeName());
            holder.subtitleView.setText(buildStepText(levelConf.getStepName(), levelConf.getStepColor()));
            holder.iconView.setTag(position);
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown first and then bound to the tapped item's configuration.
                    levelInfDialog.show();
                    levelInfDialog.bindLevel(levelConf);
                }
            });
        }

        /**
         * Colours only the substituted step name. strInfLevel is six characters long and %s starts
         * at index 4, so for a step name X the text is 影响力 X and the span runs from index 4 to the
         * end. The colour is parsed from stepColor.
         */
        SpannableString buildStepText(String stepName, String stepColor) {
            String textStr = String.format(strInfLevel, stepName);
            SpannableString test = new SpannableString(textStr);
            test.setSpan(new ForegroundColorSpan(StringUtils2.parseColor(stepColor)), strInfLevel.length() - 2, textStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return test;
        }

        @Override
        public int getItemCount() {
            return levelConfsListResponse.size();
        }
    }

    class InfluenceViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView titleView;
        TextView subtitleView;

        public InfluenceViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_top);
            titleView = (TextView) itemView.findViewById(R.id.tv_top);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_bottom);
        }
    }

    private void initPageAdapter() {
        // Serves the prebuilt FoldLines. getCount uses the same ceil(size / 7) as refreshData, so
        // the count matches the number of pages added to lineArray.
        foldLineAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return (int) Math.ceil(((double) levelRecordArrayList.size()) / 7);
            }

            // Returns the FoldLine for this position after clearing its dialog and adding it to
            // the container; the same view object is reused each time, never recreated.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                ((FoldLine) lineArray.get(position)).clearDialog();
                container.addView(lineArray.get(position));
                return lineArray.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the view but leaves it in lineArray, so instantiateItem can attach it
                // again later.
                container.removeView(lineArray.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // An identity check is enough because instantiateItem returns the page view
                // itself.
                return view == o;
            }
        };
    }
}
