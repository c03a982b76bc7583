package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.bus.MessageBus;
import com.beltetor.imlibrary.chat_room.constant.ChatActionCreator;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Shared steps of the user part's tests; a tall screen, so lists lay out all their rows. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class UserPartTest extends AppTest {

    private static int testsRun;

    /**
     * The app ignores a tap too soon after the last one (a static time); each test's clock starts
     * anew, so each test starts an hour after where the earlier ones could have got to.
     */
    @Before
    public void laterThanEarlierTaps() {
        ShadowLooper.idleMainLooper(++testsRun, TimeUnit.HOURS);
        // The chat screens register on the IM library's process-wide bus; the screens of earlier
        // tests are never destroyed, so each test starts with a new bus.
        ReflectionHelpers.setStaticField(MessageBus.class, "instance", null);
        ReflectionHelpers.setStaticField(EventDispatcher.class, "instance", null);
        ReflectionHelpers.setStaticField(ChatActionCreator.class, "instance", null);
    }

    /** Signs an existing server user in on the app, through its own session. */
    protected static void signInAs(long userId) {
        UserSession.getInstance().saveAuthResponse(JSON.parseObject(server().users.signIn(userId).toJSONString(), OAuthUserResponse.class));
    }

    /** Signs the session's user in to IM, as the app does after its own sign-in. */
    protected static void imLogin() {
        LoginHelper.loginTencentIm();
        final String me = String.valueOf(UserSession.getInstance().getTokenUserId());
        waitUntil("IM login", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        pump();
    }

    /** The answer of one request made through the app's managers. */
    protected static final class Answer {
        public Object value;
        public String failure;
        boolean done;
    }

    /** Makes a request through a manager and waits for its answer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static Answer request(Consumer<OkHttpRequestCallBack> call) {
        final Answer answer = new Answer();
        OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                answer.value = result;
                answer.done = true;
            }

            @Override
            public void onBizFailure(TuoResult result) {
                answer.failure = result.getMsg();
                answer.done = true;
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                answer.failure = msg;
                answer.done = true;
            }
        };
        callBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        call.accept(callBack);
        waitUntil("an answer", () -> answer.done);
        return answer;
    }

    /** Publishes a text post as the signed-in user through the manager the publish screen calls; returns its id. */
    protected static long publish(String title, String text) {
        final PostInfoRequest post = new PostInfoRequest();
        post.setPostsTitle(title);
        ArrayList<PostsContentRequest> contents = new ArrayList<>();
        PostsContentRequest content = new PostsContentRequest();
        content.setContentType(3);
        content.setContent(text);
        contents.add(content);
        post.setPostsContents(contents);
        return (Long) request(cb -> PostManager.getInstance().addPost(app(), cb, post, null)).value;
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
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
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

    /** Taps a view as a user does: a moment after the last tap (the app ignores double taps). */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        pump();
    }

    /** Taps a view as a finger does: only where the screen shows it whole, with its word. */
    protected static void tapSeen(Activity activity, int id) {
        View view = activity.findViewById(id);
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.height() < view.getHeight()
                || ((android.widget.TextView) view).getText().length() == 0) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " is not seen: " + view.getWidth() + "x" + view.getHeight());
        }
        click(activity, id);
    }

    protected static void assertShows(Activity activity, String... texts) {
        String shown = text(activity);
        for (String text : texts) {
            if (!shown.contains(text)) {
                throw new AssertionError("\"" + text + "\" not shown in:\n" + shown);
            }
        }
    }

    protected static void assertNotShown(Activity activity, String text) {
        String shown = text(activity);
        if (shown.contains(text)) {
            throw new AssertionError("\"" + text + "\" shown in:\n" + shown);
        }
    }
}
