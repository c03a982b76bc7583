/*
 * Shows each of three two-image guidance dialogs at most once, for as long as its GuideStorage
 * flag stays set. A single shared instance keeps a static weak reference to the activity from the
 * latest getInstance call, so callers must fetch the instance with their current activity before
 * calling any show method. Each show method checks its flag, builds the images in display order
 * and shows the dialog on that activity's support fragment manager. It sets the flag right after
 * show(), not when the dialog closes.
 */
package com.beltetor.solo.guide;

import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.dialog.GuidanceDialog;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuideManager {
    private static WeakReference<FragmentActivity> activityRef;
    private static GuideManager instance;

    /**
     * Each call replaces activityRef, so every show method targets the most recently passed
     * activity; the instance itself is created only on the first call.
     */
    public static GuideManager getInstance(FragmentActivity activity) {
        synchronized (GuideManager.class) {
            if (instance == null) {
                synchronized (GuideManager.class) {
                    instance = new GuideManager();
                }
            }
        }
        activityRef = new WeakReference<FragmentActivity>(activity);
        return instance;
    }

    public void showLearnMusicGuide() {
        if (!GuideStorage.isLearnMusicGuideShown()) {
            List<Integer> guideList = new ArrayList<Integer>();
            guideList.add(R.drawable.guide_learn_music_course);
            guideList.add(R.drawable.guide_learn_music);
            FragmentActivity activity = activityRef.get();
            GuidanceDialog.create(guideList, null).show(activity.getSupportFragmentManager(), "");
            // Marked straight after show(), so leaving the guide partway through still counts as
            // shown.
            GuideStorage.markLearnMusicGuideShown();
        }
    }

    public void showDiscoveryGuide() {
        if (!GuideStorage.isDiscoveryGuideShown()) {
            List<Integer> guideList = new ArrayList<Integer>();
            guideList.add(R.drawable.guide_discovery_0);
            guideList.add(R.drawable.guide_discovery_1);
            FragmentActivity activity = activityRef.get();
            GuidanceDialog.create(guideList, null).show(activity.getSupportFragmentManager(), "");
            GuideStorage.markDiscoveryGuideShown();
        }
    }

    public void showReleaseCourseGuide() {
        if (!GuideStorage.isReleaseCourseGuideShown()) {
            List<Integer> guideList = new ArrayList<Integer>();
            guideList.add(R.drawable.guide_release_course_0);
            guideList.add(R.drawable.guide_release_course_1);
            // Final so the anonymous listener can capture it; unlike activityRef, that capture is
            // a strong reference.
            final FragmentActivity activity = activityRef.get();
            GuidanceDialog.create(guideList, new GuidanceDialog.OnLastPicClickListener() {
                @Override
                public void onLastPicClick() {
                    // Tapping the last image opens an HTML5 page whose URL is the ApiUrlBuilder
                    // data base URL with the help path string resource appended.
                    activity.startActivity(
                            IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newDataUrlBuilder().append(activity.getString(R.string.deploy_course_web_help)).toString(), activity));
                }
            }).show(activity.getSupportFragmentManager(), "");
            GuideStorage.markReleaseCourseGuideShown();
        }
    }
}
