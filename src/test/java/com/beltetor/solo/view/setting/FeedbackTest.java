package com.beltetor.solo.view.setting;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: the user picks a kind, writes it and sends it to the server. */
public class FeedbackTest extends AccountTest {

    @Test
    public void aSuggestionReachesTheServer() {
        long userId = login("Ann");
        Activity feedback = launch(UserFeedbackActivity.class, IntentUtils.getUserFeedbackIntent(app(), -1, null));
        tap(feedback, R.id.tv_feedBackSuggestTitle);
        type(feedback, R.id.et_feedBackSuggestContent, "希望增加\"夜间模式\"");
        tap(feedback, R.id.bt_feedBackSend);

        waitUntil("sent", feedback::isFinishing);
        List<JSONObject> sent = server().users.feedback();
        assertEquals(1, sent.size());
        assertEquals(userId, sent.get(0).getLongValue("userId"));
        assertEquals(0, sent.get(0).getIntValue("type"));
        assertEquals("希望增加\"夜间模式\"", JSON.parseObject(sent.get(0).getString("content")).getString("feedback"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentWithoutAKindOrAText() {
        login("Ann");
        Activity feedback = launch(UserFeedbackActivity.class, IntentUtils.getUserFeedbackIntent(app(), -1, null));
        tap(feedback, R.id.bt_feedBackSend);
        assertEquals("请选择建议类别", ShadowToast.getTextOfLatestToast());

        tap(feedback, R.id.tv_feedBackOtherTitle);
        assertTrue(feedback.findViewById(R.id.et_feedBackOtherContent).isShown());
        tap(feedback, R.id.bt_feedBackSend);
        assertEquals("您还没有填写建议哦", ShadowToast.getTextOfLatestToast());

        pump();
        assertTrue(server().users.feedback().isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
