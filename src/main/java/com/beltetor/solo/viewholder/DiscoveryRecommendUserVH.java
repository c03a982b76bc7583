/*
 * Shows two recommended users side by side: the first element of the bound list fills the star
 * views and the second fills the train views. The constructor sizes the row, the two boxes and
 * their icons once, all from half the screen width. bindData loads each user's avatar and role
 * badge. The click handler compares the clicked view with the two outer layouts to pick which
 * screen IntentUtils opens, so it depends on bindData having registered this holder as their
 * listener.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_discovery_recommend_user)
public class DiscoveryRecommendUserVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    /**
     * Views for the first list element, the star recommendation.
     */
    private RelativeLayout rlActiveStar;
    private RelativeLayout rlDiscoverRecommendStarUser;
    private SimpleDraweeView sdvDiscoverRecommendStarUserIcon;
    private ImageView ivDiscoverRecommendedStarUserBg;
    private SimpleDraweeView sdvRecommendedStarUserRole;

    /**
     * Views for the second list element, the train recommendation.
     */
    private RelativeLayout rlTrainUser;
    private RelativeLayout rlDiscoverRecommendTrainUser;
    private SimpleDraweeView sdvDiscoverRecommendTrainUserIcon;
    private ImageView ivDiscoverRecommendedTrainUserBg;
    private SimpleDraweeView sdvRecommendedTrainUserRole;
    private LinearLayout linearLayout;

    public DiscoveryRecommendUserVH(View itemView) {
        super(itemView);

        rlActiveStar = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_active_star);
        rlDiscoverRecommendStarUser = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_discover_recommend_star_user);
        sdvDiscoverRecommendStarUserIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_discover_recommend_star_user_icon);
        ivDiscoverRecommendedStarUserBg = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_recommended_star_user_bg);
        sdvRecommendedStarUserRole = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_recommended_star_user_role);

        rlTrainUser = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_train_user);
        rlDiscoverRecommendTrainUser = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_discover_recommend_train_user);
        sdvDiscoverRecommendTrainUserIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_discover_recommend_train_user_icon);
        ivDiscoverRecommendedTrainUserBg = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_discover_recommended_train_user_bg);
        sdvRecommendedTrainUserRole = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_recommended_train_user_role);


        // Integer division truncates before each multiply, so the sizes step down in whole units.
        // For a 1080px screen: width 540, 540/19 = 28, so height = 224.
        int width = DisplayUtils.getScreenWidth() / 2;
        int height = width / 19 * 8;

        // The item view must already carry layout params from inflation, because this only changes
        // their height and does not create them.
        itemView.getLayoutParams().height = height;

        //设置明星推荐和培养人才的宽高
        ViewGroup.LayoutParams lp = rlDiscoverRecommendStarUser.getLayoutParams();

        // With height 224, the box is 224/8*5 = 140 tall and (224/16)*9 = 126 wide. The train box
        // below gets the same numbers.
        lp.height = height / 8 * 5;
        lp.width = (height / 16) * 9;

        ViewGroup.LayoutParams imgLp = sdvDiscoverRecommendStarUserIcon.getLayoutParams();
        // With height 224, the avatar is 224/8*3+7 = 91px square. The train avatar gets the same
        // size.
        imgLp.width = height / 8 * 3 + 7;
        imgLp.height = height / 8 * 3 + 7;

        ViewGroup.LayoutParams horLp = rlDiscoverRecommendTrainUser.getLayoutParams();
        horLp.height = height / 8 * 5;
        horLp.width = (height / 16) * 9;

        ViewGroup.LayoutParams imgHorLp = sdvDiscoverRecommendTrainUserIcon.getLayoutParams();
        imgHorLp.width = height / 8 * 3 + 7;
        imgHorLp.height = height / 8 * 3 + 7;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Both listeners are this holder, and onClick tells the two layouts apart by identity.
        rlActiveStar.setOnClickListener(this);
        rlTrainUser.setOnClickListener(this);

        // Because of erasure this cast is unchecked. A wrong element type fails only when an
        // element is read as UserOutlineResponse below.
        List<UserOutlineResponse> responseList = (List<UserOutlineResponse>) data;

        // A list that is null or empty binds nothing. A null first element leaves the star views
        // as they are.
        if (responseList != null && responseList.size() >= 1) {

            if (responseList.get(0) != null) {
                UserOutlineResponse response = responseList.get(0);
                // There is no else branch, so with an empty icon path the avatar view keeps
                // whatever it already showed.
                if (!TextUtils.isEmpty(response.getIconPath())) {
                    FrescoUtil.displayImage(sdvDiscoverRecommendStarUserIcon, response.getIconPath(), "?imageView2/1/w/100");
                }

                // With no role info the badge is made INVISIBLE rather than GONE, so it still
                // takes its space in the layout.
                if (response.getUserRoleInfo() != null) {
                    String roleIcon = response.getUserRoleInfo().getRoleIcon();
                    sdvRecommendedStarUserRole.setVisibility(View.VISIBLE);
                    FrescoUtil.displayImage(sdvRecommendedStarUserRole, roleIcon, "?imageView2/1/w/100");
                }else{
                    sdvRecommendedStarUserRole.setVisibility(View.INVISIBLE);
                }
            }


        }

        // This only runs when a second element exists. A one-element list updates only the star
        // views.
        if (responseList != null && responseList.size() >= 2) {

            if (responseList.get(1) != null) {
                UserOutlineResponse response = responseList.get(1);
                if (!TextUtils.isEmpty(response.getIconPath())) {
                    FrescoUtil.displayImage(sdvDiscoverRecommendTrainUserIcon, response.getIconPath(), "?imageView2/1/w/100");
                }
                if (response.getUserRoleInfo() != null) {
                    String roleIcon = response.getUserRoleInfo().getRoleIcon();
                    sdvRecommendedTrainUserRole.setVisibility(View.VISIBLE);
                    FrescoUtil.displayImage(sdvRecommendedTrainUserRole, roleIcon, "?imageView2/1/w/100");
                }else{
                    sdvRecommendedTrainUserRole.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Here context is the field inherited from the base holder, not the bindData parameter.
        if (v == rlActiveStar) {
            //明星推荐
            context.startActivity(IntentUtils.getActiveStarIntent(context));

        } else if (v == rlTrainUser) {
            //培养人才
            context.startActivity(IntentUtils.getTrainingTalentIntent(context));
        }


    }
}
