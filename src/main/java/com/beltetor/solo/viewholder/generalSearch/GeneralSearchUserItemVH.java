package com.beltetor.solo.viewholder.generalSearch;

import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

/**
 * A user in the general search results: the user row with its follow button.
 */
@TuoViewHolder(layoutId = R.layout.vh_userinfo_with_relation)
public class GeneralSearchUserItemVH extends UserInfoWithRelationViewHolder {

    public GeneralSearchUserItemVH(View itemView) {
        super(itemView);
    }
}
