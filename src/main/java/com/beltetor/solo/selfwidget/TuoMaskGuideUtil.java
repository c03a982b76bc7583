package com.beltetor.solo.selfwidget;

import android.app.Activity;

/**
 * Shows mask guides described by TuoMaskGuideChildDO through GuideHelper.
 */
public class TuoMaskGuideUtil {

    public static void addGuideView(Activity activity, TuoMaskGuideChildDO... guideChildren) {
        if (guideChildren == null) {
            return;
        }
        GuideChildInfo[] guides = new GuideChildInfo[guideChildren.length];
        for (int i = 0; i < guideChildren.length; i++) {
            TuoMaskGuideChildDO child = guideChildren[i];
            GuideChildInfo guide = new GuideChildInfo();
            guide.imageResId = child.imgResId;
            guide.imageLayoutParams = child.picLayoutParams;
            guide.highlightShape = child.transparentAreaType;
            guide.highlightLayoutParams = child.transparentAreaParams;
            guides[i] = guide;
        }
        GuideHelper.show(activity, guides);
    }
}
