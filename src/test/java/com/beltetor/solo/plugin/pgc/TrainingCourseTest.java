package com.beltetor.solo.plugin.pgc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pgc.share.ProxyShareActivity;
import com.beltetor.solo.plugin.pgc.set.TrainingSetActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TrainingApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Find a training course in the market, open the set, join it, see it in my courses. */
public class TrainingCourseTest extends AppTest {

    @Test
    public void findACourseInTheMarketAndJoinIt() {
        long me = login("dan");
        Activity market = follow(route("/training/course_market"));
        waitUntil("the course sets", () -> findText(market, "尤克里里入门") != null);
        tapText(market, "吉他弹唱入门");
        Intent setPage = startedOf(TrainingSetActivity.class);
        assertNotNull(setPage);

        Activity set = follow(setPage);
        waitUntil("the set", () -> findText(set, "入门·含3课时·0人参与") != null);
        tapText(set, "参与训练");
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));

        // sharing the set opens the share panel on the app's share page
        Screens.tap(set.findViewById(R.id.iv_rigth_image));
        Intent share = startedOf(ProxyShareActivity.class);
        assertNotNull(share);
        Activity sharePage = follow(share);
        waitUntil("the share panel", () -> Shadows.shadowOf(app()).getLatestPopupWindow() != null
                && Shadows.shadowOf(app()).getLatestPopupWindow().isShowing());
        Shadows.shadowOf(app()).getLatestPopupWindow().dismiss();
        assertTrue(sharePage.isFinishing());

        Activity mine = follow(route("/training/my_purse_course"));
        waitUntil("my courses", () -> findText(mine, "吉他弹唱入门") != null);
        assertTrue(findText(mine, "指弹进阶") == null);
    }

    /** Joining a set opened from the market marks its row in the market as joined. */
    @Test
    public void aSetJoinedFromTheMarketIsMarkedJoinedInTheMarket() {
        long me = login("joy");
        Activity market = follow(route("/training/course_market"));
        waitUntil("the course sets", () -> findText(market, "吉他弹唱入门") != null);
        assertTrue(!joinedMark(market));
        tapText(market, "吉他弹唱入门");
        Activity set = follow(startedOf(TrainingSetActivity.class));
        waitUntil("the set", () -> findText(set, "入门·含3课时·0人参与") != null);
        tapText(set, "参与训练");
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));
        set.finish();
        waitUntil("the market's row marked joined", () -> joinedMark(market));
    }

    private static boolean joinedMark(Activity market) {
        View row = findText(market, "吉他弹唱入门");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_participate_status).getVisibility() == View.VISIBLE;
    }

    /** The set's preview, served by the server, plays for its length in the preview dialog. */
    @Test
    public void theSetsPreviewPlaysToItsEnd() throws Exception {
        login("eli");
        Activity set = follow(route("/training/chapter_plan_list").putExtra("trainingCourseId", 201L));
        waitUntil("the set", () -> findText(set, "入门·含3课时·0人参与") != null);
        View preview = set.findViewById(R.id.tv_training_set_preview);
        assertTrue(preview.isShown() && preview.getHeight() > 40);
        Screens.tap(preview);
        // the host's player reads the clip with Debian's ffprobe, and the server makes it once with ffmpeg
        com.beltetor.media.MediaTesting.waitForTool("the preview played to its end", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // the shared player is idle again once it played the clip (a failed one knows no length)
            return GlobleVideoPlayer.getInstance().getDuration() == 3000 && GlobleVideoPlayer.currentStatus == GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE;
        });
    }
}
