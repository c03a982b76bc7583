/*
 * Builds absolute request and page URLs as plain strings. Most methods start from one of two roots
 * read from EnvironmentUtils: the API host for service calls, or the server URL for share, rule
 * and H5 pages. They then append a path template from the app's string resources, filled
 * positionally with ids, paging fields from query objects and, in most cases, the session's token
 * user id. The class keeps no state, so each call rereads the current host, resources and login
 * session. A few methods skip the host and return raw resource text or environment values. Callers
 * only receive the string and send the request themselves.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ChangeItemRecommendedQuery;
import com.beltetor.solo.dto.ChangePostRecommendedQuery;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.OpusInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.SpecialTrainingQuery;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;

import java.util.Locale;

/**
 * Has no fields and every method is static, so there is nothing to initialise or reset. Resource
 * templates are filled by position, so the argument order in each call must match the placeholder
 * order in its string resource.
 */
public class ApiUrlBuilder {
    /**
     * Returns a new builder seeded with EnvironmentUtils.getServerHost(). Because each call gets
     * its own builder, callers can append without affecting any other URL.
     */
    public static StringBuilder newBaseUrlBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerHost());
    }

    /**
     * Seeds a new builder with getServerUrl() instead of the API host. The share, rule and
     * validation page methods below build on this root.
     */
    public static StringBuilder newDataUrlBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerUrl());
    }

    /**
     * Looks up shareTitle in the application's resources, so the text follows the current locale;
     * no host or session id is involved.
     */
    public static String getShareTitle() {
        return AppActivityTracker.getApplication().getString(R.string.shareTitle);
    }

    /**
     * Returns the shareWeiboTail resource text as it is, with no host prefix and no formatting
     * arguments.
     */
    public static String getShareWeiboTail() {
        return AppActivityTracker.getApplication().getString(R.string.shareWeiboTail);
    }

    /**
     * Uses the data root. Context.getString with arguments formats the getPostForwardStr template
     * with postId and then lastGmtModified; the timestamp string is inserted verbatim.
     */
    public static String getPostForwardUrl(Context context, long postId, String lastGmtModified) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostForwardStr, postId, lastGmtModified));
        return urlBuilder.toString();
    }

    /**
     * Follows the same data-root share pattern as the post link, filling getShareChannel with
     * categoryId and then lastGmtModified.
     */
    public static String getShareChannelUrl(Context context, long categoryId, String lastGmtModified) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getShareChannel, categoryId, lastGmtModified));
        return urlBuilder.toString();
    }

    /**
     * Fills the fowardInItemUrl template with itemId and then lastGmtModified, and prefixes the
     * server URL rather than the API host.
     */
    public static String getItemForwardUrl(Context context, long itemId, String lastGmtModified) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.fowardInItemUrl, itemId, lastGmtModified));
        return urlBuilder.toString();
    }

    /**
     * trainingSetId is a boxed Long that is passed straight into the template. The pair (id,
     * gmtModified) fills trainingSetCourseShareH5 on the data root.
     */
    public static String getTrainingSetShareUrl(Long trainingSetId, String gmtModified) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingSetCourseShareH5, trainingSetId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Mirrors the training set share link, but fills trainingChapterShareH5 with the chapter's
     * trainingId and gmtModified.
     */
    public static String getTrainingChapterShareUrl(Long trainingId, String gmtModified) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingChapterShareH5, trainingId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Takes no arguments, so the shareWeiboRegister text is appended to the data root exactly as
     * stored.
     */
    public static String getShareWeiboRegisterUrl() {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.shareWeiboRegister));
        return urlBuilder.toString();
    }

    /**
     * Appends path to the API host verbatim: nothing is inserted between them, nothing is encoded
     * and no session id is added. The caller must supply any leading slash and query string.
     */
    public static String getApiUrl(String path) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(path);
        return urlBuilder.toString();
    }

    /**
     * Produces exactly the same string as getApiUrl for the same path. Static resources reached
     * this way resolve on the API host, not on the data root.
     */
    public static String getStaticUrl(String path) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(path);
        return urlBuilder.toString();
    }

    /**
     * String.format without a Locale uses the JVM default format locale, as do the other such
     * calls here. The only argument is the session user id.
     */
    public static String getCreateNewTopicUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.createNewTopic), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Chooses between two endpoints by comparing query.userId with the session user id. Example:
     * with session 42, a query for user 42 uses getFocusTags(42, cursor, pageSize), and a query
     * for user 7 uses getOtherFocusTags(42, 7, cursor, pageSize).
     */
    public static String getFocusTagsUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long visiterId = UserSession.getInstance().getTokenUserId();
        // Own-profile case: the owner id is enough, so the visitor id is not sent twice.
        if (query.userId == visiterId) {
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getFocusTags), query.userId, query.cursor, query.pageSize));
        } else {
            // Another user's list sends the visitor first and the viewed user second, followed by
            // the cursor paging fields.
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getOtherFocusTags), visiterId, query.userId, query.cursor, query.pageSize));
        }
        return urlBuilder.toString();
    }

    /**
     * The tag name goes through UrlEncoder.encodeSpecialChars so that reserved characters cannot
     * break the path. userId comes from the caller, not from the session.
     */
    public static String getFocusTagUrl(Context context, long userId, String tagName) {
        return newBaseUrlBuilder().append(String.format(AppActivityTracker.getApplication().getString(R.string.focusTag), userId, UrlEncoder.encodeSpecialChars(tagName))).toString();
    }

    /**
     * The session user id is the only value filled into batchFocusTags, so the request acts for
     * whoever is logged in at call time.
     */
    public static String getBatchFocusTagsUrl(Context context) {
        return newBaseUrlBuilder().append(String.format(AppActivityTracker.getApplication().getString(R.string.batchFocusTags), UserSession.getInstance().getTokenUserId())).toString();
    }

    /**
     * Reads the template through the supplied context's application context, so context must be
     * non-null here. The encoded tag name comes first, then the session id.
     */
    public static String getTagInfoUrl(Context context, String tagName) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getTagInfo), UrlEncoder.encodeSpecialChars(tagName), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Uses the same self-versus-other split as the focus tag list, with the followings and
     * otherFollowings templates and cursor paging.
     */
    public static String getFollowingsUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long visiterId = UserSession.getInstance().getTokenUserId();
        // Equality with the session id means the user is viewing their own followings, so only the
        // owner id is placed in the URL.
        if (query.userId == visiterId) {
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.followings), query.userId, query.cursor, query.pageSize));
        } else {
            // Viewing someone else sends visitor id, viewed id, cursor and pageSize, in that
            // order.
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.otherFollowings), visiterId, query.userId, query.cursor, query.pageSize));
        }
        return urlBuilder.toString();
    }

    /**
     * Applies the same branching to the fans list. Which template is used depends only on whether
     * query.userId matches the session.
     */
    public static String getFansUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long visiterId = UserSession.getInstance().getTokenUserId();
        // Own fans list: query.userId equals the session id here, so either value could fill the
        // first slot.
        if (query.userId == visiterId) {
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.fans), query.userId, query.cursor, query.pageSize));
        } else {
            // Other user's fans: the template needs the visitor id ahead of the viewed user's id.
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.otherFans), visiterId, query.userId, query.cursor, query.pageSize));
        }
        return urlBuilder.toString();
    }

    /**
     * keywords is URL-encoded, followed by the session user id, cursor and offset.
     */
    public static String getSearchUrl(Context context, SearchQuery query) {
        // Uri.encode escapes every character except letters, digits and _-!.~'()*. For example, "a
        // b&c" becomes a%20b%26c before it reaches the template.
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.search), Uri.encode(query.keywords), UserSession.getInstance().getTokenUserId(), query.cursor, query.offset));
        return urlBuilder.toString();
    }

    /**
     * Own profile versus another user's profile is decided by comparing userId with the session
     * id. Only the own-profile branch can carry a category selection.
     */
    public static String getUserInfoUrl(Context context, long userId, long selectCategoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long visiterId = UserSession.getInstance().getTokenUserId();
        if (userId == visiterId){
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.userInfo),userId));
            // -1 means no selection; any other value, including 0, appends a query. Example: 5
            // yields ?selectCategoryId=5, formatted with the default locale.
            if(-1!=selectCategoryId){
                urlBuilder.append(String.format(Locale.getDefault(),"?selectCategoryId=%d",selectCategoryId));
            }
        }else{
            // For other users the selectCategoryId argument plays no part; the template receives
            // visitor id then viewed id.
            urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.otherUserInfo),visiterId,userId));
        }
        return urlBuilder.toString();
    }

    /**
     * Uses literal paths instead of resources. Own id gives /users/{id}/extendProfile; otherwise
     * userId is the visitor and otherUserId the viewed user.
     */
    public static String getExtendProfileUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long visiterId = UserSession.getInstance().getTokenUserId();
        if (userId == visiterId) {
            urlBuilder.append(String.format("/api/v1.0/users/%d/extendProfile", userId));
        } else {
            urlBuilder.append(String.format("/api/v1.0/otherExtendProfiles?userId=%d&otherUserId=%d", visiterId, userId));
        }
        return urlBuilder.toString();
    }

    /**
     * The template comes from the passed context rather than the tracked application. The session
     * id is filled first, then query.musicId.
     */
    public static String getFavoriteMusicTrackUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.favoriteMusicTrack), UserSession.getInstance().getTokenUserId(), query.musicId));
        return urlBuilder.toString();
    }

    /**
     * Takes the same arguments in the same order as the favorite call (session id, musicId), but
     * uses the cancellation template.
     */
    public static String getCancelFavoriteMusicTrackUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.cancelFavoriteMusicTrack), UserSession.getInstance().getTokenUserId(), query.musicId));
        return urlBuilder.toString();
    }

    /**
     * The argument order here is reversed relative to the favorite calls: musicId comes first,
     * then the session id.
     */
    public static String getQueryMusicTrackByIdUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.queryMusicTrackById), query.musicId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Builds the path from a literal format string. musicId fills the path segment and the session
     * id fills the userId query parameter.
     */
    public static String getMusicInfoResponseUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format("/api/v1.0/simple/musicInfoResponse/%d?userId=%d", query.musicId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Uses query.userId rather than the session id, so callers can list another user's tracks.
     * Paging is by pageIndex and pageSize.
     */
    public static String getQueryFavoriteAndUploadMusicTrackUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.queryFavoriteAndUploadMusicTrack), query.userId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Takes the same query fields as the favorite-and-upload list (userId, pageIndex, pageSize)
     * but a different template.
     */
    public static String getQueryFavoriteMusicTrackUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.queryFavoriteMusicTrack), query.userId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id comes first and the caller's musicId second. Only the session owner's own
     * uploads are addressed this way.
     */
    public static String getDeleteMineUploadMusicTrackUrl(Context context, long musicId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.deleteMineUploadMusicTrack), UserSession.getInstance().getTokenUserId(), musicId));
        return urlBuilder.toString();
    }

    /**
     * Page-based listing of uploaded tracks keyed by query.userId. The session id is not
     * consulted.
     */
    public static String getQueryMineUploadMusicTrackUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.queryMineUploadMusicTrack), query.userId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * No arguments: the getMusicConfInfo resource is appended to the API host unformatted.
     */
    public static String getMusicConfInfoUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(context.getString(R.string.getMusicConfInfo));
        return urlBuilder.toString();
    }

    /**
     * Fills the detail template with query.userId and query.musicSize. No cursor or page index is
     * sent.
     */
    public static String getMusicPageDetailUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.getMusicPageDetail), query.userId, query.musicSize));
        return urlBuilder.toString();
    }

    /**
     * The waterfall variant pages by cursor and offset instead of a page size, for query.userId.
     */
    public static String getMusicPageDetailWaterfallUrl(Context context, MusicTrackQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.getMusicPageDetailWaterfall), query.userId, query.cursor, query.offset));
        return urlBuilder.toString();
    }

    /**
     * No host is prepended, so the template itself must hold a complete URL. The "" +
     * concatenation just yields the formatted string. showId is inserted without encoding.
     */
    public static String getYouPuMeH5DetailUrl(Context context, String showId) {
        return "" + String.format(context.getString(R.string.youPuMeH5Detail), showId);
    }

    /**
     * The template from the passed context receives only the session user id.
     */
    public static String getUserInfoUpdateUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.userInfoUpdate), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Does not depend on the user: only the cursor and pageSize reach the topKeyword template.
     */
    public static String getTopKeywordUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.topKeyword), query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Encodes the keywords with Uri.encode, but uses query.userId instead of the session id,
     * followed by cursor and offset.
     */
    public static String getSearchTagsUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.searchTags), Uri.encode(query.keywords), query.userId, query.cursor, query.offset));
        return urlBuilder.toString();
    }

    /**
     * safeToString turns the keywords into a string before Uri.encode runs. A null filterRecommend
     * is sent as 0, so the fifth slot always holds a number.
     */
    public static String getSearchUsersUrl(Context context, UserSearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.searchUsers), Uri.encode(StringUtils2.safeToString(query.keywords)), query.userId, query.cursor, query.offset, query.filterRecommend == null ? 0 : query.filterRecommend));
        return urlBuilder.toString();
    }

    /**
     * Uses the same search argument layout as the general search: encoded keywords, session id,
     * cursor, offset.
     */
    public static String getSearchPostsUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.searchPosts), Uri.encode(query.keywords), UserSession.getInstance().getTokenUserId(), query.cursor, query.offset));
        return urlBuilder.toString();
    }

    /**
     * Music track search fills the same four positions as post search, using the searchMusicTrack
     * template.
     */
    public static String getSearchMusicTrackUrl(Context context, SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.searchMusicTrack), Uri.encode(query.keywords), UserSession.getInstance().getTokenUserId(), query.cursor, query.offset));
        return urlBuilder.toString();
    }

    /**
     * The tag name uses encodeSpecialChars rather than Uri.encode. The order is tag, cursor,
     * pageSize, session id, type.
     */
    public static String getOpusWaterfallByTagUrl(Context context, OpusInfoQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getOpusWaterfallByTag), UrlEncoder.encodeSpecialChars(query.tagName), query.cursor, query.pageSize, UserSession.getInstance().getTokenUserId(), query.type));
        return urlBuilder.toString();
    }

    /**
     * visiterId comes from the caller, not the session, so the URL can name any follower; orgId
     * comes second.
     */
    public static String getFocusOrgUrl(Context context, long visiterId, long orgId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.focusOrg), visiterId, orgId));
        return urlBuilder.toString();
    }

    /**
     * The caller supplies both ids. The visitor fills the first slot and the followed user the
     * second.
     */
    public static String getFocusUserUrl(Context context, long visiterId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.focusUser), visiterId, userId));
        return urlBuilder.toString();
    }

    /**
     * Both ids are supplied by the caller: userId first, then followeeId, the user just followed.
     */
    public static String getRecommendUserAfterFollowUrl(Context context, long userId, long followeeId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.recommendUserAfterFollow), userId, followeeId));
        return urlBuilder.toString();
    }

    /**
     * Appends a fixed resource with no arguments, so the signup URL does not depend on the
     * session.
     */
    public static String getSignupUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.signup));
        return urlBuilder.toString();
    }

    /**
     * Returns the login resource on the API host. The context argument does not affect the result.
     */
    public static String getLoginUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.login));
        return urlBuilder.toString();
    }

    /**
     * Produces the same string as getLoginUrl, since both append the login resource to the API
     * host.
     */
    public static String getLoginRedirectUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.login));
        return urlBuilder.toString();
    }

    /**
     * Starts from the fixed socialCheck resource and then adds its own query string, so that
     * resource must not already contain one.
     */
    public static String getSocialCheckUrl(Context mContext, CreateUserRequest createUserRequest) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.socialCheck));
        // The %s for accountNo inserts the value without encoding. providerId is an Integer
        // formatted with %d.
        urlBuilder.append(String.format("?providerId=%d&accountNo=%s", createUserRequest.getProviderId(), createUserRequest.getAccountNo()));

        // provider 2 also sends the WeChat union id
        if (createUserRequest.getProviderId() != null && 2 == createUserRequest.getProviderId().intValue() && createUserRequest.getWechatUnionId() != null) {
            // The union id is added only for provider 2 with a non-null union id. Checking the
            // provider for null before intValue() prevents a NullPointerException when no provider
            // is set.
            urlBuilder.append(String.format(Locale.getDefault(), "&wechatUnionId=%s", createUserRequest.getWechatUnionId()));
        }
        return urlBuilder.toString();
    }

    /**
     * The bindAccountInfo template takes only the current session user id.
     */
    public static String getBindAccountInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.bindAccountInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fills accountInfo with the session id alone. The account it returns is therefore the
     * logged-in one.
     */
    public static String getAccountInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.accountInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * code and validateCode are inserted as given, without encoding, after the session user id.
     */
    public static String getDeleteAccountInfoUrl(String code, String validateCode) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.deleteAccountInfo), UserSession.getInstance().getTokenUserId(), code, validateCode));
        return urlBuilder.toString();
    }


    /**
     * query.userId fills the first slot rather than the session id, followed by cursor-based
     * paging.
     */
    public static String getMessageListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.messageList), query.userId, query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The conversation is addressed as (session user, other user from query.userId), paged by
     * cursor and pageSize.
     */
    public static String getPrivateMessageDetailUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.privateMessageDetail), UserSession.getInstance().getTokenUserId(), query.userId, query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Only the sender, the session id, is in the URL; the message body is presumably sent
     * separately by the caller.
     */
    public static String getSendMessageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.sendMessage), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * query.userId and toId identify both sides of the thread; the session id is not read.
     */
    public static String getMessageDetailUrl(BaseQuery query, long toId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.messageDetail), query.userId, toId, query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id first, messageId second, matching the getMessageById template's placeholder
     * order.
     */
    public static String getMessageByIdUrl(long messageId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getMessageById), UserSession.getInstance().getTokenUserId(), messageId));
        return urlBuilder.toString();
    }

    /**
     * Clears unread state between the session user and otherId, in that order.
     */
    public static String getClearPrivateUnReadUrl(long otherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.clearPrivateUnRead), UserSession.getInstance().getTokenUserId(), otherId));
        return urlBuilder.toString();
    }

    /**
     * The clearAllMessage template receives only the session user id.
     */
    public static String getClearAllMessageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.clearAllMessage), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The unread check is keyed only by the session user id.
     */
    public static String getHasUnReadUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.hasUnRead), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The coordinates come from the location fix as doubles. If the template formats them as
     * floating-point numbers, the default locale decides the decimal mark.
     */
    public static String getSubmitLocationUrl(AMapLocation aMapLocation) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.submitLocation), UserSession.getInstance().getTokenUserId(), aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        return urlBuilder.toString();
    }

    /**
     * Passes EnvironmentUtils.getConfigI() through unchanged; no host or formatting is applied.
     */
    public static String getEnvironmentSetting1() {
        return EnvironmentUtils.getConfigI();
    }

    /**
     * Returns getConfigJ() from EnvironmentUtils exactly as provided.
     */
    public static String getEnvironmentSetting2() {
        return EnvironmentUtils.getConfigJ();
    }

    /**
     * Returns getConfigK() directly, with nothing appended.
     */
    public static String getEnvironmentSetting3() {
        return EnvironmentUtils.getConfigK();
    }

    /**
     * Returns getConfigL() as stored in EnvironmentUtils.
     */
    public static String getEnvironmentSetting4() {
        return EnvironmentUtils.getConfigL();
    }

    /**
     * The commend header template takes the session id as its only argument.
     */
    public static String getCommendHeaderUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getCommendHeader), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * System messages are listed for query.userId using cursor paging.
     */
    public static String getSystemMessageListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getSystemMessageList), query.userId, query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The unread notification count is requested for the session user only.
     */
    public static String getUnReadNotifyNumUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getUnReadNotifyNum), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Lists tags created by query.userId with cursor and pageSize. The session id is not used.
     */
    public static String getMyCreateTagsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.myCreateTags), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The visitor (session) comes first and the tag owner (baseQuery.userId) second, then cursor
     * paging.
     */
    public static String getOtherCreateTagsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.otherCreateTags), UserSession.getInstance().getTokenUserId(), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The tag modification endpoint receives only the session user id.
     */
    public static String getModifyTagInfoUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getModifyTagInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Built on the data root. name is inserted without encoding, unlike the focus tag methods that
     * encode tag names.
     */
    public static String getShareHashTagUrl(Context mContext, String name) {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getShareHashTag), name));
        return urlBuilder.toString();
    }

    /**
     * topicId fills the first slot and the session id the second, reversed relative to most
     * user-scoped templates here.
     */
    public static String getForwardTopicTellServerUrl(Context mContext, long topicId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.forwardTopicTellServer), topicId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id, then the id of the message to delete.
     */
    public static String getDeletePrivateMessageUrl(Context context, long messageId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getDeletePrivateMessage), UserSession.getInstance().getTokenUserId(), messageId));
        return urlBuilder.toString();
    }

    /**
     * The logout template carries the id of the session being logged out.
     */
    public static String getLogoutRequestUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.logoutRequestUrl), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The newest tag time lookup is scoped to the session user.
     */
    public static String getUserNewestTagTimeUrl(Context mContext) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.userNewestTagTime), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * itemId is the only argument, so the response does not vary by user.
     */
    public static String getItemChannelResponseUrl(Context mContext, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.itemChannelResponse), itemId));
        return urlBuilder.toString();
    }

    /**
     * Fills itemId, session id and savePlacePrice first. The optional flags are then joined with
     * '&', extending the query that the formatted template ends with.
     */
    public static String getItemDetailUrl(Context context, long itemId, long savePlacePrice, boolean needComments, boolean needRecommendItems) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getItemDetailById), itemId, UserSession.getInstance().getTokenUserId(), savePlacePrice));
        // Example: needComments true and needRecommendItems false adds only &needComments=1.
        if (needComments) {
            urlBuilder.append("&needComments=1");
        }
        // This flag is independent of needComments; when both are true, needRecommendItems comes
        // second.
        if (needRecommendItems) {
            urlBuilder.append("&needRecommendItems=1");
        }
        return urlBuilder.toString();
    }

    /**
     * itemId comes first, then cursor and pageSize from the query, which is used only for paging
     * here.
     */
    public static String getItemCommentsUrl(Context context, long itemId, ItemInfoQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getItemComments), itemId, query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then itemId. The add call below uses the same order with a different template.
     */
    public static String getDeleteItemFavoriteUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.deleteItemFavorite), UserSession.getInstance().getTokenUserId(), itemId));
        return urlBuilder.toString();
    }

    /**
     * Same argument layout as the delete-favorite call, so the two differ only by template.
     */
    public static String getSendItemFavoriteUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.sendItemFavorite), UserSession.getInstance().getTokenUserId(), itemId));
        return urlBuilder.toString();
    }

    /**
     * The daily waterfall for one item: itemId, session id, cursor, pageSize.
     */
    public static String getInItemDailyWaterfallUrl(Context context, long itemId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.inItemDailyWaterfall), itemId, UserSession.getInstance().getTokenUserId(), query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Seeds the host directly instead of calling newBaseUrlBuilder, which gives the same root. The
     * local lastIdStr holds the entire formatted path: lastId, user, savePlacePrice, score,
     * cursor, pageSize.
     */
    public static String getItemSaleWaterfallUrl(Context context, long lastId, long savePlacePrice, int score, BaseQuery baseQuery) {

        String lastIdStr = AppActivityTracker.getApplication().getString(R.string.itemSaleWaterfall, lastId, baseQuery.userId, savePlacePrice, score, baseQuery.cursor, baseQuery.pageSize);

        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(lastIdStr);
        return urlBuilder.toString();
    }

    /**
     * System.currentTimeMillis() is filled into the template. Every call therefore yields a
     * different URL, so a cache keyed by URL will not serve an earlier response.
     */
    public static String getItemSaleWaterfallHeaderUrl(Context context, long clientId, long savePlacePrice) {
        String lastIdStr = AppActivityTracker.getApplication().getString(R.string.itemSaleWaterfallHeader, clientId, savePlacePrice, System.currentTimeMillis());
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(lastIdStr);
        return urlBuilder.toString();
    }

    /**
     * Uses page-based listing for query.userId, not the session user.
     */
    public static String getFavoriteItemListUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.favoriteItemList), query.userId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The list owner (query.userId) comes first and the viewer (session) second, the reverse of
     * the other-user templates above.
     */
    public static String getOtherFavoriteItemListUrl(Context context, ItemInfoQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.otherFavoriteItemList), query.userId, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The item id is read through query.getItemId() rather than a field; the session id precedes
     * it.
     */
    public static String getSendItemCommentUrl(Context context, ItemInfoQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.sendItemComment), UserSession.getInstance().getTokenUserId(), query.getItemId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then commentId, so only the session user's context is named.
     */
    public static String getDeleteItemCommentUrl(Context context, long commentId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.deleteItemComment), UserSession.getInstance().getTokenUserId(), commentId));
        return urlBuilder.toString();
    }

    /**
     * itemId first, then the session id, for the forward action inside an item.
     */
    public static String getForwardInItemUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.fowardInItem), itemId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Uses the host root directly, which is equivalent to newBaseUrlBuilder. itemId then session
     * id fill the template by position.
     */
    public static String getItemChannelForwardUrl(long itemId) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.itemChannelForward, itemId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * itemId and savePlacePrice go into itemSpec; no user id is included.
     */
    public static String getItemSpecUrl(Context context, long itemId, long savePlacePrice) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.itemSpec, itemId, savePlacePrice));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource with no arguments, so every caller gets the same URL.
     */
    public static String getCollectMobileInfoUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.collectMobileInfo));
        return urlBuilder.toString();
    }

    /**
     * Appends the forumInfo resource unformatted to the API host.
     */
    public static String getForumInfoUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.forumInfo));
        return urlBuilder.toString();
    }

    /**
     * The same no-argument pattern, using the forumInfoForPublish resource.
     */
    public static String getForumInfoForPublishUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.forumInfoForPublish));
        return urlBuilder.toString();
    }

    /**
     * Page arguments are fixed at 1 and 20, so this always requests the first 20 entries. The
     * template gets itemId, gmtModified, session id, 1, 20.
     */
    public static String getPostDetailUrl(Context context, long itemId, String gmtModified, boolean fromPublic) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.postDetailById), itemId, gmtModified, UserSession.getInstance().getTokenUserId(), 1, 20));
        return urlBuilder.toString();
    }

    /**
     * Takes the same fixed paging as getPostDetailUrl plus fromRecommendSource in the sixth slot.
     * A null Integer is passed as is.
     */
    public static String getPostDetailFromRecUrl(Context context, long itemId, String gmtModified, boolean fromPublic, Integer fromRecommendSource) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.postDetailByIdFromRec), itemId, gmtModified, UserSession.getInstance().getTokenUserId(), 1, 20, fromRecommendSource));
        return urlBuilder.toString();
    }

    /**
     * Only itemId fills picScoreById; the result is the same for every user.
     */
    public static String getPicScoreByIdUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.picScoreById), itemId));
        return urlBuilder.toString();
    }

    /**
     * The add-score endpoint names the session user; the score itself is not in the URL.
     */
    public static String getAddPicScoreUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.addPicScore), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Concatenates the host and the formatted path directly instead of using a builder, with the
     * same result. Pages by postId, pageIndex, pageSize.
     */
    public static String getPostDetailCommentUrl(Context context, PostInfoQuery query) {
        return EnvironmentUtils.getServerHost() + String.format(AppActivityTracker.getApplication().getString(R.string.postDetailComment), query.postId, query.pageIndex, query.pageSize);
    }

    /**
     * Reads the template from the passed context; the session id, postId and gmtModified fill it
     * in that order.
     */
    public static String getPostDetailSendCommentUrl(Context context, long postId, String gmtModified) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.postDetailSendComment), UserSession.getInstance().getTokenUserId(), postId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Session id, commentId, gmtModified, in the same order as the send-comment template.
     */
    public static String getPostDetailCancelCommentUrl(Context context, long commentId, String gmtModified) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.postDetailCancelComment), UserSession.getInstance().getTokenUserId(), commentId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Despite the parameter name commentId, the value fills the slot after the session id in the
     * sendPraiseToPost template, followed by gmtModified.
     */
    public static String getSendPraiseToPostUrl(Context context, long commentId, String gmtModified) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.sendPraiseToPost), UserSession.getInstance().getTokenUserId(), commentId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Mirrors the praise call with the cancelPraiseToPost template and the same three arguments.
     */
    public static String getCancelPraiseToPostUrl(Context context, long commentId, String gmtModified) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.cancelPraiseToPost), UserSession.getInstance().getTokenUserId(), commentId, gmtModified));
        return urlBuilder.toString();
    }

    /**
     * The post id comes first and the session id second here, followed by gmtModified.
     */
    public static String getFowardPostUrl(Context context, long itemId, String gmtModified) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.fowardPost), itemId, UserSession.getInstance().getTokenUserId(), gmtModified));
        return urlBuilder.toString();
    }

    /**
     * Session id then post id for collecting a post.
     */
    public static String getCollectPostUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.collectPost), UserSession.getInstance().getTokenUserId(), itemId));
        return urlBuilder.toString();
    }

    /**
     * Same two arguments as collectPost, in the same order, for the reverse action.
     */
    public static String getCancelCollectPostUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.cancelCollectPost), UserSession.getInstance().getTokenUserId(), itemId));
        return urlBuilder.toString();
    }

    /**
     * The play counter is keyed by post id alone.
     */
    public static String getAddPostPlayCounterUrl(Context context, long itemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.addPostPlayCounter), itemId));
        return urlBuilder.toString();
    }

    /**
     * A session id of 0 or less is sent as an empty string, so that slot must accept a string (%s)
     * rather than %d. subForumId and orderType follow.
     */
    public static String getPostWaterfallUrl(Context context, PostInfoQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.postWaterfall), baseQuery.pageIndex, baseQuery.pageSize, UserSession.getInstance().getTokenUserId() > 0 ? String.valueOf(UserSession.getInstance().getTokenUserId()) : "", baseQuery.subForumId, baseQuery.orderType));
        // 0 means first page, so no timestamp is added. Example: 1690000000000 appends
        // &lastGmtModified=1690000000000 after the template's query.
        if (baseQuery.lastGmtModified != 0) {
            urlBuilder.append("&lastGmtModified=");
            urlBuilder.append(baseQuery.lastGmtModified);
        }
        return urlBuilder.toString();
    }

    /**
     * Unlike the post waterfall, the session id is passed as a number even when it is 0.
     */
    public static String getNewPostWaterfallUrl(Context context, PostInfoQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.newPostWaterfall), baseQuery.pageIndex, baseQuery.pageSize, UserSession.getInstance().getTokenUserId()));
        // lastGmtCreated acts as the continuation marker; 0 leaves it out for the first page.
        if (baseQuery.lastGmtCreated != 0) {
            urlBuilder.append("&lastGmtCreated=");
            urlBuilder.append(baseQuery.lastGmtCreated);
        }
        return urlBuilder.toString();
    }

    /**
     * Anonymous sessions (id 0 or less) send an empty user slot, as in the post waterfall.
     */
    public static String getUserEventWaterfallUrl(Context context, PostInfoQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.userEventWaterfall), baseQuery.pageIndex, baseQuery.pageSize, UserSession.getInstance().getTokenUserId() > 0 ? String.valueOf(UserSession.getInstance().getTokenUserId()) : ""));
        // Only a nonzero lastGmtCreated is appended, to continue from the last event seen.
        if (baseQuery.lastGmtCreated != 0) {
            urlBuilder.append("&lastGmtCreated=");
            urlBuilder.append(baseQuery.lastGmtCreated);
        }
        return urlBuilder.toString();
    }

    /**
     * Reads the user id from baseQuery, not the session. Zero or negative ids are replaced by an
     * empty string.
     */
    public static String getReleaseEventWaterfallUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.releaseEventWaterfall), baseQuery.pageIndex, baseQuery.pageSize, baseQuery.userId > 0 ? String.valueOf(baseQuery.userId) : ""));
        return urlBuilder.toString();
    }

    /**
     * Resolves the template via context.getApplicationContext(), so context must be non-null;
     * session id then postId.
     */
    public static String getDeletePostUrl(Context context, long postId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.deletePost), UserSession.getInstance().getTokenUserId(), postId));
        return urlBuilder.toString();
    }

    /**
     * Uses the same context lookup and the same argument order as deletePost.
     */
    public static String getPostPrivateToPublicUrl(Context context, long postId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.postPrivateToPublic), UserSession.getInstance().getTokenUserId(), postId));
        return urlBuilder.toString();
    }

    /**
     * The addPost template receives just the session user id.
     */
    public static String getAddPostUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.addPost), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * postId is a boxed Long passed after the session id.
     */
    public static String getUpdatePostsUrl(Context context, Long postId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.updatePosts), UserSession.getInstance().getTokenUserId(), postId));
        return urlBuilder.toString();
    }

    /**
     * A null count becomes an empty string. Example: number 3 fills "3"; number null leaves that
     * slot empty.
     */
    public static String getUploadTokensUrl(Context context, Integer number) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.getUploadTokens), UserSession.getInstance().getTokenUserId(), number == null ? "" : number));
        return urlBuilder.toString();
    }

    /**
     * Page-based discovery listing with no user id.
     */
    public static String getDiscoveryPageUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.discoveryPage), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * A session id of 0 is replaced by "", so logged-out users get an empty user slot. Only the
     * value 0 is treated this way; negative ids pass through.
     */
    public static String getNewDiscoveryPageUrl(Context context) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        long userId = UserSession.getInstance().getTokenUserId();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.newDiscoveryPage), userId == 0 ? "" : String.valueOf(userId)));
        return urlBuilder.toString();
    }

    /**
     * Uses Context.getString with arguments instead of String.format; only pageSize fills the
     * template.
     */
    public static String getNewFeaturedPageUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(context.getApplicationContext().getString(R.string.newFeaturedPage, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Passes the session id when it is positive, otherwise "", then pageIndex, pageSize and type.
     */
    public static String getRecommendUsersUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.recommendUsers),UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", baseQuery.pageIndex, baseQuery.pageSize,baseQuery.type));
        return urlBuilder.toString();
    }

    /**
     * The literal 1 sits in the fourth slot between pageSize and type, and the session id or ""
     * comes first.
     */
    public static String getRecommendUsersPageUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getString(R.string.recommendUsersPage),  UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "" , baseQuery.pageIndex, baseQuery.pageSize,1,baseQuery.type));
        return urlBuilder.toString();
    }


    /**
     * The session id leads, followed by cursor and pageSize.
     */
    public static String getRelatedHashtagsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.relatedHashtags), UserSession.getInstance().getTokenUserId(), baseQuery.cursor, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session user's released posts, paged by index and size.
     */
    public static String getReleasePostsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.releasePosts), UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The viewed user (baseQuery.userId) comes first and the viewer (session) second.
     */
    public static String getOtherReleasePostsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.otherReleasePosts), baseQuery.userId, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * tagName is inserted without encoding here. The session id and paging follow.
     */
    public static String getPostsWaterfallByTopicUrl(Context context, PostInfoQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.postsWaterfallByTopic), baseQuery.tagName, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        // As in the other waterfalls, a zero timestamp means no continuation parameter is added.
        if (baseQuery.lastGmtModified != 0) {
            urlBuilder.append("&lastGmtModified=");
            urlBuilder.append(baseQuery.lastGmtModified);
        }
        return urlBuilder.toString();
    }

    /**
     * Cursor-based listing of top tags; no user id.
     */
    public static String getTopTagsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getTopTags), baseQuery.cursor, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Page-based listing of best tags; no user id.
     */
    public static String getBestTagsUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getBestTags), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session user's collected posts, paged by index and size.
     */
    public static String getCollectPostOfMineUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getCollectPostOfMine), UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Takes the same arguments as the collected-posts list but uses the getCollectPostNew
     * template.
     */
    public static String getCollectPostNewUrl(Context context, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getCollectPostNew), UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * A forum id is the only value inserted.
     */
    public static String getSingleForumInfoUrl(Context context, long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.singleForumInfo), id));
        return urlBuilder.toString();
    }

    /**
     * Builds on the host root directly. The second slot is fixed at 0 after the session id.
     */
    public static String getPointMissionRuleUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getPointMissionRule), UserSession.getInstance().getTokenUserId(), 0));
        return urlBuilder.toString();
    }

    /**
     * Built on the data root. The access token is inserted into the page URL, and an empty string
     * is used when no auth response or token is present.
     */
    public static String getIncPointHtml5Url() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerUrl());
        String access_token = "";
        // Both the auth response and its token object are checked before reading, so a missing
        // login leaves access_token empty instead of throwing.
        if (UserSession.getInstance().getAuthResponse() != null
                && UserSession.getInstance().getAuthResponse().getOAuth2AccessToken() != null) {
            // Reads through the session again rather than holding the response in a local, so all
            // three reads go through UserSession.getInstance().
            access_token = UserSession.getInstance().getAuthResponse().getOAuth2AccessToken().getAccess_token();
        }
        // Example: session 42 with token T fills (42, T); with no login it fills (session id, "").
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getIncPointHtml5), UserSession.getInstance().getTokenUserId(), access_token));
        return urlBuilder.toString();
    }

    /**
     * The getWhatsIncPoint resource is appended to the data root unformatted.
     */
    public static String getWhatsIncPointUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerUrl());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getWhatsIncPoint));
        return urlBuilder.toString();
    }

    /**
     * The mobile number is inserted without encoding on the API host.
     */
    public static String getSmsVerifyUrl(String mobile) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getSmsVerify), mobile));
        return urlBuilder.toString();
    }

    /**
     * Fills the mobile number and the received msgCode, in that order, unencoded.
     */
    public static String getCheckSmsVerifyUrl(String mobile, String msgCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.checkSmsVerify), mobile, msgCode));
        return urlBuilder.toString();
    }

    /**
     * The session user's addresses, paged by index and size.
     */
    public static String getShippingAddressUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getShippingAddress), UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Create address: the session id is the only argument.
     */
    public static String getCreateShippingAddressUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.createShippingAddress), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * shippingDeliveryId is a boxed Long following the session id.
     */
    public static String getModifyShippingAddressUrl(Long shippingDeliveryId) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.modifyShippingAddress), UserSession.getInstance().getTokenUserId(), shippingDeliveryId));
        return urlBuilder.toString();
    }

    /**
     * Create trade order for the session user.
     */
    public static String getCreateTradeOrderUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.createTradeOrder), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then orderCode. The order code is a string inserted as given.
     */
    public static String getPaySuccessCallbackUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.paySuccessCallback), UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * Looks up the default address for the session user.
     */
    public static String getQueryDefaultShippingAddressUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryDefaultShippingAddress), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The buyDataChange template is filled with the session id only.
     */
    public static String getBuyDataChangeUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.buyDataChange), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource appended to the host root; no user scoping.
     */
    public static String getItemKeywordsUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.itemKeywords));
        return urlBuilder.toString();
    }

    /**
     * The session user's point missions, paged.
     */
    public static String getPointMissionListUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getPointMissionList), UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Passes the session id, the Uri-encoded keywords, cursor, offset and orderType. lastId and
     * lastScore go through safeToString before insertion.
     */
    public static String getItemSearchUrl(SearchQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.itemSearch), UserSession.getInstance().getTokenUserId(), Uri.encode(query.keywords), query.cursor, query.offset, query.orderType, StringUtils2.safeToString(query.lastId), StringUtils2.safeToString(query.lastScore)));
        return urlBuilder.toString();
    }

    /**
     * pageIndex, pageSize, session id and orderType fill the template. The optional timestamp is
     * appended afterwards.
     */
    public static String getRecommendItemsUrl(SearchQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.recommendItems), query.pageIndex, query.pageSize, UserSession.getInstance().getTokenUserId(), query.orderType));
        // Checks for null rather than 0, because this lastGmtModified is an object field; a null
        // value adds nothing.
        if (query.lastGmtModified != null) {
            urlBuilder.append("&lastGmtModified=" + query.lastGmtModified);
        }
        return urlBuilder.toString();
    }

    /**
     * Fills getOrderInfoByOrderCode through Resources formatting with the session id and the order
     * code.
     */
    public static String getOrderInfoByOrderCodeUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getOrderInfoByOrderCode, UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * Lists the session user's orders by page. An order state filter is added only when orderState
     * is above -1.
     */
    public static String getOrderStateUrl(BaseQuery baseQuery, int orderState) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getOrderState, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        // Example: orderState 0 appends the formatted orderState resource; -1 lists all states
        // without a filter.
        if (orderState > -1) {
            urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.orderState, orderState));
        }

        return urlBuilder.toString();
    }

    /**
     * Pre-pay for the given order code under the session user.
     */
    public static String getPrePayUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.prePay), UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * Session id then order code, for cancelling.
     */
    public static String getCancelOrderUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.cancelOrder), UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * Literal path: /api/v1.0/users/{session}/orders/{orderCode}/deleteOrder.
     */
    public static String getDeleteOrderUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format("/api/v1.0/users/%d/orders/%s/deleteOrder", UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * Uses the same two arguments as cancel and delete, but the confirmOrder template.
     */
    public static String getConfirmOrderUrl(String orderCode) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.confirmOrder), UserSession.getInstance().getTokenUserId(), orderCode));
        return urlBuilder.toString();
    }

    /**
     * The logistics company name and number come from the response object and are inserted without
     * encoding.
     */
    public static String getLogisticeInfoUrl(LogisticsOrderResponse logisticsOrderResponse) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.logisticeInfo),
                logisticsOrderResponse.getLogisticsCompanyName(), logisticsOrderResponse.getLogisticsNo()));
        return urlBuilder.toString();
    }

    /**
     * Reads the mallBanners resource through getResources().getString, which gives the same text
     * as Context.getString.
     */
    public static String getMallBannersUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getResources().getString(R.string.mallBanners));
        return urlBuilder.toString();
    }

    /**
     * Mall content, paged by index and size with no user id.
     */
    public static String getMallContentUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.mallContent), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * categoryId, paging, session id and orderType fill the template first; the optional
     * continuation fields are appended after it.
     */
    public static String getCategoryWaterfallUrl(SearchQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.categoryWaterfall), query.categoryId, query.pageIndex, query.pageSize, UserSession.getInstance().getTokenUserId(), query.orderType));
        // Only a non-null lastScore is appended, before lastId.
        if (query.lastScore != null) {
            urlBuilder.append("&lastScore=" + query.lastScore);
        }
        // lastId comes after lastScore when both are present. Example: &lastScore=9.5&lastId=100.
        if (query.lastId != null) {
            urlBuilder.append("&lastId=" + query.lastId);
        }
        return urlBuilder.toString();
    }

    /**
     * Fixed goodCategories resource on the API host.
     */
    public static String getGoodCategoriesUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.goodCategories));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource appended to the host root.
     */
    public static String getOutGuideItemTradeSuccessUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.outGuideItemTradeSuccess));
        return urlBuilder.toString();
    }

    /**
     * The h5url argument is placed into the template on the API host without encoding.
     */
    public static String getH5Url(String h5url) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.h5url), h5url));
        return urlBuilder.toString();
    }

    /**
     * Chains the builder in one expression. userId, courseId, pageIndex and pageSize come from the
     * TrainingQuery.
     */
    public static String getQuerySetDetailUrl(TrainingQuery query) {
        return newBaseUrlBuilder().append(AppActivityTracker.getApplication().getString(R.string.querySetDetail, query.userId, query.courseId, query.pageIndex, query.pageSize)).toString();
    }

    /**
     * trainingLevelType and its id come first, then paging, then query.userId last.
     */
    public static String getTrainMomentUrl(TrainFeedbackQuery query) {
        StringBuilder urbBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urbBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.trainMoment), query.trainingLevelType, query.trainingLevelTypeId, query.pageIndex, query.pageSize, query.userId));
        return urbBuilder.toString();
    }

    /**
     * Like trainMoment, but without the level type: id, paging, userId.
     */
    public static String getQueryAggregationFeedbackUrl(TrainFeedbackQuery query) {
        StringBuilder urbBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urbBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryAggregationFeedback), query.trainingLevelTypeId, query.pageIndex, query.pageSize, query.userId));
        return urbBuilder.toString();
    }

    /**
     * The training info template takes the session id.
     */
    public static String getTrainingInfoUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.trainingInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session user's training sets, paged.
     */
    public static String getTrainingSetsUrl(BaseQuery query) {
        StringBuilder urlbBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlbBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.trainingSets), UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlbBuilder.toString();
    }

    /**
     * Training categories, paged, without a user.
     */
    public static String getQueryTrainingCategoryUrl(BaseQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryTrainingCategory), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, categoryId, pageIndex, pageSize.
     */
    public static String getQueryTraingingSetsByCategoryUrl(TrainingQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryTraingingSetsByCategory), UserSession.getInstance().getTokenUserId(), query.categoryId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed singleChapterDetail resource on the host root.
     */
    public static String getSingleChapterDetailUrl() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.singleChapterDetail));
        return urlBuilder.toString();
    }

    /**
     * Recommended training sets, paged, without a user.
     */
    public static String getQueryRecommendTrainingSetUrl(TrainingQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryRecommendTrainingSet), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session user's finished sets, paged.
     */
    public static String getQueryFinishSetUrl(TrainingQuery query) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryFinishSet), UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Feedback submission for the session user.
     */
    public static String getTrainingFeedBackUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.trainingFeedBack), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fills preDownloadUrl via Resources formatting with the session id.
     */
    public static String getPreDownloadUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.preDownloadUrl, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id first, then the boxed trainingSetId.
     */
    public static String getTrainingJoinSetUrl(Long trainingSetId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingJoinSet, UserSession.getInstance().getTokenUserId(), trainingSetId));
        return urlBuilder.toString();
    }

    /**
     * shareType sits between the session id and trainingId.
     */
    public static String getTrainingShareUrl(Integer shareType, Long trainingId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingShare, UserSession.getInstance().getTokenUserId(), shareType, trainingId));
        return urlBuilder.toString();
    }

    /**
     * Upload progress endpoint for the session user; the resource name is used as it stands.
     */
    public static String getUploadTrainingProgressUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.uploadTrainingProgerss, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then trainingId, for quitting.
     */
    public static String getQuitTrainingUrl(Long trainingId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.quitTraining), UserSession.getInstance().getTokenUserId(), trainingId));
        return urlBuilder.toString();
    }

    /**
     * The mini lesson query is keyed only by categoryId.
     */
    public static String getQueryMiniLessonUrl(Long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.queryMiniLesson), categoryId));
        return urlBuilder.toString();
    }

    /**
     * Session id, trainingType, id.
     */
    public static String getForwardTrainingUrl(int trainingType, long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.forwardTraining, UserSession.getInstance().getTokenUserId(), trainingType, id));
        return urlBuilder.toString();
    }

    /**
     * Takes the same argument order as forwardTraining, using the unlockByKedou template.
     */
    public static String getUnlockByKedouUrl(int trainingType, long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.unlockByKedou, UserSession.getInstance().getTokenUserId(), trainingType, id));
        return urlBuilder.toString();
    }

    /**
     * Fixed getForwardText resource, no arguments.
     */
    public static String getForwardTextUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForwardText));
        return urlBuilder.toString();
    }

    /**
     * A category filter is added only for a non-null id above 0. Example: 12 gives
     * ...&categoryId=12, while null or 0 gives the base URL.
     */
    public static String getTrainingInfoByCategoryUrl(Long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        // Checking for null first avoids unboxing a null Long in the > 0 comparison.
        if (categoryId != null && categoryId > 0) {
            urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingInfo, UserSession.getInstance().getTokenUserId())).append(String.format("&categoryId=%d", categoryId));
            return urlBuilder.toString();
        }
        // Fallback without a category: the same getTrainingInfo template filled with the session
        // id.
        return urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingInfo, UserSession.getInstance().getTokenUserId())).toString();

    }

    /**
     * Loading info for the session user.
     */
    public static String getLoadingInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getLoadingInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The cached loading info variant, with the same session argument.
     */
    public static String getCacheLoadingInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getCacheLoadingInfo), UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * needSelf false sends 0 in place of the session id. Example: session 42 gives 42 with
     * needSelf true and 0 without.
     */
    public static String getForumListUrl(boolean needSelf) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getForumList), needSelf ? UserSession.getInstance().getTokenUserId() : 0));
        return urlBuilder.toString();
    }

    /**
     * Session id then feedBackId, for praising a feedback entry.
     */
    public static String getPostPraiseToFeedBackUrl(long feedBackId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.postPraiseToFeedBack), UserSession.getInstance().getTokenUserId(), feedBackId));
        return urlBuilder.toString();
    }

    /**
     * Same arguments as the praise call, for cancelling it.
     */
    public static String getCancelPraiseToFeedBackUrl(long feedBackId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.cancelPraiseToFeedBack), UserSession.getInstance().getTokenUserId(), feedBackId));
        return urlBuilder.toString();
    }

    /**
     * trainingId and paging come first; the session id is the last argument.
     */
    public static String getMyTrainingFeedBacksUrl(Long trainingId, BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getMyTrainingFeedBacks, trainingId, baseQuery.pageIndex, baseQuery.pageSize, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Reads the resource through getResources(); no arguments are filled.
     */
    public static String getCommentPictureTokenUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getResources().getString(R.string.getCommentPictureToken));
        return urlBuilder.toString();
    }

    /**
     * Fills feedBackId and then forNullFeedBackId; the session id is not included.
     */
    public static String getSendCommentUrl(long feedBackId, long forNullFeedBackId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getResources().getString(R.string.sendComment), feedBackId, forNullFeedBackId));
        return urlBuilder.toString();
    }

    /**
     * feedBackId then commentId; no user id.
     */
    public static String getPostPraiseToCommentUrl(long feedBackId, long commentId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getResources().getString(R.string.postPraiseToComment), feedBackId, commentId));
        return urlBuilder.toString();
    }

    /**
     * Fixed savePushInfo resource on the API host.
     */
    public static String getSavePushInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.savePushInfo));
        return urlBuilder.toString();
    }

    /**
     * Build.BRAND, the device's brand string, fills the template so push settings can be selected
     * per brand.
     */
    public static String getPushConfUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPushConf, Build.BRAND));
        return urlBuilder.toString();
    }

    /**
     * The second slot is filled with an empty string after the session id.
     */
    public static String getUserMessageInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.userMessageInfo, UserSession.getInstance().getTokenUserId(), ""));
        return urlBuilder.toString();
    }

    /**
     * The session id, message type, then paging.
     */
    public static String getMessageByTypeUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getMessageByType, UserSession.getInstance().getTokenUserId(), baseQuery.type, baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then the type to clear.
     */
    public static String getClearByTypeUrl(int type) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.clearByType, UserSession.getInstance().getTokenUserId(), type));
        return urlBuilder.toString();
    }

    /**
     * The session user's joined messages, paged.
     */
    public static String getJoinedMessageUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getJoinedMessage, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Clears joined messages for the session user.
     */
    public static String getClearJoinedMessageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.clearJoinedMessage, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The default @-user list for the session user.
     */
    public static String getDefaultAtUserUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.defaultAtUser, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    public static String getCommentSearchUserUrl(SearchQuery query) {
        // Only the encoded keywords fill the template; no session id or paging is sent.
        StringBuilder urlBuilder = newBaseUrlBuilder();
        // keywords is URL-encoded.
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.commentSearchUser, Uri.encode(query.keywords)));
        return urlBuilder.toString();
    }

    /**
     * Unread count for the session user.
     */
    public static String getUnReadCountUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getUnReadCount, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id and a message id, passed as the latest one known.
     */
    public static String getNewestPrivateMessageUrl(long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getNewestPrivateMessage, UserSession.getInstance().getTokenUserId(), id));
        return urlBuilder.toString();
    }

    /**
     * Feedback submission scoped to the session user.
     */
    public static String getUserFeedbackUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.userFeedback, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Private message sync for the session user.
     */
    public static String getSyncPrivateMessageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSyncPrivateMessage, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id first, then the boxed id of the user to shield.
     */
    public static String getSendShieldUserUrl(Long shieldUserId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.sendShieldUser, UserSession.getInstance().getTokenUserId(), shieldUserId));
        return urlBuilder.toString();
    }

    /**
     * The syncImPassword template takes the session id only.
     */
    public static String getSyncImPasswordUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.syncImPassword, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource with no user id.
     */
    public static String getClientLogUploadTokenUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getClientLogUploadToken));
        return urlBuilder.toString();
    }

    /**
     * A session id of 0 becomes "", so the user slot must accept a string. courseId comes first,
     * then that slot, then paging.
     */
    public static String getTrainingFeedbackPostsUrl(TrainingQuery query) {
        long userId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingFeedbackPosts, query.courseId, userId == 0 ? "" : String.valueOf(userId), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * trainingId, then the session id or "" when 0, then paging.
     */
    public static String getTrainingCommentPostsUrl(Long trainingId, BaseQuery query) {
        long userId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingCommentPosts, trainingId, userId == 0 ? "" : String.valueOf(userId), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The only argument is the session id as text, or "" when it is 0.
     */
    public static String getAllTrainingCategoryUrl() {
        long userId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAllTrainingCategory, userId == 0 ? "" : String.valueOf(userId)));
        return urlBuilder.toString();
    }

    /**
     * Both the user and the course come from the caller, not the session.
     */
    public static String getLastTrainingChapterUrl(long userId, long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.lastTrainingChapter, userId, courseId));
        return urlBuilder.toString();
    }

    /**
     * Session id then categoryId, to start participating in a category.
     */
    public static String getBeginParticipateTrainingCategoryUrl(long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.beginParticipateTrainingCategory, UserSession.getInstance().getTokenUserId(), categoryId));
        return urlBuilder.toString();
    }

    /**
     * Always sends the id as text, so a logged-out session sends "0" rather than "".
     */
    public static String getTrainingCategoryIdsUrl() {
        long userId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingCategoryIds, String.valueOf(userId)));
        return urlBuilder.toString();
    }

    /**
     * Fixed getRankURL resource on the API host.
     */
    public static String getRankUrl() {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.getRankURL));
        return urbBuilder.toString();
    }

    /**
     * Fixed getForwardImg resource, no arguments.
     */
    public static String getForwardImgUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForwardImg));
        return urlBuilder.toString();
    }

    /**
     * Latest category for the session user.
     */
    public static String getLatestCategoryUrl() {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLatestCategory, UserSession.getInstance().getTokenUserId()));
        return urbBuilder.toString();
    }

    /**
     * The session user's visitors, paged.
     */
    public static String getMyVisitorsUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getMyVisitors, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Sends only pageSize after the session id; no page index.
     */
    public static String getMyVisitorsCountUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getMyVisitorsCount, UserSession.getInstance().getTokenUserId(), baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session user's purchase log, paged.
     */
    public static String getPurchaseLogListUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPurchaseLogList, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then transactionId.
     */
    public static String getPurchaseLogDetailUrl(long transactionId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPurchaseLogDetail, UserSession.getInstance().getTokenUserId(), transactionId));
        return urlBuilder.toString();
    }

    /**
     * Freeze log entries, paged, for the session user.
     */
    public static String getFreezeLogListUrl(BaseQuery baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getFreezeLogList, UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then transactionId for one freeze entry.
     */
    public static String getFreezeLogDetailUrl(long transactionId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getFreezeLogDetail, UserSession.getInstance().getTokenUserId(), transactionId));
        return urlBuilder.toString();
    }

    /**
     * Point exchange order for the session user.
     */
    public static String getPointExchangeOrderUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.pointExchangeOrder, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Point exchange for the session user.
     */
    public static String getPointExchangeUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.pointExchange, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Point rate lookup for the session user.
     */
    public static String getPointRateUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.pointRate, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * A positive session id, or "" when logged out, then pageSize.
     */
    public static String getTopPageUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTopPage, UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Takes the same two arguments as getTopPage, using the getVestTopPage template.
     */
    public static String getVestTopPageUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getVestTopPage, UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * History page: the session id or "", then pageSize.
     */
    public static String getHistoryPageUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getHistoryPage, UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Uses the same layout as the history page with the getVestHistoryPage template.
     */
    public static String getVestHistoryPageUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getVestHistoryPage, UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id or "", then cursor and pageSize.
     */
    public static String getTopPostsUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTopPosts, UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : "", query.cursor, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Recommended following users for the session user.
     */
    public static String getRecommendFollowingUsersUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getRecommendFollowingUsers, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Batch following endpoint; the session user follows.
     */
    public static String getBatchFollowingUsersUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.batchFollowingUsers, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The random reward template takes only transactionId.
     */
    public static String getRewardRandomUrl(long transactionId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.rewardRandom, transactionId));
        return urlBuilder.toString();
    }

    /**
     * transactionId, categoryId and giftId, in that order.
     */
    public static String getRewardGiftUrl(long transactionId, long categoryId, long giftId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.rewardGift, transactionId, categoryId, giftId));
        return urlBuilder.toString();
    }

    /**
     * Fills doReward with a post id.
     */
    public static String getDoRewardUrl(long postId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.doReward, postId));
        return urlBuilder.toString();
    }

    /**
     * Fills the same doReward template as getDoRewardUrl, but with the session user id in the slot
     * that otherwise holds a post id.
     */
    public static String getDoRewardSelfUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.doReward, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Builds on the host root directly. bizId, type, pageIndex and pageSize come from the rewarder
     * query.
     */
    public static String getRewardListUrl(RewarderListQuery baseQuery) {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost());
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.rewardList),
                baseQuery.bizId, baseQuery.type, baseQuery.pageIndex, baseQuery.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The userId is supplied by the caller rather than taken from the session.
     */
    public static String getAccountBalanceUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.accountBalance, userId));
        return urlBuilder.toString();
    }

    /**
     * Recharge URL for the caller-supplied user id; the resource name is used as it stands.
     */
    public static String getWechatPayRechargeUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.whchatPayRecharge, userId));
        return urlBuilder.toString();
    }

    /**
     * Recharge result for the caller-supplied user id.
     */
    public static String getWechatPayRechargeResultUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.wechatPayRechargeResult, userId));
        return urlBuilder.toString();
    }

    /**
     * Fixed getUserTags resource on the API host.
     */
    public static String getUserTagsUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getUserTags));
        return urlBuilder.toString();
    }

    /**
     * Literal v1.2 path on the API host, with no user id.
     */
    public static String getMusicalPreferencesUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append("/api/v1.2/services/musicalPreferences");
        return urlBuilder.toString();
    }

    /**
     * Fills uniqueToken with the caller's userId and the boxed type.
     */
    public static String getUniqueTokenUrl(long userId, Integer type) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(AppActivityTracker.getApplication().getString(R.string.uniqueToken), userId, type));
        return urlBuilder.toString();
    }

    /**
     * Same purpose as getUniqueTokenUrl but takes the user from the session and a primitive type.
     */
    public static String getUniqueTokenByUserUrl(int type) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getUniqueToken, UserSession.getInstance().getTokenUserId(), type));
        return urlBuilder.toString();
    }

    /**
     * Pre-withdraw check for the session user.
     */
    public static String getPreWithdrawUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.preWithdraw, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Withdraw endpoint for the session user.
     */
    public static String getTeacherWithdrawUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherWithdraw, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The data root plus the fixed fundsRulePath resource.
     */
    public static String getFundsRulePath() {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.fundsRulePath));
        return urlBuilder.toString();
    }

    /**
     * The data root plus the fixed changeRulePath resource.
     */
    public static String getChangeRulePath() {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.changeRulePath));
        return urlBuilder.toString();
    }

    /**
     * Share/H5 root with a fixed resource: the guide to earning points.
     */
    public static String getPointGuideUrl() {
        // Takes no arguments, so the resource text is appended to the data root unchanged.
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.pointGuidePath));
        return urlBuilder.toString();
    }

    /**
     * Share/H5 root with a fixed resource: the point rules for members.
     */
    public static String getMemberPointRuleUrl() {
        // Appends the fixed resource to the data root without formatting.
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.memberPointRulePath));
        return urlBuilder.toString();
    }

    /**
     * Share/H5 root with a fixed resource: the point rules of live classes.
     */
    public static String getLivePointRuleUrl() {
        // Appends the livePointRulePath resource, unformatted, to the data root.
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.livePointRulePath));
        return urlBuilder.toString();
    }

    /**
     * The user level for the caller-supplied id.
     */
    public static String getUserLevelUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.userLevel, userId));
        return urlBuilder.toString();
    }

    /**
     * Uses isLoggedIn() rather than an id check to decide whether to send the session id or "".
     * type and paging come first.
     */
    public static String getTopRankingListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.topRankingList, query.type, query.pageIndex, query.pageSize, UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getTokenUserId() : ""));
        return urlBuilder.toString();
    }

    /**
     * The session id fills fingerTvScan.
     */
    public static String getFingerTvScanUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.fingerTvScan, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * QR-code login confirmation for the session user.
     */
    public static String getQrcodeLoginUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.qrcodeLogin, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fixed serviceConfig resource with no arguments.
     */
    public static String getServiceConfigUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.serviceConfig));
        return urlBuilder.toString();
    }

    /**
     * query.userId, type, then paging.
     */
    public static String getRectPostUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.rectPost, query.userId, query.type, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * query.userId and type only.
     */
    public static String getTopUserDetailDlgUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.topUserDetailDlg, query.userId, query.type));
        return urlBuilder.toString();
    }

    /**
     * Fixed saveDownloadLog resource.
     */
    public static String getSaveDownloadLogUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.saveDownloadLog));
        return urlBuilder.toString();
    }

    /**
     * Course creation under the session user.
     */
    public static String getCreateCourseUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.createCourse, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * courseId, then the session id as text when logged in, otherwise "".
     */
    public static String getCourseDetailUrl(long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseDetail, courseId, UserSession.getInstance().isLoggedIn() ? String.valueOf(UserSession.getInstance().getTokenUserId()) : ""));
        return urlBuilder.toString();
    }

    /**
     * Empty strings stand in for unset filters: the user id when logged out, a type of -1, and a
     * null status or order. Paging fills the last two slots.
     */
    public static String getCourseListUrl(CourseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseList,
                UserSession.getInstance().isLoggedIn() ? String.valueOf(UserSession.getInstance().getTokenUserId()) : "",
                query.type == -1 ? "" : query.type, query.status == null ? "" : query.status, query.order == null ? "" : query.order,
                query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id when logged in, otherwise "".
     */
    public static String getLivePlazaUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.livePlaza, UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getTokenUserId() : ""));
        return urlBuilder.toString();
    }

    /**
     * The system info template gets the session id.
     */
    public static String getSysInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.sysInfo, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Common live info for the session user.
     */
    public static String getLiveCommonInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveCommonInfo, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then courseId.
     */
    public static String getLiveCallingsUrl(long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveCallings, UserSession.getInstance().getTokenUserId(), courseId));
        return urlBuilder.toString();
    }

    /**
     * Session id then liveId, for the entertainment live callings.
     */
    public static String getEntertainLiveCallingsUrl(long liveId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainLiveCallings, UserSession.getInstance().getTokenUserId(), liveId));
        return urlBuilder.toString();
    }

    /**
     * Session id, courseId, then paging from the query.
     */
    public static String getLiveRewardsUrl(long courseId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveRewards, UserSession.getInstance().getTokenUserId(), courseId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id first, then the caller's userId.
     */
    public static String getLiveDefaultRewardsUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveDefaultRewards, UserSession.getInstance().getTokenUserId(), userId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId, for a link request.
     */
    public static String getLiveLinkRequestUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveLinkRequest, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Same order as the live link request, using the entertainment template.
     */
    public static String getEntertainLiveLinkRequestUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainLiveLinkRequest, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id, scheduleId, then the other user's id.
     */
    public static String getLiveOtherUserInfoUrl(long scheduleId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveOtherUserInfo, UserSession.getInstance().getTokenUserId(), scheduleId, userId));
        return urlBuilder.toString();
    }

    /**
     * Session id, courseId, then the id of the active schedule user being accepted.
     */
    public static String getAcceptCallingUrl(long courseId, long activeScheduleUserId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.acceptCalling, UserSession.getInstance().getTokenUserId(), courseId, activeScheduleUserId));
        return urlBuilder.toString();
    }

    /**
     * Session id, liveId, requestId.
     */
    public static String getEnterAcceptCallingUrl(long liveId, long requestId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.enterAcceptCalling, UserSession.getInstance().getTokenUserId(), liveId, requestId));
        return urlBuilder.toString();
    }

    /**
     * Session id, scheduleId, then the user to forbid.
     */
    public static String getLiveForbiddenUrl(long scheduleId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveForbidden, UserSession.getInstance().getTokenUserId(), scheduleId, userId));
        return urlBuilder.toString();
    }

    /**
     * Same three-slot layout with liveId instead of scheduleId.
     */
    public static String getEnterLiveForbiddenUrl(long liveId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.enterLiveForbidden, UserSession.getInstance().getTokenUserId(), liveId, userId));
        return urlBuilder.toString();
    }

    /**
     * Session id, scheduleId, user id, for lifting a ban.
     */
    public static String getLiveLiftedUrl(long scheduleId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveLifted, UserSession.getInstance().getTokenUserId(), scheduleId, userId));
        return urlBuilder.toString();
    }

    /**
     * Session id, liveId, then reconUserId as named.
     */
    public static String getEnterLiveLiftedUrl(long liveId, long reconUserId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.enterLiveLifted, UserSession.getInstance().getTokenUserId(), liveId, reconUserId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId.
     */
    public static String getLiveInfoUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveInfoUrl, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then bizId.
     */
    public static String getEntertainLiveInfoUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainLiveInfoUrl, UserSession.getInstance().getTokenUserId(), bizId));
        return urlBuilder.toString();
    }

    /**
     * The third slot is fixed at 0 after the session id and bizId.
     */
    public static String getEntertainLiveInnerInfoUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainLiveInnerInfoUrl, UserSession.getInstance().getTokenUserId(), bizId, 0));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId; the resource name is used as it stands.
     */
    public static String getUnsignedLiveInfoUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.unsigedLiveInfoUrl, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Host start for a schedule: session id then scheduleId.
     */
    public static String getHostStartLiveUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.hostStartLive, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * The entertainment start template takes only the session id.
     */
    public static String getEntertainHostStartLiveUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainHostStartLive, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId to close a live session.
     */
    public static String getHostCloseLiveUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.hostCloseLive, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Same layout as the host close call, with the entertainment template.
     */
    public static String getEntertainHostCloseLiveUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainHostCloseLive, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Builds the same string as getDoRewardSelfUrl: the doReward template filled with the session
     * id.
     */
    public static String getDoRewardLiveUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.doReward, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then the boxed scheduleId.
     */
    public static String getStudentCloseLiveInfoUrl(Long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.studentCloseLiveInfoURL, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Pay status callback for the session user.
     */
    public static String getCheckPayStatusCallbackUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.checkPayStatusCallback, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();

    }

    /**
     * The reward info template gets the session id.
     */
    public static String getRewardInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.rewardInfo, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Sign-up for the session user, via getSignUpURL.
     */
    public static String getSignUpUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSignUpURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The purchase sign-up variant with the same single argument.
     */
    public static String getPurchaseSignUpUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPurchaseSignUpURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fills getSignUpCheckURL with the session id.
     */
    public static String getSignUpCheckUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSignUpCheckURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId.
     */
    public static String getCommentTagUrl(Long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCommentTag, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId, for setting a live comment.
     */
    public static String getSetLiveCommentUrl(Long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.setLiveComment, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Fills cancelOrderURL with the session id.
     */
    public static String getCancelOrderLinkUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.cancelOrderURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fixed getPostNavTab resource.
     */
    public static String getPostNavTabUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostNavTab));
        return urlBuilder.toString();
    }

    /**
     * Only the id fills purseUnlockConfirm.
     */
    public static String getPurseUnlockConfirmUrl(long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.purseUnlockConfirm, id));
        return urlBuilder.toString();
    }

    /**
     * Only the id fills prePurseUnlock.
     */
    public static String getPrePurseUnlockUrl(long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.prePurseUnlock, id));
        return urlBuilder.toString();
    }

    /**
     * Only the id fills discoverUrl.
     */
    public static String getDiscoverUrl(long id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.discoverUrl, id));
        return urlBuilder.toString();
    }

    /**
     * Fixed iconVApply resource.
     */
    public static String getIconVApplyUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.iconVApply));
        return urlBuilder.toString();
    }

    /**
     * userId, pageIndex, pageSize, sequence and id, all from the channel query.
     */
    public static String getCategoryChannelsUrl(ChannelQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.categoryChannels, query.userId, query.pageIndex, query.pageSize, query.sequence, query.id));
        return urlBuilder.toString();
    }

    /**
     * Only bizId fills checkPaySuccesss.
     */
    public static String getCheckPaySuccesssUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.checkPaySuccesss, bizId));
        return urlBuilder.toString();
    }

    /**
     * Returns the resource text with no host prefix, so the resource holds the whole value.
     */
    public static String getUserDetailForegroundUrl() {
        return AppActivityTracker.getApplication().getString(R.string.userDetailForeground);
    }

    /**
     * Also returned without a host: the raw courseInfoForeground text.
     */
    public static String getCourseInfoForegroundUrl() {
        return AppActivityTracker.getApplication().getString(R.string.courseInfoForeground);
    }

    /**
     * Data root plus the fixed validateUrl resource.
     */
    public static String getValidateUrl() {
        StringBuilder urlBuilder = newDataUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.validateUrl));
        return urlBuilder.toString();
    }

    /**
     * The session user's app-open record.
     */
    public static String getOpenAppRecordUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.openAppRecord, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id, schedule id, then the given userId.
     */
    public static String getCourseRecordUrl(long sceduleId, long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseRecord, UserSession.getInstance().getTokenUserId(), sceduleId, userId));
        return urlBuilder.toString();
    }

    /**
     * Session id then schedule id.
     */
    public static String getEnterCourseRecordUrl(long sceduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterCourseRecord, UserSession.getInstance().getTokenUserId(), sceduleId));
        return urlBuilder.toString();
    }

    /**
     * scheduleId, page, pageIndex, pageSize, all from the caller, with no user id.
     */
    public static String getCouponInfoUrl(long scheduleId, int page, int pageIndex, int pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.couponInfo, scheduleId, page, pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then couponId.
     */
    public static String getCouponDetailUrl(long couponId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCouponDetail, UserSession.getInstance().getTokenUserId(), couponId));
        return urlBuilder.toString();
    }

    /**
     * The session user's courses, paged.
     */
    public static String getStudentCoursesUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getStudentCourses, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, schedule id, classType, then startTime.
     */
    public static String getCourseMsgUrl(long sceduleId, long classType, long startTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseMsg, UserSession.getInstance().getTokenUserId(), sceduleId, classType, startTime));
        return urlBuilder.toString();
    }

    /**
     * Like getCourseMsg without startTime.
     */
    public static String getCourseMsgSeparationUrl(long sceduleId, long classType) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseMsgSeparation, UserSession.getInstance().getTokenUserId(), sceduleId, classType));
        return urlBuilder.toString();
    }

    /**
     * Session id, classType, courseId, startTime; classType comes before the id here.
     */
    public static String getEnterCourseMsgUrl(long classType, long courseId, long startTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterCourseMsg, UserSession.getInstance().getTokenUserId(), classType, courseId, startTime));
        return urlBuilder.toString();
    }

    /**
     * Same as above without startTime.
     */
    public static String getEnterCourseMsgSeparationUrl(long classType, long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterCourseMsgSeparation, UserSession.getInstance().getTokenUserId(), classType, courseId));
        return urlBuilder.toString();
    }

    /**
     * Resolves the template through the given context; session id then paging.
     */
    public static String getVideoPostsUrl(Context context, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(String.format(context.getApplicationContext().getString(R.string.getVideoPosts), UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * userId is the teacher. The session id follows as text when logged in, otherwise "".
     */
    public static String getTeacherDetailUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherDetail, userId,
                UserSession.getInstance().isLoggedIn() ? String.valueOf(UserSession.getInstance().getTokenUserId()) : ""));
        return urlBuilder.toString();
    }

    /**
     * Teacher id, session id, then pageSize before pageIndex.
     */
    public static String getTeacherEvaluationUrl(long id, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherEvaluation, id, UserSession.getInstance().getTokenUserId(), query.pageSize, query.pageIndex));
        return urlBuilder.toString();
    }

    /**
     * A session id of 0 becomes "". Paging is also ordered size then index.
     */
    public static String getTeacherCourseUrl(long id, BaseQuery query) {
        long userId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherCourse, id, userId == 0L ? "" : userId, query.pageSize, query.pageIndex));
        return urlBuilder.toString();
    }

    /**
     * Teacher certification for the session user.
     */
    public static String getTeacherCertifyUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherCertify, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Teacher info update for the session user.
     */
    public static String getUpdateTeacherInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.updateTeacherInfo, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Teacher status of the session user.
     */
    public static String getTeacherStatusUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherStatus, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId for the heartbeat.
     */
    public static String getLiveHeartBeatUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveHeartBeat, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then liveId.
     */
    public static String getEntertainLiveHeartBeatUrl(long liveId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainLiveHeartBeat, UserSession.getInstance().getTokenUserId(), liveId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId for the calling heartbeat.
     */
    public static String getLiveCallingHeartBeatUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveCallingHeartBeat, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Produces the same URL as getSignUpCheckUrl, from the same resource and argument.
     */
    public static String getSignUpCheckPageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSignUpCheckURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fills getPurchaseSignUpCheckURL with the session id.
     */
    public static String getPurchaseSignUpCheckUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPurchaseSignUpCheckURL, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId.
     */
    public static String getCancelCourseUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.cancelCourse, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * A teacher id of 0 is sent as "". isLoggedIn maps to 1 or 0 in the last slot; for example
     * true sends 1.
     */
    public static String getTeacherManualUrl(long courseId, boolean isLoggedIn) {
        long teacherId = UserSession.getInstance().getTokenUserId();
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherManual, teacherId == 0L ? "" : teacherId, courseId, isLoggedIn ? 1 : 0));
        return urlBuilder.toString();
    }

    /**
     * Fixed teacherRules resource.
     */
    public static String getTeacherRulesUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherRules));
        return urlBuilder.toString();
    }

    /**
     * The template receives categoryId first and userId second, the reverse of the parameter
     * order.
     */
    public static String getTrainingSetDynamicUrl(long userId, long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingSetDynamic, categoryId, userId));
        return urlBuilder.toString();
    }

    /**
     * Daily sign-in for the session user.
     */
    public static String getDailySignUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.dailySign, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fixed uploadTokens resource, no user id.
     */
    public static String getUploadTokenListUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.uploadTokens));
        return urlBuilder.toString();
    }

    /**
     * Seven slots from the query: userId, categoryId, orderType, difficultLevel, type, pageIndex,
     * pageSize.
     */
    public static String getQuerySpecialTrainingUrl(SpecialTrainingQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.querySpecialTraining,
                query.userId, query.categoryId, query.orderType, query.difficultLevel, query.type, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * userId, categoryId, then paging from the training query.
     */
    public static String getQuerySystemTrainingUrl(TrainingQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.querySystemTraining,
                query.userId, query.categoryId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Omits the user slot entirely: categoryId then paging.
     */
    public static String getQuerySystemTrainingWithoutLoginUrl(TrainingQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.querySystemTrainingWithoutLogin,
                query.categoryId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed participate resource.
     */
    public static String getParticipateUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.participate));
        return urlBuilder.toString();
    }

    /**
     * trainingId then trainingSpecId.
     */
    public static String getTrainingClassUrl(long trainingId, long trainingSpecId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingClass, trainingId, trainingSpecId));
        return urlBuilder.toString();
    }

    /**
     * trainingId, trainingSpecId, then startTime.
     */
    public static String getTrainingProgramUrl(long trainingId, long trainingSpecId, long startTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTrainingProgram, trainingId, trainingSpecId, startTime));
        return urlBuilder.toString();
    }

    /**
     * specId then startTime.
     */
    public static String getCreateTrainingProgramUrl(long specId, long startTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.createTrainingProgram, specId, startTime));
        return urlBuilder.toString();
    }

    /**
     * Same arguments as the create call, for cancelling.
     */
    public static String getCancelTrainingProgramUrl(long specId, long startTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.cancelTrainingProgram, specId, startTime));
        return urlBuilder.toString();
    }

    /**
     * Session id then the caller's paging.
     */
    public static String getPayOrderLogListUrl(int pageIndex, int pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.payOrderLogList, UserSession.getInstance().getTokenUserId(), pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then transactionId.
     */
    public static String getPayOrderDetailUrl(long transactionId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.payOrderDetail, UserSession.getInstance().getTokenUserId(), transactionId));
        return urlBuilder.toString();
    }

    /**
     * Only scheduleId; no user id.
     */
    public static String getLiveForwardUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveForwardUrl, scheduleId));
        return urlBuilder.toString();
    }

    /**
     * scheduleId, then the session id.
     */
    public static String getNewLiveForwardUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.newLiveForwardUrl, scheduleId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Fills the EnterLiveForwardUrl resource, named as it stands, with bizId.
     */
    public static String getEnterLiveForwardUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.EnterLiveForwardUrl, bizId));
        return urlBuilder.toString();
    }

    /**
     * Fixed liveAgreement resource.
     */
    public static String getLiveAgreementUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.liveAgreement));
        return urlBuilder.toString();
    }

    /**
     * Prefixes the picture host from ServiceConfig with no separator, so picUrl must carry
     * whatever slash the host lacks.
     */
    public static String getCommonPicUrl(String picUrl) {
        return ServiceConfig.getInstance().getCommon_pic_host() + picUrl;
    }

    /**
     * Session id then scheduleId.
     */
    public static String getCancelCourseReasonUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.cancelCourseReason, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId, for confirming an audition.
     */
    public static String getAuditionConfirmUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.auditionConfirm, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * itemId fills two slots, then the session id and paging.
     */
    public static String getCourseEvaluationUrl(long itemId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseEvaluation, itemId, itemId, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Same as the course evaluation, with scheduleId repeated in the first two slots.
     */
    public static String getScheduleEvaluationUrl(long scheduleId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getScheduleEvaluation, scheduleId, scheduleId, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed getCommonForward resource.
     */
    public static String getCommonForwardUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCommonForward));
        return urlBuilder.toString();
    }

    /**
     * Session id then bizId.
     */
    public static String getEnterCommonForwardUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterCommonForward, UserSession.getInstance().getTokenUserId(), bizId));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getSig.
     */
    public static String getSigUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSig, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Parses getConfigO() with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException.
     */
    public static int getEnvironmentCodeA() {
        return Integer.parseInt(EnvironmentUtils.getConfigO());
    }

    /**
     * Reads and parses the same getConfigO() value as getEnvironmentCodeA, so both return the same
     * number.
     */
    public static int getEnvironmentCodeB() {
        return Integer.parseInt(EnvironmentUtils.getConfigO());
    }

    /**
     * Returns getConfigP() unchanged.
     */
    public static String getEnvironmentTextA() {
        return EnvironmentUtils.getConfigP();
    }

    /**
     * Returns the same getConfigP() value as getEnvironmentTextA.
     */
    public static String getEnvironmentTextB() {
        return EnvironmentUtils.getConfigP();
    }

    /**
     * Session id then the schedule id.
     */
    public static String getCurrentLinkUrl(long sheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCurrentLink, UserSession.getInstance().getTokenUserId(), sheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then bizId.
     */
    public static String getEntertainCurrentLinkUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEntertainCurrentLink, UserSession.getInstance().getTokenUserId(), bizId));
        return urlBuilder.toString();
    }

    /**
     * Session id then schedule id.
     */
    public static String getStudentOffConnectUrl(long sheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.studentOffConnect, UserSession.getInstance().getTokenUserId(), sheduleId));
        return urlBuilder.toString();
    }

    /**
     * Session id then bizId.
     */
    public static String getEntertainStudentOffConnectUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainStudentOffConnect, UserSession.getInstance().getTokenUserId(), bizId));
        return urlBuilder.toString();
    }

    /**
     * Session id, bizId, teacherId.
     */
    public static String getTeacherOffConnectUrl(long bizId, long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherOffConnect, UserSession.getInstance().getTokenUserId(), bizId, teacherId));
        return urlBuilder.toString();
    }

    /**
     * Same three-slot order with the entertainment template.
     */
    public static String getEntertainTeacherOffConnectUrl(long bizId, long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.entertainTeacherOffConnect, UserSession.getInstance().getTokenUserId(), bizId, teacherId));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleId.
     */
    public static String getLiveRewardAmountUrl(long scheduleId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLiveRewardAmount, UserSession.getInstance().getTokenUserId(), scheduleId));
        return urlBuilder.toString();
    }

    /**
     * bizId then paging; the session id is not included.
     */
    public static String getLiveUserListUrl(long bizId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLiveUserList, bizId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, scheduleId, then paging.
     */
    public static String getLiveRewardRankUrl(long scheduleId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLiveRewardRank, UserSession.getInstance().getTokenUserId(), scheduleId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Adds type after the paging fields, in the fifth slot.
     */
    public static String getEntertainLiveRewardRankUrl(long scheduleId, BaseQuery query, int type) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEntertainLiveRewardRank, UserSession.getInstance().getTokenUserId(), scheduleId, query.pageIndex, query.pageSize, type));
        return urlBuilder.toString();
    }

    /**
     * The query text is Uri-encoded before pageSize is appended.
     */
    public static String getSearchSuggestUrl(String query, int pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.searchSuggest, Uri.encode(query), pageSize));
        return urlBuilder.toString();
    }

    /**
     * type selects a fixed search kind string for the first slot: 1 chapter, 0 set, 2 course.
     * Keywords are Uri-encoded.
     */
    public static String getSearchTrainingUrl(SearchQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        // The chapter and set branches both pass categoryId and paging after the encoded keywords.
        if (query.type == 1) {
            urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.searchTraining, "search_chapter", UserSession.getInstance().getTokenUserId(),
                    Uri.encode(query.keywords),query.categoryId, query.pageIndex, query.pageSize));
        } else if (query.type == 0) {
            urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.searchTraining, "search_set", UserSession.getInstance().getTokenUserId(),
                    Uri.encode(query.keywords),query.categoryId, query.pageIndex, query.pageSize));
        } else if (query.type == 2) {
            // The course branch fills both paging slots with empty strings, so those placeholders
            // must accept strings.
            urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.searchTraining, "search_course", UserSession.getInstance().getTokenUserId(),
                    Uri.encode(query.keywords),query.categoryId, "", ""));
        } else {
            // Any other type returns the fixed text "error link" instead of a host-based URL, so
            // callers can compare against it.
            return "error link";
        }
        return urlBuilder.toString();
    }

    /**
     * Session id, bizId, sourceFrom, categoryId.
     */
    public static String getAddUserTrainingParticipateUrl(long bizId, int sourceFrom, long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.addUserTrainingParticipate, UserSession.getInstance().getTokenUserId(), bizId, sourceFrom, categoryId));
        return urlBuilder.toString();
    }

    /**
     * Same four arguments, for cancelling participation.
     */
    public static String getCancelUserTrainingParticipateUrl(long bizId, int sourceFrom, long categoryId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.cancelUserTrainingParticipate, UserSession.getInstance().getTokenUserId(), bizId, sourceFrom, categoryId));
        return urlBuilder.toString();
    }

    /**
     * The boxed teacherId is the only argument.
     */
    public static String getSearchCourseKeywordsUrl(Long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.searchCourseKeywords, teacherId));
        return urlBuilder.toString();
    }

    /**
     * Fixes the platform slot to "android"; channel and versionCode follow as strings.
     */
    public static String getClientUpdateUrl(String channel, String versionCode) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getClientUpdate, "android", channel, versionCode));
        return urlBuilder.toString();
    }

    /**
     * postsCategoryId then paging.
     */
    public static String getPostRecommendedByPostsCategoryIdUrl(PostsExtendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostRecommendedByPostsCategoryId, query.postsCategoryId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * postsCategoryId and pageSize only.
     */
    public static String getPostRecommendedTopPageUrl(PostsExtendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostRecommendedTopPage, query.postsCategoryId, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed tab resource.
     */
    public static String getPostRecommendedCategoryTabUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostRecommendedCategoryTab));
        return urlBuilder.toString();
    }

    /**
     * The session id when logged in, otherwise "", then type, orderType and paging.
     */
    public static String getPostRecommendedByTypeUrl(PostsExtendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostRecommendedByType, UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getTokenUserId() : "", query.type, query.orderType, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Same as the by-type list without pageIndex.
     */
    public static String getPostRecommendedByTypeTopPageUrl(PostsExtendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPostRecommendedByTypeTopPage, UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getTokenUserId() : "", query.type, query.orderType, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * getString without arguments returns the changePostRecommended text unformatted, while the
     * next method fills the same template with three ids.
     */
    public static String getChangePostRecommendedUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.changePostRecommended));
        return urlBuilder.toString();
    }

    /**
     * Fills three post ids from the query into the changePostRecommended template.
     */
    public static String getChangePostRecommendedPostsUrl(ChangePostRecommendedQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.changePostRecommended, query.postsId1, query.postsId2, query.postsId3));
        return urlBuilder.toString();
    }

    /**
     * Two item ids from the query.
     */
    public static String getChangeItemRecommendedUrl(ChangeItemRecommendedQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.changeItemRecommended, query.itemId1, query.itemId2));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getRelatedHashTags.
     */
    public static String getRelatedHashTagsUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getRelatedHashTags, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * forumId then the session id.
     */
    public static String getForumDetailUrl(Long forumId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForumDetail, forumId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * bizId, session id, then paging.
     */
    public static String getForumLatestPostListUrl(ExpendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForumLatestPostList, query.bizId, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Same argument layout as the latest list, with the recommend template.
     */
    public static String getForumRecommendListUrl(ExpendQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForumRecommendList, query.bizId, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The caller's boxed userId is the only argument.
     */
    public static String getForumRecommendBannerUrl(Long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForumRecommendBanner, userId));
        return urlBuilder.toString();
    }

    /**
     * pageSize is placed before pageIndex.
     */
    public static String getFingerClassRoomListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getFingerClassRoomList, query.pageSize, query.pageIndex));
        return urlBuilder.toString();
    }

    /**
     * query.userId, then paging.
     */
    public static String getCourseUpdatePostUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseUpdatePost, query.userId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, then override and source from the request object.
     */
    public static String getImportThirdRelationShipUrl(UserThirdRelationRequest userThirdRelationRequest) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.importThirdRelationShip, UserSession.getInstance().getTokenUserId(),
                userThirdRelationRequest.getOverride(), userThirdRelationRequest.getSource()));
        return urlBuilder.toString();
    }

    /**
     * Session id, source, then paging.
     */
    public static String getThirdFriendRelationUrl(ThirdRelationQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getThirdFriendRelation, UserSession.getInstance().getTokenUserId(), query.source, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * courseItemId, session id, then showLessons as given.
     */
    public static String getCourseItemDetailUrl(Long courseItemId, String showLessons) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemDetail, courseItemId, UserSession.getInstance().getTokenUserId(), showLessons));
        return urlBuilder.toString();
    }

    /**
     * Session id before courseItemId.
     */
    public static String getUnpublishedCourseItemDetailUrl(Long courseItemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getUnpublishedCourseItemDetail, UserSession.getInstance().getTokenUserId(), courseItemId));
        return urlBuilder.toString();
    }

    /**
     * Only courseItemId; no user id.
     */
    public static String getCourseItemSkuUrl(Long courseItemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemSku, courseItemId));
        return urlBuilder.toString();
    }

    /**
     * Session id then teacherId.
     */
    public static String getUnpublishedCourseItemSkuUrl(Long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getUnpublishedCourseItemSku, UserSession.getInstance().getTokenUserId(), teacherId));
        return urlBuilder.toString();
    }

    /**
     * Session id then teacherId for the form initialisation.
     */
    public static String getDeployFormInitUrl(Long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getDeployFormInit, UserSession.getInstance().getTokenUserId(), teacherId));
        return urlBuilder.toString();
    }

    /**
     * The session id fills deployPreviewTransform.
     */
    public static String getDeployPreviewTransformUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.deployPreviewTransform, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Item request creation for the session user.
     */
    public static String getCreateItemRequestUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.createItemRequest, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Entertainment request creation for the session user.
     */
    public static String getCreateEntertainRequestUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.createEntertainRequest, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Teacher application for the session user.
     */
    public static String getTeacherApplyRequestUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.teacherApplyRequest, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    public static String getTagSuggestUrl(String name, Integer condition) {
        // The name is Uri-encoded; a null condition is passed to the formatter as is.
        StringBuilder urlBuilder = newBaseUrlBuilder();
        // name is URL-encoded, followed by condition.
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTagSuggest, Uri.encode(name), condition));
        return urlBuilder.toString();
    }

    /**
     * Caller-supplied userId only.
     */
    public static String getTeacherCenterUrl(long userId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherCenter, userId));
        return urlBuilder.toString();
    }

    /**
     * userId, status, then paging from the live query.
     */
    public static String getCourseItemManageUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemManage, query.userId, query.status, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * userId, courseItemId, status, then paging.
     */
    public static String getCourseItemManageDetailUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemManageDetail, query.userId, query.courseItemId, query.status, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * userId, courseItemId, status; no paging.
     */
    public static String getChangeCourseStatusUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.changeCourseStatus, query.userId, query.courseItemId, query.status));
        return urlBuilder.toString();
    }

    /**
     * Session id then teacherId.
     */
    public static String getTeacherStoreTopUrl(Long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherStoreTop, UserSession.getInstance().getTokenUserId(), teacherId));
        return urlBuilder.toString();
    }

    /**
     * Same two arguments as the store top, using the about template.
     */
    public static String getTeacherStoreAboutUrl(Long teacherId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherStoreAbout, UserSession.getInstance().getTokenUserId(), teacherId));
        return urlBuilder.toString();
    }

    /**
     * Session id, teacherId, then pageSize before pageIndex.
     */
    public static String getTeacherCourseItemUrl(Long teacherId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherCourseItem, UserSession.getInstance().getTokenUserId(), teacherId, query.pageSize, query.pageIndex));
        return urlBuilder.toString();
    }

    /**
     * name is inserted unencoded after the session id.
     */
    public static String getCheckTeacherCountUrl(String name) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.checkTeacherCount, UserSession.getInstance().getTokenUserId(), name));
        return urlBuilder.toString();
    }

    /**
     * Reads bizType through query.getBizType(); session id first, then paging.
     */
    public static String getTeacherCourseTableUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherCourseTable, UserSession.getInstance().getTokenUserId(), query.getBizType(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Same layout as the teacher course table, using the student template.
     */
    public static String getStudentCourseTableUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getStudentCourseTable, UserSession.getInstance().getTokenUserId(), query.getBizType(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Schedule validation for the session user.
     */
    public static String getValidateScheduleUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.validateSchedule, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * positionId then the session id.
     */
    public static String getCourseItemPlazaTopUrl(int positionId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemPlazaTop, positionId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Paging first, then the session id last.
     */
    public static String getCourseItemPlazaListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemPlazaList, query.pageIndex, query.pageSize, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * pageSize, then the session id.
     */
    public static String getCourseItemPlazaHotUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemPlazaHot, query.pageSize, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Paging, then the session id.
     */
    public static String getCourseItemPlazaHotListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemPlazaHotList, query.pageIndex, query.pageSize, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Only levelId.
     */
    public static String getPlazaFilterInitUrl(Long levelId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPlazaFilterInit, levelId));
        return urlBuilder.toString();
    }

    /**
     * Only levelId, using the new filter template.
     */
    public static String getNewPlazaFilterInitUrl(Long levelId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getNewPlazaFilterInit, levelId));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getCourseItemCategory.
     */
    public static String getCourseItemCategoryUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemCategory, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getQueryTeacherSkuEarningsUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSkuEarnings, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then objId.
     */
    public static String getQueryTeacherSkuEarningDetailUrl(long objId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSkuEarningDetail, UserSession.getInstance().getTokenUserId(), objId));
        return urlBuilder.toString();
    }

    /**
     * Session id, getSkuId(), then paging.
     */
    public static String getQueryTeacherSkuEarningListUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSkuEarningList, UserSession.getInstance().getTokenUserId(), query.getSkuId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, getCourseItemId(), then paging.
     */
    public static String getQueryTeacherSingleReplayEarningListUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSingleReplayEarningList, UserSession.getInstance().getTokenUserId(), query.getCourseItemId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then objId for a record SKU.
     */
    public static String getQueryTeacherRecordSkuEarningDetailUrl(long objId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherRecordSkuEarningDetail, UserSession.getInstance().getTokenUserId(), objId));
        return urlBuilder.toString();
    }

    /**
     * Session id then objId for a single replay.
     */
    public static String getQueryTeacherSingleReplayEarningDetailUrl(long objId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSingleReplayEarningDetail, UserSession.getInstance().getTokenUserId(), objId));
        return urlBuilder.toString();
    }

    /**
     * Session id, getSkuId(), paging.
     */
    public static String getQueryTeacherSkuEarningLogsUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSkuEarningLogs, UserSession.getInstance().getTokenUserId(), query.getSkuId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, scheduleLinkId, paging; the query only supplies paging.
     */
    public static String getQueryTeacherSingleReplayLogsUrl(BaseQuery query, Long scheduleLinkId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherSingleReplayLogs, UserSession.getInstance().getTokenUserId(), scheduleLinkId, query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id, paging, then getType() last.
     */
    public static String getQueryTeacherPurseOrdersUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherPurseOrders, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize, query.getType()));
        return urlBuilder.toString();
    }

    /**
     * Same layout as the teacher purse orders, with the student template.
     */
    public static String getQueryStudentPurseOrdersUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryStudentPurseOrders, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize, query.getType()));
        return urlBuilder.toString();
    }

    /**
     * Teacher balance for the session user.
     */
    public static String getQueryTeacherBalanceManageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherBalanceManage, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Student balance for the session user.
     */
    public static String getQueryStudentBalanceManageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryStudentBalanceManage, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then getScheduleId().
     */
    public static String getQueryTeacherLiveEntryUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherLiveEntry, UserSession.getInstance().getTokenUserId(), query.getScheduleId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then getScheduleId().
     */
    public static String getQueryStudentLiveEntryUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryStudentLiveEntry, UserSession.getInstance().getTokenUserId(), query.getScheduleId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then getScheduleId() for the record entry.
     */
    public static String getQueryRecordStudentLiveEntryUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryRecordStudentLiveEntry, UserSession.getInstance().getTokenUserId(), query.getScheduleId()));
        return urlBuilder.toString();
    }

    /**
     * Both ids are passed as text, so the template placeholders must accept strings; a %d would
     * throw on a String.
     */
    public static String getQueryTeacherEarningDetailsUrl(long payeeId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherEarningDetails,
                String.valueOf(UserSession.getInstance().getTokenUserId()), String.valueOf(payeeId)));
        return urlBuilder.toString();
    }

    /**
     * Like the teacher details, both values are strings: the session id and payerId.
     */
    public static String getQueryStudentEarningDetailsUrl(long payerId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryStudentEarningDetails,
                String.valueOf(UserSession.getInstance().getTokenUserId()), String.valueOf(payerId)));
        return urlBuilder.toString();
    }

    /**
     * Withdraw details for the session user.
     */
    public static String getQueryTeacherWithdrawDetailsUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.queryTeacherWithdrawDetails, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * A fixed 20 fills the only slot.
     */
    public static String getCourseSearchInitUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseSearchInit, 20));
        return urlBuilder.toString();
    }

    /**
     * Schedule adjustment for the session user.
     */
    public static String getAdjustScheduleTimeUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.adjustScheduleTime, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Only scheduleLinkId.
     */
    public static String getAttachmentFilesUrl(Long scheduleLinkId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAttachmentFiles, scheduleLinkId));
        return urlBuilder.toString();
    }

    /**
     * Only scheduleType; the name says H5, but the root is the API host.
     */
    public static String getEarnH5Url(int scheduleType) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEarnH5Url, scheduleType));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource on the API host.
     */
    public static String getOrganizationChargeUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getOrganizationChargeUrl));
        return urlBuilder.toString();
    }

    /**
     * Fixed resource on the API host.
     */
    public static String getFingerWebH5Url() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getFingerWebH5Url));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getTeacherIntroduce.
     */
    public static String getTeacherIntroduceUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherIntroduce, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Teacher info editing for the session user.
     */
    public static String getEditTeacherInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.editTeacherInfo, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Major field editing for the session user.
     */
    public static String getEditTeacherMajorFieldUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.editTeacherMajorField, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Student editing for the session user.
     */
    public static String getEditTeacherStudentUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.editTeacherStudent, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Experience editing for the session user.
     */
    public static String getEditTeacherExperienceUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.editTeacherExperience, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getItemPurchaseSuccess.
     */
    public static String getItemPurchaseSuccessUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getItemPurchaseSuccess, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Raw resource text with no host prefix.
     */
    public static String getH5WebTestUrl() {
        return AppActivityTracker.getApplication().getString(R.string.h5_web_test);
    }

    /**
     * getBizId() then the bizNo field.
     */
    public static String getCourseItemForwardTextUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseItemForwardText, query.getBizId(), query.bizNo));
        return urlBuilder.toString();
    }

    /**
     * Same two values for the entertainment forward text.
     */
    public static String getEntertainItemForwardTextUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEntertainItemForwardText, query.getBizId(), query.bizNo));
        return urlBuilder.toString();
    }

    /**
     * Fixed guide resource.
     */
    public static String getTeacherOperateGuideUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherOperateGuideUrl));
        return urlBuilder.toString();
    }

    /**
     * The session id fills the withdraw token template.
     */
    public static String getTeacherWithdrawTokenUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getTeacherWithdrawToken, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then liveId.
     */
    public static String getLiveInitUrl(Long liveId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLiveInit, UserSession.getInstance().getTokenUserId(), liveId));
        return urlBuilder.toString();
    }

    /**
     * Session id then liveId.
     */
    public static String getAcceptLinkSuccessUrl(Long liveId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.acceptLinkSuccess, UserSession.getInstance().getTokenUserId(), liveId));
        return urlBuilder.toString();
    }

    /**
     * Session id then liveId, for the enter variant.
     */
    public static String getAcceptEnterLinkSuccessUrl(Long liveId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.acceptEnterLinkSuccess, UserSession.getInstance().getTokenUserId(), liveId));
        return urlBuilder.toString();
    }

    /**
     * Returns EnvironmentUtils.getWebHost() unchanged.
     */
    public static String getEnvironmentTextC() {
        return EnvironmentUtils.getWebHost();
    }

    /**
     * Returns EnvironmentUtils.getImageHost() unchanged.
     */
    public static String getEnvironmentTextD() {
        return EnvironmentUtils.getImageHost();
    }

    /**
     * The caller picks the resource; it is filled with the session id then callingId, so the
     * chosen string must have matching placeholders.
     */
    public static String getDynamicUrl(int argStringId, long callingId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(argStringId, UserSession.getInstance().getTokenUserId(), callingId));
        return urlBuilder.toString();
    }

    /**
     * The caller-chosen resource is filled with displayAll, callingId, the two queue counts and
     * systemTime; no session id is included.
     */
    public static String getDynamicSpecUrl(int argStringId, int displayAll, long callingId, int queuedCount, int newQueuedCount, long systemTime) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(argStringId, displayAll, callingId, queuedCount, newQueuedCount, systemTime));
        return urlBuilder.toString();
    }

    /**
     * Only itemSkuId.
     */
    public static String getItemSkuSchedulesUrl(Long itemSkuId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getItemSkuSchedules, itemSkuId));
        return urlBuilder.toString();
    }

    /**
     * courseItemId is placed before teacherId, then paging.
     */
    public static String getSoldOutItemSkuUrl(Long teacherId, Long courseItemId, Integer pageIndex, Integer pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSoldOutItemSku, courseItemId, teacherId, pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * teacherId before courseItemId, the reverse of the sold-out list.
     */
    public static String getSetSoldSkuUrl(Long teacherId, Long courseItemId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.setSoldSku, teacherId, courseItemId));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getPurchasedCourseListUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getPurchasedCourseList, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed trainingCompleteInfo resource.
     */
    public static String getTrainingCompleteInfoUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.trainingCompleteInfo));
        return urlBuilder.toString();
    }

    /**
     * Fixed tab resource.
     */
    public static String getCourseMarketTabUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCourseMarketTab));
        return urlBuilder.toString();
    }

    /**
     * Fixed generalSearch resource, so any query terms go elsewhere.
     */
    public static String getGeneralSearchUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.generalSearch));
        return urlBuilder.toString();
    }

    /**
     * Fixed keywords resource.
     */
    public static String getGeneralSearchKeyWordsUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.generalSearchKeyWords));
        return urlBuilder.toString();
    }

    /**
     * Fixed hint resource.
     */
    public static String getGeneralSearchHintUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.generalSearchHint));
        return urlBuilder.toString();
    }

    /**
     * A null categoryId becomes "". Example: 8 sends "8" after the encoded keywords, followed by
     * pageIndex and pageSize.
     */
    public static String getGeneralSearchVideoCourseUrl(String keywords, Long categoryId, Integer pageIndex, Integer pageSize) {
        String categoryIdStr = "";
        if (categoryId != null) {
            categoryIdStr = String.valueOf(categoryId);
        }
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.generalSearchVideoCourse, UserSession.getInstance().getTokenUserId(),
                Uri.encode(keywords), categoryIdStr, pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * Session id then scheduleType.
     */
    public static String getLivingSquareTabRecommendUrl(int scheduleType) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.living_square_tab_recommend, UserSession.getInstance().getTokenUserId(), scheduleType));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getLivingSquareTabRecommendPaginationUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(
                AppActivityTracker.getApplication().getString(R.string.living_square_tab_recommend_pagination, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Fixed agreement resource.
     */
    public static String getOrganizationApplyAgreementUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.organization_apply_agreement));
        return urlBuilder.toString();
    }

    /**
     * type, itemId, paging, level, session id, changeType, in that order.
     */
    public static String getEvaluationByTypeFirstPageUrl(Integer type, Long itemId, Integer level, Integer changeType, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEvaluationByTypeFirstPage, type, itemId, query.pageIndex, query.pageSize, level,
                UserSession.getInstance().getTokenUserId(), changeType));
        return urlBuilder.toString();
    }

    /**
     * Fixed pageEnter resource.
     */
    public static String getPageEnterUrl() {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.pageEnter));
        return urbBuilder.toString();
    }

    /**
     * Fixed courseEnter resource.
     */
    public static String getCourseEnterUrl() {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.courseEnter));
        return urbBuilder.toString();
    }

    /**
     * Fixed adEnter resource.
     */
    public static String getAdEnterUrl() {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.adEnter));
        return urbBuilder.toString();
    }

    /**
     * Only postId.
     */
    public static String getGeneralSearchPostClickUrl(Long postId) {
        StringBuilder urbBuilder = newBaseUrlBuilder();
        urbBuilder.append(AppActivityTracker.getApplication().getString(R.string.generalSearchPostClick, postId));
        return urbBuilder.toString();
    }

    /**
     * Session id then scheduleLinkId.
     */
    public static String getCouponCanReceiveListUrl(Long scheduleLinkId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCouponCanReceiveList, UserSession.getInstance().getTokenUserId(), scheduleLinkId));
        return urlBuilder.toString();
    }

    /**
     * The session id fills receiveCoupon.
     */
    public static String getReceiveCouponUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.receiveCoupon, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id, courseItemId, scheduleLinkId.
     */
    public static String getSingleReplayEntryUrl(Long courseItemId, Long scheduleLinkId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getSingleReplayEntry, UserSession.getInstance().getTokenUserId(), courseItemId, scheduleLinkId));
        return urlBuilder.toString();
    }

    /**
     * Same seven-slot layout as the first-page call, with currentSelectLevel in the level slot.
     */
    public static String getEvaluationByTypeUrl(Integer type, Long itemId, Integer currentSelectLevel, Integer changeType, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEvaluationByType, type, itemId, query.pageIndex, query.pageSize, currentSelectLevel,
                UserSession.getInstance().getTokenUserId(), changeType));
        return urlBuilder.toString();
    }

    /**
     * Session id then courseId.
     */
    public static String getEvaluationSingleReplayUrl(Long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.evaluationSingleReplay, UserSession.getInstance().getTokenUserId(), courseId));
        return urlBuilder.toString();
    }

    /**
     * Session id then courseId for the pre step.
     */
    public static String getEvaluationSingleReplayPreUrl(Long courseId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.evaluationSingleReplayPre, UserSession.getInstance().getTokenUserId(), courseId));
        return urlBuilder.toString();
    }

    /**
     * Literal static path on the API host.
     */
    public static String getAgreementHtmlPath() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append("/static/html/agreement.html");
        return urlBuilder.toString();
    }

    /**
     * Session id, uid, level.
     */
    public static String getIsComputerLivingUrl(Long uid, Integer level) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getIsComputerLiving, UserSession.getInstance().getTokenUserId(), uid, level));
        return urlBuilder.toString();
    }

    /**
     * Session id then the caller's paging.
     */
    public static String getRecommendUserAfterEmptyUrl(Integer pageIndex, Integer pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getRecommendUserAfterEmpty, UserSession.getInstance().getTokenUserId(), pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id fills postRecommendUserDelete.
     */
    public static String getPostRecommendUserDeleteUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.postRecommendUserDelete, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getEntertainLiveSquareListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEntertainLiveSquareList,UserSession.getInstance().getTokenUserId(),
                query.pageIndex,query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * The session id fills the sesame auth entry template.
     */
    public static String getEnterSesameAuthUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterSesameAuthUrl, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then transaction_id, inserted unencoded.
     */
    public static String getCheckSesameAuthUrl(String transaction_id) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCheckSesameAuthUrl, UserSession.getInstance().getTokenUserId(),transaction_id));
        return urlBuilder.toString();
    }

    /**
     * The session id fills getEnterLiveCover.
     */
    public static String getEnterLiveCoverUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getEnterLiveCover, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id fills checkEnterCreate.
     */
    public static String getCheckEnterCreateUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.checkEnterCreate, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id fills forbiddenLive.
     */
    public static String getForbiddenLiveUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.forbiddenLive, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * The session id fills deleteHot.
     */
    public static String getDeleteHotUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.deleteHot, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getMyEntertainLivesUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getMyEntertainLives,UserSession.getInstance().getTokenUserId(),
                query.pageIndex,query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * Statistics for the session user.
     */
    public static String getLearnMusicStatisticsUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLearnMusicStatistics, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then the caller's paging.
     */
    public static String getLearnMusicMyMusicUrl(int pageIndex, int pageSize) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getLearnMusicMyMusic, UserSession.getInstance().getTokenUserId(), pageIndex, pageSize));
        return urlBuilder.toString();
    }

    /**
     * Concatenates the session id into a literal path, with no resource template.
     */
    public static String getUserTrainingParticipateUrl() {
        StringBuilder urlBuilder  = newBaseUrlBuilder();
        urlBuilder.append("/api/v1.0/users/"+ UserSession.getInstance().getTokenUserId()+"/getUserTrainingParticipate");
        return urlBuilder.toString();
    }

    /**
     * Literal v1.0 path. Concatenation starts the query with ?userId= and chains the category and
     * paging.
     */
    public static String getLiveIngUrlV10(long tabId, BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append("/api/v1.0/course/item/live/ing")
                .append("?userId=" + UserSession.getInstance().getTokenUserId())
                .append("&courseCategoryId=" + tabId)
                .append("&pageIndex=" + query.pageIndex)
                .append("&pageSize=" + query.pageSize);
        return urlBuilder.toString();
    }

    /**
     * Identical to the v1.0 builder except for the version segment.
     */
    public static String getLiveIngUrlV11(long tabId, BaseQuery query){
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append("/api/v1.1/course/item/live/ing")
                .append("?userId=" +UserSession.getInstance().getTokenUserId() )
                .append("&courseCategoryId=" +tabId)
                .append("&pageIndex=" + query.pageIndex)
                .append("&pageSize=" + query.pageSize);
        return urlBuilder.toString();
    }

    /**
     * The session id fills getAspectHomePage.
     */
    public static String getAspectHomePageUrl() {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAspectHomePage, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then paging.
     */
    public static String getAspectListUrl(BaseQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAspectList, UserSession.getInstance().getTokenUserId(), query.pageIndex, query.pageSize));
        return urlBuilder.toString();
    }

    /**
     * aspectId then the session id.
     */
    public static String getAspectDetailUrl(long aspectId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAspectDetail, aspectId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then bizId.
     */
    public static String getDeleteMyEnterLivesUrl(long bizId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.deleteMyEnterLives, UserSession.getInstance().getTokenUserId(), bizId));
        return urlBuilder.toString();
    }

    /**
     * aspectId then the session id.
     */
    public static String getAspectForwardTextUrl(Long aspectId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getAspectForwardText, aspectId, UserSession.getInstance().getTokenUserId()));
        return urlBuilder.toString();
    }

    /**
     * Session id, then scheduleId, type and count from the request.
     */
    public static String getReportTeacherNetworkUrl(TeacherBadNetRequest baseQuery) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getReportTeacherNetwork, UserSession.getInstance().getTokenUserId(), baseQuery.getScheduleId(), baseQuery.getType(), baseQuery.getCount()));
        return urlBuilder.toString();
    }

    /**
     * Session id then the invalid music id.
     */
    public static String getDeleteInvalidMusicUrl(Long invalidMusicId) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.deleteInvalidMusic, UserSession.getInstance().getTokenUserId(), invalidMusicId));
        return urlBuilder.toString();
    }

    /**
     * Session id, getScheduleId(), getRelationEvaluationId().
     */
    public static String getCommentInfoUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getCommentInfo, UserSession.getInstance().getTokenUserId(), query.getScheduleId(), query.getRelationEvaluationId()));
        return urlBuilder.toString();
    }

    /**
     * Session id then the evaluation id for the reply.
     */
    public static String getDoTeacherSendReplyUrl(LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.doTeacherSendReply, UserSession.getInstance().getTokenUserId(), query.getRelationEvaluationId()));
        return urlBuilder.toString();
    }

    /**
     * Session id, bizId, then the evaluation id.
     */
    public static String getRecordCommentInfoUrl(long bizId, LiveQuery query) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getRecordCommentInfo, UserSession.getInstance().getTokenUserId(), bizId, query.getRelationEvaluationId()));
        return urlBuilder.toString();
    }

    /**
     * Literal path with the session id formatted by %d.
     */
    public static String getTradeOrderCounterUrl() {
        return newBaseUrlBuilder().append(String.format("/api/v1.0/users/%d/orders/tradeOrderCounter",UserSession.getInstance().getTokenUserId())).toString();
    }

    public static String getForumTagListUrl(String keyword) {
        StringBuilder urlBuilder = newBaseUrlBuilder();
        // keyword is URL-encoded.
        urlBuilder.append(AppActivityTracker.getApplication().getString(R.string.getForumTagList, Uri.encode(keyword)));
        return urlBuilder.toString();
    }

    /**
     * Fixed retrievePwd resource.
     */
    public static String getRetrievePwdUrl() {
        return newBaseUrlBuilder().append(AppActivityTracker.getApplication().getString(R.string.retrievePwd)).toString();
    }

    /**
     * The session id fills isTeacherLogin.
     */
    public static String getIsTeacherLoginUrl() {
        return newBaseUrlBuilder().append(String.format(AppActivityTracker.getApplication().getString(R.string.isTeacherLogin),UserSession.getInstance().getTokenUserId())).toString();
    }

    /**
     * The session id fills getCourseItemPreviewSpecs.
     */
    public static String getCourseItemPreviewSpecsUrl() {
        return newBaseUrlBuilder().append(String.format(AppActivityTracker.getApplication().getString(R.string.getCourseItemPreviewSpecs),UserSession.getInstance().getTokenUserId())).toString();
    }

    /**
     * The session id fills logoutAllAccounts.
     */
    public static String getLogoutAllAccountsUrl() {
        return newBaseUrlBuilder().append(String.format(AppActivityTracker.getApplication().getString(R.string.logoutAllAccounts),UserSession.getInstance().getTokenUserId())).toString();
    }

}
