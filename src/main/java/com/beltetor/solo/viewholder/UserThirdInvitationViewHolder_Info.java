package com.beltetor.solo.viewholder;

public final class UserThirdInvitationViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        // Must equal the layoutId resource name on UserThirdInvitationViewHolder.
        return "vh_user_third_invitation";
    }
}
