/*
 * Builds the Android Intents that open the app's screens and services and a few system actions.
 * Each one either names an activity or service class directly or goes through a Router postcard
 * keyed by a path string such as "/forum/post_detail". Most methods are thin builders that add
 * named extras, and many call one another, so variants share a base Intent and its extra keys. Two
 * dispatchers, dispatchLinkIntent and getProtocolIntent, turn a numeric type plus parameters into
 * one of these builders; the first reports through an ActionCallback and for some types waits on a
 * network request first. Near the end, alias methods forward to the same builders, and banner,
 * menu and text-link objects are adapted to ProtocolInfo.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.finger_lib_pickmedia.activity.Publish;
import com.beltetor.finger_lib_pickmedia.activity.SelectCoverActivity;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.util.ActivityUtil;
import com.beltetor.solo.common.InstrumentTagActivity;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.http.CourseItemContentRequest;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.BigPictureActivity;
import com.beltetor.solo.service.CommonDownloadService;
import com.beltetor.solo.service.PostUploadService;
import com.beltetor.solo.service.PostsCommentService;
import com.beltetor.solo.view.address.ShippingAddressDetailActivity;
import com.beltetor.solo.view.address.ShippingAddressManageActivity;
import com.beltetor.solo.view.address.ShippingAddressSelectActivity;
import com.beltetor.solo.view.base.BaseInputActivity;
import com.beltetor.solo.view.base.CommentSelectAtUserActivity;
import com.beltetor.solo.view.base.CommentSelectPostActivity;
import com.beltetor.solo.view.base.CommentSelectTrackActivity;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.deploy.AllForumActivity;
import com.beltetor.solo.view.deploy.PostPublishActivity;
import com.beltetor.solo.view.deploy.PublishForumSelectActivity;
import com.beltetor.solo.view.discover.ActiveTalentActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.discover.PostsExtendActivity;
import com.beltetor.solo.view.forum.ForumDetailRecommendActivity;
import com.beltetor.solo.view.main.MainFragmentActivity;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;
import com.beltetor.solo.view.message.MessageListByTypeActivity;
import com.beltetor.solo.view.order.OrderConfirmActivity;
import com.beltetor.solo.view.order.OrderDetailActivity;
import com.beltetor.solo.view.order.OrderPaySuccessActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.point.IncPointActivity;
import com.beltetor.solo.view.point.IncPointExchangeActivity;
import com.beltetor.solo.view.post.AddLinkActivity;
import com.beltetor.solo.view.post.FingerClassRoomActivity;
import com.beltetor.solo.view.post.FingerClassRoomListActivity;
import com.beltetor.solo.view.post.MorePostRecommendActivity;
import com.beltetor.solo.view.post.PostCommentEditActivity;
import com.beltetor.solo.view.post.RewarderListActivity;
import com.beltetor.solo.view.prop.PropCommentActivity;
import com.beltetor.solo.view.purse.MyPurseActivity;
import com.beltetor.solo.view.purse.PayOrderDetailActivity;
import com.beltetor.solo.view.purse.PayOrderLogListActivity;
import com.beltetor.solo.view.purse.PurchaseFreezeActivity;
import com.beltetor.solo.view.purse.PurchaseLogDetailActivity;
import com.beltetor.solo.view.purse.PurchaseLogListActivity;
import com.beltetor.solo.view.purse.RechargeActivity;
import com.beltetor.solo.view.purse.WithdrawActivity;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;
import com.beltetor.solo.view.search.SearchActivity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.view.setting.AccountInfoActivity;
import com.beltetor.solo.view.setting.Agreement;
import com.beltetor.solo.view.setting.DeleteFeedbackActivity;
import com.beltetor.solo.view.setting.FingerTvLoginActivity;
import com.beltetor.solo.view.setting.MessageSettings;
import com.beltetor.solo.view.setting.PostDraftBoxActivity;
import com.beltetor.solo.view.setting.PostUploadDataListActivity;
import com.beltetor.solo.view.setting.ReportActivity;
import com.beltetor.solo.view.setting.UserFeedbackActivity;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.view.training.courseupdate.TrainingCourseUpdateActivity;
import com.beltetor.solo.view.userdetail.ActiveStarActivity;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;
import com.beltetor.solo.view.userdetail.MyEnterLiveActivity;
import com.beltetor.solo.view.userdetail.MyPostsListActivity;
import com.beltetor.solo.view.userdetail.MyVisitorListActivity;
import com.beltetor.solo.view.userdetail.OtherEnterLiveActivity;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.view.userdetail.TrainingTalentActivity;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;
import com.beltetor.solo.view.userdetail.UserCenterPostActivity;
import com.beltetor.solo.view.userdetail.UserCenterTeacherActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.UserDetailMyTrainingActivity;
import com.beltetor.solo.view.userdetail.UserLevelSystemActivity;
import com.beltetor.solo.view.userdetail.UserProfileActivity;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.view.welcome.ResetPasswordActivity;
import com.beltetor.solo.view.welcome.SelectAddressActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForMobileRegisterActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForResetPwdActivity;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class IntentUtils {
    static CustomAlertDialog customAlertDialog;

    /**
     * 获取App的Intent：打开APP,可能有activity栈；
     * App 已在运行时返回 null
     */
    public static Intent getLaunchIntent(Context context) {
        // Returns null whenever AppStatusUtils reports the app alive, so callers must treat null
        // as nothing to launch. Otherwise the package's launcher Intent is reused, so the app
        // starts at its normal entry activity.
        if (AppStatusUtils.isAppAlive(context)) {
            return null;
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces any flags on the launcher Intent. NEW_TASK lets a non-activity context
        // such as a notification receiver start it, and RESET_TASK_IF_NEEDED brings an existing
        // task back to its launch state rather than resuming it where it was left.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return launchIntent;
    }

    public static Intent getEmptyOpusIntent(long opusId, Context context) {
        // Shows a short toast and returns an Intent with no component and no action; opusId is not
        // read. redirectToOpusDetail forwards here, so its callers get this same targetless
        // Intent.
        Toast.makeText(context, "opusDetail都没了", Toast.LENGTH_SHORT).show();
        return new Intent();
    }

    /**
     * Only the user id is taken from the outline; the nickname is not sent. Use
     * getUserDetailWithNickIntent to pass it as well.
     */
    public static Intent getUserDetailIntent(UserOutlineResponse userOutlineResponse, Context context) {
        return getUserDetailIntentById(userOutlineResponse.getUserId(), context);
    }

    /**
     * Same target class and "userId" key as getUserDetailIntentById, plus the nickname under
     * "userNick"; the user-detail alias that takes a nick forwards here.
     */
    public static Intent getUserDetailWithNickIntent(long userId, String nick, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userNick", nick);
        return intent;
    }

    /**
     * Base builder for the user detail screen. getUserDetailIntent, the message and link
     * dispatchers, and the user-detail aliases near the end all land here with just the "userId"
     * long extra.
     */
    public static Intent getUserDetailIntentById(long userId, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * Html5Activity reads the page address from the "url" extra. getHtml5IntentWithCheck and every
     * URL helper that asks ApiUrlBuilder for an address go through here, while getHtml5IntentByUrl
     * builds the same extra on its own.
     */
    public static Intent getHtml5Intent(String url, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Html5Activity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static Intent getHtml5IntentWithCheck(String url, Context context, boolean needCheck) {
        // Starts from the plain HTML5 Intent and only adds the "needCheck" flag, so the "url" key
        // is shared.
        Intent intent = getHtml5Intent(url, context);
        intent.putExtra("needCheck", needCheck);
        return intent;
    }

    public static Intent getRegisterEditIntent(CreateUserRequest createRequest, Context context) {
        // The create request is carried whole under "createRequestInfo"; no field of it is read
        // here.
        Intent intent = new Intent();
        intent.setClass(context, RegisterEditActivity.class);
        intent.putExtra("createRequestInfo", createRequest);
        return intent;
    }

    /**
     * 获取用户协议的intent
     */
    public static Intent getAgreementIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Agreement.class);
        return intent;
    }

    /**
     * 主登录页
     */
    public static Intent getMainLoginIntent(Context context) {
        // The null check lets a route that does not resolve fall back to an empty Intent, so
        // callers get an Intent with no target instead of null. getLoginIntent and
        // getLoginOrEmptyIntent repeat this route and this fallback.
        Intent intent = Router.buildPostcard("/user/main_login").getIntent(context);
        return intent == null ? new Intent() : intent;
    }

    /**
     * 获取的音频页
     */
    private static Intent getMusicSourceDetailIntent(Context context, long musicId, String musicTitle, int fileType) {
        // musicId is boxed and passed through NullDefaults.nullToZero before it goes into the
        // postcard. Title and file type are added with putExtra after the router Intent is built,
        // so these calls need getIntent to return an Intent.
        Intent intent = Router.buildPostcard("/tools/music_source_detail").withLong("musicId", NullDefaults.nullToZero(Long.valueOf(musicId))).getIntent(context);
        intent.putExtra("music_title", musicTitle);
        intent.putExtra("music_type", fileType);
        return intent;
    }

    public static Intent getMusicDetailIntent(Context context, MusicInfoResponse musicInfoResponse) {
        // Shares its route and extra keys with getMusicMiniDetailIntent; the two differ only in
        // which response type they read musicId, title, file type, instrument tags and singer
        // from.
        Intent intent = getMusicSourceDetailIntent(context, musicInfoResponse.getMusicId(), musicInfoResponse.getTitle(), musicInfoResponse.getFileType());
        // The cast picks the Serializable overload of putExtra. The tag list object must be
        // serializable at runtime, otherwise the cast throws ClassCastException before the Intent
        // is returned.
        intent.putExtra("music_instrument_list", (Serializable) musicInfoResponse.getInstrumentTags());
        intent.putExtra("music_singer", musicInfoResponse.getSinger());
        return intent;
    }

    public static Intent getMusicMiniDetailIntent(Context context, MusicMiniInfoResponse musicMiniInfoResponse) {
        // Mirrors getMusicDetailIntent for the smaller response type, filling the same five
        // extras.
        Intent intent = getMusicSourceDetailIntent(context, musicMiniInfoResponse.getMusicId(), musicMiniInfoResponse.getTitle(), musicMiniInfoResponse.getFileType());
        intent.putExtra("music_instrument_list", (Serializable) musicMiniInfoResponse.getInstrumentTags());
        intent.putExtra("music_singer", musicMiniInfoResponse.getSinger());
        return intent;
    }

    public static Intent getMusicDetailIntentById(Context context, long musicId) {
        // Unlike getMusicSourceDetailIntent, the id is added with putExtra after the Intent is
        // built, and no title, type, tags or singer are sent. Link types 47 and 49 in
        // dispatchLinkIntent and protocol type 20 use this form.
        Intent intent = Router.buildPostcard("/tools/music_source_detail").getIntent(context);
        intent.putExtra("musicId", musicId);
        return intent;
    }

    /**
     * 登陆页
     */
    public static Intent getLoginIntent(Context context) {
        // Same route and empty-Intent fallback as getMainLoginIntent; openPrivateChat uses this
        // one when no user is logged in.
        Intent intent = Router.buildPostcard("/user/main_login").getIntent(context);
        return intent == null ? new Intent() : intent;
    }

    public static void requireLoginNavigate(){
        // Starts the login route directly, without returning an Intent. It does so only when
        // AppStatusUtils.isUrlReady returns false for the host's splash URL; when it returns true
        // nothing happens.
        if(!AppStatusUtils.isUrlReady(AppActivityTracker.getApplication(),HostManager.getInstance().getSplashUrl())){
            Router.buildPostcard("/user/main_login").navigation();
        }
    }

    public static Intent getPostUploadServiceIntent() {
        // Built on the application context from AppActivityTracker, so no caller context is
        // needed. The Intent is only returned; the caller still has to start the service.
        return new Intent(AppActivityTracker.getApplication(), PostUploadService.class);
    }

    /**
     * 点击图片大图预览界面
     */
    public static Intent getBigPictureIntent(String picturePath, String previewPicturePath, boolean isLocal, Context context) {
        Intent intent = new Intent();
        // Both paths are passed as given, with isLocal beside them as a flag;
        // redirectToBigPicActivity forwards here unchanged.
        intent.putExtra("picturePath", picturePath);
        intent.putExtra("previewPicturePath", previewPicturePath);
        intent.putExtra("isLocal", isLocal);
        intent.setClass(context, BigPictureActivity.class);
        return intent;
    }

    /**
     * 举报页
     */
    public static Intent getReportIntent(Context context, long id, int feedbackType) {
        // Base for the report screens. getReportPostCommentIntent and getReportLiveIntent start
        // from this Intent and add one flag each, so all three share the "id" and "feedbackType"
        // keys. redirectToReport uses feedback type 1.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("feedbackType", feedbackType);
        return intent;
    }
    public static Intent getReportPostCommentIntent(Context context, long id, int feedbackType, int isPostComment) {
        Intent intent = getReportIntent(context, id, feedbackType);
        // isPostComment is stored as an int under "extraIsPostComment".
        intent.putExtra("extraIsPostComment", isPostComment);
        return intent;
    }
    public static Intent getReportLiveIntent(Context context, long id, long isLive, int feedbackType) {
        Intent intent = getReportIntent(context, id, feedbackType);
        // Unlike the comment variant, the live flag is a long under "extraIsLive", so the receiver
        // has to read it as a long.
        intent.putExtra("extraIsLive", isLive);
        return intent;
    }

    /**
     * 消息主页
     */
    public static Intent getMessageIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        return intent;
    }

    public static Intent getMainAppIntent(Context context) {
        // setFlags replaces any flags the router set with CLEAR_TOP, so an existing main activity
        // in the task is brought forward and the activities above it are finished; NO_ANIMATION is
        // added afterwards. getIndexPageIntent, link types 15 and 17, a null training detail and
        // redirectToMainPage all end on this Intent.
        Intent intent = Router.buildPostcard("/app/main").getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent getRestartAppIntent(Context context) {
        // Starts from the package's launcher Intent. CLEAR_TASK combined with NEW_TASK empties the
        // current task before the launcher activity starts, which restarts the app's activity
        // stack; CLEAR_TOP and NO_ANIMATION are added on top.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent getPostDetailIntent(Context context, long postId) {
        // Every post detail variant goes through the "/forum/post_detail" route with "postId" as a
        // long. The With* and FromRec methods below add one or two extras to this Intent after it
        // is built.
        return Router.buildPostcard("/forum/post_detail").withLong("postId", postId).getIntent(context);
    }

    public static Intent getPostCommentDetailIntent(Context context, long postId, long commentId) {
        // Same route as getPostDetailIntent, with "commentId" chained on the postcard rather than
        // added to the finished Intent.
        return Router.buildPostcard("/forum/post_detail").withLong("postId", postId).withLong("commentId", commentId).getIntent(context);
    }

    public static Intent getPostDetailWithTraceIntent(Context context, long postId, String traceId) {
        // Adds the trace id as a plain string extra to the base post detail Intent.
        Intent intent = getPostDetailIntent(context, postId);
        intent.putExtra("traceId", traceId);
        return intent;
    }

    public static Intent getPostDetailWithIndexIntent(Context context, long postId, int postIndex) {
        Intent intent = getPostDetailIntent(context, postId);
        // The index is stored as text under "postServerInex"; for example 7 becomes "7".
        // getPostWaterfallDetailWithIndexIntent and getPostDetailFromRecIntent store it under the
        // same key in the same String form, so the receiver reads one type.
        intent.putExtra("postServerInex", "" + postIndex);
        return intent;
    }

    /**
     * 推荐中进入帖子详情
     */
    public static Intent getPostDetailFromRecIntent(Context context, long postId, int postServerInex, Integer isFromRec) {
        Intent intent = getPostDetailIntent(context, postId);
        // isFromRec is a boxed Integer, which selects the Serializable overload of putExtra, so a
        // null value is kept as a null extra rather than failing on unboxing.
        intent.putExtra("postServerInex", "" + postServerInex);
        intent.putExtra("isFromRec", isFromRec);
        return intent;
    }

    /**
     * 上传队列
     */
    public static Intent getPostUploadDataListIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PostUploadDataListActivity.class);
        return intent;
    }

    /**
     * 草稿箱
     */
    public static Intent getPostDraftBoxIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PostDraftBoxActivity.class);
        return intent;
    }

    /**
     * 瀑布流帖子详情
     */
    public static Intent getPostWaterfallDetailIntent(Context context, PostWaterfallResponse postWaterfallResponse) {
        // Passes the whole waterfall response as a Serializable instead of a bare postId, on the
        // same route that getPostDetailIntent uses; redirectToPostDetail with a response forwards
        // here.
        return Router.buildPostcard("/forum/post_detail").withSerializable("postWaterfallResponse", postWaterfallResponse).getIntent(context);
    }

    public static Intent getPostWaterfallDetailWithIndexIntent(Context context, PostWaterfallResponse postWaterfallResponse, int postServerInex) {
        // withSerializable receives a String, so the index arrives as text exactly as in
        // getPostDetailWithIndexIntent; for example 3 becomes "3".
        return Router.buildPostcard("/forum/post_detail").
                withSerializable("postWaterfallResponse", postWaterfallResponse).withSerializable("postServerInex", "" + postServerInex).getIntent(context);
    }

    public static Intent getLocalPostPublishIntent(Context context, LocalPostInfo localPostInfo) {
        // The LocalPostInfo travels under "localPostInfo" into the publish screen;
        // redirectToPostPublishAty forwards here.
        Intent intent = new Intent(context, PostPublishActivity.class);
        intent.putExtra("localPostInfo", localPostInfo);
        return intent;
    }

    public static Intent getPostPublishWithTagIntent(Context context, String tagName) {
        // "postPublishEntrySource" is set to 1 whenever this tag variant is used, and the tag
        // travels as "tagName".
        Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        intent.putExtra("postPublishEntrySource", 1);
        intent.putExtra("tagName", tagName);
        return intent;
    }


    public static Intent getPostPublishWithForumIntent(Context context, ContentTypeForumResponse contentTypeForumResponse) {
        Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        // The single forum is wrapped in a list through CollectionUtils.newListOfNonNull, so the
        // publish screen receives "selectForums" in the same list form that
        // getPublishForumSelectIntent sends.
        intent.putExtra("selectForums", CollectionUtils.newListOfNonNull(new ContentTypeForumResponse[]{contentTypeForumResponse}));
        return intent;
    }
    /**
     * 推荐用户
     */
    public static Intent getRecommendUsersIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendUsersActivity.class);
        return intent;
    }

    /**
     * 发贴
     */
    public static Intent getPostPublishIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        return intent;
    }

    /**
     * 发贴-板块选择
     */
    public static Intent getPublishForumSelectIntent(Context context,
                                                     ArrayList<ContentTypeForumResponse> selectForums, boolean isTrack) {
        Intent intent = new Intent();
        intent.setClass(context, PublishForumSelectActivity.class);
        // The current selection goes under "selectForums" as a Serializable ArrayList, beside the
        // isTrack flag; a null list is stored as a null extra.
        intent.putExtra("selectForums", selectForums);
        intent.putExtra("isTrack", isTrack);
        return intent;
    }

    /**
     * 预览
     */
    public static Intent getPreviewIntent(boolean isPostPublishEntrance, Draft draft, Context context) {
        Intent intent = new Intent();
        // The Draft is stored under "opusInfo", the same key getSelectCoverIntent uses for an
        // OpusInfo.
        intent.putExtra("isFromPostPublish", isPostPublishEntrance);
        intent.putExtra("opusInfo", draft);
        intent.setClass(context, Preview.class);
        return intent;
    }

    /**
     * 视频上传
     */
    public static Intent getPublishVideoIntent(Context context) {
        Intent intent = new Intent();
        // "isSelectVideo" is set to true and no other extras are sent to Publish.
        intent.putExtra("isSelectVideo", true);
        intent.setClass(context, Publish.class);
        return intent;
    }

    /**
     * 打开系统的视频选择器
     */
    public static Intent getVideoPickIntent(Context context) {
        Intent intent = new Intent();
        // An implicit ACTION_GET_CONTENT for any video MIME type, so the system picks which app
        // answers; context is not read. When started for a result, the chosen item comes back
        // through onActivityResult.
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    public static Intent getEmptyIntent(Context context, long userId) {
        // Returns an Intent with no target; neither context nor userId is read.
        return new Intent();
    }

    /**
     * 我的帖子列表
     */
    public static Intent getMyPostsListIntent(Context context, long userId) {
        Intent intent = new Intent();
        // redirectToMyPostsList forwards here; the user id is a long under "userId".
        intent.setClass(context, MyPostsListActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent getIncPointHtml5Intent(Context context) {
        // The page address comes from ApiUrlBuilder and is opened through getHtml5Intent;
        // redirectToIncPointSignHtml5 forwards here.
        String endUrl = ApiUrlBuilder.getIncPointHtml5Url();
        return IntentUtils.getHtml5Intent(endUrl, context);
    }

    public static Intent getWhatsIncPointIntent(Context context) {
        String endUrl = ApiUrlBuilder.getWhatsIncPointUrl();
        return getHtml5Intent(endUrl, context);
    }

    /**
     * 账户信息页
     */
    public static Intent getAccountInfoIntent(Context context) {
        return new Intent(context, AccountInfoActivity.class);
    }

    /**
     * @return 收货地址编辑页
     */
    public static Intent getShippingAddressDetailIntent(Context context, Boolean hasAddress) {
        // hasAddress is a boxed Boolean, which selects the Serializable overload of putExtra, so a
        // null value is kept as null under "hasAddedAddress" instead of throwing.
        Intent intent = new Intent(context, ShippingAddressDetailActivity.class);
        intent.putExtra("hasAddedAddress", hasAddress);
        return intent;
    }

    /**
     * @return 收货地址编辑页
     */
    public static Intent getShippingAddressDetailFromInfoIntent(Context context, UserShippingAddressInfoResponse address) {
        // The detail and select screens both take an address under "addressInfo", so the same
        // response object can be handed to either.
        Intent intent = new Intent(context, ShippingAddressDetailActivity.class);
        intent.putExtra("addressInfo", address);
        return intent;
    }

    /**
     * @return 收货地址选择页
     */
    public static Intent getShippingAddressSelectIntent(Context context, UserShippingAddressInfoResponse address) {
        Intent intent = new Intent(context, ShippingAddressSelectActivity.class);
        intent.putExtra("addressInfo", address);
        return intent;
    }

    public static Intent getSelectAddressIntent(Context context, int selectAddressMaxLevel, int selectAddressType, JSONArray allAddress, boolean selectAutoLocate) {
        // allAddress is a fastjson JSONArray, which is Serializable and goes under
        // "selectAddressChildrenData". The maximum level, the type and the auto-locate flag travel
        // beside it as plain extras.
        Intent intent = new Intent();
        intent.setClass(context, SelectAddressActivity.class);
        intent.putExtra("selectAddressChildrenData", allAddress);
        intent.putExtra("selectAddressMaxLevel", selectAddressMaxLevel);
        intent.putExtra("selectAddressType", selectAddressType);
        intent.putExtra("selectAddressAutoLocate", selectAutoLocate);
        return intent;
    }

    public static Intent getOrderPaySuccessIntent(Context context, String orderCode, Money actualPay, UserShippingAddressInfoResponse response) {
        // The order code, the address under "addressInfo" and the Money amount under "actualPay"
        // all go on one Intent.
        Intent intent = new Intent();
        intent.setClass(context, OrderPaySuccessActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("addressInfo", response);
        intent.putExtra("actualPay", actualPay);
        return intent;
    }

    public static Intent getShippingAddressManageIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShippingAddressManageActivity.class);
        return intent;
    }

    public static void callOfficialPhone(Context context) {
        // Unlike most methods here, this starts the activity itself. ACTION_CALL dials straight
        // away rather than opening the dialer, so the app needs the CALL_PHONE permission at
        // runtime.
        Intent call = new Intent();
        call.setAction(Intent.ACTION_CALL);
        // The data URI is "tel:" followed by the string resource R.string.officalPhone.
        call.setData(Uri.parse("tel:" + context.getString(R.string.officalPhone)));
        context.startActivity(call);
    }

    public static Intent getOrderDetailIntent(Context context, String orderCode) {
        // Link type 12 reaches this with "tradeOrderCode" read through String.valueOf, so a
        // missing key arrives as the text "null".
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        return intent;
    }

    public static Intent getOrderConfirmIntent(Context context, ItemSkuResponse itemSkuResponse, int purchaseNum) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // setInventory overwrites the inventory of the caller's object with purchaseNum before it
        // is attached. For example, an object holding 50 and a purchaseNum of 2 leaves the
        // caller's object holding 2.
        itemSkuResponse.setInventory(purchaseNum);
        intent.putExtra("itemSkuResponse", itemSkuResponse);
        return intent;
    }

    public static Intent getLogisticsIntent(Context context, LogisticsOrderResponse logisticsOrderResponse) {
        // ApiUrlBuilder derives the logistics page address from the response, and the page opens
        // in Html5Activity.
        String endUrl = ApiUrlBuilder.getLogisticeInfoUrl(logisticsOrderResponse);
        return getHtml5Intent(endUrl, context);
    }

    /**
     * 主登录页
     */
    public static Intent getLoginOrEmptyIntent(Context context) {
        // The third method on the "/user/main_login" route, with the same null fallback; link type
        // 70 uses it when no user is logged in.
        Intent intent = Router.buildPostcard("/user/main_login").getIntent(context);
        return intent == null ? new Intent() : intent;
    }

    /**
     * 重置密码-验证手机
     */
    public static Intent getVerifyCodeResetPwdIntent(Context context, String mobileNum) {
        Intent intent = new Intent(context, VerifyCodeForResetPwdActivity.class);
        // The mobile number is the only extra for the verification screen.
        intent.putExtra("mobileNum", mobileNum);
        return intent;
    }

    /**
     * 重设密码
     */
    public static Intent getResetPasswordIntent(Context context, String mobileNum, String uniqueSmsKey) {
        // Both the mobile number and uniqueSmsKey are passed on to ResetPasswordActivity.
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("mobileNum", mobileNum);
        intent.putExtra("uniqueSmsKey", uniqueSmsKey);
        return intent;
    }

    /**
     * 手机注册验证码页
     */
    public static Intent getVerifyCodeMobileRegisterIntent(Context context) {
        return new Intent(context, VerifyCodeForMobileRegisterActivity.class);
    }

    /**
     * 根据课程进入对应的课时列表，结果通过 callback 返回
     *
     * @param courseId 课程Id
     */
    public static void loadTrainingDetailAndNavigate(final Context context, final Long courseId, final ActionCallback<Intent> callback) {

        //直接拿取一次详情数据
        final TrainingQuery trainingQuery = new TrainingQuery();
        trainingQuery.userId = UserSession.getInstance().getTokenUserId();
        trainingQuery.courseId = courseId;
        // The set detail is requested by courseId. Each of the three handlers below ends in one
        // call on callback, so the caller hears back later and never synchronously.
        TrainingApiManager.getInstance().getSetDetail(context, courseId, new OkHttpRequestCallBack(context) {
            @Override
            public void onBizSuccess(Object o) {
                handleDetail((TrainingSetDetailMiniResponse) o);
            }

            public void handleDetail(TrainingSetDetailMiniResponse response) {
                Intent intent;
                // A non-null detail opens the chapter plan list for the set id in the response,
                // with open source "通知". A null detail falls back to the main app Intent, so the
                // callback still gets something to start.
                if (response != null) {
                    intent = getChapterPlanListIntent(context, response.getTrainingMiniSetResponse().getId(), "通知");
                } else {
                    intent = getMainAppIntent(context);
                }
                callback.onCallback(intent);
            }

            @Override
            public void onBizFailure(TuoResult pojo) {
                // Business and system failures are reported the same way, with onFailure and no
                // Intent.
                callback.onFailure();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                callback.onFailure();
            }
        }, null);


    }

    /**
     * 课时列表
     *
     * @param trainingCourseId 课程Id
     */
    public static Intent getChapterPlanListIntent(Context context, long trainingCourseId, String openSource) {
        // Both trainingCourseId and openSource go through the postcard.
        // loadTrainingDetailAndNavigate passes "通知" and protocol type 16 passes "发现_banner".
        return Router.buildPostcard("/training/chapter_plan_list").withLong("trainingCourseId", trainingCourseId).withString("openSource", openSource).getIntent(context);
    }

    /**
     * 下载service
     */
    public static Intent getDownloadServiceIntent(Context context, long downloadRange, String downloadUrl, String localPath) {
        // An explicit service Intent. downloadRange is a long under "downloadRange", next to the
        // source URL and the local path.
        Intent intent = new Intent(context, CommonDownloadService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("localPath", localPath);
        intent.putExtra("downloadRange", downloadRange);
        return intent;
    }

    /**
     * 打赏用户列表
     */
    public static Intent getRewarderListIntent(Context context, Long bizId, int rewardType) {
        // bizId is a boxed Long, so a null value is kept as a null extra; rewardType is a plain
        // int.
        Intent intent = new Intent(context, RewarderListActivity.class);
        intent.putExtra("bizId", bizId);
        intent.putExtra("rewardType", rewardType);
        return intent;
    }


    /**
     * 图片浏览
     *
     * @param enableDownLoad 是否能下载
     */
    public static Intent getImageViewerIntent(Context context, ArrayList<String> picUrls, int selectIndex, boolean enableDownLoad) {
        // Delegates with forceAutoRotate set to false.
        return getImageViewerFullIntent(context, picUrls, selectIndex, enableDownLoad, false);
    }

    public static Intent getImageViewerFullIntent(Context context, ArrayList<String> picUrls, int selectIndex, boolean enableDownLoad, boolean forceAutoRotate) {
        // Both routes receive the same ImageViewPagerData object under "imageData"; enableDownLoad
        // only picks the route. For example, true gives "/tool/image_viewpager_download" and false
        // gives "/tool/image_viewpager".
        ImageViewPagerData imageData = new ImageViewPagerData(picUrls, selectIndex, forceAutoRotate);
        return enableDownLoad ? Router.buildPostcard("/tool/image_viewpager_download").withObject("imageData", imageData).getIntent(context) : Router.buildPostcard("/tool/image_viewpager").withObject("imageData", imageData).getIntent(context);
    }


    /**
     * 用户的训练首页
     */
    public static Intent getUserTrainingIntent(Context context, Long userId, Long trainingTotalTime, Long trainingFinishCount) {
        // The three boxed Longs are stored as nullable extras under their own names.
        Intent intent = new Intent(context, UserDetailMyTrainingActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("trainingTotalTime", trainingTotalTime);
        intent.putExtra("trainingFinishCount", trainingFinishCount);
        return intent;
    }

    /**
     * 训练达人榜首页
     */
    public static Intent getTrainingTalentIntent(Context context) {
        return new Intent(context, TrainingTalentActivity.class);
    }

    /**
     * 点击不同的消息
     */
    public static Intent getUserMessageIntent(Context context, UserMessage userMessage) {
        // Picks the screen by message type. The eleven post-related types open the post whose id
        // is in params under "opusId", FOLLOWING opens the sender's profile, and PRIVATE_MESSAGE
        // opens a chat with the sender. Any other type returns null, which callers must handle;
        // getMessageJumpIntent and redirectToMessageDetail both forward here.
        UserMessageType userMessageType = userMessage.getUserMessageType();
        if (userMessageType == UserMessageType.OPUS_ATUSER || userMessageType == UserMessageType.PRAISE || userMessageType == UserMessageType.FAVORITE ||
                userMessageType == UserMessageType.COMMENT || userMessageType == UserMessageType.COMMENT_ATUSER || userMessageType == UserMessageType.COMMENT_CONTENT_ATUSER ||
                userMessageType == UserMessageType.PARTICIPATE_MSG_COMMENT || userMessageType == UserMessageType.PRAISE_POSTS_COMMENT || userMessageType == UserMessageType.FORWARD
                || userMessageType == UserMessageType.REWARD_MESSAGE || userMessageType == UserMessageType.FOCUS_MESSAGE) {
            // The param is cast to String and parsed, so "1024" gives post 1024. A missing value
            // or a non-String value throws here, and this method does not catch it.
            return getPostDetailIntent(context, Long.parseLong((String) userMessage.getParams().get("opusId")));
        } else if (userMessageType == UserMessageType.FOLLOWING) {
            return getUserDetailIntentById(userMessage.getFromUserId(), context);
        } else if (userMessageType == UserMessageType.PRIVATE_MESSAGE) {
            // The outline is built from the sender's id, nick and icon only to feed
            // PrivateChatAnalyze with its priority identity and nick.
            UserOutlineResponse userOutlineResponse = new UserOutlineResponse(userMessage.getFromUserId(),
                    userMessage.getFromUserNick(), userMessage.getIconPath());
            return IntentUtils.getPrivateChatIntent(context, userOutlineResponse.getUserId(), new PrivateChatAnalyze(userOutlineResponse.getPriorityIdentity(), userOutlineResponse.getUserNick()));
        }

        return null;
    }

    /**
     * 根据链接类型生成跳转的 Intent，结果通过 callback 返回
     */
    public static void dispatchLinkIntent(final Context context, int linkType, JSONObject linkParams, boolean isAliveActivityBottom,final ActionCallback<Intent> callback) {
        // intent stays null unless a case assigns it. Unknown types, guarded cases whose condition
        // fails, and any exception caught below all leave it null.
        Intent intent = null;
        try {
            switch (linkType) {
                // Type 0 reads the nested messageType.
                case 0:
                    //通知
                    Integer messageType = linkParams.getInteger("messageType");
                    // messageType 0 to 4 opens the message list for that type, 8 opens the
                    // logged-in user's own profile and 5 opens a private chat. Any other value, or
                    // a missing messageType, leaves the Intent null. The analytics path is
                    // recorded whenever a messageType is present, even if no Intent results.
                    if (messageType != null) {
                        AnalyticsManager.addPath("推送");
                        switch (messageType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                intent = getMessageListByTypeIntent(context, messageType);
                                break;
                            case 8:
                                // A token user id of 0 means there is no session, so type 8 then
                                // yields null rather than a profile for id 0.
                                if (UserSession.getInstance().getTokenUserId() != 0) {
                                    intent = getUserDetailIntentById(UserSession.getInstance().getTokenUserId(), context);
                                }
                                break;
                            case 5:// 私信
                                // Only id and nick are set on this outline, so PrivateChatAnalyze
                                // gets whatever priority identity a fresh UserOutlineResponse
                                // reports.
                                UserOutlineResponse userOutlineResponse = new UserOutlineResponse();
                                userOutlineResponse.setUserId(linkParams.getLong("otherUserId"));
                                userOutlineResponse.setUserNick(linkParams.getString("otherUserNick"));
                                intent = getPrivateChatIntent(context, userOutlineResponse.getUserId(), new PrivateChatAnalyze(userOutlineResponse.getPriorityIdentity(), userOutlineResponse.getUserNick()));
                                break;
                        }
                    }
                    break;
                case 1:
                    //作品
                    Long opusId = linkParams.getLong("opusId");
                    // A missing opusId skips the post and leaves the Intent null.
                    if (opusId != null) {
                        intent = getPostDetailIntent(context, opusId);
                    }
                    break;
                case 2:
                    //用户
                    Long otherUserId = linkParams.getLong("otherUserId");
                    if (otherUserId != null) {
                        // Unlike type 0, this records the path with setLegacyPath rather than
                        // addPath, and only when an id is present.
                        AnalyticsManager.setLegacyPath("推送");
                        intent = getUserDetailIntentById(otherUserId, context);
                    }
                    break;
                // All link parameters, including "target" and "linkType", are handed to
                // buildRouterIntentFromMap, which leaves those two keys out of the query.
                case 200:
                    //由参数拼接的路由链接
                    intent = buildRouterIntentFromMap(context, linkParams.getInnerMap());
                    break;
                // The order code is read through String.valueOf; see getOrderDetailIntent for what
                // a missing key gives.
                case 12:
                    //交易订单
                    intent = getOrderDetailIntent(context, String.valueOf(linkParams.get("tradeOrderCode")));
                    break;
                case 54:
                    //教学广场
                    intent = getTeachSquareIntent(context);
                    break;
                // teacherId comes from getLong and may be null; getLecturerShopIntent takes a
                // boxed Long, so null is passed through as is.
                case 55:
                    //讲师店铺
                    intent = getLecturerShopIntent(context, linkParams.getLong("teacherId"));
                    break;
                case 47:
                case 49:
                    // getMusicDetailIntentById takes a primitive long, so a missing musicId fails
                    // on unboxing. The exception is caught below and the callback gets null.
                    Long musicId = linkParams.getLong("musicId");
                    intent = getMusicDetailIntentById(context, musicId);
                    break;
                case 33:
                    //等级体系
                    intent = getUserLevelSystemIntent(context);
                    break;
                // Types 19 to 21 open the delete-feedback page only when isAliveActivityBottom is
                // false; otherwise they yield null. They pass feedback types 3, 6 and 7 in turn.
                case 19:
                    //删除反馈-作品
                    if (!isAliveActivityBottom) {
                        // String.valueOf turns a missing title into the text "null", while the
                        // opus id goes through NumberFormatter.parseLongSafe.
                        String opusTitle = String.valueOf(linkParams.get("postsTitle"));
                        intent = getDeleteFeedbackIntent(context, 3, NumberFormatter.parseLongSafe(linkParams.getString("opusId")), null, opusTitle);
                    }
                    break;
                case 20:
                    //删除反馈-评论
                    if (!isAliveActivityBottom) {
                        long commentId = NumberFormatter.parseLongSafe(linkParams.getString("commentId"));
                        // commentType is boxed to Integer before it is stored, and feedbackTitle
                        // is passed as read, possibly null.
                        int commentType = NumberFormatter.parseIntSafe(linkParams.getString("commentType"));
                        String feedbackTitle = linkParams.getString("feedbackTitle");
                        intent = getDeleteFeedbackIntent(context, 6, commentId, Integer.valueOf(commentType), feedbackTitle);
                    }
                    break;
                case 21:
                    //删除反馈-用户
                    if (!isAliveActivityBottom) {
                        // Type 21 uses the logged-in user's own id and sends no comment type or
                        // title.
                        intent = getDeleteFeedbackIntent(context, 7, UserSession.getInstance().getTokenUserId(), null, null);
                    }
                    break;
                case 31:
                    intent = getTrainingTalentIntent(context);
                    break;
                case 30:
                    //活跃之星
                    intent = getActiveStarIntent(context);
                    break;
                case 23:
                    //乐豆页
                    intent = getIncPointIntent(context);
                    break;
                case 24:
                    //钱包页
                    intent = getMyPurseIntent(context);
                    break;
                case 26:
                    //交易明细
                    intent = getPurchaseLogDetailIntent(context, linkParams.getLong("purseLogId"));
                    break;
                case 9:
                    //推荐好友
                    intent = getRecommendUsersIntent(context);
                    break;
                case 32:
                    // selectedIndex is read as text and parsed, so both 2 and "2" give 2. A
                    // missing key becomes "null", fails to parse and leaves the Intent null.
                    intent = getClassRoomIntentByType(context, Integer.parseInt(String.valueOf(linkParams.get("selectedIndex"))));
                    break;
                case 38:
                    //资料编辑
                    intent = getUserProfileEditIntent(context);
                    break;
                case 39:
                    //账户信息
                    intent = getAccountInfoIntent(context);
                    break;
                case 107:
                    //练习计划更新
                    intent = TrainingCourseUpdateActivity.getIntent(context);
                    break;
                case 109:
                    // Types 109 here and in getProtocolIntent both open the property page at index
                    // 1.
                    intent = getPropertyAtIntent(context, 1);
                    break;
                case 35:
                    // The course id is parsed as a long. A missing or non-numeric id fails to
                    // parse, and the callback gets null.
                    intent = getCourseDetailWithSourceIntent(context, Long.parseLong(String.valueOf(linkParams.get("courseId"))), "消息");
                    break;
                case 40:
                    // Types 40 and 41 open the course type list with courseType 1 and 2.
                    intent = getCourseTypeListIntent(context, 1);
                    break;
                case 41:
                    intent = getCourseTypeListIntent(context, 2);
                    break;
                case 42:
                    // Type 42 uses the same route but keys the int as courseStatus, so it arrives
                    // as a different extra.
                    intent = getCourseStatusListIntent(context, 1);
                    break;
                // Type 43 opens the coupon page with isExpired set to 0.
                case 43:
                    //优惠券页
                    intent = getCouponManagerIntent(context, 0);
                    break;
                case 7:
                    //版块ID
                    Long childForumId = linkParams.getLong("childForumId");
                    // A missing or zero childForumId yields null instead of opening forum 0.
                    if (childForumId != null && childForumId != 0) {
                        intent = getCategoryPostListDefaultIntent(context, childForumId);
                    }
                    break;
                case 44:
                    //我的课程
                    intent = Router.buildPostcard("/live/signed_course").getIntent(context);
                    break;
                case 46:
                    // Same Intent as message type 0 under link type 0, but no analytics path is
                    // recorded.
                    intent = getMessageListByTypeIntent(context, 0);
                    break;
                case 63:
                    intent = getCooperationIntent(context);
                    break;
                case 62:
                    intent = getCooperationCenterIntent(context, linkParams.getLong("organizationUserId"));
                    break;
                case 61:
                    intent = getStationEnterSuccessIntent(context);
                    break;
                case 60:
                    // Type 60 assigns nothing, so it yields null.
                    break;
                case 59:
                    // Types 57 and 59 build the same special-area Intent from title, channelId and
                    // categoryId; a missing key arrives as null.
                    intent = getSpecialAreaIntent(context, linkParams.getString("title"),
                            linkParams.getString("channelId"), linkParams.getString("categoryId"));
                    break;
                case 58:
                    intent = getStationListIntent(context);
                    break;
                case 57:
                    intent = getSpecialAreaIntent(context, linkParams.getString("title"),
                            linkParams.getString("channelId"), linkParams.getString("categoryId"));
                    break;
                case 56:
                    intent = getCooperationListIntent(context);
                    break;
                // courseItemId comes from getLong and may be null. getTeachShopDetailIntent takes
                // a primitive long, so null throws on unboxing and is caught below.
                case 53:
                    //课程详情
                    intent = getTeachShopDetailIntent(context, linkParams.getLong("courseItemId"));
                    break;
                // With no session (token id 0) the login Intent is delivered synchronously through
                // the shared onCallback; otherwise the live data is fetched first.
                case 70:
                    //进入直播
                    if (UserSession.getInstance().getTokenUserId() == 0) {
                        intent = getLoginOrEmptyIntent(context);
                    } else {
                        // Both ids arrive as strings and are parsed with Long.valueOf. A missing
                        // or non-numeric value throws before any request is sent, and the catch
                        // turns that into onCallback(null).
                        final Long enterId = Long.valueOf(linkParams.getString("entertainmentId"));
                        final Long uId = Long.valueOf(linkParams.getString("userId"));

                        // The entertainment Intent is built from the fetched LiveBaseResponse only
                        // once the request succeeds.
                        LiveApiClient.getInstance().getLiveBase(context, enterId, new OkHttpRequestCallBack() {
                            @Override
                            public void onBizSuccess(Object pojo) {
                                handleLiveInfo((LiveBaseResponse) pojo);
                            }

                            public void handleLiveInfo(LiveBaseResponse info) {
                                Intent liveIntent = getEntertainmentIntent(context, info);
                                callback.onCallback(liveIntent);
                            }

                            @Override
                            public void onBizFailure(TuoResult pojo) {
                                callback.onFailure();
                                // A business failure also posts an enterLivingMiss event carrying
                                // uId after onFailure; a system failure only calls onFailure.
                                EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss, uId));
                            }

                            @Override
                            public void onSystemFailure(String errorCode, String errorMsg) {
                                callback.onFailure();
                            }

                        }, context);
                        return;
                    }
                    break;
                // getEvaluationListWithIdIntent fixes the query type at 0; here the type is 2,
                // with the evaluation id, course item id and skuType read from the link.
                case 108:
                    //评价详情
                    intent = getEvaluationListWithIdIntent(context, linkParams.getLong("courseItemId"),
                            Integer.valueOf(2), linkParams.getLong("evaluationId"), linkParams.getInteger("skuType"));
                    break;
                case 16:
                    // Like cases 70 and 13, this case returns so the shared onCallback(null) does
                    // not fire. The loaded result or a failure arrives later from the request.
                    loadTrainingDetailAndNavigate(context, Long.parseLong(String.valueOf(linkParams.get("setId"))), callback);
                    return;
                case 36:
                    // teacherId is read through String.valueOf and parsed, so a missing key fails
                    // to parse and leaves null.
                    intent = getTeacherCenterIntent(context, Long.parseLong(String.valueOf(linkParams.get("teacherId"))));
                    break;
                case 37:
                    //教学广场
                    intent = getTeachSquareIntent(context);
                    break;
                case 48:
                    //曲谱专区
                    intent = Router.buildPostcard("/tools/finger_musicScoreZone").getIntent(context);
                    break;
                case 50:
                    //课程管理页
                    intent = getCourseManagementIntent(context);
                    break;
                case 51:
                    // scheduleId comes from getLong and may be null. The teacher entry builder
                    // takes a primitive long, so null throws and is caught below.
                    intent = getTeacherEntryCourseIntent(context, linkParams.getLong("scheduleId"));
                    break;
                case 52:
                    // Student entry always passes skuType 1.
                    intent = getStudentEntryCourseIntent(context, linkParams.getLong("scheduleId"), 1);
                    break;
                case 67:
                    //认证讲师
                    intent = getCertificationLecturerIntent(context);
                    break;
                case 110:
                    //余额
                    Long isTeacher = linkParams.getLong("isTeacher");
                    // Only an isTeacher value of exactly 1 sets balanceIsTeacher to true; a
                    // missing or any other value gives false.
                    intent = getBalanceManageIntent(context, isTeacher != null && 1L == isTeacher.longValue());
                    break;
                // The urlId key is sent to NewCommonServerManager.fetchByKey, whose success value
                // is treated as a String base URL.
                case 13:
                    //外链类型
                    final String key = linkParams.getString("urlId");
                    NewCommonServerManager.getInstance().fetchByKey(context, key, new OkHttpRequestCallBack(context) {
                        @Override
                        public void onBizSuccess(Object pojo) {
                            handleUrl((String) pojo);
                        }

                        public void handleUrl(String envUrl) {
                            // An empty URL ends the request with onFailure.
                            if (TextUtils.isEmpty(envUrl)) {
                                callback.onFailure();
                                return;
                            }
                            // A token id of 0 means there is no session.
                            long userId = UserSession.getInstance().getTokenUserId();
                            // The user id fills both the id and the userId parameters, and with no
                            // session both are empty. For example, base "base" with user 42 gives
                            // "base?id=42&userId=42", and user 0 gives "base?id=&userId=".
                            String url = String.format("%s?id=%s&userId=%s", envUrl, userId == 0 ? "" : userId, userId == 0 ? "" : userId);
                            Intent i = getHtml5Intent(url, context);
                            callback.onCallback(i);
                        }

                        @Override
                        public void onBizFailure(TuoResult pojo) {
                            callback.onFailure();
                        }

                        @Override
                        public void onSystemFailure(String errorCode, String errorMsg) {
                            callback.onFailure();
                        }
                    });
                    return;
                case 64:
                    intent = getPointGuideIntent(context);
                    break;
                case 65:
                    intent = getMemberPointRuleIntent(context);
                    break;
                case 66:
                    intent = getLivePointRuleIntent(context);
                    break;
                case 69:    //购物车
                    intent = getShoppingCartIntent(context);
                    break;
                case 72:
                    intent = getFingerClassRoomListIntent(context);
                    break;
                case 73:
                    intent = getCourseMarketIntent(context);
                    break;
                case 15:
                case 17:
                    // Types 15 and 17 both return to the main screen.
                    intent = getMainAppIntent(context);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from a case, such as a failed parse or unboxing, is logged and
            // swallowed. The callback below still fires with intent still null, because each case
            // assigns it as its last step.
            Logger2.log("TAG_PUSH", "IntentUtils->getIntentByLinkType " + e.getCause());
            e.printStackTrace();
        }
        // The single delivery point for every synchronous case. Cases 70 (when logged in), 16 and
        // 13 never reach it.
        callback.onCallback(intent);
    }

    /**
     * 生成说课堂的intent
     */
    public static Intent getCourseMarketIntent(Context context) {
        // Same route that protocol type 53 builds inline.
        return Router.buildPostcard("/training/course_market").getIntent(context);
    }

    /**
     * 以 target 为路径、其余参数拼成查询串，生成路由 Intent
     */
    private static Intent buildRouterIntentFromMap(Context context, Map linkParams) {
        // A null map yields null, which protocol type 200 passes straight back to its caller.
        if (linkParams == null) {
            return null;
        }
        // The result is the "target" value followed by every other entry as key=value, in the
        // map's iteration order. For example, {target=/a/b, linkType=200, id=5, name=x y} gives
        // "/a/b?id=5&name=x+y" or the same pairs in another order. Without a target, the string
        // starts with "?".
        Iterator iterator = linkParams.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        if (linkParams.containsKey("target")) {
            // The target value is cast to String, so a non-String target throws
            // ClassCastException.
            sb.append((String) linkParams.get("target"));
        }

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            // Values are cast to String too. A null value is not encoded, and StringBuffer appends
            // it as the text "null".
            String item = (String) entry.getValue();

            if (StringUtils2.isNotEmpty(item)) {
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into "+".
                item = URLEncoder.encode(item);
            }
            // "target" is already at the front and "linkType" is left out of the query.
            if (key.equals("target")||key.equals("linkType")) {
                continue;
            } else if (sb.toString().contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append(key).append("=").append(item);
        }

        // The assembled string is parsed as a URI and resolved by the router's URI lookup instead
        // of a path postcard.
        return Router.buildPostcardForUri(Uri.parse(sb.toString())).getIntent(context);
    }

    /**
     * 所有社区版块
     */
    public static Intent getAllForumIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AllForumActivity.class);
        return intent;
    }

    /**
     * 选择图片
     */
    public static Intent getImageSelectIntent(Activity activity) {
        // Single selection with no preselected pictures and the camera shown.
        return getImageSelectWithCountIntent(activity, new ArrayList<String>(), 1);
    }

    public static Intent getImageSelectWithCountIntent(Activity activity, ArrayList<String> defaultPictures, int maxSelectCount) {
        // Keeps the camera option on and passes the list and count through.
        return getImageSelectFullIntent(activity, defaultPictures, maxSelectCount, true);
    }

    /**
     * 选择图片-专用
     */
    public static Intent getImageSelectFullIntent(Activity activity, ArrayList<String> defaultPictures, int maxSelectCount, boolean canCamera) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // Every image-select variant ends here with the camera flag, the maximum count and the
        // preselected list under "default_list".
        intent.putExtra("show_camera", canCamera);
        intent.putExtra("max_select_count", maxSelectCount);
        // select_count_mode is 0 for a single pick and 1 otherwise; for example, maxSelectCount 1
        // gives 0 and 9 gives 1.
        intent.putExtra("select_count_mode", maxSelectCount == 1 ? 0 : 1);
        intent.putStringArrayListExtra("default_list", defaultPictures);
        return intent;
    }

    /**
     * 搜索页
     */
    public static Intent getSearchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        return intent;
    }

    public static Intent getMusicSearchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        // Same search screen, marked through the SearchActivity.FROM_MUSIC_PAGE flag.
        intent.putExtra(SearchActivity.FROM_MUSIC_PAGE, true);
        return intent;
    }

    /**
     * 新的发表/回复帖子
     */
    public static Intent getPostCommentEditIntent(Context context, long postId, Long repliedCommentId, AtUser atUser, String postTitle) {
        // repliedCommentId is a boxed Long under "commentId" and may be null; the AtUser goes
        // under "AtUserObj".
        Intent intent = new Intent(context, PostCommentEditActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("commentId", repliedCommentId);
        intent.putExtra("postTitle", postTitle);
        intent.putExtra("AtUserObj", atUser);
        return intent;
    }

    public static Intent getPostCommentEditWithTraceIntent(Context context, long postId, Long repliedCommentId, AtUser atUser, String postTitle, String traceId) {
        // Adds the trace id to the comment editor Intent, keeping every other extra.
        Intent intent = getPostCommentEditIntent(context, postId, repliedCommentId, atUser, postTitle);
        intent.putExtra("traceId", traceId);
        return intent;
    }

    public static Intent getPostsCommentServiceIntent(Context context, ArrayList<String> selectPictures) {
        // An explicit service Intent carrying the picked picture paths under "selectPicture".
        Intent intent = new Intent(context, PostsCommentService.class);
        intent.putExtra("selectPicture", selectPictures);
        return intent;
    }

    /**
     * 打开通知消息列表页
     */
    public static Intent getMessageListByTypeIntent(Context context, int messageType) {
        Intent intent = new Intent();
        // messageType is the same int that link type 0 passes for values 0 to 4 and link type 46
        // passes as 0.
        intent.setClass(context, MessageListByTypeActivity.class);
        intent.putExtra("messageType", messageType);
        return intent;
    }

    /**
     * 消息设置
     */
    public static Intent getMessageSettingsIntent(Context context) {
        return new Intent(context, MessageSettings.class);
    }

    /**
     * 帖子选择
     */
    public static Intent getCommentPostSelectIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentSelectPostActivity.class);
        return intent;
    }

    /**
     * 附着音乐选择
     */
    public static Intent getCommentTrackSelectIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentSelectTrackActivity.class);
        return intent;
    }

    public static Intent getCommentAtUserIntent(Activity activity, int maxCount) {
        // The null cast picks this ArrayList overload, so no users are preselected.
        return IntentUtils.getCommentAtUserListIntent(activity, (ArrayList<UserOutlineResponse>) null, maxCount);
    }

    /**
     * 帖子互动对象选择
     */
    public static Intent getCommentAtUserListIntent(Activity activity, ArrayList<UserOutlineResponse> selectUser, int maxCount) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentSelectAtUserActivity.class);

        // A null list is stored as a null extra; maxCount is a plain int.
        intent.putExtra("selectUser", selectUser);
        intent.putExtra("maxCount", maxCount);
        return intent;
    }

    /**
     * 添加链接
     */
    public static Intent getAddLinkIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddLinkActivity.class);
        return intent;
    }

    /**
     * 粉丝列表
     */
    public static Intent getFansIntent(Context context, long userId, long newFollowerCount) {
        // Both the user id and the new follower count travel as longs.
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("newFollowerCount", newFollowerCount);
        return intent;
    }

    /**
     * 关注列表
     */
    public static Intent getFollowingIntent(Context context, long userId) {
        Intent intent = new Intent(context, FollowingActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent getDeleteFeedbackIntent(Context context, int feedbackType, long id, Integer commentType, String feedbackTitle) {
        // commentType and feedbackTitle may be null. The boxed Integer is stored as a nullable
        // Serializable extra, and dispatchLinkIntent passes feedback types 3, 6 and 7.
        Intent intent = new Intent(context, DeleteFeedbackActivity.class);
        intent.putExtra("feedbackType", feedbackType);
        intent.putExtra("id", id);
        intent.putExtra("commentType", commentType);
        intent.putExtra("feedbackTitle", feedbackTitle);
        return intent;
    }

    /**
     * 私信对话页
     *
     * @param personId 对方的id
     */
    public static Intent getPrivateChatIntent(Context context, long personId, PrivateChatAnalyze analyze) {
        // The chat partner id is a long extra. analyze is put into its own Bundle as a Parcelable
        // under "extraAnalyze" and merged in; redirectToPrivateMessage passes null for it.
        Intent intent = new Intent();
        intent.setClass(context, ImPrivateMessageActivity.class);
        intent.putExtra("chatUserId", personId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extraAnalyze", analyze);
        intent.putExtras(bundle);
        return intent;
    }

    public static void openPrivateChat(Context context, long personId, PrivateChatAnalyze analyze){
        // Starts the login page instead of the chat when no user is logged in. This method starts
        // the activity itself, so the context must be able to start activities.
        if (!UserSession.getInstance().isLoggedIn()) {
            context.startActivity(IntentUtils.getLoginIntent(context));
        } else {
            Intent intent = getPrivateChatIntent(context,personId, analyze);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 意见反馈页
     *
     * @param feedbackType 问题所属板块
     * @param trainChapterId 训练相关板块需要补充参数
     */
    public static Intent getUserFeedbackIntent(Context context, int feedbackType, Long trainChapterId) {
        Intent intent = new Intent();
        // trainChapterId is a boxed Long and may be null; feedbackType is a plain int.
        intent.putExtra("feedbackType", feedbackType);
        intent.putExtra("trainChapterId", trainChapterId);
        intent.setClass(context, UserFeedbackActivity.class);
        return intent;
    }

    /**
     * 乐豆主页
     */
    public static Intent getIncPointIntent(Context context) {
        return new Intent(context, IncPointActivity.class);
    }

    /**
     * 访客记录
     */
    public static Intent getMyVisitorListIntent(Context context) {
        return new Intent(context, MyVisitorListActivity.class);
    }

    /**
     * 乐豆兑换
     */
    public static Intent getIncPointExchangeIntent(Context context) {
        return new Intent(context, IncPointExchangeActivity.class);
    }


    /**
     * 交易明细
     *
     * @param isFreeze 是否是冻结交易
     */
    public static Intent getPurchaseLogListIntent(Context context, Boolean isFreeze) {
        // A null isFreeze leaves "isFreeze" out entirely, so the receiver sees no extra rather
        // than false.
        if (isFreeze == null) {
            return new Intent(context, PurchaseLogListActivity.class);
        }
        Intent intent = new Intent(context, PurchaseLogListActivity.class);
        intent.putExtra("isFreeze", isFreeze);
        return intent;
    }

    /**
     * 用户信息预览页
     */
    public static Intent getUserProfileIntent(Context context, long userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * 节拍器页
     */
    public static Intent getMetroActivityIntent(Context context) {
        // These are implicit Intents by action string, resolved by whichever activity declares
        // that action; context is not read.
        return new Intent("com.beltetor.solo.plugin.instrument.MetroActivity");
    }

    public static Intent getTunaActivityIntent(Context context, int tunaExtras) {
        Intent intent = new Intent("com.beltetor.solo.plugin.instrument.TunaActivity");
        // The tuner variant carries one int under "tunaExtras".
        intent.putExtra("tunaExtras", tunaExtras);
        return intent;
    }

    /**
     * 钱包主页
     */
    public static Intent getMyPurseIntent(Context context) {
        return new Intent(context, MyPurseActivity.class);
    }

    /**
     * 充值
     */
    public static Intent getRechargeIntent(Context context) {
        return new Intent(context, RechargeActivity.class);
    }

    /**
     * 选择乐器
     */
    public static Intent getInstrumentTagIntent(Context context) {
        return new Intent(context, InstrumentTagActivity.class);
    }

    /**
     * 用户个人资料编辑
     */
    public static Intent getUserProfileEditIntent(Context context) {
        return new Intent(context, UserProfileEditActivity.class);
    }

    /**
     * @return 购买交易详情
     */
    public static Intent getPurchaseLogDetailIntent(Context context, long purchaseLogId) {
        // The log id is a long under "purchaseLogId"; link type 26 passes it from "purseLogId".
        Intent intent = new Intent(context, PurchaseLogDetailActivity.class);
        intent.putExtra("purchaseLogId", purchaseLogId);
        return intent;
    }

    /**
     * 冻结交易
     */
    public static Intent getPurchaseFreezeIntent(Context context, long id) {
        Intent intent = new Intent(context, PurchaseFreezeActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * 提现
     */
    public static Intent getWithdrawIntent(Context context, Money balance) {
        // The balance Money object goes under "withdrawMoney".
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("withdrawMoney", balance);
        return intent;
    }

    /**
     * TV登录
     */
    public static Intent getFingerTvLoginIntent(Context context) {
        return new Intent(context, FingerTvLoginActivity.class);
    }

    /**
     * @return 课程评价页
     */
    public static Intent getEvaluationIntent(Context context, int skuType, Long courseItemId, Long scheduleId, Long skuId, Integer evaluationType, Long relationEvaluationId) {
        // A null relationEvaluationId becomes 0 before withLong; the other boxed ids are passed as
        // given.
        return Router.buildPostcard("/live/evaluation").withInt("skuType", skuType).withLong("courseItemId", courseItemId).withLong("scheduleId", scheduleId)
                .withLong("skuId", skuId).withInt("evaluationType", evaluationType).withLong("relationEvaluationId", relationEvaluationId == null ? 0L : relationEvaluationId.longValue()).getIntent(context);
    }

    /**
     * 课程评价页
     */
    public static Intent getScheduleEvaluationIntent(Context context, Long scheduleId) {
        // Only scheduleId is set on the evaluation route, unlike getEvaluationIntent.
        return  Router.buildPostcard("/live/evaluation").withLong("scheduleId",scheduleId).getIntent(context);
    }

    /**
     * 根据协议类型生成跳转的 Intent，未知类型时提示升级版本
     */
    public static Intent getProtocolIntent(Context context, ProtocolInfo protocolInfo) {
        // Dispatches synchronously on protocolType. Unlike dispatchLinkIntent, nothing here
        // catches exceptions, so a non-numeric value for a numeric type throws to the caller.
        // Unknown types show the version-update dialog and return null.
        Intent intent=null;
        // getProtocolType returns an Integer that is unboxed here. This is why the banner, menu
        // and text-link wrappers return null for a null type before calling in.
        int protocolType = protocolInfo.getProtocolType();
        String protocolValue = protocolInfo.getProtocolValue();
        // Surrounding spaces are trimmed, so " 123 " parses as 123; null and empty values are left
        // as they are.
        if(!TextUtils.isEmpty(protocolValue)) protocolValue = protocolValue.trim();
        String protocolTitle = protocolInfo.getProtocolTitle();
        Map<String,String> extendMap = protocolInfo.getExtendInfo();
        switch (protocolType) {
            case 1:
                intent = getPostDetailIntent(context, Long.valueOf(protocolValue));
                break;
            case 2:
                intent = getUserDetailIntentById(Long.valueOf(protocolValue), context);
                break;
            case 3:
                intent = getHtml5Intent(protocolValue, context);
                break;
            case 6:
                intent = getPostDetailIntent(context, Long.valueOf(protocolValue));
                break;
            case 7:     //帖子分类
                if (!TextUtils.isEmpty(protocolValue)) {
                    // Only the part before the first "_" is the forum id; for example, "12_5"
                    // gives forum 12.
                    intent = getCategoryPostListDefaultIntent(context, Long.parseLong(protocolValue.split("_")[0]));
                } else {
                    // An empty value shows an error toast and the method returns null.
                    ToastHelper.showErrorToast("帖子id为空");
                }
                break;
            case 16:
                // Protocol type 16 opens the chapter list directly, without the detail request
                // that link type 16 makes.
                intent = getChapterPlanListIntent(context, Long.valueOf(protocolValue), "发现_banner");
                break;
            case 18:
                intent = getTeachSquareIntent(context);
                break;
            case 19: //课程详情
                intent = getCourseDetailIntent(context, Long.parseLong(protocolValue));
                break;
            case 20:
                intent = getMusicDetailIntentById(context, Long.parseLong(protocolValue));
                break;
            case 21: //乐谱专区
                intent = Router.buildPostcard("/tools/finger_musicScoreZone").getIntent(context);
                break;
            case 30:
                intent = getTeachShopDetailIntent(context, Long.parseLong(protocolValue));
                break;
            case 31:
                intent = getCertificationLecturerIntent(context);
                break;
            case 32:
                intent = getLecturerShopIntent(context, Long.valueOf(Long.parseLong(protocolValue)));
                break;
            case 33:
                intent = getTeachSquareIntent(context);
                break;
            case 34:
                // protocolValue serves as the channel id, and the course category comes from the
                // extend map, with an empty string when the key is absent.
                intent = getSpecialAreaIntent(context, protocolTitle, protocolValue,
                        extendMap.containsKey("courseCategoryId") ? extendMap.get("courseCategoryId") : "");
                break;
            case 42:
                intent = getStationListIntent(context);
                break;
            case 45:
                intent = getCooperationListIntent(context);
                break;
            case 46:
                intent = getCooperationIntent(context);
                break;
            case 47:
                intent = getPointGuideIntent(context);
                break;
            case 48:
                intent = getMemberPointRuleIntent(context);
                break;
            case 49:
                intent = getLivePointRuleIntent(context);
                break;
            case 52:
                intent = getFingerClassRoomListIntent(context);
                break;
            case 53:
                //说课堂首页
                intent = Router.buildPostcard("/training/course_market").getIntent(context);
                break;
            case 54:
                intent = getEntertainmentByIdIntent(context, Long.parseLong(protocolValue));
                break;
            case 100:
                // A null value gives category 0.
                intent = getLivingListIntent(context, protocolValue == null ? 0 : Long.valueOf(protocolValue));
                break;
            case 107:
                intent = TrainingCourseUpdateActivity.getIntent(context);
                break;
            case 109:
                intent = IntentUtils.getPropertyAtIntent(context, 1);
                break;
            case 200:
            	// The extend info is treated as router parameters, as link type 200 does with its
            	// link parameters.
            	intent=IntentUtils.buildRouterIntentFromMap(context, extendMap);
            	break;
            default:
                showVersionUpdateDialog(context);
                break;
        }
        return intent;
    }

    public static void showVersionUpdateDialog(Context context) {
        // An Application context is swapped for the current activity when ActivityUtil finds one,
        // because a dialog needs an activity window; otherwise the given context is used.
        Context activity = null;
        if (context instanceof Application) {
            activity = ActivityUtil.getCurrentActivity(context);
        }
        if (activity == null) activity = context;
        DialogHelper2.showAlertDialogDefaultTitle(activity, "当前版本不支持此功能\n请下载最新版本", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                Intent aboutIntent = getAboutIntent(context);
                // The About page is started from the original context, not the one the dialog
                // used, so NEW_TASK is added whenever that context is not an Activity.
                if (!(context instanceof Activity)) {
                    aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(aboutIntent);
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * 用户达人等级体系
     */
    public static Intent getUserLevelSystemIntent(Context context) {
        return new Intent(context, UserLevelSystemActivity.class);
    }

    public static Intent getActiveStarIntent(Context context) {
        return new Intent(context, ActiveStarActivity.class);
    }

    /**
     * 主页面+指定tabIndex
     */
    public static Intent getIndexPageIntent(Context context, int indexPageTabPosition) {
        Intent intent = getMainAppIntent(context);
        // indexPageTabPosition is added to the main app Intent; buildIndexPageIntent forwards
        // here.
        intent.putExtra("indexPageTabPosition", indexPageTabPosition);
        return intent;
    }

    /**
     * 指定要进入的课堂类型
     */
    public static Intent getClassRoomIntentByType(Context context, int type) {
        return IntentUtils.getClassRoomIntent(context, type);
    }


    /**
     * 我的课程-课程列表
     */
    public static Intent getCourseTypeListIntent(Context context, int courseType) {
        // Same route as getCourseStatusListIntent; the two differ only in which key carries the
        // int.
        return Router.buildPostcard("/live/course_type_list").withInt("courseType", courseType).getIntent(context);
    }

    /**
     * 订单列表
     */
    public static Intent getCourseStatusListIntent(Context context, int courseStatus) {
        return Router.buildPostcard("/live/course_type_list").withInt("courseStatus", courseStatus).getIntent(context);
    }

    /**
     * 课程直播间
     *
     * @param liveInfoResponse 直播间数据
     */
    public static Intent getLiveCourseIntent(Context context, LiveInfoResponse liveInfoResponse) {
        // The live room receives the whole LiveInfoResponse under "liveInfoResponse".
        return Router.buildPostcard("/live/course")
                .withSerializable("liveInfoResponse", liveInfoResponse).getIntent(context);
    }

    /**
     * 超时退出页面
     *
     * @param liveBaseResponse 课程数据
     */
    public static Intent getLiveExceptionOutIntent(Context context, Integer timeoutReason, String timeoutTips, LiveBaseResponse liveBaseResponse) {
        // The reason and tip travel with a LiveBaseResponse under "liveInfoResponse", the same key
        // that getLiveCourseIntent uses for a LiveInfoResponse.
        return Router.buildPostcard("/live/exception_out").withInt("timeoutReason", timeoutReason).withString("closeTip", timeoutTips).withSerializable("liveInfoResponse", liveBaseResponse).getIntent(context);
    }

    /**
     * 学生端结束页
     */
    public static Intent getStudentEndIntent(Context context, LiveInfoResponse liveInfoResponse, StudentClosedResponse studentClosedResponse) {
        // The course end pages take both the live info and the close result, while the
        // entertainment end pages below take only the close result.
        return Router.buildPostcard("/live/student_end").withSerializable("liveInfoResponse",liveInfoResponse).withSerializable("studentClosedResponse",studentClosedResponse).getIntent(context);
    }

    /**
     * 老师端结束页
     */
    public static Intent getTeacherEndIntent(Context context, LiveInfoResponse liveInfoResponse, HostClosedResponse hostClosedResponse) {
        return Router.buildPostcard("/live/teacher_end").withSerializable("liveInfoResponse",liveInfoResponse).withSerializable("hostClosedResponse",hostClosedResponse).getIntent(context);
    }

    /**
     * 学生端结束页
     */
    public static Intent getEntertainmentStudentEndIntent(Context context, StudentClosedResponse studentClosedResponse) {
        // Student and teacher entertainment end pages use separate routes and separate
        // close-result types.
        return Router.buildPostcard("/live/entertainment_student_end").withSerializable("studentClosedResponse",studentClosedResponse).getIntent(context);
    }

    /**
     * 老师端结束页
     */
    public static Intent getEntertainmentTeacherEndIntent(Context context, HostClosedResponse hostClosedResponse) {
        return Router.buildPostcard("/live/entertainment_teacher_end").withSerializable("hostClosedResponse",hostClosedResponse).getIntent(context);
    }

    /**
     * 课程详情
     */
    public static Intent getCourseDetailIntent(Context context, long courseId) {
        // Sends a null enterPage.
        return getCourseDetailWithSourceIntent(context, courseId, null);
    }

    public static Intent getCourseDetailWithSourceIntent(Context context, long courseId, String enterPageSource) {
        // Link type 35 passes "消息" as the source, while getCourseDetailIntent sends null.
        return Router.buildPostcard("/live/course_detail").withLong("courseId", courseId).withString("enterPage", enterPageSource).getIntent(context);
    }

    /**
     * 回放观看页
     */
    public static Intent getPlaybackIntent(Context context, CourseItemContentSkuScheduleResponse courseResponse, UserOutlineResponse userInfo, int courStatus, boolean isAdvanceEnterPlayback) {
        // courStatus goes under "screenDirection" and the advance flag under "courseLive".
        return Router.buildPostcard("/live/record/playback").withSerializable("courseResponse", courseResponse)
                .withSerializable("userInfo", userInfo).withInt("screenDirection", courStatus).withBoolean("courseLive",isAdvanceEnterPlayback).getIntent(context);
    }

    public static Intent getSinglePlaybackIntent(Context context, CourseItemContentSkuScheduleResponse courseResponse, UserOutlineResponse userInfo, int courStatus, boolean isAdvanceEnterPlayback, boolean isSingle) {
        // Same Intent as getPlaybackIntent with "isSingleReplay" added.
        return Router.buildPostcard("/live/record/playback").withSerializable("courseResponse", courseResponse)
                .withSerializable("userInfo", userInfo).withInt("screenDirection", courStatus)
                .withBoolean("courseLive", isAdvanceEnterPlayback).withBoolean("isSingleReplay", isSingle).getIntent(context);
    }

    /**
     * 讲师中心
     */
    public static Intent getTeacherCenterIntent(Context context, long teacherId) {
        return Router.buildPostcard("/live/teacher_center").withLong("teacherId", teacherId).getIntent(context);
    }

    /**
     * 一般支付页
     */
    public static Intent getCourseSignUpIntent(Context context, Long courseId, Long skuId) {
        // Null ids become 0 before withLong.
        return Router.buildPostcard("/live/course_item_sign_up").withLong("courseId", courseId == null ? 0 : courseId)
                .withLong("skuId", skuId == null ? 0 : skuId).getIntent(context);
    }

    /**
     * 试听课
     */
    public static Intent getCourseAuditionSignUpIntent(Context context, Long courseId, Long skuId, Long scheduleId) {
        // Unlike getCourseSignUpIntent, the ids are passed without null substitution.
        return Router.buildPostcard("/live/course_audition_sign_up").withLong("courseId", courseId).withLong("skuId", skuId).withLong("scheduleId", scheduleId).getIntent(context);
    }

    /**
     * 直播老师约定页
     */
    public static Intent getTeacherRulesIntent(Context context) {
        String endUrl = ApiUrlBuilder.getTeacherRulesUrl();
        return getHtml5Intent(endUrl, context);
    }

    /**
     * 优惠券
     */
    public static Intent getCouponManagerIntent(Context context, Integer isExpired) {
        return Router.buildPostcard("/live/coupon_manager").withInt("isExpired", isExpired).getIntent(context);
    }

    public static Intent getLiveAgreementIntent(Context context) {
        String endUrl = ApiUrlBuilder.getLiveAgreementUrl();
        return getHtml5Intent(endUrl, context);
    }

    /**
     * 直播支付明细列表
     */
    public static Intent getPayOrderLogListIntent(Context context) {
        return new Intent(context, PayOrderLogListActivity.class);
    }

    /**
     * 直播支付明细详情
     */
    public static Intent getPayOrderDetailIntent(Context context, long id) {
        Intent intent = new Intent(context, PayOrderDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * 课程退课页
     */
    public static Intent getCourseResignIntent(Context context, long courseId) {
        return Router.buildPostcard("/live/course_resign").withLong("courseId", courseId).getIntent(context);
    }

    /**
     * 关于
     */
    public static Intent getAboutIntent(Context context) {
        // showVersionUpdateDialog starts this page when the user confirms.
        return Router.buildPostcard("/app/about").getIntent(context);
    }

    /**
     * 选择封面
     */
    public static Intent getSelectCoverIntent(Context context, OpusInfo opusInfo) {
        Intent intent = new Intent(context, SelectCoverActivity.class);
        // The OpusInfo goes under "opusInfo", the key getPreviewIntent uses for a Draft.
        intent.putExtra("opusInfo", opusInfo);
        return intent;
    }

    public static Intent getPostsExtendIntent(Context context, Long categoryId) {
        Intent intent = new Intent(context, PostsExtendActivity.class);
        intent.putExtra("categoryId", categoryId);
        return intent;
    }

    /**
     * 指定类型的课堂页
     */
    public static Intent getClassRoomIntent(Context context, int type) {
        // getClassRoomIntentByType and link type 32 reach this with only the "type" int.
        Intent intent = new Intent(context, FingerClassRoomActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     *  带标题的课堂页
     */
    public static Intent getClassRoomWithTitleIntent(Context context, int type, int orderType, String title) {
        // Adds the title and orderType beside the same "type" extra. getPostNavTabIntent maps null
        // numbers to 0 before calling it.
        Intent intent = new Intent(context, FingerClassRoomActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * 板块帖子列表
     */
    public static Intent getCategoryPostListIntent(Context context, long forumId, String actionBarTitle) {
        return Router.buildPostcard("/forum/post_categoryPostList").withLong("forumId",forumId).withString("actionBarTitle",actionBarTitle).getIntent(context);
    }

    /**
     * 板块帖子列表
     */
    public static Intent getCategoryPostListDefaultIntent(Context context, long forumId) {
        // The default variant sends an empty title; link type 7 and protocol type 7 use it.
        return Router.buildPostcard("/forum/post_categoryPostList").withLong("forumId",forumId).withString("actionBarTitle","").getIntent(context);
    }


    /**
     *  板块帖子推荐页面
     */
    public static Intent getForumRecommendIntent(Context context, long forumId, String forumName) {
        Intent intent = new Intent(context, ForumDetailRecommendActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        return intent;
    }

    /**
     * 发课首页
     */
    public static Intent getDeployCourseMainIntent(Context context, long courseId) {
        return Router.buildPostcard("/live/deploy_course_main").withLong("courseId", courseId).getIntent(context);
    }

    /**
     * 发课大纲列表
     */
    public static Intent getDeployOutlinesDefaultIntent(Context context) {
        // Both options are on in the default.
        return getDeployOutlinesIntent(context, true, true);
    }

    public static Intent getDeployOutlinesIntent(Context context, boolean courseItemAddContent, boolean canAdjustSequence) {
        return Router.buildPostcard("/live/deploy_course_outlines").withBoolean("courseItemAddContent", courseItemAddContent)
                .withBoolean("canAdjustSequence", canAdjustSequence).getIntent(context);
    }

    /**
     * @return 添加发课大纲
     */
    public static Intent getAddOutlineIntent(Context context, CourseItemContentRequest editOutline, int clickIndex) {
        // The edited outline is Serializable under "courseItemContent", and the tapped position
        // goes under "index".
        return Router.buildPostcard("/live/deploy_course_add_outline").withSerializable("courseItemContent", editOutline).withInt("index", clickIndex).getIntent(context);
    }

    public static Intent getAttachmentIntent(Context context, ArrayList<AttachmentOpus> courseAttachmentArray) {
        // Two ways into the attachment page: an attachment list with mode 0 here, or a course id
        // with a mode chosen by the caller below.
        return Router.buildPostcard("/live/deploy_course_attachment").withSerializable("attachmentArray", courseAttachmentArray).withInt("attachmentMode", 0).getIntent(context);
    }

    public static Intent getAttachmentWithModeIntent(Context context, Long courseId, int attachmentMode) {
        return Router.buildPostcard("/live/deploy_course_attachment").withLong("courseId", courseId).withInt("attachmentMode", attachmentMode).getIntent(context);
    }

    /**
     * @return 编辑发课标签页
     */
    public static Intent getEditLabelIntent(Context context, ArrayList<String> courseLabel) {
        return Router.buildPostcard("/live/deploy_course_edit_label").withSerializable("defaultLabels", courseLabel).getIntent(context);
    }

    /**
     * 教学商城课程详情
     */
    public static Intent getTeachShopDetailIntent(Context context, long courseId) {
        return Router.buildPostcard("/live/teach_shop_detail").withLong("courseId",courseId).getIntent(context);
    }

    /**
     * 未开课课程详情
     */
    public static Intent getUndeployDetailIntent(Context context, long courseId) {
        return Router.buildPostcard("/live/course_undeploy_detail").withLong("courseId", courseId).getIntent(context);
    }

    /**
     * 添加发课周期
     */
    public static Intent getAddClassIntent(Context context, CourseItemClassModel classRequest) {
        return Router.buildPostcard("/live/deploy_course_add_class").withSerializable("periodRequest", classRequest).getIntent(context);
    }

    /**
     * 周期设置页
     */
    public static Intent getPeriodSettingIntent(Context context, Date initDate, ArrayList<Date> settedDateDataList) {
        // Both the start date and the list of already set dates travel as Serializables.
        return Router.buildPostcard("/live/deploy_course_period_setting").withSerializable("startDate",initDate).withSerializable("firstDateBatch",settedDateDataList).getIntent(context);
    }

    /**
     * 默认输入框样式
     */
    public static Intent getInputIntentDefault(Context context, String inputTitle, String defaultInput) {
        // The default uses index 0, which reaches getInputIntent with no hint and a limit of 0.
        return getInputWithIndexIntent(context, inputTitle, defaultInput, 0);
    }

    /**
     * 输入框提示样式
     */
    public static Intent getInputWithHintIntent(Context context, String inputTitle, String defaultInput, String defaultHint) {
        // The hint variant uses index 0 and a limit of 0.
        return getInputIntent(context, inputTitle, defaultInput, defaultHint, 0, 0);
    }

    /**
     * 带标题index输入页
     */
    public static Intent getInputWithIndexIntent(Context context, String inputTitle, String defaultInput, int index) {
        return getInputIntent(context, inputTitle, defaultInput, null, index, 0);
    }

    public static Intent getInputIntent(Context context, String inputTitle, String defaultInput, String defaultHint, int index, int limit) {
        // Every input variant ends here, with title, index, default text, hint and limit under
        // fixed keys.
        Intent intent = new Intent(context, BaseInputActivity.class);
        intent.putExtra("title", inputTitle);
        intent.putExtra("index", index);
        intent.putExtra("defaultInput", defaultInput);
        intent.putExtra("defaultHint", defaultHint);
        intent.putExtra("inputLimit", limit);
        return intent;
    }

    /**
     * @param description  输入框样式+数字显示+引导性描述
     */
    public static Intent getInputWithDescriptionIntent(Context context, String inputTitle, String defaultInput, String defaultHint, int index, int inputLimit, String
            description) {
        Intent intent = getInputIntent(context, inputTitle, defaultInput, defaultHint, index, inputLimit);
        // The description variant adds "extra_key_description" on top of the full input Intent.
        intent.putExtra("extra_key_description", description);
        return intent;
    }

    /**
     * @return 认证讲师
     */
    public static Intent getCertificationLecturerIntent(Context context) {
        return Router.buildPostcard("/live/certification_lecturer").getIntent(context);
    }


    /**
     * 教练可选的乐器页
     */
    public static Intent getInstrumentPickWithHintIntent(Context context, ArrayList<CourseCategoryResponse>
            courseCategoryResponses, ArrayList<CourseIdNamePair> courseIdNamePairs, String selectHint) {
        // The hint goes under "defaultHint", the same key getInputIntent uses.
        Intent intent = getInstrumentPickIntent(context, courseCategoryResponses, courseIdNamePairs);
        intent.putExtra("defaultHint", selectHint);
        return intent;
    }

    public static Intent getInstrumentPickIntent(Context context, ArrayList<CourseCategoryResponse> courseCategoryResponses,
                                                 ArrayList<CourseIdNamePair> courseIdNamePairs) {
        return Router.buildPostcard("/live/teacher_apply_pick_instrument").withSerializable("courseCategoryArray", courseCategoryResponses).withSerializable("idNamePairArray", courseIdNamePairs).getIntent(context);
    }


    /**
     * 教练可选的乐器页
     */
    public static Intent getInstrumentPickSingleIntent(Context context, ArrayList<CourseCategoryResponse>
            courseCategoryResponses, ArrayList<CourseIdNamePair> courseIdNamePairs, boolean isSinglePick) {
        // getInstrumentPickWithTitleIntent builds on this single-pick variant, which builds on
        // getInstrumentPickIntent, so every variant carries both lists.
        Intent intent = getInstrumentPickIntent(context, courseCategoryResponses, courseIdNamePairs);
        intent.putExtra("isSingleSelect", isSinglePick);
        return intent;
    }

    /**
     * 教练可选的乐器页
     */
    public static Intent getInstrumentPickWithTitleIntent(Context context, ArrayList<CourseCategoryResponse> courseCategoryResponses,
                                                          ArrayList<CourseIdNamePair> courseIdNamePairs, boolean isSinglePick, String title) {
        // Adds "title" on top of the single-pick Intent.
        Intent intent = getInstrumentPickSingleIntent(context, courseCategoryResponses, courseIdNamePairs, isSinglePick);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * 问答输入页
     */
    public static Intent getQaInputIntent(Context context) {
        return Router.buildPostcard("/live/deploy_course_qa_input").getIntent(context);
    }

    /**
     * 课程管理页
     */
    public static Intent getCourseManagementIntent(Context context) {
        return Router.buildPostcard("/live/course_management").getIntent(context);
    }

    /**
     * 课程管理页
     */
    public static Intent getCourseManagementAtIntent(Context context, int targetPosition) {
        // Same route as getCourseManagementIntent with a "targetPosition" int.
        return Router.buildPostcard("/live/course_management").withInt("targetPosition", targetPosition).getIntent(context);
    }

    /**
     * 讲师商店
     */
    public static Intent getLecturerShopIntent(Context context, Long userId) {
        return Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId",userId).getIntent(context);
    }

    /**
     * 上课任务
     */
    public static Intent getTeachTaskIntent(Context context, boolean isTeacher) {
        return Router.buildPostcard("/live/teach_task").withBoolean("isTeacher",isTeacher).getIntent(context);
    }

    /**
     * 余额管理
     */
    public static Intent getBalanceManageIntent(Context context, boolean balanceIsTeacher) {
        return Router.buildPostcard("/live/balance_manage").withBoolean("balanceIsTeacher",balanceIsTeacher).getIntent(context);
    }

    public static Intent getHtml5IntentByUrl(String value, Context context) {
        // Puts the same "url" extra as getHtml5Intent, but through the class constructor; the two
        // produce equivalent Intents.
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra("url", value);
        return intent;
    }

    /**
     * 老师进入直播页
     */
    public static Intent getTeacherEntryCourseIntent(Context context, long scheduleId) {
        return Router.buildPostcard("/live/teacher_entry_course").withLong("scheduleId",scheduleId).getIntent(context);
    }

    /**
     * 单节课回放
     */
    public static Intent getSingleReplayIntent(Context context, Long courseItemId, Long scheduleId) {
        return Router.buildPostcard("/live/single_replay").withLong("courseItemId",courseItemId).withLong("scheduleId",scheduleId).getIntent(context);
    }

    /**
     * 学生进入直播页
     */
    public static Intent getStudentEntryCourseIntent(Context context, Long scheduleId, Integer skuType) {
        // skuType is an Integer; link type 52 passes 1.
        return  Router.buildPostcard("/live/student_entry_course").withLong("scheduleId",scheduleId).withInt("skuType",skuType).getIntent(context);
    }

    /**
     * 调课页
     */
    public static Intent getAdjustDateIntent(Context context, TeacherWaitLiveResponse adjustDateInfo, int adjustType) {
        return  Router.buildPostcard("/live/adjust_date").withSerializable("adjustDateInfo", adjustDateInfo).withInt("adjustType",adjustType).getIntent(context);
    }

    /**
     * 报名成功
     */
    public static Intent getCourseSignUpSuccessIntent(Context context, long courseItemId, long skuId) {
        return  Router.buildPostcard("/live/course_sign_up_success").withLong("skuId", skuId).withLong("courseItemId", courseItemId).getIntent(context);
    }

    /**
     * 评价列表
     */
    public static Intent getEvaluationListIntent(Context context, Long evaluationBizId, Integer evaluationType, Integer skuType) {
        // Query type 0 and evaluation id 0 are fixed here; getEvaluationListWithIdIntent supplies
        // a real evaluation id instead.
        return getEvaluationListFullIntent(context, evaluationBizId, evaluationType, 0, 0L, skuType);
    }

    /**
     * 指定评价的评价列表
     */
    public static Intent getEvaluationListWithIdIntent(Context context, Long evaluationBizId, Integer evaluationType, Long evaluationId, Integer skuType) {
       // Only the query type is fixed at 0; the evaluation id comes from the caller.
       return getEvaluationListFullIntent(context, evaluationBizId, evaluationType, 0, evaluationId, skuType);
    }

    /**
     * @return 评价列表
     */
    public static Intent getEvaluationListFullIntent(Context context, Long evaluationBizId, Integer evaluationType,
                                                     Integer evaluationQueryType, Long evaluationId, Integer skuType) {
        // Only skuType is substituted when null, to 0; the other boxed arguments are passed as
        // given.
        return Router.buildPostcard("/live/common_evaluation_list")
                .withLong("evaluationBizId", evaluationBizId)
                .withInt("evaluationType", evaluationType)
                .withInt("evaluationQueryType", evaluationQueryType)
                .withLong("evaluationId", evaluationId)
                .withInt("skuType", skuType == null ? 0 : skuType).getIntent(context);
    }

    public static Intent getEntertainmentIntent(Context context, LiveBaseResponse liveBaseResponse) {
        // Two ways into the entertainment route: a fetched LiveBaseResponse, as link type 70 uses,
        // or a bare liveId, as protocol type 54 uses.
        return Router.buildPostcard("/live/entertainment").withSerializable("liveBaseResponse", liveBaseResponse).getIntent(context);
    }

    /**
     * 通过liveId，进入直播页面
     */
    public static Intent getEntertainmentByIdIntent(Context context, long liveId) {
        return  Router.buildPostcard("/live/entertainment").withLong("liveId", liveId).getIntent(context);
    }

    public static Intent getMorePostRecommendIntent(Context context, ArrayList<CommonRecommendResponse> allInfoList) {
        Intent intent = new Intent(context, MorePostRecommendActivity.class);
        // The list goes under MorePostRecommendActivity.RECOMMEND_LIST, a key the activity itself
        // defines.
        intent.putExtra(MorePostRecommendActivity.RECOMMEND_LIST, allInfoList);
        return intent;
    }

    /**
     * 课表页
     */
    public static Intent getCourseTableIntent(Context context, Long skuId, Long courseId) {
        return  Router.buildPostcard("/live/course_table").withLong("skuId",skuId).withLong("courseId",courseId).getIntent(context);
    }

    public static Intent getCourseSettingReplayIntent(Context context, Long courseItemId) {
        return Router.buildPostcard("/live/course_setting_replay").withLong("courseItemId",courseItemId).getIntent(context);
    }

    /**
     * 教学广场
     */
    public static Intent getTeachSquareIntent(Context context) {
        return Router.buildPostcard("/live/teach_square").getIntent(context);
    }

    public static Intent getGeneralSearchIntent(Context context, int currentTab) {
        Intent intent = new Intent(context, GeneralSearchActivity.class);
        // currentTab goes under "fromPage".
        intent.putExtra("fromPage", currentTab);
        return intent;
    }

    /**
     * 专区
     */
    public static Intent getSpecialAreaIntent(Context context, String title, String channelId, String courseCategoryId) {
        // All three fields are strings; link types 57 and 59 pass whatever the link holds, null
        // included.
        return Router.buildPostcard("/live/special_area").withString("title",title).withString("channelId",channelId).withString("courseCategoryId",courseCategoryId).getIntent(context);
    }

    /**
     * @return 地图
     */
    public static Intent getEnterMapIntent(Context context) {
        return Router.buildPostcard("/app/enter_map").getIntent(context);
    }

    /**
     * cooperation list
     */
    public static Intent getCooperationListIntent(Context context) {
        return Router.buildPostcard("/live/certification_cooperation_list").getIntent(context);
    }

    /**
     * cooperation
     */
    public static Intent getCooperationIntent(Context context) {
        return Router.buildPostcard("/live/certification_cooperation").getIntent(context);
    }

    /**
     * 平台协议
     */
    public static Intent getOrganizationApplyAgreementIntent(Context context) {
        String endUrl = ApiUrlBuilder.getOrganizationApplyAgreementUrl();
        return getHtml5Intent(endUrl, context);
    }

    /**
     * station apply success
     */
    public static Intent getStationApplySuccessIntent(Context context) {
        return Router.buildPostcard("/city/station_apply_success").getIntent(context);
    }

    /**
     * station enter success
     */
    public static Intent getStationEnterSuccessIntent(Context context) {
        return Router.buildPostcard("/city/station_enter_success").getIntent(context);
    }

    public static Intent getCooperationCenterIntent(Context context, Long organizationUserId) {
        // The organization user id is a boxed Long; link type 62 reads it with getLong.
        return Router.buildPostcard("/citystation/cooperation_center").withLong("organizationUserId", organizationUserId).getIntent(context);
    }

    /**
     * 机构评价列表
     */
    public static Intent getOrganizationEvaluationIntent(Context context, Long organizationId, Long organizationUserId) {
        // Organization evaluation takes both ids, while the description page below takes only the
        // user id.
        return Router.buildPostcard("/organization/evaluation").withLong("organizationId", organizationId).withLong("organizationUserId", organizationUserId).getIntent(context);
    }

    /**
     * 机构介绍
     */
    public static Intent getOrganizationDescIntent(Context context, Long organizationUserId) {
        return Router.buildPostcard("/organization/desc").withLong("organizationUserId", organizationUserId).getIntent(context);
    }

    public static Intent getBookingListIntent(Context context) {
        return Router.buildPostcard("/organization/booking_list").getIntent(context);
    }

    public static Intent getStationOrderSuccessIntent(Context context) {
        return Router.buildPostcard("/city/station_order_success").getIntent(context);
    }

    /**
     * 获取购买套餐的信息页
     */
    public static Intent getBuyPackageIntent(Context context) {
        return Router.buildPostcard("/organization/buy_package").getIntent(context);
    }

    public static Intent getStationListIntent(Context context) {
        return Router.buildPostcard("/city/station_list").getIntent(context);
    }

    /**
     * 套餐支付
     */
    public static Intent getCooperationPaymentIntent(Context context, Long tariffPackagesId, Integer skuType) {
        // skuType is sent under "tariffPackagesType"; the ById variant below sends no type.
        return Router.buildPostcard("/payment/sl_cooperationPayment").withLong("tariffPackagesId", tariffPackagesId).withInt("tariffPackagesType", skuType).getIntent(context);
    }

    /**
     * 套餐支付
     */
    public static Intent getCooperationPaymentByIdIntent(Context context, Long tariffPackagesId) {
        return Router.buildPostcard("/payment/sl_cooperationPayment").withLong("tariffPackagesId", tariffPackagesId).getIntent(context);
    }

    public static Intent getPointGuideIntent(Context context) {
        String endUrl = ApiUrlBuilder.getPointGuideUrl();
        return getHtml5Intent(endUrl, context);
    }

    public static Intent getMemberPointRuleIntent(Context context) {
        String endUrl = ApiUrlBuilder.getMemberPointRuleUrl();
        return getHtml5Intent(endUrl, context);
    }

    public static Intent getLivePointRuleIntent(Context context) {
        String endUrl = ApiUrlBuilder.getLivePointRuleUrl();
        return getHtml5Intent(endUrl, context);
    }

    public static Intent getSingleReplayEvaluationIntent(Context context, Long courseItemId, Long scheduleId, Integer evaluationType,Long relationEvaluationId){
        // Each nullable argument is passed through NullDefaults.nullToZero before it reaches the
        // postcard.
        return  Router.buildPostcard("/live/single_replay_evaluation").withLong("courseItemId",NullDefaults.nullToZero(courseItemId)).withLong("scheduleId",NullDefaults.nullToZero(scheduleId)).withInt("evaluationType",NullDefaults.nullToZero(evaluationType)).withLong("relationEvaluationId",NullDefaults.nullToZero(relationEvaluationId)).getIntent(context);
    }

    /**
     * 道具评论页
     */
    public static Intent getPropCommentIntent(Context context, String propComment) {
        Intent intent = new Intent(context, PropCommentActivity.class);
        // The prop comment text goes under "prop_comment".
        intent.putExtra("prop_comment", propComment);

        return intent;
    }

    public static Intent getFingerClassRoomListIntent(Context context) {
        return new Intent(context, FingerClassRoomListActivity.class);
    }


    /**
     * 收藏中心
     */
    public static Intent getCollectCenterIntent(Context context) {
        return new Intent(context, UserCenterCollectActivity.class);
    }

    /**
     * 个人中心的帖子tab
     */
    public static Intent getUserCenterPostIntent(Context context) {
        return new Intent(context, UserCenterPostActivity.class);
    }

    /**
     * 我的课程tab
     */
    public static Intent getUserCenterLivingIntent(Context context) {
        return new Intent(context, UserCenterLivingActivity.class);
    }

    /**
     * 我的资料
     */
    public static Intent getPropertyIntent(Context context) {
        return new Intent(context, PropertyActivity.class);
    }

    public static Intent getPropertyAtIntent(Context context, int targetIndex) {
        Intent intent = new Intent(context, PropertyActivity.class);
        // Link type 109 and protocol type 109 both pass index 1.
        intent.putExtra("propertyIndex", targetIndex);
        return intent;
    }

    /**
     * 个人中心的机构页
     */
    public static Intent getCenterOrganizationIntent(Context context) {
         return  Router.buildPostcard("/user/center_organization").getIntent(context);
    }

    /**
     * 个人中心的讲师Tab
     */
    public static Intent getUserCenterTeacherIntent(Context context) {
        return new Intent(context, UserCenterTeacherActivity.class);
    }

    /**
     * 购物车
     */
    public static Intent getShoppingCartIntent(Context context) {
        return new Intent(context, ShoppingCartActivity.class);
    }

    /**
     * 实名认证入口
     */
    public static Intent getIdentifyIntent(Context context, String returnRoute) {
        // returnRoute is carried as a string for the identification page.
        return Router.buildPostcard("/user/identify").withString("returnRoute",returnRoute).getIntent(context);
    }

    /**
     * 我的入场券
     */
    public static Intent getMyEnterLiveIntent(Context context) {
        return new Intent(context, MyEnterLiveActivity.class);
    }
    /**
     * TA的入场券
     */
    public static Intent getOtherEnterLiveIntent(Context context, Long userId) {
        Intent intent = new Intent(context, OtherEnterLiveActivity.class);
        // userId is a boxed Long under "userId".
        intent.putExtra("userId",userId);
        return intent;
    }

    public static Intent getActiveTalentIntent(Context context) {
        return new Intent(context, ActiveTalentActivity.class);
    }

    public static Intent getActiveTalentAtIntent(Context context, int currentIndex) {
        Intent intent =  new Intent(context, ActiveTalentActivity.class);
        // The page index goes under "extra_page_index".
        intent.putExtra("extra_page_index", currentIndex);
        return intent;
    }

    /**
     * 个人中心曲库
     */
    public static Intent getMusicScoreMineIntent(Context context) {
        return Router.buildPostcard("/tools/music_score_mine").getIntent(context);
    }

    public static Intent getMainFragmentIntent(Context context) {
        return new Intent(context, MainFragmentActivity.class);

    }

    /**
     * 报名下单界面
     */
    public static Intent getSignUpOrderIntent(Context context) {
        return new Intent(context, SignUpOrderActivty.class);
    }

    /**
     * 直播列表
     *
     * @param courseCategoryId 课程分类
     */
    public static Intent getLivingListIntent(Context context, long courseCategoryId) {
        // Protocol type 100 passes the parsed value or 0.
        return Router.buildPostcard("/live/living_list").withLong("courseCategoryId", courseCategoryId).getIntent(context);
    }


    // ---------------- 旧页面使用的入口（名称不同，生成同样的跳转） ----------------

    public static Intent buildIndexPageIntent(Context context, int indexPageTabPosition) {
        // The methods from here on forward to the builders above, so their Intents and extra keys
        // match those builders exactly.
        return getIndexPageIntent(context, indexPageTabPosition);
    }

    public static Intent redirectToMainPage(Context context) {
        return getMainAppIntent(context);
    }

    /**
     * 退出登录后回到欢迎（登录）页
     */
    public static Intent redirectToWelcomePage(Context context) {
        // CLEAR_TOP finishes anything above an existing Welcome activity in the task. No NEW_TASK
        // is added, so the caller needs an activity context to start it.
        Intent intent = new Intent(context, com.beltetor.solo.view.welcome.Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent redirectToAccount(Context context) {
        return getAccountInfoIntent(context);
    }

    public static Intent redirectToIncPointSignHtml5(Context context) {
        return getIncPointHtml5Intent(context);
    }

    // 用户

    public static Intent redirectToUserDetail(long userId, Context context) {
        return getUserDetailIntentById(userId, context);
    }

    public static Intent redirectToUserDetail(long userId, String nick, Context context) {
        return getUserDetailWithNickIntent(userId, nick, context);
    }

    public static Intent getUserPageIntent(long userId, Context context) {
        return getUserDetailIntentById(userId, context);
    }

    public static Intent redirectToPrivateMessage(UserOutlineResponse user, Context context) {
        // Sends no PrivateChatAnalyze, so "extraAnalyze" holds null.
        return getPrivateChatIntent(context, user.getUserId(), null);
    }

    public static Intent redirectToMyPostsList(Context context, long userId) {
        return getMyPostsListIntent(context, userId);
    }

    public static Intent redirectToMyFavouriteItem(Context context, long userId) {
        // userId goes under "userId" for MyFavoriteItemList.
        Intent intent = new Intent(context, com.beltetor.solo.view.userdetail.MyFavoriteItemList.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent redirectToMyFollowingTagList(Context context, long userId) {
        return IntentFactory.getUserTopicsIntent(context, userId);
    }

    public static Intent redirectToCollectionPostsActivity(Context context, long userId) {
        return IntentFactory.createCollectListIntent(context, userId);
    }

    public static Intent redirectToBigPicActivity(String picturePath, String previewPicturePath, boolean isLocal, Context context) {
        return getBigPictureIntent(picturePath, previewPicturePath, isLocal, context);
    }

    // 帖子 / 作品 / 话题

    public static Intent redirectToPostDetail(Context context, long postId) {
        return getPostDetailIntent(context, postId);
    }

    public static Intent redirectToPostDetail(Context context, PostWaterfallResponse postWaterfallResponse) {
        return getPostWaterfallDetailIntent(context, postWaterfallResponse);
    }

    public static Intent getPostDetailIntentWithIndex(Context context, PostWaterfallResponse postWaterfallResponse, int postServerIndex) {
        return getPostWaterfallDetailWithIndexIntent(context, postWaterfallResponse, postServerIndex);
    }

    public static Intent redirectToPostPublishAty(Context context, LocalPostInfo localPostInfo) {
        return getLocalPostPublishIntent(context, localPostInfo);
    }

    /**
     * 举报帖子（反馈类型 1）
     */
    public static Intent redirectToReport(long postId, Context context) {
        return getReportIntent(context, postId, 1);
    }

    public static Intent redirectToOpusDetail(long opusId, Context context) {
        // Shows the toast from getEmptyOpusIntent and returns an Intent with no target.
        return getEmptyOpusIntent(opusId, context);
    }

    public static Intent redirectTopicDetail(String tagName, Context context) {
        return IntentFactory.getTagIntent(tagName, context);
    }

    public static Intent redirectToRecommendTags(Context context) {
        return new Intent(context, com.beltetor.solo.view.discover.RecommendTags.class);
    }

    /**
     * 帖子列表（按分类、排序），标题为分类名，同 getClassRoomWithTitleIntent
     */
    public static Intent getPostNavTabIntent(Context context, Integer tabType, Integer orderType, String tabName) {
        // A null tab type or order type becomes 0, and the tab name becomes the title.
        return getClassRoomWithTitleIntent(context, tabType == null ? 0 : tabType, orderType == null ? 0 : orderType, tabName);
    }

    public static Intent startCommonUploadService() {
        // Only builds the service Intent on the application context; the caller still has to start
        // it.
        return new Intent(AppActivityTracker.getApplication(), com.beltetor.solo.service.CommonUploadService.class);
    }

    // 商城

    public static Intent redirectToItemDetail(long itemId, Context context) {
        return IntentFactory.getItemDetailIntent(itemId, context);
    }

    // 消息

    public static Intent getMessageJumpIntent(Context context, UserMessage userMessage) {
        return getUserMessageIntent(context, userMessage);
    }

    public static Intent redirectToMessageDetail(UserMessage userMessage, Context context) {
        return getUserMessageIntent(context, userMessage);
    }

    /**
     * 评论类消息：进入消息中心
     */
    public static Intent redirectToMessageDetailFragmentContainer(Context context, Long messageId) {
        // messageId is not read; this always opens the message center.
        return getMessageIntent(context);
    }

    // 按协议（类型 + 值）跳转：banner、菜单、文字链

    public static Intent getBannerIntent(Context context, final com.beltetor.solo.dto.BannerDO banner) {
        // A null banner or type returns null before getProtocolIntent, whose int unboxing would
        // otherwise fail, and without showing the version dialog.
        if (banner == null || banner.getType() == null) {
            return null;
        }
        // The anonymous ProtocolInfo reads the banner when each getter is called: the banner
        // business number is the value and the banner's extend info is the extend map.
        return getProtocolIntent(context, new ProtocolInfo() {
            @Override
            public String getProtocolTitle() {
                return banner.getTitle();
            }

            @Override
            public String getProtocolValue() {
                return banner.getBannerBizNo();
            }

            @Override
            public Integer getProtocolType() {
                return banner.getType();
            }

            @Override
            public Map<String, String> getExtendInfo() {
                return banner.getExtendInfo();
            }
        });
    }

    public static Intent getBannerDetailIntent(Context context, com.beltetor.solo.dto.BannerDO banner) {
        return getBannerIntent(context, banner);
    }

    public static Intent getMenuIntent(Context context, final com.beltetor.solo.dto.MenuDO menu) {
        // Same null guard as getBannerIntent; the menu's business value becomes the protocol
        // value.
        if (menu == null || menu.getType() == null) {
            return null;
        }
        return getProtocolIntent(context, new ProtocolInfo() {
            @Override
            public String getProtocolTitle() {
                return menu.getTitle();
            }

            @Override
            public String getProtocolValue() {
                return menu.getBizValue();
            }

            @Override
            public Integer getProtocolType() {
                return menu.getType();
            }

            @Override
            public Map<String, String> getExtendInfo() {
                // Menus supply no extend info, so the extend map is null here.
                return null;
            }
        });
    }

    public static Intent getTextLinkIntent(Context context, com.beltetor.solo.view.discover.dto.TextLinkResponse textLink) {
        // TextLinkResponse is passed directly as the ProtocolInfo after the same null checks.
        if (textLink == null || textLink.getProtocolType() == null) {
            return null;
        }
        return getProtocolIntent(context, textLink);
    }

    // 课程

    /**
     * 申请成为讲师
     */
    public static Intent getApplyIntent(Context context) {
        return getCertificationLecturerIntent(context);
    }

    /**
     * 机构（B 端）合作入驻
     */
    public static Intent getRouteIntentBF(Context context) {
        return getCooperationIntent(context);
    }

    public static Intent toColumnPage(Context context) {
        // The route comes from RoutePaths.COLUMN_LIST rather than a literal path.
        return Router.buildPostcard(RoutePaths.COLUMN_LIST).getIntent(context);
    }

    /**
     * 机构地图
     */
    public static Intent toOrganizationPage(Context context) {
        return getEnterMapIntent(context);
    }
}
