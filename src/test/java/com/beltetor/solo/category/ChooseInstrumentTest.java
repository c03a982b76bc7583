package com.beltetor.solo.category;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.category.instrument.ChooseInstrumentActivity;
import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.community.FeedTest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.vip.CategoryPreferences;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing the instrument categories and choosing the one to learn. */
@Config(qualifiers = "w400dp-h2000dp")
public class ChooseInstrumentTest extends FeedTest {

    @Test
    public void choosesAnInstrumentAndKeepsIt() throws Exception {
        long ann = login("ann");
        Router.buildPostcard("/app/choose_instrument").navigation();
        Intent next = nextStarted();
        assertEquals(ChooseInstrumentActivity.class.getName(), next.getComponent().getClassName());
        Activity choose = follow(next);

        String shown = text(choose);
        assertTrue(shown, shown.contains("吉他"));
        assertTrue(shown, shown.contains("尤克里里"));
        assertTrue(shown, shown.contains("钢琴"));
        FeedSupport.tap(choose, "尤克里里");
        pump();

        assertTrue(choose.isFinishing());
        assertEquals("尤克里里", CategoryPreferences.getCategoryName());
        assertEquals(2L, CategoryPreferences.getCategoryId());
        try (InputStream in = new URL(server().url() + "/api/v1.0/users/" + ann + "/profile").openStream()) {
            String profile = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(profile, profile.contains("尤克里里"));
        }
    }
}
