/*
 * Shows an organization's name and evaluation text in a 55dp row and opens that organization's
 * cooperation center when the row is tapped. bindData stores the organization user id from an
 * OrgInfo, and onClick later reads it. The text views are @BindView fields filled by
 * UserDetailOrgVH_ViewBinding.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_user_detail_org)
public class UserDetailOrgVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_org_name)
    TextView tvOrgName;

    @BindView(R.id.tv_evaluation_desc)
    TextView tvEvaluationDesc;

    /**
     * Stays 0 until a bind supplies an id; onClick treats 0 as nothing to open.
     */
    private long orgUserId;

    public UserDetailOrgVH(View itemView) {
        super(itemView);
        // The click listener is registered once here for the whole row. Each tap uses whatever id
        // the latest bind stored.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_55);
        itemView.setOnClickListener(this);
    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null or non-OrgInfo data leaves the texts and orgUserId from the previous bind in place.
        if (data != null && data instanceof OrgInfo) {
            OrgInfo info = (OrgInfo) data;
            tvOrgName.setText(info.getOrgName());
            tvEvaluationDesc.setText(info.getEvaluationDesc());
            orgUserId = info.getOrgUserId();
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

    @Override
    public void onClick(View v) {
        // Ignores taps before a bind, or when the organization id is 0.
        if(0 == orgUserId){
            return;
        }
        // Routes by path and passes the id under the key organizationUserId.
        Router.buildPostcard("/citystation/cooperation_center")
                .withLong("organizationUserId", orgUserId).navigation();
    }

    /**
     * Data bound to this holder must implement this; getOrgUserId feeds the click route.
     */
    public interface OrgInfo {
        public String getOrgName();

        public String getEvaluationDesc();

        public long getOrgUserId();
    }

}
