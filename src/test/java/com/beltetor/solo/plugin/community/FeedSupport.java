package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Shared steps of the community tests. */
public final class FeedSupport {
    private FeedSupport() {
    }

    /** Publishes a text post as the signed-in user through the manager the publish screen calls; returns its id. */
    public static long publish(String title, String text, Long... forumIds) {
        PostInfoRequest request = new PostInfoRequest();
        request.setPostsTitle(title);
        ArrayList<PostsContentRequest> contents = new ArrayList<>();
        PostsContentRequest content = new PostsContentRequest();
        content.setContentType(3);
        content.setContent(text);
        contents.add(content);
        request.setPostsContents(contents);
        ArrayList<Long> forums = new ArrayList<>();
        for (Long id : forumIds) {
            forums.add(id);
        }
        request.setSubForums(forums);
        final Long[] id = new Long[1];
        PostManager.getInstance().addPost(org.robolectric.RuntimeEnvironment.getApplication(), new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long result) {
                id[0] = result;
            }
        }, request, null);
        long end = System.currentTimeMillis() + 5000;
        while (id[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (id[0] == null) {
            throw new AssertionError("post not published: " + title);
        }
        return id[0];
    }

    /** The shown view whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it, as a user would. */
    public static void tap(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
