/*
 * Picture score fragment that only swaps in VipPicScoreInnerFragment for its list.
 */
package com.beltetor.solo.plugin.score.score.pic;

public class VipPicScoreFragment extends PicScoreFragment {

    @Override
    protected PicScoreInnerFragment getInnerFragment() {
        return new VipPicScoreInnerFragment();
    }
}
