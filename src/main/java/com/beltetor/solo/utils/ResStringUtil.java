/*
 * Turns query objects and ids into request URL strings, with one static method per server endpoint
 * and no fields of its own. Each method starts from one of the two EnvironmentUtils bases. It then
 * fills a string resource template with String.format, appends the resource followed by hand-built
 * query parameters, or appends the resource as it is. Paging values come from the query objects:
 * some endpoints take start and pageSize, others pageIndex and pageSize, and the followings list
 * takes cursor. Where the viewer's identity is needed, the id is read from
 * TuoApplication.instance.getLoginUserId() each time a method runs. getShareTitle, the two Weixin
 * getters and isDebug build no URL.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.LocationQuery;
import com.beltetor.solo.query.OpusInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds request URLs by joining a base URL with a path resource. The base is
 * EnvironmentUtils.getServerHost() for API calls and EnvironmentUtils.getServerUrl() for shared or
 * web pages. Most path resources are String.format
 * templates, so the arguments passed here must match the order and types of their placeholders. A
 * mismatch either yields a wrong URL silently or throws an IllegalFormatException at runtime.
 * Almost every method reads TuoApplication.instance, so that static must be set before any call.
 * Many methods take a Context they never use.
 */
public class ResStringUtil {

    //----------------------分享的字段----------------------
    public static String getShareTitle() {
        // Reads a plain string resource through the application instance, so no Context is needed
        // and no formatting is applied.
        return TuoApplication.instance.getString(R.string.shareTitle);
    }

    //----------------------有关于动态的连接----------------------------
    public static String getFeedListServerStr(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The feeds template is given three values in this order: the query's userId, its start
        // offset and its pageSize. The builder only joins the API host to the formatted path.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.feeds), opusInfoQuery.userId, opusInfoQuery.start, opusInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getForwardFeedListServerStr(Context context,OpusInfoQuery opusInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Takes the same three values in the same order as the feeds URL above; only the template
        // resource differs.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.forwardFeeds), opusInfoQuery.userId, opusInfoQuery.start, opusInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getTopTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The user id here is the logged-in user, not baseQuery.userId, so this list is always
        // built for the current account whichever user the query names.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.topTags), TuoApplication.instance.getLoginUserId(), baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getRecentTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Only the query's userId goes into the template, so the recent-tags URL carries no paging
        // values even when start and pageSize are set.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.recentTags), baseQuery.userId));
        return sBuilder.toString();
    }

    public static String getCreateNewTopicServer(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // The only value formatted in is the current login id; the topic's own data is not part of
        // the URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.createNewTopic), TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getFocusTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost());
        // Picks one of two templates. For the logged-in user's own list, the template gets userId,
        // start and pageSize. For anyone else, it gets the viewer id first, then the target user,
        // start and pageSize. Example: viewer 7 looking at user 12 with start 0 and size 20
        // formats the other-user template with 7, 12, 0, 20.
        if (baseQuery.userId == TuoApplication.instance.getLoginUserId()) {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getFocusTags), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        } else {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getOtherFocusTags), TuoApplication.instance.getLoginUserId(), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        }
        return sBuilder.toString();
    }

    public static String getDoFocusTagsServerStr(Context context, long userId, String channelName) {
        StringBuilder sBuilder = new StringBuilder();
        // The channel name goes through UrlEscapeUtils.escapeUrlSpecialSignInName before
        // formatting. The userId comes from the caller rather than from the login, so the caller
        // decides which account the follow is recorded for.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.focusTag), userId, UrlEscapeUtils.escapeUrlSpecialSignInName(channelName)));
        return sBuilder.toString();
    }

    public static String getBatchFocusTopicServerStr(Context context) {
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in. The list of topics to follow is not part of this URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.batchFocusTags),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getTagInfoStr(Context context,String channelName){
        StringBuilder sBuilder=new StringBuilder();
        // Unlike most methods here, this one reads the template through
        // context.getApplicationContext(), so a null context throws before any URL is built. The
        // escaped channel name fills the first slot and the login id the second.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.getTagInfo), UrlEscapeUtils.escapeUrlSpecialSignInName(channelName),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getLastestTagInfoStr(BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The release-tags template takes only start and pageSize, with no user id of any kind.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.releaseTags),baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getRecentAtServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Mirrors getRecentTagsServerStr: the query's userId is the only value formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.recentAt), baseQuery.userId));
        return sBuilder.toString();
    }

