package com.beltetor.social;

import android.app.Activity;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.beltetor.solo.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.TuoWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Share to QQ from a post's forward panel: QQ's SDK is a stand-in that answers that QQ is not
 * installed; the app tells the user and counts no forward.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ShareTest extends AccountTest {

    @Test
    public void sharingAPostToQqWithoutQqTellsTheUserAndCountsNoForward() {
        login("author");
        long postId = FeedSupport.publish("My song", "la la");
        login("reader");
        Activity detail = follow(IntentUtils.getPostDetailIntent(app(), postId));
        FeedSupport.focus(detail);

        tap(detail, R.id.iv_rigth_image);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.foward));
        pump();
        PopupWindow panel = Shadows.shadowOf(app()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_to_qq).performClick();
        pump();

        assertEquals("QQ SDK is not installed", toast());
        assertFalse(panel.isShowing());
        for (String request : server().requests()) {
            assertFalse(request, request.startsWith("POST") && request.contains("fowardPost"));
        }
    }

    /** A web page shares one song, then another (its bridge calls): the share panel the second time shares the second song. */
    @Test
    public void aWebPagesSecondShareSharesTheSecondSong() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TuoWebView page = new TuoWebView(host);
        host.setContentView(page);
        page.new JsBridge().callNativeShare("{\"shareTitle\":\"My song\",\"shareLink\":\"https://example.com/song/1\"}");
        pump();
        Shadows.shadowOf(app()).getLatestPopupWindow().dismiss();
        page.new JsBridge().callNativeShare("{\"shareTitle\":\"Her song\",\"shareLink\":\"https://example.com/song/2\"}");
        pump();

        Html5ForwardPopup shown = ReflectionHelpers.getField(page, "forwardPopup");
        assertEquals("Her song", shown.getShareTitle(null));
    }

    /** An image of a web page fails to load: the page stays shown instead of the error page. */
    @Test
    public void aWebPageWhoseImageFailsStaysShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TuoWebView page = new TuoWebView(host);
        host.setContentView(page);
        page.loadUrl("https://example.com/song/1");
        android.webkit.WebResourceRequest image = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://example.com/song/1/cover.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, image, null);

        assertEquals("https://example.com/song/1", Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
