package com.beltetor.solo.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.query.TrainMomentQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.discover.RecommendTags;
import com.beltetor.solo.view.item.ItemDetail;
import com.beltetor.solo.view.mall.GoodsCategoryActivity;
import com.beltetor.solo.view.mall.InItemChannelActivity;
import com.beltetor.solo.view.mall.ItemCategoryActivity;
import com.beltetor.solo.view.mall.ItemSaleChannelActivity;
import com.beltetor.solo.view.topic.CreateTopic;
import com.beltetor.solo.view.topic.TopicDetail;
import com.beltetor.solo.view.training.TrainingCategorySelectActivity;
import com.beltetor.solo.view.training.TrainingCategorySetsActivity;
import com.beltetor.solo.view.training.TrainingChapterActivity;
import com.beltetor.solo.view.training.TrainingDownloadManageActivity;
import com.beltetor.solo.view.training.TrainingFeedbackActivity;
import com.beltetor.solo.view.training.TrainingPlanDetailActivity;
import com.beltetor.solo.view.training.trainingplan.TrainingPlanActivity;
import com.beltetor.solo.view.userdetail.CollectList;
import com.beltetor.solo.view.userdetail.MyFollowingTagList;
import com.beltetor.solo.view.welcome.MobileLoginActivity;

import java.util.ArrayList;

/**
 * 旧页面使用的跳转入口：能由 IntentUtils 生成的都交给 IntentUtils，其余直接指向对应页面，
 * extras 的键与目标页面读取的键一致。
 */
public class IntentFactory {

    /**
     * 销售中的频道类型
     */
    private static final int CHANNEL_TYPE_ON_SALE = 2;

    // ---------------- 首页 / 主界面 ----------------

    public static Intent createMainIntent(Context context) {
        return IntentUtils.getMainAppIntent(context);
    }

    public static Intent getMainIntent(Context context) {
        return IntentUtils.getMainAppIntent(context);
    }

    public static Intent createHomeIntent(Context context) {
        return IntentUtils.getMainAppIntent(context);
    }

    public static Intent getHomeIntent(Context context) {
        return IntentUtils.getMainAppIntent(context);
    }

    public static Intent createIntent(Context context) {
        return IntentUtils.getMainAppIntent(context);
    }

    /**
     * 按链接类型生成跳转；只返回能立即得到的结果（需要先请求接口的链接返回 null）。
     */
    public static Intent createIntent(Context context, int linkType, JSONObject linkParams, boolean isAliveActivityBottom) {
        final Intent[] result = new Intent[1];
        IntentUtils.dispatchLinkIntent(context, linkType, linkParams, isAliveActivityBottom, new ActionCallback<Intent>() {
            @Override
            public void onCallback(Intent data) {
                result[0] = data;
            }
        });
        return result[0];
    }

