/*
 * Binds one TopUserResponse into a fixed-height ranking row for ranking types 2, 3 and 4, and
 * serves as the parent of RankingHeaderVH, which is why its fields are protected. bindData maps
 * the "rankType" param to a unit label and analytics path, shows the server rank, picks the left
 * icon by type and position, and loads level, medal and avatar images along with the nickname and
 * a colored score. It also fills the fields and query that the click handlers use later. A tap on
 * the avatar opens the profile, and a tap on the row calls showUserInfoDialog, which fetches
 * labels and shows them in a lazily created dialog.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.view.userdetail.UserIconInfo;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_ranking_item)
public class RankingListItemVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    protected SimpleDraweeView user_icon;
    protected SimpleDraweeView sdv_lv;
    protected SimpleDraweeView sdv_metal;

    protected SimpleDraweeView sdv_left;
    protected TextView tv_unit;
    protected TextView tv_rank;
    protected TextView tv_right;
    protected EmojiconTextView etv_nick;
    protected int position;
    protected int type;

    protected String unit = "";
    protected String path = "";
    protected Long userId;
    protected String userNick;
    /**
     * Created on the first successful fetch and then reused; RankingHeaderVH reaches it through
     * the inherited showUserInfoDialog.
     */
    RankingDescDialog dialog;
    protected UserIconInfo dlgContent;
    protected UserIconWidgetVO widgetVO;
    protected String iconPath;
    protected String metaPath;
    protected BaseQuery query = new BaseQuery();

    public RankingListItemVH(View itemView) {
        super(itemView);
        // Every row gets full width and a fixed height of 70 dp; RankingHeaderVH overrides this
        // after calling this constructor.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(70)));

        user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        sdv_left = (SimpleDraweeView) itemView.findViewById(R.id.sdv_left);
        tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        sdv_metal = (SimpleDraweeView) itemView.findViewById(R.id.sdv_metal);
        sdv_lv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_lv);
        etv_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_nick);
        // The nickname is capped at half the screen width.
        etv_nick.setMaxWidth(DisplayUtils.getScreenWidth() / 2);
        itemView.setOnClickListener(this);
        user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object obj, Context contextIn) {
        // Without the param, or for other types, type, unit and path keep the values from earlier
        // binds.
        if(getParam("rankType")!=null){
            type=(int)getParam("rankType");
            switch (type) {
                //活跃度排行榜
                case 2:
                    unit = "活跃值";
                    path = "活跃榜";
                    break;
                //时间排行榜
                case 3:
                    unit = "min";
                    path = "排行榜";
                    break;
                case 4:
                    unit = "min";
                    path = "本周训练排行榜";
                    break;
            }
        }

        this.position = position;

        TopUserResponse bean = (TopUserResponse) obj;
        // For type 4 every row shows the server rank; for other types position 1 is skipped and
        // its rank text is left unchanged.
        if (type == 4 || position != 1)
            tv_rank.setText(bean.getRank() + "");


        userId = bean.getUserId();
        userNick = bean.getUserNick();
        query.type = type;
        // A missing user id is sent in the query as 0.
        query.userId = userId == null ? 0 : userId;
        // For types 2 and 3, position 1 leaves the left icon alone, positions 0, 2 and 3 load the
        // rank icon, and position 4 onward gets the black circle. Type 4 always uses the black
        // circle, and other types leave the icon untouched.
        switch (type) {
            //活跃度排行榜
            case 2:
            //时间排行榜
            case 3:
                if (position == 1) {
                } else if (position <= 3) {
                    FrescoImageUtil.load(sdv_left, bean.getRankIcon());
                } else {
                    FrescoImageUtil.loadResId(sdv_left, R.drawable.cricle_black_background);
                }
                break;
            case 4:
                FrescoImageUtil.loadResId(sdv_left, R.drawable.cricle_black_background);
                break;
        }

        if (bean.getLevelResponse() != null)
            FrescoImageUtil.loadImage(sdv_lv, StringUtils2.nullToEmpty(bean.getLevelResponse().getIconPath()), "?imageView2/1/w/100/q/100");
        iconPath = StringUtils2.nullToEmpty(bean.getIconPath());
        //记录勋章icon路径
        if (bean.getUserRoleInfo() != null) {
            // Null role icons become empty, and with no role info the medal path is reset, so the
            // dialog does not show the previous user's medal.
            metaPath = StringUtils2.nullToEmpty(bean.getUserRoleInfo().getRoleIcon());
        } else metaPath = "";

        FrescoImageUtil.loadImage(sdv_metal, metaPath, "?imageView2/1/w/120/q/100");
        FrescoImageUtil.loadImage(user_icon, iconPath, "?imageView2/1/w/100/q/100");
        etv_nick.setText(bean.getUserNick());
        // A null score leaves tv_right as it was.
        if (bean.getScore() != null)
            tv_right.setText(rightTextChange(bean.getScore() + ""));
        tv_unit.setText(unit);
    }

    /**
     * Colors the whole text with color_12 instead of the base row's priceColor.
     */
    private SpannableString rightTextChange(String text) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.color_12));
        ss.setSpan(fcs, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped when ClickUtil.isFastDoubleClick returns true.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v == user_icon) {
            // With no user id bound, an avatar tap does nothing.
            if (userId != null) {
                AnalyticsManager.setLegacyPath("个人主页_" + path);
                context.startActivity(IntentUtils.getUserDetailIntentById(userId, context));
            }
        } else if (v == itemView) {
            showUserInfoDialog();
        }
    }

    /**
     * Unlike the base row, this version shows the dialog after any successful response, even when
     * the label list is empty. The content carries the rank type as height and the row position as
     * width.
     */
    protected void showUserInfoDialog() {
        OkHttpRequestCallBack callBack = new OkHttpRequestCallBack<ArrayList<String>>(context) {
            @Override
            public void onBizSuccess(ArrayList<String> obj) {
                // The dialog, content and widget VO are created together on first success and are
                // then reused and overwritten.
                if (dialog == null) {
                    dlgContent = new UserIconInfo();
                    dialog = DialogHelper2.createRankingDescDialog(RankingListItemVH.this.context);
                    widgetVO = new UserIconWidgetVO();
                }
                widgetVO.setMedalIconPath(metaPath);
                widgetVO.setUserIconPath(iconPath);
                dlgContent.userIcon = widgetVO;
                dlgContent.labels = obj;
                dlgContent.height = type;
                dlgContent.width = position;
                dlgContent.title = userNick;
                dialog.show();
                dialog.showRankingInfo(dlgContent);
            }

        };
        // Both error-display switches on the callback are turned off before the request is sent.
        callBack.setDisableSystemErrorInfo(true).setDisableErrorInfo(true);
        // Uses the query from the latest bindData, which holds this row's type and user id.
        UserApi.getInstance().fetchUserNameList(context, query, callBack);
    }
}
