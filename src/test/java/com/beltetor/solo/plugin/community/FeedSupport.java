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
        return publish(title, text, null, forumIds);
    }

    /** Publishes a post with a text and, when given, a picture (its uploaded address). */
    public static long publish(String title, String text, String picture, Long... forumIds) {
        return publish(null, title, text, picture, forumIds);
    }

    /** Publishes a post that only its author sees (the publish screen's private status, -3). */
    public static long publishPrivate(String title, String text) {
        return publish(-3, title, text, null);
    }

    /** Publishes a post whose body is rich text (HTML, content type 6). */
    public static long publishRichText(String title, String html) {
        return publish(null, 6, title, html, null);
    }

    private static long publish(Integer status, String title, String text, String picture, Long... forumIds) {
        return publish(status, 3, title, text, picture, forumIds);
    }

    private static long publish(Integer status, int textType, String title, String text, String picture, Long... forumIds) {
        PostInfoRequest request = new PostInfoRequest();
        request.setStatus(status);
        request.setPostsTitle(title);
        ArrayList<PostsContentRequest> contents = new ArrayList<>();
        PostsContentRequest content = new PostsContentRequest();
        content.setContentType(textType);
        content.setContent(text);
        contents.add(content);
        if (picture != null) {
            PostsContentRequest pic = new PostsContentRequest();
            pic.setContentType(2);
            pic.setContentPath(picture);
            contents.add(pic);
        }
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

    /** Comments on a post as the signed-in user through the manager the comment screen calls; returns the comment's id. */
    public static long comment(long postId, String text) {
        final Long[] id = new Long[1];
        com.beltetor.solo.dto.PostCommentRequest request = new com.beltetor.solo.dto.PostCommentRequest(text);
        PostManager.getInstance().submitComment(org.robolectric.RuntimeEnvironment.getApplication(), request,
                new OkHttpRequestCallBack<com.beltetor.solo.dto.PostCommentResponse>() {
                    @Override
                    public void onBizSuccess(com.beltetor.solo.dto.PostCommentResponse result) {
                        id[0] = result.getId();
                    }
                }, postId, null, "");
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
            throw new AssertionError("comment not sent: " + text);
        }
        return id[0];
    }

    /** Gives the screen window focus, as the system does once it is shown (some screens load then). */
    public static void focus(Activity activity) {
        activity.onWindowFocusChanged(true);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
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
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text within part of a screen. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps a view a moment after the last tap (screens ignore taps that come too fast). */
    public static void click(View view) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    /** What one call of a manager came to: its result, or the failure the server answered. */
    public static final class Outcome<T> {
        public T value;
        public boolean succeeded;
        public String failure;
        volatile boolean done;
    }

    /** Runs a manager call with a callback and waits for its answer. */
    public static <T> Outcome<T> await(java.util.function.Consumer<OkHttpRequestCallBack<T>> request) {
        final Outcome<T> outcome = new Outcome<>();
        OkHttpRequestCallBack<T> callback = new OkHttpRequestCallBack<T>() {
            @Override
            public void onBizSuccess(T result) {
                outcome.value = result;
                outcome.succeeded = true;
                outcome.done = true;
            }

            @Override
            public void onBizFailure(com.beltetor.library.net.result.TuoResult<T> result) {
                outcome.failure = result.getMsg();
                outcome.done = true;
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                outcome.failure = msg;
                outcome.done = true;
            }
        };
        callback.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        request.accept(callback);
        long end = System.currentTimeMillis() + 5000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!outcome.done) {
            throw new AssertionError("no answer");
        }
        return outcome;
    }

    /** A post as the signed-in user gets it on its page (null when it is gone or hidden). */
    public static com.beltetor.solo.dto.PostWaterfallResponse fetch(final long postId) {
        return FeedSupport.<com.beltetor.solo.dto.PostWaterfallResponse>await(cb ->
                PostManager.getInstance().fetchPostWaterfall(org.robolectric.RuntimeEnvironment.getApplication(), postId, "", cb, true)).value;
    }
}
