package com.beltetor.solo.layouts;

import android.app.Activity;
import android.widget.ProgressBar;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.plugin.pro.Vip;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;

import org.junit.Test;

import server.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Progress bars the code sets progress on show it as a bar, not a spinning circle. */
public class ProgressBarLayoutsTest extends LayoutTestSupport {

    /** Half an hour of study today, a third of it per ability: each ability's bar on the check-in page is a third full. */
    @Test
    public void checkInPageShowsEachAbilitysStudyAsABar() {
        long me = login("rob");
        long planId = Vip.buy(me, 1);
        LearningTimeDao.getInstance(app()).recordLearningTimeAndSync(101, 1015, 7, planId, 30 * 60000L, 1);
        waitUntil("the study time", () -> VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        Activity page = follow(Screens.route("/member/sign_in").putExtra("planId", planId));
        Screens.waitText(page, "30min");

        for (int id : new int[]{R.id.pv_category_progress_0, R.id.pv_category_progress_1, R.id.pv_category_progress_2}) {
            ProgressBar bar = page.findViewById(id);
            assertSeen("an ability's bar", bar);
            assertFalse("the bar spins instead of showing the study", bar.isIndeterminate());
            assertEquals(33, bar.getProgress());
        }
    }
}
