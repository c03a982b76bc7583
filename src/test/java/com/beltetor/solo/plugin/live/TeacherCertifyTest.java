package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.plugin.live.apply.SelectVideoPostsActivity;
import com.beltetor.solo.plugin.live.apply.TeacherCertifyActivity;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.widgetlibrary.textareawithcounter.TextAreaWithCounter;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Applying to teach with the one-page form, from the deploy button of a course list. */
public class TeacherCertifyTest extends LiveTest {
    private Activity list;

    /** The user publishes a post with a video, through the manager the publish screen calls; returns its id. */
    private static long videoPost(String title) {
        PostInfoRequest post = new PostInfoRequest();
        post.setPostsTitle(title);
        PostsContentRequest video = new PostsContentRequest();
        video.setContentType(0);
        video.setContentPath("http://media.example/upload/play.mp4");
        video.setContentCover("http://media.example/upload/play.jpg");
        ArrayList<PostsContentRequest> contents = new ArrayList<>();
        contents.add(video);
        post.setPostsContents(contents);
        final Long[] id = {null};
        PostManager.getInstance().addPost(app(), new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long result) {
                id[0] = result;
            }
        }, post, null);
        waitUntil("the post", () -> id[0] != null);
        return id[0];
    }

    /** The one-yuan course list (a link of the app), once it knows the user's teacher status; taps its deploy button. */
    private static Activity tapDeploy() {
        final int asked = asked();
        Activity list = open(DeepLinkUtils.getIntentByUrl("kedouinc://oneyuanCourse", app()));
        waitFor("the teacher status", list, () -> asked() > asked);
        pump();
        LiveTestViews.tap(list.findViewById(R.id.btn_deploy_course));
        return list;
    }

    private static int asked() {
        int n = 0;
        for (String request : server().requests()) {
            n += request.contains("/teacherStatus") ? 1 : 0;
        }
        return n;
    }

    /** For a user who never applied, the deploy button invites to apply. */
    private Activity certifyForm() {
        list = tapDeploy();
        Dialog invitation = ShadowDialog.getLatestDialog();
        LiveTestViews.tap(invitation.getWindow().getDecorView(), "申请讲师资格");
        Intent next = nextStarted();
        assertEquals(TeacherCertifyActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** Fills the form and shows one of the user's video posts as the work, picked from "my video posts". */
    private static void fill(Activity form, String name, String postTitle) {
        ((EditText) form.findViewById(R.id.etv_name)).setText(name);
        ((EditText) form.findViewById(R.id.etv_mobile)).setText("13812345678");
        ((TextAreaWithCounter) form.findViewById(R.id.etv_desc)).setText("弹了十年吉他，教过三十个学生。");
        LiveTestViews.tap(form.findViewById(R.id.rl_post_container));
        form.onContextItemSelected(new RoboMenuItem(3));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectVideoPostsActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity posts = open(pick.intent);
        waitForText(posts, postTitle);
        LiveTestViews.tap(posts, postTitle);
        waitFor("the pick", posts, posts::isFinishing);
        Shadows.shadowOf(form).receiveResult(pick.intent, Shadows.shadowOf(posts).getResultCode(), Shadows.shadowOf(posts).getResultIntent());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ShadowToast.getTextOfLatestToast() + LiveTestViews.text(toast.getView());
    }

    @Test
    public void aCertifiedUserAppliesWithOneOfTheirVideoPosts() {
        long me = signIn("李明");
        // the real-name check (AccountApi) was passed under this name
        server().users.profile(me).put("certified", true);
        server().users.profile(me).put("realName", "李明");
        long post = videoPost("我弹的《南山南》");

        Activity form = certifyForm();
        fill(form, "李明", "我弹的《南山南》");
        LiveTestViews.tap(form, "提交申请");
        waitFor("the form closes", form, form::isFinishing);

        JSONObject application = live().applicationOf(me);
        assertEquals(0, application.getIntValue("status"));
        assertEquals(post, application.getLongValue("ownPostsId"));
        assertEquals("13812345678", application.getString("mobile"));
        // the course list now tells the application is under review, and so does a list opened afterwards
        LiveTestViews.tap(list.findViewById(R.id.btn_deploy_course));
        assertTrue(toastText(), toastText().contains("正在十万火急的审核中"));
        ShadowToast.reset();
        tapDeploy();
        assertTrue(toastText(), toastText().contains("正在十万火急的审核中"));
    }

    /** A user who didn't pass the real-name check is refused, whatever the form says. */
    @Test
    public void aUserWithoutTheIdentityCheckIsRefused() {
        long me = signIn("李明");
        videoPost("我弹的《南山南》");
        Activity form = certifyForm();
        fill(form, "李明", "我弹的《南山南》");
        LiveTestViews.tap(form, "提交申请");
        waitFor("the answer", form, () -> server().requests().toString().contains("/teacherCertify"));
        pump();
        assertFalse(form.isFinishing());
        assertNull(live().applicationOf(me));
    }

    /** An incomplete form names what is missing and sends nothing. */
    @Test
    public void theFormAsksForAWork() {
        signIn("李明");
        Activity form = certifyForm();
        ((EditText) form.findViewById(R.id.etv_name)).setText("李明");
        ((EditText) form.findViewById(R.id.etv_mobile)).setText("13812345678");
        ((TextAreaWithCounter) form.findViewById(R.id.etv_desc)).setText("弹了十年吉他。");
        LiveTestViews.tap(form, "提交申请");
        pump();
        assertTrue(LiveTestViews.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传你的作品"));
        assertFalse(server().requests().toString().contains("/teacherCertify"));
    }
}
