/*
 * Binds one history row by copying a HistoryItem's texts into the row's labels and attaching three
 * click actions. Tapping the row opens the result page for its grading number. The tailored-plan
 * label opens the item page for its category. The retake button starts the greeting screen for
 * that category and is shown only while tests remain. HistoryItem is the contract the row reads.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 业务描述：历史测试记录列表item
 */
@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_history)
public class LevelTestHistoryVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_test_again)
    TextView tvTestAgain;

    public LevelTestHistoryVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is null or not a HistoryItem leaves the row's previous texts and listeners in
        // place, which matters when a recycled row is rebound.
        if (null != data && data instanceof HistoryItem) {
            final HistoryItem item = (HistoryItem) data;
            tvCategoryName.setText(item.getCategoryName());
            tvLevel.setText(item.getLevelText());
            tvLevelDesc.setText(item.getLevelName());
            tvDate.setText(item.getDate());
            tvDes.setText(item.getEvaluation());
            // The label text is fixed rather than taken from the item.
            tvBuyVip.setText("量身定制");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipExamH5Navigator.openResultH5(item.getGradingNo());
                }
            });
            tvBuyVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument is 1L for every row.
                    VipExamH5Navigator.openItemH5WithStyle(item.getCategoryId(), 1L);
                }
            });
            // Visibility is set in both branches because rows are recycled; a zero or negative
            // count hides the button.
            if (item.getCanTestTimes() > 0) {
                tvTestAgain.setVisibility(View.VISIBLE);
            } else {
                tvTestAgain.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is gone; a gone view receives no
            // clicks.
            tvTestAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipLevelTestGreetActivity.start(item.getCategoryId());
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Row data contract: bindData reads the getters but never calls openCategoryChooser.
     */
    public interface HistoryItem {
        long getCategoryId();

        String getCategoryName();

        String getLevelText();

        String getLevelName();

        String getDate();

        String getEvaluation();

        int getCanTestTimes();

        void openCategoryChooser(Activity activity);

        String getGradingNo();
    }
}