    /**
     * 标记为从外部（通知、闪屏广告）打开，目标页面返回时回到主界面。
     */
    public static Intent prepareIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra(TuoConstants.EXTRA_KEY.IS_FROM_NOTIFICATION_OPEN, true);
        }
        return intent;
    }

    // ---------------- 登录 / 注册 / 设置 ----------------

    public static Intent getLoginIntent(Context context) {
        return IntentUtils.getLoginIntent(context);
    }

    public static Intent createLoginIntent(Context context) {
        return IntentUtils.getLoginIntent(context);
    }

    public static Intent createMobileLoginIntent(Context context) {
        return new Intent(context, MobileLoginActivity.class);
    }

    public static Intent createRegisterIntent(Context context) {
        return IntentUtils.getVerifyCodeMobileRegisterIntent(context);
    }

    public static Intent getRetrievePasswordIntent(Context context, String mobileNum) {
        return IntentUtils.getVerifyCodeResetPwdIntent(context, mobileNum);
    }

    public static Intent createCompleteInfoIntent(CreateUserRequest createRequest, Context context) {
        return IntentUtils.getRegisterEditIntent(createRequest, context);
    }

    public static Intent createAgreementIntent(Context context) {
        return IntentUtils.getAgreementIntent(context);
    }

    public static Intent createAccountInfoIntent(Context context) {
        return IntentUtils.getAccountInfoIntent(context);
    }

    public static Intent getSettingIntent(Context context) {
        return Router.buildPostcard("/app/setting").getIntent(context);
    }

    public static Intent createAddressIntent(Context context, int selectAddressMaxLevel, int selectAddressType, JSONArray allAddress, boolean selectAutoLocate) {
        return IntentUtils.getSelectAddressIntent(context, selectAddressMaxLevel, selectAddressType, allAddress, selectAutoLocate);
    }

    // ---------------- 用户 ----------------

    public static Intent getUserDetailIntent(long userId, Context context) {
        return IntentUtils.getUserDetailIntentById(userId, context);
    }

    public static Intent getUserIntent(long userId, Context context) {
        return IntentUtils.getUserDetailIntentById(userId, context);
    }

    public static Intent createUserHomeIntent(long userId, Context context) {
        return IntentUtils.getUserDetailIntentById(userId, context);
    }

    public static Intent createUserDetailIntent(long userId, Context context) {
        return IntentUtils.getUserDetailIntentById(userId, context);
    }

    public static Intent getUserHomeIntent(long userId, Context context) {
        return IntentUtils.getUserDetailIntentById(userId, context);
    }

    public static Intent getUserHomeIntent(UserOutlineResponse user, Context context) {
        return IntentUtils.getUserDetailIntent(user, context);
    }

    public static Intent userIntent(UserOutlineResponse user, Context context) {
        return IntentUtils.getUserDetailIntent(user, context);
    }

    public static Intent createUserIntent(UserOutlineResponse user, Context context) {
        return IntentUtils.getUserDetailIntent(user, context);
    }

    public static Intent getUserOutlineIntent(UserOutlineResponse user, Context context) {
        return IntentUtils.getUserDetailIntent(user, context);
    }

    /**
     * 我的主页（当前登录用户）
     */
    public static Intent getMineIntent(Context context) {
        return IntentUtils.getUserDetailIntentById(UserSession.getInstance().getTokenUserId(), context);
    }

    public static Intent bestManIntent(Context context) {
        return IntentUtils.getRecommendUsersIntent(context);
    }

    public static Intent createPmIntent(UserOutlineResponse user, Context context) {
        return IntentUtils.getPrivateChatIntent(context, user.getUserId(), null);
    }

    public static Intent getMessageIntent(Context context) {
        return IntentUtils.getMessageIntent(context);
    }

    public static Intent createReportIntent(Context context, long id, int feedbackType) {
        return IntentUtils.getReportIntent(context, id, feedbackType);
    }

    public static Intent getCollectionIntent(Context context) {
        return IntentUtils.getCollectCenterIntent(context);
    }

    public static Intent createCollectListIntent(Context context, long userId) {
        Intent intent = new Intent(context, CollectList.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent getOrderIntent(Context context) {
        return IntentUtils.getSignUpOrderIntent(context);
    }

    // ---------------- 搜索 / 话题 / 标签 ----------------

    public static Intent getSearchIntent(Context context) {
        return IntentUtils.getSearchIntent(context);
    }

    public static Intent createSearchIntent(Context context) {
        return IntentUtils.getSearchIntent(context);
    }

    public static Intent getTagIntent(String tagName, Context context) {
        Intent intent = new Intent(context, TopicDetail.class);
        intent.putExtra("tagName", tagName);
        return intent;
    }

    public static Intent createTagIntent(String tagName, Context context) {
        return getTagIntent(tagName, context);
    }

    public static Intent createTopicIntent(String tagName, Context context) {
        return getTagIntent(tagName, context);
    }

    public static Intent getTopicIntent(Context context) {
        return IntentUtils.getAllForumIntent(context);
    }

    public static Intent userDetailIntent(Context context) {
        return new Intent(context, RecommendTags.class);
    }

    public static Intent getUserTopicsIntent(Context context, long userId) {
        Intent intent = new Intent(context, MyFollowingTagList.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent getCreateTopicIntent(Context context) {
        return new Intent(context, CreateTopic.class);
    }

    /**
     * 菜单跳转到帖子分类列表，标题为菜单名
     */
    public static Intent getMenuIntent(Context context, long forumId, String title) {
        return IntentUtils.getCategoryPostListIntent(context, forumId, title);
    }

    // ---------------- 帖子 / 作品 ----------------

    public static Intent getPostDetailIntent(Context context, PostWaterfallResponse postWaterfallResponse) {
        return IntentUtils.getPostWaterfallDetailIntent(context, postWaterfallResponse);
    }

    public static Intent createPostDetailIntent(Context context, PostWaterfallResponse postWaterfallResponse) {
        return IntentUtils.getPostWaterfallDetailIntent(context, postWaterfallResponse);
    }

    public static Intent postIntent(Context context, PostWaterfallResponse postWaterfallResponse) {
        return IntentUtils.getPostWaterfallDetailIntent(context, postWaterfallResponse);
    }

    public static Intent createCommentIntent(Context context, long postId, AtUser atUser) {
        return IntentUtils.getPostCommentEditIntent(context, postId, null, atUser, null);
    }

    public static Intent createEditIntent(Context context, LocalPostInfo localPostInfo) {
        return IntentUtils.getLocalPostPublishIntent(context, localPostInfo);
    }

    public static Intent createAddPostIntent(Context context) {
        return IntentUtils.getPostPublishIntent(context);
    }

    public static Intent createPostIntent(Context context) {
        return IntentUtils.getPostPublishIntent(context);
    }

    /**
     * 在某个版块内发帖，该版块预先选中
     */
    public static Intent createPostIntent(Context context, ForumInfoResponse forumInfoResponse) {
        ContentTypeForumResponse forum = new ContentTypeForumResponse();
        forum.setForum(new IdNamePair(forumInfoResponse.getForumId(), forumInfoResponse.getForumName()));
        if (forumInfoResponse.getFatherId() != null) {
            forum.setFather(new IdNamePair(forumInfoResponse.getFatherId(), forumInfoResponse.getFatherForumName()));
        }
        forum.setSelected(true);
        return IntentUtils.getPostPublishWithForumIntent(context, forum);
    }

    public static Intent createDeployOpusIntent(Context context, String tagName) {
        return IntentUtils.getPostPublishWithTagIntent(context, tagName);
    }

    public static Intent createOpusIntent(long opusId, Context context) {
        return IntentUtils.getEmptyOpusIntent(opusId, context);
    }

    public static Intent getOpusDetailIntent(long opusId, Context context) {
        return IntentUtils.getEmptyOpusIntent(opusId, context);
    }

    // ---------------- 图片 ----------------

    public static Intent createImagePreviewIntent(Context context, ArrayList<String> picUrls, int selectIndex, boolean enableDownLoad) {
        return IntentUtils.getImageViewerIntent(context, picUrls, selectIndex, enableDownLoad);
    }

    public static Intent createImagePreviewIntent(String picturePath, String previewPicturePath, boolean isLocal, Context context) {
        return IntentUtils.getBigPictureIntent(picturePath, previewPicturePath, isLocal, context);
    }

    // ---------------- 商城 ----------------

    public static Intent getItemDetailIntent(long itemId, Context context) {
        Intent intent = new Intent(context, ItemDetail.class);
        intent.putExtra("itemId", itemId);
        return intent;
    }

    public static Intent itemDetailIntent(long itemId, Context context) {
        return getItemDetailIntent(itemId, context);
    }

    public static Intent createItemIntent(long itemId, Context context) {
        return getItemDetailIntent(itemId, context);
    }

    public static Intent createItemDetailIntent(long itemId, Context context) {
        return getItemDetailIntent(itemId, context);
    }

    /**
     * 训练里推荐的设备即商品
     */
    public static Intent getDeviceIntent(long itemId, Context context) {
        return getItemDetailIntent(itemId, context);
    }

    /**
     * 频道：销售中的频道（类型 2）进销售频道页，其余进频道详情页；不给类型按普通频道处理。
     */
    public static Intent getChannelIntent(long channelId, Context context, int... channelType) {
        boolean onSale = channelType != null && channelType.length > 0 && channelType[0] == CHANNEL_TYPE_ON_SALE;
        Intent intent = new Intent(context, onSale ? ItemSaleChannelActivity.class : InItemChannelActivity.class);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    public static Intent channelIntent(long channelId, Context context, int... channelType) {
        return getChannelIntent(channelId, context, channelType);
    }

    public static Intent itemChannelIntent(long channelId, Context context, int... channelType) {
        return getChannelIntent(channelId, context, channelType);
    }

    public static Intent createChannelOnSaleIntent(long channelId, Context context, int... channelType) {
        return getChannelIntent(channelId, context, channelType);
    }

    public static Intent channelInfoIntent(long channelId, Context context) {
        return getChannelIntent(channelId, context);
    }

    public static Intent createChannelDetailIntent(long channelId, Context context) {
        return getChannelIntent(channelId, context);
    }

    public static Intent getChannelListIntent(Context context) {
        return new Intent(context, ItemCategoryActivity.class);
    }

    public static Intent createCategoryIntent(Context context, Long categoryId, String categoryName) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        intent.putExtra("categoryId", String.valueOf(categoryId));
        intent.putExtra("categoryName", categoryName);
        return intent;
    }

    // ---------------- 训练 ----------------

    public static Intent getTrainingSetIntent(Context context, long setId) {
        Intent intent = new Intent(context, TrainingPlanActivity.class);
        intent.putExtra("trainSetId", setId);
        return intent;
    }

    public static Intent trainingSetIntent(Context context, long setId) {
        return getTrainingSetIntent(context, setId);
    }

    /**
     * 课时详情（可下载、播放）
     */
    public static Intent getChapterIntent(Context context, long chapterId, long setId, int chapterSequence, String umSetChapterName) {
        Intent intent = new Intent(context, TrainingPlanDetailActivity.class);
        intent.putExtra("trainChapterId", chapterId);
        intent.putExtra("trainSetId", setId);
        intent.putExtra("trainingSequence", chapterSequence);
        intent.putExtra("umSetChpaterName", umSetChapterName);
        return intent;
    }

    public static Intent createTrainingChapterIntent(Context context, long chapterId, long setId, int chapterSequence, String umSetChapterName) {
        return getChapterIntent(context, chapterId, setId, chapterSequence, umSetChapterName);
    }

    /**
     * 开始训练某课时
     */
    public static Intent getTrainingChapterIntent(Context context, long setId, long chapterId, int sequence, int totalChapterCount, String umSetChapterName) {
        Intent intent = new Intent(context, TrainingChapterActivity.class);
        intent.putExtra("trainSetId", setId);
        intent.putExtra("trainChapterId", chapterId);
        intent.putExtra("trainingSequence", sequence);
        intent.putExtra("trainingTotalChapterCount", totalChapterCount);
        intent.putExtra("umSetChpaterName", umSetChapterName);
        return intent;
    }

    public static Intent getTrainMomentIntent(Context context, TrainMomentQuery query) {
        Intent intent = new Intent(context, TrainingFeedbackActivity.class);
        intent.putExtra("trainingFeedbackQuery", query);
        return intent;
    }

    public static Intent getTrainMomentListIntent(Context context, TrainMomentQuery query) {
        return getTrainMomentIntent(context, query);
    }

    public static Intent createTrainingCategoryIntent(Context context, TrainingCategoryResponse trainingCategoryResponse) {
        Intent intent = new Intent(context, TrainingCategorySetsActivity.class);
        intent.putExtra("trainingCategoryResponse", trainingCategoryResponse);
        return intent;
    }

    public static Intent createAddTrainingIntent(Context context) {
        return new Intent(context, TrainingCategorySelectActivity.class);
    }

    public static Intent downloadedTrainingIntent(Context context) {
        return new Intent(context, TrainingDownloadManageActivity.class);
    }

    public static Intent recommendCourseIntent(Context context) {
        return IntentUtils.getCourseMarketIntent(context);
    }

    public static Intent getDownloadServiceIntent(Context context, long downloadRange, String downloadUrl, String localPath) {
        return IntentUtils.getDownloadServiceIntent(context, downloadRange, downloadUrl, localPath);
    }
}
