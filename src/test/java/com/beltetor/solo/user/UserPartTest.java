package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import org.robolectric.annotation.Config;

/** Shared steps of the user part's tests; a tall screen, so lists lay out all their rows. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class UserPartTest extends AppTest {

    /** Signs an existing server user in on the app, through its own session. */
    protected static void signInAs(long userId) {
        UserSession.getInstance().saveAuthResponse(JSON.parseObject(server().users.signIn(userId).toJSONString(), OAuthUserResponse.class));
    }

    /** Waits (running the main looper) until a request's answer has set the holder. */
    protected static <T> T await(String what, Object[] holder) {
        waitUntil(what, () -> holder[0] != null);
        @SuppressWarnings("unchecked")
        T value = (T) holder[0];
        return value;
    }

    /** Publishes a text post as the signed-in user through the manager the publish screen calls; returns its id. */
    protected static long publish(String title, String text) {
        PostInfoRequest request = new PostInfoRequest();
        request.setPostsTitle(title);
        ArrayList<PostsContentRequest> contents = new ArrayList<>();
        PostsContentRequest content = new PostsContentRequest();
        content.setContentType(3);
        content.setContent(text);
        contents.add(content);
        request.setPostsContents(contents);
        final Object[] id = new Object[1];
        PostManager.getInstance().addPost(app(), new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long result) {
                id[0] = result;
            }
        }, request, null);
        Long postId = await("post " + title, id);
        return postId;
    }

    /** Opens a screen as the system does, window focus included (list screens load on first focus). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        pump();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity openIntent(Intent intent) {
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows a fragment on a plain screen. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        pump();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        pump();
    }
}
