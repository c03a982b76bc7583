package com.beltetor.solo.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProbeVhTest extends UserPartTest {
    @Test
    public void probe() throws Exception {
        Activity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        for (String name : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/vh.txt"))).trim().split(",")) {
            Class<?> c = Class.forName(name);
            Object info = Class.forName(name + "_Info").newInstance();
            String layout = (String) info.getClass().getMethod("getLayoutName").invoke(info);
            int id = a.getResources().getIdentifier(layout, "layout", a.getPackageName());
            System.out.println("PROBE " + name + " layout " + layout + " id " + id);
            try {
                View v = LayoutInflater.from(a).inflate(id, new FrameLayout(a), false);
                try {
                    c.getConstructor(View.class, android.content.Context.class).newInstance(v, a);
                } catch (NoSuchMethodException e) {
                    c.getConstructor(View.class).newInstance(v);
                }
                System.out.println("PROBE OK");
            } catch (Throwable t) {
                Throwable x = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                System.out.println("PROBE FAIL " + x);
                for (StackTraceElement e : x.getStackTrace()) {
                    if (e.getClassName().startsWith("com.beltetor")) System.out.println("   at " + e);
                }
            }
        }
    }
}
