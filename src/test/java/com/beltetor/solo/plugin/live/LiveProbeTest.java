package com.beltetor.solo.plugin.live;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;

// Temporary probe: opens each route of the part and prints what breaks.
public class LiveProbeTest extends LiveTest {
    static final String[] ROUTES = System.getProperty("probe.routes", "").split(",");

    @Test
    public void probe() throws Exception {
        signIn("probe");
        StringBuilder out = new StringBuilder();
        for (String r : ROUTES) {
            if (r.isEmpty()) continue;
            try {
                Intent i = ARouter.getInstance().build(r)
                        .withLong("courseItemId", 1).withLong("teacherId", 10001).withLong("liveId", 1)
                        .withLong("couponId", 1).withLong("courseId", 1).withLong("skuId", 1)
                        .getIntent(app());
                open(i);
                out.append("OK ").append(r).append('\n');
            } catch (Throwable t) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                String[] lines = sw.toString().split("\n");
                out.append("FAIL ").append(r).append('\n');
                int n = 0;
                for (String l : lines) {
                    if (n < 1 || l.contains("Caused by: java.lang.ClassCast") || (l.contains("beltetor") && !l.contains("AppTest") && !l.contains("Probe") && n < 6)) {
                        out.append("   ").append(l).append('\n');
                    }
                    n++;
                }
            }
        }
        System.out.println("PROBE-RESULT\n" + out);
    }
}