//-----------------------------------------好友列表---------------------------------------------------

    public static String getFollowingsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost());
        // Same own-versus-other split as the focus tags: the other-user template takes viewer id,
        // then target id, then the cursor FollowingsFragment advances, and pageSize.
        if (baseQuery.userId == TuoApplication.instance.getLoginUserId()) {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.followings), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        } else {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.otherFollowings), TuoApplication.instance.getLoginUserId(), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        }
        return sBuilder.toString();
    }

    /**
     * Same own-versus-other split as the followings list, but it pages with start instead of
     * cursor. The other-user template gets the viewer id, target id, start and pageSize in that
     * order.
     */
    public static String getFansServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost());
        if (baseQuery.userId == TuoApplication.instance.getLoginUserId()) {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.fans), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        } else {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.otherFans), TuoApplication.instance.getLoginUserId(), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        }
        return sBuilder.toString();
    }

    //-----------------------------------------发现页作品请求-------------------------------------------

    public static String getHotOpusServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The query string is built by hand rather than through a template. The start value is
        // sent under the name cursor and pageSize under the name offset. Example: start 40 and
        // pageSize 20 give ?cursor=40&offset=20 after the path.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.topOpus))
                .append("?")
                .append("cursor=")
                .append(baseQuery.start)
                .append("&offset=")
                .append(baseQuery.pageSize);
        return sBuilder.toString();
    }

    public static String getNewOpusServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Same shape and parameter names as the hot-opus URL; only the path resource differs, so
        // the same start-as-cursor and pageSize-as-offset mapping applies.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.newOpus))
                .append("?")
                .append("cursor=")
                .append(baseQuery.start)
                .append("&offset=")
                .append(baseQuery.pageSize);
        return sBuilder.toString();
    }

    public static String getNearUserServerStr(Context context, LocationQuery locationQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The aroundUsers template is given seven values in order: latitude, longitude, distance,
        // start, pageSize, userId and a sex filter. A null or -1 sex becomes an empty string, so
        // that slot is filled with nothing. Any other value is passed as its toString; for
        // example, sex 1 gives "1".
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(
                TuoApplication.instance.getString(R.string.aroundUsers),
                locationQuery.lat, locationQuery.lng, locationQuery.distance, locationQuery.start, locationQuery.pageSize, locationQuery.userId, locationQuery.sex == null || locationQuery.sex == -1 ? "" : locationQuery.sex.toString()
        ));
        return sBuilder.toString();
    }

    /**
     * 获取附近作品的地址
     *
     * @param context
     * @param locationQuery
     * @return
     */
    public static String getNearOpusServerStr(Context context, LocationQuery locationQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Uses the same location fields as getNearUserServerStr, but appends them as named
        // parameters and sends no sex filter. The numbers go through StringBuilder's own text
        // conversion rather than a format pattern.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.aroundOpuses))
                .append("?lat=")
                .append(locationQuery.lat)
                .append("&lng=")
                .append(locationQuery.lng)
                .append("&distance=")
                .append(locationQuery.distance)
                .append("&cursor=")
                .append(locationQuery.start)
                .append("&offset=")
                .append(locationQuery.pageSize)
                .append("&userId=")
                .append(locationQuery.userId);
        return sBuilder.toString();
    }

    /**
     * 根据关键字搜索作品
     *
     * @param context
     * @param searchQuery
     * @return
     */
    public static String getKeywordSearchServerStr(Context context, SearchQuery searchQuery) {
        // Uri.encode percent-encodes the keywords, so a space becomes %20 and an ampersand becomes
        // %26. Free text therefore cannot split the query string into extra parameters; the other
        // appended values are plain numbers.
        StringBuilder sBuilder = new StringBuilder();
        // The keywords text is URL-encoded before it is appended.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.search))
                .append("?keywords=")
                .append(Uri.encode(searchQuery.keywords))
                .append("&userId=")
                .append(searchQuery.userId)
                .append("&cursor=")
                .append(searchQuery.start)
                .append("&offset=")
                .append(searchQuery.pageSize);
        return sBuilder.toString();
    }

    /**
     * 作品详情请求的地址
     *
     * @param context
     * @param opusInfoQuery
     * @return
     */
    public static String getOpusDetailServerStr(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Only opusId is formatted into the path, and the viewer's userId follows a literal
        // question mark. The formatted path must therefore carry no query part of its own, or the
        // URL would end up with two question marks.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.opuses), opusInfoQuery.opusId))
                .append("?userId=")
                .append(opusInfoQuery.userId);
        return sBuilder.toString();
    }

    /**
     * 删除作品
     *
     * @param opusId
     * @return
     */
    public static String getDeleteOpusServerStr(long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        // The values are the login user id, then the opus id. The same login-first pair order is
        // used by the shield, delete-comment and praise URLs below.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.deleteOpus), TuoApplication.instance.getLoginUserId(), opusId));
        return sBuilder.toString();
    }

    /**
     * 屏蔽作品
     *
     * @param opusId
     * @return
     */
    public static String getShieldOpusServerStr(long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        // Same shape as getDeleteOpusServerStr, with the login id first and the opus id second;
        // only the template resource differs.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.shieldOpus), TuoApplication.instance.getLoginUserId(), opusId));
        return sBuilder.toString();
    }

    //---------------评论---------------------------

    /**
     * 获取评论列表的url
     *
     * @param context
     * @param opusInfoQuery
     * @return
     */
    public static String getCommentListServer(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The opus id is formatted into the path. Paging is appended as cursor and offset
        // parameters carrying start and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.comments), opusInfoQuery.opusId))
                .append("?cursor=").append(opusInfoQuery.start)
                .append("&offset=").append(opusInfoQuery.pageSize);
        return sBuilder.toString();
    }

    /**
     * 发表评论的url
     *
     * @param context
     * @param opusInfoQuery
     * @return
     */
    public static String getSendCommentServer(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The commenter id comes from the query's userId, not from the login, followed by the opus
        // id. The caller must fill both fields on the query.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.sendComment), opusInfoQuery.userId, opusInfoQuery.opusId));
        return sBuilder.toString();
    }

    public static String getDeleteCommentServer(Context context, long deletedCommentId) {
        StringBuilder sBuilder = new StringBuilder();
        // The login id comes first and the id of the comment to remove second.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.deleteComment), TuoApplication.instance.getLoginUserId(), deletedCommentId));
        return sBuilder.toString();
    }

    //--------------------赞------------------------
    public static String getSendPraiseServer(Context context, long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        // The liking user is always the current login, so a praise URL for another account cannot
        // be built through this method.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.sendPraise), TuoApplication.instance.getLoginUserId(), opusId));
        return sBuilder.toString();
    }

    //-----------------------个人中心--------------------------------------
    public static String getGroupOpusServer(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The path takes no format values. Start, pageSize and the query's userId are appended as
        // cursor, offset and userId parameters, in that order.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.groupOpus))
                .append("?cursor=")
                .append(opusInfoQuery.start)
                .append("&offset=")
                .append(opusInfoQuery.pageSize)
                .append("&userId=")
                .append(opusInfoQuery.userId);
        return sBuilder.toString();
    }

    public static String getForwardOpusServer(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Takes the same userId, start and pageSize order as the feeds URL.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.forwardOpus), opusInfoQuery.userId, opusInfoQuery.start, opusInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getUserDetailInfo(Context context, long userId) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost());
        // Chooses a template by whose profile is asked for. Example: with login 5, asking for user
        // 5 formats userInfo with 5 alone, while asking for user 9 formats otherUserInfo with 5
        // then 9.
        if (userId == TuoApplication.instance.getLoginUserId()) {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.userInfo), userId));
        } else {
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.otherUserInfo), TuoApplication.instance.getLoginUserId(), userId));
        }
        return sBuilder.toString();
    }

    public static String getUpdateUserInfoServer(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // The account being updated is always the current login; the changed fields are not part
        // of the URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.userInfoUpdate), TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }


    //-----------------------与服务器相关的---------------------------------
    public static String getUploadTokenServer(Context context, OpusInfo opusInfo) {
        StringBuilder sBuilder = new StringBuilder();
        // The user id is taken from the OpusInfo being uploaded rather than from the login, so the
        // token request names the owner recorded on that work.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.applyTokenUrl), opusInfo.getUserId()));
        return sBuilder.toString();
    }

    //-----------------------搜索---------------------------------------------------
    public static String getTopKeywordServer(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Takes only start and pageSize, so the top-keyword list is the same whichever user asks.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.topKeyword), baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getTagsByKeywordServer(Context context, SearchQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The keywords are encoded with Uri.encode before String.format runs. Any percent sign
        // produced by encoding is therefore only in an argument, and String.format does not parse
        // arguments as format specifiers. The remaining values are userId, start and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.searchTags), Uri.encode(baseQuery.keywords), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getUsersByKeywordServer(Context context, SearchQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // String.format with no arguments still parses the resource as a pattern, so a literal
        // percent sign in it must be written as %% or formatting throws. The encoded keywords and
        // the numeric values are then appended by hand.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.searchUsers)))
                .append("?keywords=")
                .append(Uri.encode(baseQuery.keywords))
                .append("&userId=")
                .append(baseQuery.userId)
                .append("&cursor=")
                .append(baseQuery.start)
                .append("&offset=")
                .append(baseQuery.pageSize);
        return sBuilder.toString();
    }

    public static String getPostsByKeywordServer(Context context, SearchQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Same argument order as the tag search URL: encoded keywords, userId, start, pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.searchPosts), Uri.encode(baseQuery.keywords), baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getRecommendUsersServer(Context context, SearchQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Like the user search URL but without keywords. The template is formatted with no
        // arguments and userId, cursor and offset are appended after a question mark.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.recommendUser)))
                .append("?userId=")
                .append(baseQuery.userId)
                .append("&cursor=")
                .append(baseQuery.start)
                .append("&offset=")
                .append(baseQuery.pageSize);
        return sBuilder.toString();
    }

    //-----------------------标签相关的请求--------------------------------------------------
    public static String getWaterfallOpusByTopic(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Five values fill the template: the escaped tag name, start, pageSize, the login id and
        // the query's type. Here the tag name goes through escapeUrlSpecialSignInName only, with
        // no further Uri.encode step.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getOpusWaterfallByTag), UrlEscapeUtils.escapeUrlSpecialSignInName(opusInfoQuery.tagName), opusInfoQuery.start, opusInfoQuery.pageSize, TuoApplication.instance.getLoginUserId(), opusInfoQuery.type));
        return sBuilder.toString();
    }

    public static String getOpusByTags(Context context, OpusInfoQuery opusInfoQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The tag name is first passed through escapeUrlSpecialSignInName and then percent-encoded
        // by Uri.encode. Uri.encode therefore sees the output of the escape step, and reversing
        // the two calls would change the result. Paging is appended as cursor and offset.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.getOpusByTag), Uri.encode(UrlEscapeUtils.escapeUrlSpecialSignInName(opusInfoQuery.tagName))))
                .append("?cursor=").append(opusInfoQuery.start)
                .append("&offset=").append(opusInfoQuery.pageSize);
        return sBuilder.toString();
    }

//---------------------收藏列表---------------------------------------

    public static String getCollectListStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The query's userId fills the path, so any user's favourites can be addressed. Paging is
        // appended as cursor and offset.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.favoriteOpus), baseQuery.userId))
                .append("?cursor=").append(baseQuery.start)
                .append("&offset=").append(baseQuery.pageSize);
        return sBuilder.toString();
    }

    public static String getFocusUserStr(Context context, long sourceUserId, long targetUserId) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.focusUser), sourceUserId, targetUserId));
        return sBuilder.toString();
    }

    public static String getSendFavoriteStr(Context context, long userId, long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.favorite), userId, opusId));
        return sBuilder.toString();
    }
