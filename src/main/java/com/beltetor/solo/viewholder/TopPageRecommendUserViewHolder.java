/*
 * Holds the views of one recommended-user item: the icon, nickname, recommendation reason,
 * relation button and delete icon. Each is looked up once and exposed as a public field for the
 * code that binds them and handles their events.
 */
package com.beltetor.solo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

class TopPageRecommendUserViewHolder extends RecyclerView.ViewHolder {

    public UserIconWidget v_user_icon;
    public EmojiconTextView tv_user_nick;
    public TextView tv_user_recommend_reason;
    public RelationButtonWidget tvRelation;
    public ImageView iv_item_recommend_delete;

    public TopPageRecommendUserViewHolder(View itemView) {
        super(itemView);
        v_user_icon = (UserIconWidget)itemView.findViewById(R.id.v_user_icon);
        tv_user_nick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        // Field names differ from the layout ids: the reason text is tv_item_recommend_reason and
        // the relation button is tv_item_recommend_follow.
        tv_user_recommend_reason = (TextView) itemView.findViewById(R.id.tv_item_recommend_reason);
        tvRelation=(RelationButtonWidget) itemView.findViewById(R.id.tv_item_recommend_follow);
        iv_item_recommend_delete = (ImageView)itemView.findViewById(R.id.iv_item_recommend_delete);
    }
}
