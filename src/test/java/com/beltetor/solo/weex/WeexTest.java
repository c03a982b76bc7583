package com.beltetor.solo.weex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.solo.index.course.FingerCourseFragmentTest;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.main.assembly.MainLayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.weex.extend.module.AppModule;
import com.beltetor.solo.weex.extend.module.RouterModule;
import com.beltetor.solo.weex.extend.module.UserModule;
import com.beltetor.solo.weex.viewholder.WeexViewHolder;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Weex pages: where the app shows them, and the app's modules a page's script calls. */
public class WeexTest extends MoneyTest {

    /** A module of a page, as the engine makes it when the page's script first calls it. */
    private static <T extends WXModule> T module(String name, Activity page) throws Exception {
        @SuppressWarnings("unchecked")
        T module = (T) WXSDKEngine.getModule(name).newInstance();
        module.mWXSDKInstance = new WXSDKInstance(page);
        return module;
    }

    /** Rows of lists that are bare frames: the places of Weex pages. */
    private static int weexPlaces(View view) {
        int n = view.getClass() == FrameLayout.class && view.getParent() instanceof RecyclerView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += weexPlaces(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    @Test
    public void aWeexModuleOfTheCourseTabKeepsItsPlaceWithoutAnEngine() {
        long category = CategoryPreferences.getCategoryId();
        server().rest.addWeexModule(category, server().url() + "/weex/pages/holiday.js", 120);
        signedIn("ann");
        Activity tab = launch(FingerCourseFragmentTest.CourseTab.class);
        waitUntil("the course tab's page", () -> server().requests().toString().contains("templatePage"));
        pump();
        // the page's place: an empty frame (no engine renders the page in this build)
        assertEquals(1, weexPlaces(tab.getWindow().getDecorView()));
        assertTrue(!tab.isFinishing());
    }

    @Test
    public void aWeexLayoutWithoutDataKeepsItsPlaceOnATemplatePage() {
        LayoutResponse layout = new LayoutResponse();
        layout.setDataType(111);
        ArrayList<WaterfallItem> items = new ArrayList<>();
        MainLayoutAssembler.assembleLayout(layout, items, "", app());
        assertEquals(1, items.size());
        assertEquals(WeexViewHolder.class, items.get(0).viewHolderClass);
    }

    @Test
    public void aPagesScriptReachesTheAppThroughItsModules() throws Exception {
        long me = signedIn("ann");
        Activity page = launch(FingerCourseFragmentTest.CourseTab.class);

        UserModule user = module("user", page);
        assertEquals(me, user.getUserId());

        RouterModule router = module("router", page);
        router.push("/live/teach_shop_detail?courseId=7");
        Intent next = nextStarted();
        assertEquals(CourseItemDetailActivity.class.getName(), next.getComponent().getClassName());

        AppModule app = module("app", page);
        final AtomicReference<Object> answer = new AtomicReference<>();
        Map<String, String> tab = new HashMap<>();
        tab.put("index", "3");
        app.changeTab(tab, new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer.set(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer.set(data);
            }
        });
        pump();
        next = nextStarted();
        assertEquals(IndexPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(IndexPageActivity.EXTRA_INDEX, -1));
        assertEquals("0", ((Map<?, ?>) answer.get()).get("status"));
    }
}