//----------------------转发删除-----------------------------------------

    public static String getDeleteForwardStr(Context context, long userId, long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.deleteForward), userId, opusId));
        return sBuilder.toString();
    }
    //--------------------------------------分享---------------------------------------------------

    public static String getShareOpusStr(long opusId, String channel) {
        // The opus id fills the first slot and the channel text the second, inserted exactly as
        // given with no escaping step in this method.
        StringBuilder sBuilder = new StringBuilder();
        // Share links use the getServerUrl() base instead of the API base getServerHost().
        sBuilder.append(EnvironmentUtils.getServerUrl())
                .append(String.format(TuoApplication.instance.getString(R.string.shareOpus), opusId, channel));
        return sBuilder.toString();
    }

    public static String getForwardToKedou(long opusId) {
        StringBuilder sBuilder = new StringBuilder();
        // Only the opus id fills the template. Unlike the share link above, this request goes to
        // the API host.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(String.format(TuoApplication.instance.getString(R.string.forwardToKedou), opusId));
        return sBuilder.toString();
    }

//--------------------------------登录-------------------------------------------------

    public static String getRegisterStr(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // The register path takes no values, so the resource is appended without String.format and
        // a percent sign in it would be kept literally.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.register));
        return sBuilder.toString();
    }

    public static String getLoginStr(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // Same as the register URL, with no formatting, so the resource text is used exactly as
        // stored.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.login));
        return sBuilder.toString();
    }

    public static String getMobileLoginStr(Context context, String phone, String password) {
        StringBuilder sBuilder = new StringBuilder();
        // Produces exactly the same string as getLoginStr.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.login));
        return sBuilder.toString();
    }

    public static String getSocialCheckStr(Context context, CreateUserRequest createRequest) {
        StringBuilder sBuilder = new StringBuilder();
        // The query string uses an inline pattern. %d needs an integral providerId, or
        // String.format throws IllegalFormatConversionException. %s writes accountNo as text, and
        // a null accountNo appears as the word null.
        sBuilder.append(EnvironmentUtils.getServerHost())
                .append(TuoApplication.instance.getString(R.string.socialCheck))
                .append(String.format("?providerId=%d&accountNo=%s", createRequest.getProviderId(), createRequest.getAccountNo()));
        return sBuilder.toString();
    }

    //----------------------私信-----------------------------------

    public static String getAccountInfoStr(){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.accountInfo),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getDelAccountInfoStr(String accountNo){
        StringBuilder sBuilder=new StringBuilder();
        // After the login id and the account number, an empty string fills a third slot with
        // nothing. If the template had only two placeholders, String.format would simply ignore
        // the extra argument.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.deleteAccountInfo),TuoApplication.instance.getLoginUserId(),accountNo,""));
        return sBuilder.toString();
    }

    public static String getMessageList(BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The query's userId, start and pageSize are used in that order; the login id is not read.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.messageList),baseQuery.userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getPrivateMessageDetail(BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The login id comes first and the conversation partner, taken from the query's userId,
        // second, followed by start and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.privateMessageDetail),TuoApplication.instance.getLoginUserId(),baseQuery.userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String sendMessage(){
        StringBuilder sBuilder=new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.sendMessage),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getMessageDetail(BaseQuery baseQuery,long userId){
        StringBuilder sBuilder=new StringBuilder();
        // Unlike getPrivateMessageDetail, both ids come from the caller: the query's userId first,
        // then the userId parameter, then paging.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.messageDetail),baseQuery.userId,userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getMessageById(long msgId){
        StringBuilder sBuilder=new StringBuilder();
        // Takes the login id, then the message id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getMessageById),TuoApplication.instance.getLoginUserId(),msgId));
        return sBuilder.toString();
    }

    public static String clearUnRead(long userId){
        StringBuilder sBuilder=new StringBuilder();
        // Clears one conversation only: the login id comes first, then the partner whose messages
        // are marked read.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.clearUnRead),TuoApplication.instance.getLoginUserId(),userId));
        return sBuilder.toString();
    }

    public static String clearAllUnRead(){
        StringBuilder sBuilder=new StringBuilder();
        // Takes no partner id, unlike clearUnRead; only the login id fills the template.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.clearAllMessage),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String hasUnRead(){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.hasUnRead),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    //-----------------------我的朋友------------------------------------------
    public static String getInviteCode(){
        StringBuilder sBuilder=new StringBuilder();
        // The code is requested for the current login only.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getInviteCode),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    //--------------------播放计数----------------
    public static String addPlayCount(long opusId){
        StringBuilder sBuilder=new StringBuilder();
        // Only the opus id is sent, so the count request does not say which user played the work.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.addPlayCount),opusId));
        return sBuilder.toString();
    }

    //------------------------位置上报-------------------
    public static String submitLocation(AMapLocation location){
        StringBuilder sBuilder=new StringBuilder();
        // Latitude and longitude come from AMapLocation as double values. The template's
        // placeholders for them must therefore be floating-point or general conversions such as %f
        // or %s, because %d throws IllegalFormatConversionException. With %f, six decimal places
        // are printed by default.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.submitLocation),TuoApplication.instance.getLoginUserId(),location.getLatitude(),location.getLongitude()));
        return sBuilder.toString();
    }

    //------------------微信---------------------------------
    public static String getWeixinAppId(){
        // Delegates to SocialAppConfig.getWxAppId and builds no URL.
        return SocialAppConfig.getWxAppId();
    }

    public static String getWeixinAppSecret(){
        // Delegates to SocialAppConfig.getWxAppSecret and returns the value unchanged.
        return SocialAppConfig.getWxAppSecret();
    }

    //-------------------------增量发布流程相关ID-----------------------------

    public static String getCommend(BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Paging here uses pageIndex rather than start, with pageSize, and the login id fills the
        // last slot.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.top),baseQuery.pageIndex,baseQuery.pageSize,TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    /**
     * 获取最热门的作品头像
     * @param context
     * @return
     */
    public static String getCommendHeader(Context context){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getCommendHeader),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getTopicUnReadNum(){
        StringBuilder sBuilder=new StringBuilder();
        // Formats the resource with no arguments, so %% in the resource becomes a single percent
        // sign. No user id is sent.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getUnReadTopicNum)));
        return sBuilder.toString();
    }

    /**
     * 获取系统消息列表的url
     * @param baseQuery
     * @return
     */
    public static String getSystemMessageList(BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Uses the query's userId, start and pageSize in that order.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getSystemMessageList),baseQuery.userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 系统标签作品流
     */
    public static String getSystemTagWaterfall(final Context context,OpusInfoQuery opusInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost());
        try {
            // URLEncoder.encode applies form encoding, so a space in the tag name becomes a plus
            // sign rather than %20. The call declares UnsupportedEncodingException, which must be
            // caught. UTF-8 is a charset every Java platform must support, so the empty catch is
            // not reached in practice; if it were, only the host would be returned.
            sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getSysTagsWaterfall), URLEncoder.encode(opusInfoQuery.tagName,"UTF-8") ,opusInfoQuery.start,opusInfoQuery.pageSize,TuoApplication.instance.getLoginUserId()));
        } catch (UnsupportedEncodingException e) {
        }
        return sBuilder.toString();
    }

    /**
     * 获取信息队列的未读消息数目
     * @return
     */
    public static String getUnReadNotifyNum(){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getUnReadNotifyNum),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    //-------------------------新安卓服务器---------------------------------------------------------------
    //------------------------------增量上线相关--------------------

    /**
     * 获取我参与的标签列表
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getMyCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Uses the query's userId, start and pageSize, so the caller decides whose tags are
        // listed.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.myCreateTags),baseQuery.userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 其他人参与的标签列表
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getOtherCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // The viewer id comes first and the target user second, the same order as the other-user
        // fans and focus-tag templates.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.otherCreateTags),TuoApplication.instance.getLoginUserId(),baseQuery.userId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 查询推荐的官方标签
     * @param context
     * @return
     */
    public static String getOfficalRecommendTagsServerStr(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.officalRecommendTags),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    /**
     * 查询最新的官方标签
     * @param context
     * @return
     */
    public static String getOfficalNewestTagsServerStr(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // Same single login-id argument as the recommended official tags URL; only the resource
        // differs.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.officalNewestTags),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getModifyTagInfoServerStr(Context context){
        StringBuilder sBuilder=new StringBuilder();
        // The login id is the only value; the tag changes themselves are not part of the URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getModifyTagInfo),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getShareTagServerStr(Context context,String tags) {
        StringBuilder sBuilder = new StringBuilder();
        // Share links use getServerUrl(). The tags text is placed in the URL unchanged.
        sBuilder.append(EnvironmentUtils.getServerUrl()).append(String.format(TuoApplication.instance.getString(R.string.getShareHashTag),tags));
        return sBuilder.toString();
    }

    public static String getForwardTopicTellServerStr(Context context,long forwardId) {
        StringBuilder sBuilder = new StringBuilder();
        // The order here is the forward id first, then the login id. This is the reverse of the
        // login-first order used by most action URLs in this class.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.forwardTopicTellServer),forwardId, TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getDeleteMessageServerStr(Context context,long userId) {
        StringBuilder sBuilder = new StringBuilder();
        // The login id comes first and the conversation partner second.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getDeletePrivateMessage), TuoApplication.instance.getLoginUserId(), userId));
        return sBuilder.toString();
    }

    public static String getLogoutStr(Context context){
        StringBuilder sBuilder = new StringBuilder();
        // The id is read when this runs, so the URL names whichever user is logged in at that
        // moment.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.logoutRequestUrl), TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getUserNewestTagStr(Context context){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.userNewestTagTime), TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    /**
     * 每日渠道的详细信息
     * @return
     */
    public static String getInItemDailyChannelInfoStr(Context context,long channelType){
        StringBuilder sBuilder=new StringBuilder();
        // The channel type is the single template value and no user id is sent.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.itemChannelInfo), channelType));
        return sBuilder.toString();
    }

    public static String getItemInfoByIdStr(final Context context,final long itemId, boolean needComments, boolean needRecommendsItem){
        StringBuilder sBuilder=new StringBuilder();
        // The template receives the item id, the login id and a literal 0 as its third value. The
        // optional flags are appended with a leading ampersand, so the formatted path must already
        // contain a question mark for them to become parameters. Example: with both flags true,
        // &needComments=1&needRecommendItems=1 follows the formatted path.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getItemDetailById), itemId, TuoApplication.instance.getLoginUserId(), 0));
        if(needComments){
            sBuilder.append("&needComments=1");
        }
        if(needRecommendsItem){
            sBuilder.append("&needRecommendItems=1");
        }
        return sBuilder.toString();
    }

    public static String getItemCommentsStr(Context context,long itemId,ItemInfoQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The item id comes first, then start and pageSize from the ItemInfoQuery.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.getItemComments),itemId,baseQuery.start,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String cancelFacoriteItem(final Context context,final long itemId){
        StringBuilder sBuilder=new StringBuilder();
        // The login id comes first, then the item. favoriteItem below uses the same order with a
        // different template.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.deleteItemFavorite), TuoApplication.instance.getLoginUserId(), itemId));
        return sBuilder.toString();
    }

    public static String favoriteItem(final Context context,final long itemId){
        StringBuilder sBuilder=new StringBuilder();
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.sendItemFavorite),TuoApplication.instance.getLoginUserId(),itemId));
        return sBuilder.toString();
    }

    public static String getInItemDailyWaterfall(final Context context,long channelId,BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Takes the channel id, then the query's userId, start and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.inItemDailyWaterfall), channelId, baseQuery.userId, baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getFavoriteItemInfoList(final Context context,ItemInfoQuery itemInfoQuery) {
        StringBuilder sBuilder=new StringBuilder();
        // The list is always the current login's own, paged by pageIndex and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.favoriteItemList),TuoApplication.instance.getLoginUserId(),itemInfoQuery.pageIndex,itemInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getOtherFavoriteItemInfoList(final Context context,ItemInfoQuery itemInfoQuery) {

        StringBuilder sBuilder=new StringBuilder();
        // Here the target user comes first and the viewer second, the opposite of the other-user
        // tag and fans templates. Swapping them would request the wrong user's list.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.otherFavoriteItemList),itemInfoQuery.userId,TuoApplication.instance.getLoginUserId(),itemInfoQuery.pageIndex,itemInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String sendCommentToItem(final Context context,ItemInfoQuery itemInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The commenter id comes from the query's userId, and the item id from getItemId() on the
        // same query.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.sendItemComment),itemInfoQuery.userId,itemInfoQuery.getItemId()));
        return sBuilder.toString();
    }

    public static String deleteCommentToItem(final Context context,long inItemCommentId){
        StringBuilder sBuilder=new StringBuilder();
        // The login id comes first, then the id of the item comment to remove.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.deleteItemComment), TuoApplication.instance.getLoginUserId(),inItemCommentId));
        return sBuilder.toString();
    }

    public static String fowardInItem(final Context context,final long itemId){
        StringBuilder sBuilder=new StringBuilder();
        // The item id comes first and the login id second, like the topic forward URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.fowardInItem),itemId, TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String getFowardItemStr(final Context context,final long itemId){
        // After the item id, an empty string fills a second slot in the template, leaving it
        // blank.
        StringBuilder sBuilder=new StringBuilder();
        // Uses getServerUrl(), the base for web pages, not the API base.
        sBuilder.append(EnvironmentUtils.getServerUrl()).append(String.format(TuoApplication.instance.getString(R.string.fowardInItemUrl),itemId,""));
        return sBuilder.toString();
    }

    //----------------新圈子URL--------------------
    public static String getCollectMobileInfoStr(Context context) {
        StringBuilder sBuilder = new StringBuilder();
        // Appends the resource with no formatting, so the URL does not depend on the login.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(TuoApplication.instance.getString(R.string.collectMobileInfo));
        return sBuilder.toString();
    }

    public static String getForumInfoStr(Context context){
        StringBuilder sBuilder = new StringBuilder();
        // Appends the resource as is, with no user or paging values.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(TuoApplication.instance.getString(R.string.forumInfo));
        return sBuilder.toString();
    }

    public static String getForumInfoForPublishStr(Context context){
        StringBuilder sBuilder = new StringBuilder();
        // Same as the forum info URL, but with a different resource and no values formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(TuoApplication.instance.getString(R.string.forumInfoForPublish));
        return sBuilder.toString();
    }

    public static String getMallsContentStr(Context context,BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Pages with pageIndex and pageSize, with no user id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.mallsContent),baseQuery.pageIndex,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 根据id查询帖子详情
     * @param context
     * @param postId
     * @param needComments
     * @return
     */
    public static String getPostDetailByIdStr(final Context context,long postId, boolean needComments){
        StringBuilder sBuilder=new StringBuilder();
        // Five values fill the template: the post id, an empty string, the login id, and the fixed
        // numbers 1 and 20. When needComments is true, commentPageSize=20 is appended with a
        // leading ampersand, so the formatted path must already hold a query string.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.postDetailById),postId,"",TuoApplication.instance.getLoginUserId(),1,20));
        if(needComments){
            sBuilder.append("&needComments=1&commentPageSize=20");
        }
        return sBuilder.toString();
    }

    /**
     * 根据postid查询帖子评论列表
     * @param context
     * @param postInfoQuery
     * @return
     */
    public static String getPostDetailComments(final Context context,PostInfoQuery postInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Reads the template through the passed context's application context, so a null context
        // throws. Takes the post id, pageIndex and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.postDetailComment),postInfoQuery.postId,postInfoQuery.pageIndex,postInfoQuery.pageSize));
        return sBuilder.toString();
    }

    public static String sendPostDetailComment(final Context context,PostInfoQuery postInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Takes the commenter from the query's userId and then the post id; an empty string fills
        // a third slot.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.postDetailSendComment),postInfoQuery.userId,postInfoQuery.postId,""));
        return sBuilder.toString();
    }

    public static String cancelPostDetailComment(final Context context,long commentId){
        StringBuilder sBuilder=new StringBuilder();
        // The login id comes first and the comment id second, and an empty string fills the third
        // slot. The praise and cancel-praise URLs below use the same three-slot pattern with the
        // post id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.postDetailCancelComment),TuoApplication.instance.getLoginUserId(),commentId,""));
        return sBuilder.toString();
    }

    public static String sendPraiseToPost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // Same login id, post id and empty-string order as the comment cancellation above.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.sendPraiseToPost),TuoApplication.instance.getLoginUserId(),postId,""));
        return sBuilder.toString();
    }

    public static String cancelPraiseToPost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // Mirrors sendPraiseToPost with a different template.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.cancelPraiseToPost),TuoApplication.instance.getLoginUserId(),postId,""));
        return sBuilder.toString();
    }

    public static String fowardPost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // The post id comes first and the login id second, then an empty string; this is the
        // reverse of the praise URLs' id order.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.fowardPost),postId,TuoApplication.instance.getLoginUserId(),""));
        return sBuilder.toString();
    }

    public static String collectPost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // The login id comes first and the post second.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.collectPost),TuoApplication.instance.getLoginUserId(),postId));
        return sBuilder.toString();
    }

    public static String cancelCollectPost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // Same login id and post id order as collectPost.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.cancelCollectPost),TuoApplication.instance.getLoginUserId(),postId));
        return sBuilder.toString();
    }

    public static String addPostPlayCounter(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // Only the post id is sent, with no user id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.addPostPlayCounter),postId));
        return sBuilder.toString();
    }

    /**
     * postWaterfall
     * @param postInfoQuery
     * @return
     */
    public static String postWaterfall(final Context context,PostInfoQuery postInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Five values fill the template: pageIndex, pageSize, userId, subForumId and orderType.
        // lastGmtModified is appended only when it is not 0, so 0 leaves the parameter out; a
        // value of 5 adds &lastGmtModified=5. The ampersand assumes the formatted path already has
        // a query part.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.postWaterfall),postInfoQuery.pageIndex,postInfoQuery.pageSize,postInfoQuery.userId,postInfoQuery.subForumId,postInfoQuery.orderType));
        if(postInfoQuery.lastGmtModified!=0){
            sBuilder.append("&lastGmtModified=").append(postInfoQuery.lastGmtModified);
        }
        return sBuilder.toString();
    }

    public static String deletePost(final Context context,long postId){
        StringBuilder sBuilder=new StringBuilder();
        // Reads the template through the passed context, then formats the login id and the post
        // id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.deletePost),TuoApplication.instance.getLoginUserId(),postId));
        return sBuilder.toString();
    }

    public static String addPost(final Context context){
        StringBuilder sBuilder=new StringBuilder();
        // Only the login id is formatted in; the post content is not part of the URL.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.addPost),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    public static String updatePosts(final Context context,Long postId){
        StringBuilder sBuilder=new StringBuilder();
        // postId is a boxed Long. If it is null, String.format prints the text null in its slot
        // rather than throwing.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.updatePosts),TuoApplication.instance.getLoginUserId(),postId));
        return sBuilder.toString();
    }

    public static String getUploadTokensServer(final Context context){
        StringBuilder sBuilder=new StringBuilder();
        // After the login id, an empty string fills a second slot with nothing.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.getUploadTokens),TuoApplication.instance.getLoginUserId(),""));
        return sBuilder.toString();
    }

    public static String getDiscoverContent(final Context context){
        StringBuilder sBuilder=new StringBuilder();
        // The resource is appended without formatting, and paging is added after a literal
        // question mark.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(context.getApplicationContext().getString(R.string.discoveryPage));
        sBuilder.append("?pageIndex=").append(1).append("&pageSize=").append(20);//分页参数写死
        return sBuilder.toString();
    }

    public static String getRecomendUsers(final Context context,BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Pages with pageIndex and pageSize, with no user id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.recommendUsers),baseQuery.pageIndex,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getRecommendTagInfoStr(final Context context,BaseQuery baseQuery) {
        StringBuilder sBuilder = new StringBuilder();
        // Takes the login id, then start and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.relatedHashtags), TuoApplication.instance.getLoginUserId(), baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 获取我的帖子的列表
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getReleasePosts(final Context context,final BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Always the current login's own posts, paged by pageIndex and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.releasePosts),TuoApplication.instance.getLoginUserId(),baseQuery.pageIndex,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 获取它人帖子列表
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getOtherReleasePosts(final Context context,final BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The target user comes first and the viewer second, matching
        // getOtherFavoriteItemInfoList.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.otherReleasePosts),baseQuery.userId,TuoApplication.instance.getLoginUserId(),baseQuery.pageIndex,baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getPostsWaterfallByTopic(final Context context,final PostInfoQuery postInfoQuery){
        StringBuilder sBuilder=new StringBuilder();
        // The escaped tag name, login id, pageIndex and pageSize fill the template.
        // lastGmtModified follows the same non-zero rule as postWaterfall.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.postsWaterfallByTopic),UrlEscapeUtils.escapeUrlSpecialSignInName(postInfoQuery.tagName),TuoApplication.instance.getLoginUserId(),postInfoQuery.pageIndex,postInfoQuery.pageSize));
        if(postInfoQuery.lastGmtModified!=0){
            sBuilder.append("&lastGmtModified=").append(postInfoQuery.lastGmtModified);
        }
        return sBuilder.toString();
    }

    public static String getPostForwardStr(final Context context,long postId){
        // The post id and then an empty string fill the template.
        StringBuilder sBuilder=new StringBuilder();
        // Uses getServerUrl(), the base for web pages, not the API base.
        sBuilder.append(EnvironmentUtils.getServerUrl()).append(String.format(context.getApplicationContext().getString(R.string.getPostForwardStr),postId,""));
        return sBuilder.toString();
    }

    public static String getTopTags(final Context context,final BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Takes only start and pageSize, unlike getTopTagsServerStr, which also sends the login
        // id.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.getTopTags), baseQuery.start, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static String getBestTags(final Context context,final BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Pages with pageIndex rather than start.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.getBestTags), baseQuery.pageIndex, baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 获取我的收藏帖子列表
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getCollectPostOfMine(final Context context,final BaseQuery baseQuery){
        StringBuilder sBuilder=new StringBuilder();
        // Always the current login's collection, paged by pageIndex and pageSize.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(context.getApplicationContext().getString(R.string.getCollectPostOfMine), TuoApplication.instance.getLoginUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return sBuilder.toString();
    }

    public static boolean isDebug(final Context context){
        // Reads the runMode string resource and returns true only for the exact, case-sensitive
        // text DEBUG; any other value, including lowercase debug, gives false. The constant is on
        // the left of equals, so a null value would give false instead of throwing.
        String isDebug=context.getApplicationContext().getString(R.string.runMode);
        if("DEBUG".equals(isDebug)){
            return true;
        }else{
            return false;
        }
    }

    public static String getSingleForumInfoStr(Context context,long subForumId){
        StringBuilder sBuilder = new StringBuilder();
        // The sub-forum id is the only value formatted in.
        sBuilder.append(EnvironmentUtils.getServerHost()).append(String.format(TuoApplication.instance.getString(R.string.singleForumInfo), subForumId));
        return sBuilder.toString();
    }

    //-----------------------------运营活动相关-----------------------------------------

    /**
     * 激励计划的列表
     * @param baseQuery
     * @return
     */
    public static String getIncPointMissionList(BaseQuery baseQuery){
        // The host is passed to the StringBuilder constructor instead of a first append, which
        // gives the same result. The login id, pageIndex and pageSize follow.
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerHost());
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getPointMissionList),TuoApplication.instance.getLoginUserId(),baseQuery.pageIndex,baseQuery.pageSize));
        return sBuilder.toString();
    }

    /**
     * 激励计划的规则
     * @return
     */
    public static String getIncPointMissionRule(){
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerHost());
        // The login id and a literal 0 fill the template.
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getPointMissionRule),TuoApplication.instance.getLoginUserId(),0));
        return sBuilder.toString();
    }

    /**
     * 获取积分的抽奖H5
     * @return
     */
    public static String getIncPointHtml5(){
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerUrl());
        // The token stays an empty string unless an auth user exists and holds an OAuth2 access
        // token. In that case both the login id and the token are formatted into a page URL on the
        // getServerUrl() base.
        String token="";
        if(TuoApplication.instance.getAuthUser()!=null&&TuoApplication.instance.getAuthUser().getOAuth2AccessToken()!=null) {
            token = TuoApplication.instance.getAuthUser().getOAuth2AccessToken().getAccess_token();
        }
        //userId,token
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getIncPointHtml5),TuoApplication.instance.getLoginUserId(),token));
        return sBuilder.toString();
    }

    /**
     * 注册激励计数的接口
     * @return
     */
    public static String registerPoint(){
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerHost());
        // Only the login id is formatted in.
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.regisgerPoint),TuoApplication.instance.getLoginUserId()));
        return sBuilder.toString();
    }

    /**
     * 什么是激励计划
     * @return
     */
    public static String getWhatsIncPoint(){
        // Appends the resource to the page base with no formatting.
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerUrl());
        sBuilder.append(TuoApplication.instance.getString(R.string.getWhatsIncPoint));
        return sBuilder.toString();
    }
    public static String getSmsVerify(String mobile){
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerUrl());
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.getSmsVerify),mobile));
        // Assigning the result to the mobile parameter before returning has no effect outside the
        // method, because Java passes the reference by value. The caller receives the built URL
        // either way.
        return mobile=sBuilder.toString();
    }

    public static String checkSmsVerify(String mobile,String verifyCode){
        StringBuilder sBuilder=new StringBuilder(EnvironmentUtils.getServerUrl());
        // The mobile number comes first and the verification code second, both inserted as given.
        sBuilder.append(String.format(TuoApplication.instance.getString(R.string.checkSmsVerify),mobile,verifyCode));
        return mobile=sBuilder.toString();
    }

    public static String getShareChannelServerStr(final Context context,long channelId) {
        // The channel id and then an empty string fill the template.
        StringBuilder sBuilder=new StringBuilder();
        // Uses getServerUrl(), the base for web pages, not the API base.
        sBuilder.append(EnvironmentUtils.getServerUrl()).append(String.format(TuoApplication.instance.getString(R.string.getShareChannel),channelId,""));
        return sBuilder.toString();
    }
}
