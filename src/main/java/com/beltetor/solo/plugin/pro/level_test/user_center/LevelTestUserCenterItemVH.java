/*
 * Builds the user-center card for level testing from three parts: a tappable level-test row, a
 * membership row with a marketing note, and a horizontal list of past results. bindData stores the
 * ItemData provider in mProvider and refills the nested list with one history cell per result,
 * each wrapped in UserCategoryLevelData. Both click handlers read the membership state at tap
 * time, and the level-test row also reads mProvider then, so its target follows the latest bound
 * data. The level-test row ignores taps until data has been bound.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_user_center_item)
public class LevelTestUserCenterItemVH extends BaseWaterfallViewHolder {
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_level_test)
    RelativeLayout rlLevelTest;
    @BindView(R.id.v_buy_vip)
    SettingItemView vBuyVip;
    @BindView(R.id.rv_level_test_history)
    RecyclerView rvLevelTestHistory;
    /**
     * Last bound data source. It is null until bindData receives an ItemData, and it is kept when
     * a later bind passes another object type.
     */
    private ItemData mProvider;

    @OnClick(R.id.rl_level_test)
    void levelTestClick() {
        if (mProvider == null) {
            return;
        }
        // Chooses the destination from history and membership. With no history, a member opens the
        // greet screen for the stored category and a non-member opens the main evaluation route.
        // With any history, the history route opens regardless of membership.
        if (CollectionUtils.isEmpty(mProvider.getHistoryList())) {
            if(CategoryPreferences.isVip()){
                VipLevelTestGreetActivity.start(CategoryPreferences.getCategoryId());
            }else {
                Router.buildPostcard("/member/main_evaluation").navigation();
            }
        } else {
            Router.buildPostcard("/member/evaluation_history").navigation();
        }
    }

    public LevelTestUserCenterItemVH(View itemView) {
        super(itemView);
        vBuyVip.setLabel("Finger Pro 私教中心");
        vBuyVip.setIsShowNotificationNum(false);
        vBuyVip.setIsShowNotificationDot(false);
        // Membership is checked on each tap, not at construction, so a change after the card is
        // built still picks the right target.
        vBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CategoryPreferences.isVip()){
                    // Members get a web page for the stored category. For example, id 12 appends
                    // /activity/vip-exam/item.html?categoryId=12&tt_style=1 to the base URL.
                    Html5Activity.startH5(ApiUrlBuilder.newBaseUrlBuilder()
                            .append(String.format("/activity/vip-exam/item.html?categoryId=%d", CategoryPreferences.getCategoryId())).append("&tt_style=1")
                            .toString());
                }else {
                    Router.buildPostcard("/member/package_choose_category").navigation();
                }
            }
        });
        rvLevelTestHistory.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false));
        // The nested list uses the waterfall adapter, so each appended WaterfallItem names the
        // view holder class that renders it.
        rvLevelTestHistory.setAdapter(new WaterfallListFragmentAdapter(itemView.getContext()));
        rvLevelTestHistory.addItemDecoration(new DividerItemDecoration.Builder(itemView.getContext())
                .setOrientation(DividerItemDecoration.HORIZONTAL_LIST)
                .sizeResId(R.dimen.dp_15)
                .colorResId(R.color.color_10)
                .build());
    }

    @Override
    public void bindData(int index, Object dataObject, Context mActivity) {
        if (dataObject != null && dataObject instanceof ItemData) {
            mProvider = (ItemData) dataObject;
            // Runs on every bind, so the note follows the provider's current marketing text.
            vBuyVip.setIsShowNotificationStringWithColor(true,mProvider.getMarketingDes(), R.color.color_4);
            // The cast relies on the adapter installed in the constructor.
            WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) rvLevelTestHistory.getAdapter();
            if (CollectionUtils.isNotEmpty(mProvider.getHistoryList())) {
                rvLevelTestHistory.setVisibility(View.VISIBLE);
                // Done before appending, so a reused holder does not keep entries from an earlier
                // bind.
                adapter.truncateItems(0);
                for (VipUserCategoryLevelResponse bean : mProvider.getHistoryList()) {
                    adapter.appendItem(new WaterfallItem(LevelTestUserCenterItemHisVH.class, new UserCategoryLevelData(bean)));
                }
                // A single full refresh is issued after all appends, rather than one notification
                // per item.
                adapter.notifyDataSetChanged();
            } else {
                // With no history the list is only hidden, and its earlier entries are left in the
                // adapter.
                rvLevelTestHistory.setVisibility(View.GONE);
            }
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
     * Data contract the card reads at bind time and again on each level-test tap.
     */
    public interface ItemData {
        List<VipUserCategoryLevelResponse> getHistoryList();

        String getMarketingDes();
    }
}
