/*
 * Binds one TopUserResponse as a ranking row and answers taps on it. bindData reads the "rankType"
 * param to pick the unit label and analytics path, then shows the one-based rank, the rank icon, a
 * crown for the first rows, level and medal icons, the avatar, the nickname and a colored score.
 * It also fills the fields and the query that the click handlers read later. A tap on the avatar
 * opens the profile, and a tap on the row fetches the user's labels through UserApi and shows them
 * in a dialog that is created once and then reused.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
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

public class RankingListItemBaseVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    private SimpleDraweeView user_icon;
    private SimpleDraweeView sdv_lv;
    private SimpleDraweeView sdv_king;
    private SimpleDraweeView sdv_metal;

    private SimpleDraweeView sdv_left;
    private TextView tv_unit;
    private TextView tv_rank;
    private TextView tv_right;
    private EmojiconTextView etv_nick;
    /**
     * Kept from the last bind and later passed to the dialog content as its width value.
     */
    private int position;
    /**
     * Keeps its previous value, 0 at first, when a bind has no "rankType" param.
     */
    private int type;

    private String unit = "";
    private String path = "";
    private Long userId;
    private String userNick;
    /**
     * Stays null until the first successful label fetch that returns labels, and is then reused
     * for every later tap.
     */
    RankingDescDialog dialog;
    UserIconInfo dlgContent;
    UserIconWidgetVO widgetVO;
    private String iconPath;
    private String metaPath;
    /**
     * A single query object for this holder, overwritten with the type and user id on each bind.
     */
    BaseQuery query = new BaseQuery();

    public RankingListItemBaseVH(View itemView) {
        super(itemView);
        user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        sdv_lv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_lv);
        sdv_king = (SimpleDraweeView) itemView.findViewById(R.id.sdv_king);
        sdv_metal = (SimpleDraweeView) itemView.findViewById(R.id.sdv_metal);
        sdv_left = (SimpleDraweeView) itemView.findViewById(R.id.sdv_left);
        tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        etv_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_nick);
        itemView.setOnClickListener(this);
        user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object obj, Context contextIn) {
        // With no param, or with a type other than 2 or 3, unit and path keep the values from an
        // earlier bind.
        if (getParam("rankType") != null) {
            type = (int) getParam("rankType");
            switch (type) {
                //活跃度排行榜
                case 2:
                    unit = "";
                    path = "活跃榜";
                    break;
                //时间排行榜
                case 3:
                    unit = "min";
                    path = "排行榜";
                    // For the time ranking the unit label's compound drawables are cleared,
                    // leaving only the "min" text.
                    tv_unit.setCompoundDrawables(null, null, null, null);
                    break;
            }
        }

        this.position = position;
        // Evaluated left to right, so the addition happens before the string conversion: position
        // 4 gives "5".
        tv_rank.setText(position + 1 + "");

        TopUserResponse bean = (TopUserResponse) obj;
        userId = bean.getUserId();
        userNick = bean.getUserNick();
        query.type = type;
        query.userId = userId;
        if (StringUtils2.isNotEmpty(bean.getRankIcon())) FrescoImageUtil.load(sdv_left, bean.getRankIcon());
        // Positions 0 to 3, four rows, show the crown when a back icon exists; every other row
        // hides it explicitly, so a recycled view does not keep an old crown.
        if (position <= 3 && StringUtils2.isNotEmpty(bean.getBackIcon())) {
            sdv_king.setVisibility(View.VISIBLE);
            FrescoImageUtil.load(sdv_king, bean.getBackIcon());
        } else {
            sdv_king.setVisibility(View.GONE);
        }
        if (bean.getLevelResponse() != null)
            FrescoImageUtil.loadImage(sdv_lv, StringUtils2.nullToEmpty(bean.getLevelResponse().getIconPath()), "?imageView2/1/w/100/q/100");
        // Null paths become empty strings, and the result is kept for the dialog's avatar.
        iconPath = StringUtils2.nullToEmpty(bean.getIconPath());
        //记录勋章icon路径
        if (bean.getUserRoleInfo() != null) {
            metaPath = StringUtils2.nullToEmpty(bean.getUserRoleInfo().getRoleIcon());
        } else metaPath = "";

        FrescoImageUtil.loadImage(sdv_metal, metaPath, "?imageView2/1/w/120/q/100");
        FrescoImageUtil.loadImage(user_icon, iconPath, "?imageView2/1/w/100/q/100");
        etv_nick.setText(bean.getUserNick());
        // A null score leaves tv_right unchanged.
        if (bean.getScore() != null)
            tv_right.setText(rightTextChange(bean.getScore() + ""));
        tv_unit.setText(unit);
    }

    /**
     * Colors the whole text with priceColor; for empty text the span covers 0 to 0.
     */
    private SpannableString rightTextChange(String text) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.priceColor));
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
        } else if (v == itemView) {//获取用户标签并弹出弹窗
            getUserDesc();
        }
    }

    private void getUserDesc() {
        OkHttpRequestCallBack callBack = new OkHttpRequestCallBack<ArrayList<String>>(context) {
            @Override
            public void onBizSuccess(ArrayList<String> obj) {
                // An empty or missing label list shows no dialog at all.
                if (CollectionUtils.isNotEmpty(obj)) {
                    // The content object, dialog and widget VO are created together on first use,
                    // and later taps only overwrite their fields.
                    if (dialog == null) {
                        dlgContent = new UserIconInfo();
                        dialog = DialogHelper2.createRankingDescDialog(RankingListItemBaseVH.this.context);
                        widgetVO = new UserIconWidgetVO();
                    }
                    widgetVO.setMedalIconPath(metaPath);
                    widgetVO.setUserIconPath(iconPath);
                    dlgContent.userIcon = widgetVO;
                    dlgContent.labels = obj;
                    // The content's height carries the rank type and its width carries the row
                    // position.
                    dlgContent.height = type;
                    dlgContent.width = position;
                    dlgContent.title = userNick;
                    dialog.show();
                    dialog.showRankingInfo(dlgContent);
                }
            }
        };
        // The request uses the query filled by the latest bindData, so it fetches labels for the
        // row's current user and type.
        UserApi.getInstance().fetchUserNameList(context, query, callBack);
    }
}
