/*
 * Holds one shared fastjson TypeReference for each response shape, so a caller can parse JSON text
 * straight into a fully parameterized generic type instead of a raw class. Every constant except
 * StringLongMap wraps its payload in TuoResult. That payload is a single DTO, a list of DTOs, a
 * list nested in PaginationResult, a search wrapper such as SearchResult or SearchDetailsResponse,
 * a scalar, or a string map. Each constant is built once when the class initializes and is then
 * reused for every parse. Several constants carry identical types, so choosing between them does
 * not change the parsed shape. No mutable state is kept and no call order is required.
 */
package com.beltetor.solo.constants;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.AspectPostsResponse;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.CourseEvaluationPreAppendResponse;
import com.beltetor.solo.dto.CourseMarketTabResponse;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.DiscoveryResponse;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.dto.FinishSetResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.GroupOpusResponse;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ImUser;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.OpusOutlineResponse;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsAspectDetail;
import com.beltetor.solo.dto.PostsAspectResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.RecommendBaseResponse;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.RewardOrder;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.SearchTrainingCourseResponse;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TopicUnRead;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.dto.TrainingCategoryClassroomResponse;
import com.beltetor.solo.dto.TrainingCategoryDetailResponse;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingCategoryTotalResponse;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingClassScheduleResponse;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.dto.TrainingCourseResponse;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.dto.TrainingDynamicResponse;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.dto.TrainingItemDeviceResponse;
import com.beltetor.solo.dto.TrainingMiniLessonInfoResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingPrePurseAmountResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.dto.TrainingTimeRankResponse;
import com.beltetor.solo.dto.TrainingUnlockConfirmResponse;
import com.beltetor.solo.dto.UnReadResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.dto.UserLearningHomeCourseGoodsResponse;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageInfoResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.live.models.http.CourseCreateResponse;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseEvaluationPreCreateResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.live.models.http.DefaultLiveRewardResponse;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.live.models.http.LiveChatSeparationResponse;
import com.beltetor.solo.live.models.http.LiveCommonMessageResponse;
import com.beltetor.solo.live.models.http.LiveCommonResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LivePlazaResponse;
import com.beltetor.solo.live.models.http.LiveRecordResponse;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.live.models.http.LiveSearchInitResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.NewRewardRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PurchaseSuccessInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.StudentCourseItemCommonConsoleResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveRecordSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.models.http.TeacherEarningResponse;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherPreWithdrawResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderDetailResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.live.models.model.CourseItemSkuScheduleCollectionResponse;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.live.models.model.ScheduleDateConflictResponse;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * fastjson type tokens used to parse server responses into their generic result types.
 */
public class ResponseTypeReferences {

    /**
     * The trailing braces make each initializer an anonymous subclass. fastjson's TypeReference
     * reads the complete generic type from that subclass's superclass signature, and its
     * constructor is protected, so dropping the braces would lose the type arguments and would not
     * compile. Binding Long matters here: a payload of [3, 5] yields 3L and 5L rather than the
     * Integer values fastjson produces for small numbers when no element type is given. Without
     * it, reading an element as Long would fail with a cast error. CategoryIdsUpdateResult
     * declares the identical type.
     */
    public static final TypeReference<TuoResult<List<Long>>> LongListResult = new TypeReference<TuoResult<List<Long>>>() {
    };
    /**
     * The PUT of the selected training category ids answers with the stored id list.
     */
    public static final TypeReference<TuoResult<List<Long>>> CategoryIdsUpdateResult = new TypeReference<TuoResult<List<Long>>>() {
    };
    /**
     * Nests three generic levels: the envelope, then PaginationResult, then an ArrayList of
     * TrainingItemDeviceResponse. TrainingItemDevicePageResult binds the same element type through
     * List instead of ArrayList, so the two differ only in the collection type a caller sees.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingItemDeviceResponse>>>> TrainRelativeItemResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingItemDeviceResponse>>>>() {
    };
    /**
     * The payload is typed Void, so a caller gets no usable data value from it and reads only the
     * envelope. That fits calls whose outcome is fully told by the envelope.
     */
    public static final TypeReference<TuoResult<Void>> VoidResult = new TypeReference<TuoResult<Void>>() {
    };
    /**
     * Binds the payload as a plain String. StringAltResult declares the identical type, so either
     * constant parses the same JSON to the same structure.
     */
    public static final TypeReference<TuoResult<String>> StringResult = new TypeReference<TuoResult<String>>() {
    };
    /**
     * Each element of the JSON array payload is bound to WaterfallResponse. An empty array gives
     * an empty ArrayList rather than no list.
     */
    public static final TypeReference<TuoResult<ArrayList<WaterfallResponse>>> WaterfallListResult = new TypeReference<TuoResult<ArrayList<WaterfallResponse>>>() {
    };
    /**
     * Each element of the array payload is bound to RecommendBaseResponse, so callers get typed
     * objects instead of generic JSON maps.
     */
    public static final TypeReference<TuoResult<ArrayList<RecommendBaseResponse>>> RecommendBaseListResult = new TypeReference<TuoResult<ArrayList<RecommendBaseResponse>>>() {
    };
    /**
     * TagInfoArrayResult declares exactly this type, so the two constants can be swapped without
     * changing what a parse returns.
     */
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> TagInfoListResult = new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
    };
    /**
     * Array payload whose elements are bound one by one to TopicUnRead.
     */
    public static final TypeReference<TuoResult<ArrayList<TopicUnRead>>> TopicUnReadListResult = new TypeReference<TuoResult<ArrayList<TopicUnRead>>>() {
    };
    /**
     * Unlike every other constant here, this one has no TuoResult envelope: it parses a bare JSON
     * object whose values bind as Long, so {"a":1} gives a HashMap mapping "a" to 1L. Use it only
     * where the JSON text is the map itself, not an envelope around it. StringMapResult is the
     * wrapped form with String values.
     */
    public static final TypeReference<HashMap<String, Long>> StringLongMap = new TypeReference<HashMap<String, Long>>() {
    };
    /**
     * Single UserProfile object as the payload.
     */
    public static final TypeReference<TuoResult<UserProfile>> UserProfileResult = new TypeReference<TuoResult<UserProfile>>() {
    };
    /**
     * Array payload whose elements bind as String; compare StringResult, which expects one string
     * rather than an array.
     */
    public static final TypeReference<TuoResult<ArrayList<String>>> StringListResult = new TypeReference<TuoResult<ArrayList<String>>>() {
    };
    /**
     * Single SearchResponse object; unlike SearchResult and SearchDetailsResponse below, it takes
     * no type argument.
     */
    public static final TypeReference<TuoResult<SearchResponse>> SearchResponseResult = new TypeReference<TuoResult<SearchResponse>>() {
    };
    /**
     * SearchDetailsResponse is generic. Binding TagInfo lets fastjson build TagInfo objects for
     * its type-parameterized fields instead of generic JSON objects. TagInfoDetailsSearchResult
     * declares the identical type.
     */
    public static final TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>> TagInfoSearchDetailsResult = new TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>>() {
    };
    /**
     * Binds SearchResult to UserOutlineWithLocationResponse. The same wrapper is bound below to
     * PostWaterfallResponse, MusicTrackResponse and ItemWaterfallResponse. Each element type needs
     * its own constant, because a TypeReference fixes its type arguments when it is constructed.
     */
    public static final TypeReference<TuoResult<SearchResult<UserOutlineWithLocationResponse>>> UserOutlineSearchResult = new TypeReference<TuoResult<SearchResult<UserOutlineWithLocationResponse>>>() {
    };
    /**
     * List form of GroupOpusResponse; GroupOpusResult further down binds the single-object form of
     * the same class.
     */
    public static final TypeReference<TuoResult<ArrayList<GroupOpusResponse>>> GroupOpusListResult = new TypeReference<TuoResult<ArrayList<GroupOpusResponse>>>() {
    };
    /**
     * SearchResult whose element type is PostWaterfallResponse.
     */
    public static final TypeReference<TuoResult<SearchResult<PostWaterfallResponse>>> PostWaterfallSearchResult = new TypeReference<TuoResult<SearchResult<PostWaterfallResponse>>>() {
    };
    /**
     * SearchResult whose element type is MusicTrackResponse.
     */
    public static final TypeReference<TuoResult<SearchResult<MusicTrackResponse>>> MusicTrackSearchResult = new TypeReference<TuoResult<SearchResult<MusicTrackResponse>>>() {
    };
    /**
     * Single MusicTrackResponse; the paged form of the same class follows in MusicTrackPageResult.
     */
    public static final TypeReference<TuoResult<MusicTrackResponse>> MusicTrackResult = new TypeReference<TuoResult<MusicTrackResponse>>() {
    };
    /**
     * Paged form of MusicTrackResponse: the ArrayList sits as PaginationResult's type argument
     * inside the envelope.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>> MusicTrackPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>>() {
    };
    /**
     * Single MusicConfInfoResponse payload.
     */
    public static final TypeReference<TuoResult<MusicConfInfoResponse>> MusicConfInfoResult = new TypeReference<TuoResult<MusicConfInfoResponse>>() {
    };
    /**
     * Single MusicTrackPageDetailResponse payload.
     */
    public static final TypeReference<TuoResult<MusicTrackPageDetailResponse>> MusicTrackPageDetailResult = new TypeReference<TuoResult<MusicTrackPageDetailResponse>>() {
    };
    /**
     * Two generic layers sit below the envelope: each NewWaterfallBaseLayout in the list has its
     * own type argument bound to HotMusicResponse. NewWaterfallBaseLayoutListResult, by contrast,
     * leaves that layout raw.
     */
    public static final TypeReference<TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>>> HotMusicLayoutListResult = new TypeReference<TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>>>() {
    };
    /**
     * SearchResult whose element type is ItemWaterfallResponse.
     */
    public static final TypeReference<TuoResult<SearchResult<ItemWaterfallResponse>>> ItemWaterfallSearchResult = new TypeReference<TuoResult<SearchResult<ItemWaterfallResponse>>>() {
    };
    /**
     * Plain array of UserMessage. UserMessagePageResult wraps the same element type in
     * PaginationResult, and UserMessageResult binds one message.
     */
    public static final TypeReference<TuoResult<ArrayList<UserMessage>>> UserMessageListResult = new TypeReference<TuoResult<ArrayList<UserMessage>>>() {
    };
    /**
     * Paged form of UserMessage: the list is PaginationResult's type argument.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserMessage>>>> UserMessagePageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<UserMessage>>>>() {
    };
    /**
     * Array payload bound element by element to OpusOutlineResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<OpusOutlineResponse>>> OpusOutlineListResult = new TypeReference<TuoResult<ArrayList<OpusOutlineResponse>>>() {
    };
    /**
     * Single UserMessage payload.
     */
    public static final TypeReference<TuoResult<UserMessage>> UserMessageResult = new TypeReference<TuoResult<UserMessage>>() {
    };
    /**
     * Binds the payload as Boolean, so JSON true or false becomes Boolean.TRUE or Boolean.FALSE.
     */
    public static final TypeReference<TuoResult<Boolean>> BooleanResult = new TypeReference<TuoResult<Boolean>>() {
    };
    /**
     * Single TagInfo payload.
     */
    public static final TypeReference<TuoResult<TagInfo>> TagInfoResult = new TypeReference<TuoResult<TagInfo>>() {
    };
    /**
     * The ArrayList here is raw, so no element type reaches fastjson. Object elements are built as
     * fastjson's own JSONObject values rather than DTOs, and callers must convert each element
     * themselves.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList>>> RawListPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList>>>() {
    };
    /**
     * Binds the payload as Integer. LongResult binds the payload as Long where a wider range is
     * needed.
     */
    public static final TypeReference<TuoResult<Integer>> IntegerResult = new TypeReference<TuoResult<Integer>>() {
    };
    /**
     * Single OAuthUserResponse payload; OAuthUserV1Result binds the separate OAuthUserResponseV1
     * class.
     */
    public static final TypeReference<TuoResult<OAuthUserResponse>> OAuthUserResult = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };
    /**
     * Single OAuthUserResponseV1 payload, distinct from OAuthUserResult's class.
     */
    public static final TypeReference<TuoResult<OAuthUserResponseV1>> OAuthUserV1Result = new TypeReference<TuoResult<OAuthUserResponseV1>>() {
    };
    /**
     * Single GroupOpusResponse payload.
     */
    public static final TypeReference<TuoResult<GroupOpusResponse>> GroupOpusResult = new TypeReference<TuoResult<GroupOpusResponse>>() {
    };
    /**
     * Plain array of UserOutlineWithLocationResponse; UserOutlineSearchResult wraps the same class
     * in SearchResult.
     */
    public static final TypeReference<TuoResult<ArrayList<UserOutlineWithLocationResponse>>> UserOutlineWithLocationListResult = new TypeReference<TuoResult<ArrayList<UserOutlineWithLocationResponse>>>() {
    };
    /**
     * Single ItemChannelResponse payload.
     */
    public static final TypeReference<TuoResult<ItemChannelResponse>> ItemChannelResult = new TypeReference<TuoResult<ItemChannelResponse>>() {
    };
    /**
     * Array of ItemCommentResponse; ItemCommentResult binds one comment.
     */
    public static final TypeReference<TuoResult<ArrayList<ItemCommentResponse>>> ItemCommentListResult = new TypeReference<TuoResult<ArrayList<ItemCommentResponse>>>() {
    };
    /**
     * Plain array of ItemWaterfallResponse. ItemWaterfallPlainListResult binds the same class
     * through List, and ItemWaterfallPageResult through PaginationResult.
     */
    public static final TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>> ItemWaterfallListResult = new TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>>() {
    };
    /**
     * Single ItemCommentResponse payload.
     */
    public static final TypeReference<TuoResult<ItemCommentResponse>> ItemCommentResult = new TypeReference<TuoResult<ItemCommentResponse>>() {
    };
    /**
     * Single ItemWaterfallResponse payload.
     */
    public static final TypeReference<TuoResult<ItemWaterfallResponse>> ItemWaterfallResult = new TypeReference<TuoResult<ItemWaterfallResponse>>() {
    };
    /**
     * Single ItemSpecResponse payload.
     */
    public static final TypeReference<TuoResult<ItemSpecResponse>> ItemSpecResult = new TypeReference<TuoResult<ItemSpecResponse>>() {
    };
    /**
     * Array payload bound to ItemCategoryResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>> ItemCategoryListResult = new TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>>() {
    };
    /**
     * Array of ForumInfoResponse; ForumInfoResult binds one.
     */
    public static final TypeReference<TuoResult<ArrayList<ForumInfoResponse>>> ForumInfoListResult = new TypeReference<TuoResult<ArrayList<ForumInfoResponse>>>() {
    };
    /**
     * Single ForumInfoResponse payload.
     */
    public static final TypeReference<TuoResult<ForumInfoResponse>> ForumInfoResult = new TypeReference<TuoResult<ForumInfoResponse>>() {
    };
    /**
     * Single PostWaterfallResponse payload.
     */
    public static final TypeReference<TuoResult<PostWaterfallResponse>> PostWaterfallResult = new TypeReference<TuoResult<PostWaterfallResponse>>() {
    };
    /**
     * Paged form of PostCommentResponse; PostCommentResult binds one comment.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>> PostCommentPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>>() {
    };
    /**
     * Paged form of PostWaterfallResponse. The plain array form is PostWaterfallListResult, and
     * the List form is PostWaterfallPlainListResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>> PostWaterfallPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {
    };
    /**
     * Paged form of PostsStreamResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostsStreamResponse>>>> PostsStreamPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PostsStreamResponse>>>>() {
    };

    /**
     * Paged form of FocusWaterfallResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<FocusWaterfallResponse>>>> FocusWaterfallPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<FocusWaterfallResponse>>>>() {
    };
    /**
     * Plain ArrayList of PostWaterfallResponse; PostWaterfallPlainListResult binds the same
     * elements through List.
     */
    public static final TypeReference<TuoResult<ArrayList<PostWaterfallResponse>>> PostWaterfallListResult = new TypeReference<TuoResult<ArrayList<PostWaterfallResponse>>>() {
    };
    /**
     * Single PostCommentResponse payload.
     */
    public static final TypeReference<TuoResult<PostCommentResponse>> PostCommentResult = new TypeReference<TuoResult<PostCommentResponse>>() {
    };
    /**
     * Binds the payload as Long, so a JSON number such as 7 becomes 7L rather than an Integer.
     */
    public static final TypeReference<TuoResult<Long>> LongResult = new TypeReference<TuoResult<Long>>() {
    };
    /**
     * Element type FileTokenResponse comes from the upload package rather than the solo dto
     * package used by most constants here.
     */
    public static final TypeReference<TuoResult<List<FileTokenResponse>>> FileTokenListResult = new TypeReference<TuoResult<List<FileTokenResponse>>>() {
    };
    /**
     * Paged form of RecommendUserOutlineResponse, declared through List rather than ArrayList.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<RecommendUserOutlineResponse>>>> RecommendUserOutlinePageResult = new TypeReference<TuoResult<PaginationResult<List<RecommendUserOutlineResponse>>>>() {
    };
    /**
     * Plain List of RecommendUserOutlineResponse. RecommendUserOutlinePlainListResult declares the
     * identical type.
     */
    public static final TypeReference<TuoResult<List<RecommendUserOutlineResponse>>> RecommendUserOutlineListResult = new TypeReference<TuoResult<List<RecommendUserOutlineResponse>>>() {
    };
    /**
     * Paged form of ItemWaterfallResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>> ItemWaterfallPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>>() {
    };
    /**
     * Identical in type to TagInfoListResult; either parses the same JSON to the same structure.
     */
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> TagInfoArrayResult = new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
    };
    /**
     * Paged form of TagInfo. TagInfoCataloguePageResult declares the identical type.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> TagInfoPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
    };
    /**
     * Identical in type to TagInfoSearchDetailsResult.
     */
    public static final TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>> TagInfoDetailsSearchResult = new TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>>() {
    };
    /**
     * SearchDetailsResponse bound to ItemWaterfallResponse, so its type-parameterized fields hold
     * item objects.
     */
    public static final TypeReference<TuoResult<SearchDetailsResponse<ItemWaterfallResponse>>> ItemWaterfallSearchDetailsResult = new TypeReference<TuoResult<SearchDetailsResponse<ItemWaterfallResponse>>>() {
    };
    /**
     * Paged form of IncPointMissionItem.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>> IncPointMissionItemPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>>() {
    };
    /**
     * Single IncPointMissionDesResponse payload.
     */
    public static final TypeReference<TuoResult<IncPointMissionDesResponse>> IncPointMissionDesResult = new TypeReference<TuoResult<IncPointMissionDesResponse>>() {
    };
    /**
     * Single AccountInfoDO payload; AccountInfoListResult binds an array of the same class.
     */
    public static final TypeReference<TuoResult<AccountInfoDO>> AccountInfoResult = new TypeReference<TuoResult<AccountInfoDO>>() {
    };
    /**
     * Array payload bound element by element to AccountInfoDO.
     */
    public static final TypeReference<TuoResult<ArrayList<AccountInfoDO>>> AccountInfoListResult = new TypeReference<TuoResult<ArrayList<AccountInfoDO>>>() {
    };
    /**
     * Identical in type to TagInfoPageResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> TagInfoCataloguePageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
    };
    /**
     * Paged form of UserShippingAddressInfoResponse; ShippingAddressResult binds one address.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>>> ShippingAddressPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>>>() {
    };
    /**
     * Single UserShippingAddressInfoResponse payload.
     */
    public static final TypeReference<TuoResult<UserShippingAddressInfoResponse>> ShippingAddressResult = new TypeReference<TuoResult<UserShippingAddressInfoResponse>>() {
    };
    /**
     * Single TradeOrderCreateResultResponse payload.
     */
    public static final TypeReference<TuoResult<TradeOrderCreateResultResponse>> TradeOrderCreateResult = new TypeReference<TuoResult<TradeOrderCreateResultResponse>>() {
    };
    /**
     * Single TradeOrderPaySuccessResponse payload.
     */
    public static final TypeReference<TuoResult<TradeOrderPaySuccessResponse>> TradeOrderPaySuccessResult = new TypeReference<TuoResult<TradeOrderPaySuccessResponse>>() {
    };
    /**
     * Single BuyDataOrderChangeResponse payload.
     */
    public static final TypeReference<TuoResult<BuyDataOrderChangeResponse>> BuyDataOrderChangeResult = new TypeReference<TuoResult<BuyDataOrderChangeResponse>>() {
    };
    /**
     * Single TradeOrderDetailResponse; TradeOrderDetailPageResult binds the paged list of the same
     * class.
     */
    public static final TypeReference<TuoResult<TradeOrderDetailResponse>> TradeOrderDetailResult = new TypeReference<TuoResult<TradeOrderDetailResponse>>() {
    };
    /**
     * Paged form of TradeOrderDetailResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>> TradeOrderDetailPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
    };
    /**
     * Single TradeOrderPrePayResponse payload.
     */
    public static final TypeReference<TuoResult<TradeOrderPrePayResponse>> TradeOrderPrePayResult = new TypeReference<TuoResult<TradeOrderPrePayResponse>>() {
    };
    /**
     * Array payload bound element by element to BannerDO.
     */
    public static final TypeReference<TuoResult<ArrayList<BannerDO>>> BannerListResult = new TypeReference<TuoResult<ArrayList<BannerDO>>>() {
    };
    /**
     * Single TrainingSetDetailMiniResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingSetDetailMiniResponse>> TrainingSetDetailMiniResult = new TypeReference<TuoResult<TrainingSetDetailMiniResponse>>() {
    };
    /**
     * Paged form of TrainingFeedBackResponse; TrainingFeedBackResult binds one.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingFeedBackResponse>>>> TrainingFeedBackPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingFeedBackResponse>>>>() {
    };
    /**
     * Single TrainingFeedBackResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingFeedBackResponse>> TrainingFeedBackResult = new TypeReference<TuoResult<TrainingFeedBackResponse>>() {
    };
    /**
     * Single UserTrainingResponse payload.
     */
    public static final TypeReference<TuoResult<UserTrainingResponse>> UserTrainingResult = new TypeReference<TuoResult<UserTrainingResponse>>() {
    };
    /**
     * Paged form of TrainingDetailResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingDetailResponse>>>> TrainingDetailPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingDetailResponse>>>>() {
    };
    /**
     * Paged form of TrainingCategoryResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingCategoryResponse>>>> TrainingCategoryPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingCategoryResponse>>>>() {
    };
    /**
     * Paged form of TrainingMiniSetResponse. TrainingMiniSetListPageResult declares the identical
     * type.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>> TrainingMiniSetPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>>() {
    };
    /**
     * Paged form of FinishSetResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<FinishSetResponse>>>> FinishSetPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<FinishSetResponse>>>>() {
    };
    /**
     * Single TrainingChapterInfo payload.
     */
    public static final TypeReference<TuoResult<TrainingChapterInfo>> TrainingChapterInfoResult = new TypeReference<TuoResult<TrainingChapterInfo>>() {
    };
    /**
     * Single TrainingMiniLessonInfoResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingMiniLessonInfoResponse>> TrainingMiniLessonInfoResult = new TypeReference<TuoResult<TrainingMiniLessonInfoResponse>>() {
    };
    /**
     * Single TrainingPreDownloadResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingPreDownloadResponse>> TrainingPreDownloadResult = new TypeReference<TuoResult<TrainingPreDownloadResponse>>() {
    };
    /**
     * Array of ForwardTextResponse; ForwardTextResult binds one object of the same class.
     */
    public static final TypeReference<TuoResult<ArrayList<ForwardTextResponse>>> ForwardTextListResult = new TypeReference<TuoResult<ArrayList<ForwardTextResponse>>>() {
    };
    /**
     * Array payload bound element by element to TrainingChapterResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<TrainingChapterResponse>>> TrainingChapterListResult = new TypeReference<TuoResult<ArrayList<TrainingChapterResponse>>>() {
    };
    /**
     * Single ResourceResponse; ResourceListResult binds an array of the same class.
     */
    public static final TypeReference<TuoResult<ResourceResponse>> ResourceResult = new TypeReference<TuoResult<ResourceResponse>>() {
    };
    /**
     * Array payload bound element by element to ResourceResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<ResourceResponse>>> ResourceListResult = new TypeReference<TuoResult<ArrayList<ResourceResponse>>>() {
    };
    /**
     * Array payload bound element by element to ContentTypeForumSetResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<ContentTypeForumSetResponse>>> ContentTypeForumSetListResult = new TypeReference<TuoResult<ArrayList<ContentTypeForumSetResponse>>>() {
    };
    /**
     * Single UserMessageInfoResponse payload.
     */
    public static final TypeReference<TuoResult<UserMessageInfoResponse>> UserMessageInfoResult = new TypeReference<TuoResult<UserMessageInfoResponse>>() {
    };
    /**
     * Paged form of ParticipateMessageResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<ParticipateMessageResponse>>>> ParticipateMessagePageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<ParticipateMessageResponse>>>>() {
    };
    /**
     * Single SearchUserListResponse payload, not a list type itself despite its class name.
     */
    public static final TypeReference<TuoResult<SearchUserListResponse>> SearchUserListResult = new TypeReference<TuoResult<SearchUserListResponse>>() {
    };
    /**
     * Single DefaultAtUserListResponse payload, likewise one object rather than a JSON array.
     */
    public static final TypeReference<TuoResult<DefaultAtUserListResponse>> DefaultAtUserListResult = new TypeReference<TuoResult<DefaultAtUserListResponse>>() {
    };

    /**
     * Single UnReadResponse payload.
     */
    public static final TypeReference<TuoResult<UnReadResponse>> UnReadResult = new TypeReference<TuoResult<UnReadResponse>>() {
    };

    /**
     * Single ImUser payload.
     */
    public static final TypeReference<TuoResult<ImUser>> ImUserResult = new TypeReference<TuoResult<ImUser>>() {
    };
    /**
     * Single TrainingCategoryDetailResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingCategoryDetailResponse>> TrainingCategoryDetailResult = new TypeReference<TuoResult<TrainingCategoryDetailResponse>>() {
    };
    /**
     * Single TrainingCategoryTotalResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingCategoryTotalResponse>> TrainingCategoryTotalResult = new TypeReference<TuoResult<TrainingCategoryTotalResponse>>() {
    };
    /**
     * Single TrainingTimeRankResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingTimeRankResponse>> TrainingTimeRankResult = new TypeReference<TuoResult<TrainingTimeRankResponse>>() {
    };
    /**
     * Single TrainingForwardImgResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingForwardImgResponse>> TrainingForwardImgResult = new TypeReference<TuoResult<TrainingForwardImgResponse>>() {
    };
    /**
     * Paged form of VisitorResponse; VisitorCountResult binds a separate count class.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<VisitorResponse>>>> VisitorPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<VisitorResponse>>>>() {
    };
    /**
     * Single VisitorCountResponse payload.
     */
    public static final TypeReference<TuoResult<VisitorCountResponse>> VisitorCountResult = new TypeReference<TuoResult<VisitorCountResponse>>() {
    };
    /**
     * Paged form of PurseLogResponse; PurseLogDetailResult binds a separate detail class.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PurseLogResponse>>>> PurseLogPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PurseLogResponse>>>>() {
    };
    /**
     * Paged form of UserFreezeLogResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserFreezeLogResponse>>>> UserFreezeLogPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<UserFreezeLogResponse>>>>() {
    };
    /**
     * Single PointRateResponse payload.
     */
    public static final TypeReference<TuoResult<PointRateResponse>> PointRateResult = new TypeReference<TuoResult<PointRateResponse>>() {
    };
    /**
     * Single TopPageResponse payload.
     */
    public static final TypeReference<TuoResult<TopPageResponse>> TopPageResult = new TypeReference<TuoResult<TopPageResponse>>() {
    };
    /**
     * Paged form of RewardInfoResponse. RewardInfoHistoryPageResult declares the identical type.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>> RewardInfoPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>>() {
    };
    /**
     * Single PurseAmountResponse payload.
     */
    public static final TypeReference<TuoResult<PurseAmountResponse>> PurseAmountResult = new TypeReference<TuoResult<PurseAmountResponse>>() {
    };
    /**
     * Single PurseWeixinRechargeResponse payload.
     */
    public static final TypeReference<TuoResult<PurseWeixinRechargeResponse>> PurseWeixinRechargeResult = new TypeReference<TuoResult<PurseWeixinRechargeResponse>>() {
    };
    /**
     * Single ThirdPayOrRechargeSuccessResponse. ThirdPayOrRechargeSuccessAltResult declares the
     * identical type.
     */
    public static final TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>> ThirdPayOrRechargeSuccessResult = new TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>>() {
    };
    /**
     * Single RewardOrder payload; NewRewardOrderResult binds the separate NewRewardOrder class.
     */
    public static final TypeReference<TuoResult<RewardOrder>> RewardOrderResult = new TypeReference<TuoResult<RewardOrder>>() {
    };
    /**
     * Single GiftRewardResponse payload.
     */
    public static final TypeReference<TuoResult<GiftRewardResponse>> GiftRewardResult = new TypeReference<TuoResult<GiftRewardResponse>>() {
    };
    /**
     * Array payload bound element by element to IdNamePair.
     */
    public static final TypeReference<TuoResult<ArrayList<IdNamePair>>> IdNamePairListResult = new TypeReference<TuoResult<ArrayList<IdNamePair>>>() {
    };
    /**
     * Single UniqueTokenResponse. UniqueTokenAltResult declares the identical type.
     */
    public static final TypeReference<TuoResult<UniqueTokenResponse>> UniqueTokenResult = new TypeReference<TuoResult<UniqueTokenResponse>>() {
    };
    /**
     * Single PurseLogDetailResponse payload.
     */
    public static final TypeReference<TuoResult<PurseLogDetailResponse>> PurseLogDetailResult = new TypeReference<TuoResult<PurseLogDetailResponse>>() {
    };
    /**
     * Single UserFreezePurseResponse payload.
     */
    public static final TypeReference<TuoResult<UserFreezePurseResponse>> UserFreezePurseResult = new TypeReference<TuoResult<UserFreezePurseResponse>>() {
    };
    /**
     * Identical in type to UniqueTokenResult, so the two parse alike.
     */
    public static final TypeReference<TuoResult<UniqueTokenResponse>> UniqueTokenAltResult = new TypeReference<TuoResult<UniqueTokenResponse>>() {
    };
    /**
     * Single PursePreWithdrawCashResponse payload.
     */
    public static final TypeReference<TuoResult<PursePreWithdrawCashResponse>> PursePreWithdrawCashResult = new TypeReference<TuoResult<PursePreWithdrawCashResponse>>() {
    };

    /**
     * Single UserLevelResponse payload.
     */
    public static final TypeReference<TuoResult<UserLevelResponse>> UserLevelResult = new TypeReference<TuoResult<UserLevelResponse>>() {
    };

    /**
     * Single TopUserListResp payload, one object rather than a JSON array.
     */
    public static final TypeReference<TuoResult<TopUserListResp>> TopUserListResult = new TypeReference<TuoResult<TopUserListResp>>() {
    };

    /**
     * Single TVLoginResponse payload.
     */
    public static final TypeReference<TuoResult<TVLoginResponse>> TVLoginResult = new TypeReference<TuoResult<TVLoginResponse>>() {
    };
    /**
     * Unlike StringLongMap, this map sits inside the envelope and binds its values as String. A
     * payload of {"k":"v"} gives a HashMap mapping "k" to "v".
     */
    public static final TypeReference<TuoResult<HashMap<String, String>>> StringMapResult = new TypeReference<TuoResult<HashMap<String, String>>>() {
    };

    /**
     * Array payload bound element by element to PostNavTabResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<PostNavTabResponse>>> PostNavTabListResult = new TypeReference<TuoResult<ArrayList<PostNavTabResponse>>>() {
    };
    /**
     * Single LiveCommonMessageResponse payload.
     */
    public static final TypeReference<TuoResult<LiveCommonMessageResponse>> LiveCommonMessageResult = new TypeReference<TuoResult<LiveCommonMessageResponse>>() {
    };
    /**
     * Single LiveCommonResponse payload.
     */
    public static final TypeReference<TuoResult<LiveCommonResponse>> LiveCommonResult = new TypeReference<TuoResult<LiveCommonResponse>>() {
    };
    /**
     * Single LiveUserCallingResponse payload.
     */
    public static final TypeReference<TuoResult<LiveUserCallingResponse>> LiveUserCallingResult = new TypeReference<TuoResult<LiveUserCallingResponse>>() {
    };
    /**
     * Identical in type to RewardInfoPageResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>> RewardInfoHistoryPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>>() {
    };
    /**
     * Single DefaultLiveRewardResponse payload.
     */
    public static final TypeReference<TuoResult<DefaultLiveRewardResponse>> DefaultLiveRewardResult = new TypeReference<TuoResult<DefaultLiveRewardResponse>>() {
    };
    /**
     * Single LiveUserInfoResponse payload.
     */
    public static final TypeReference<TuoResult<LiveUserInfoResponse>> LiveUserInfoResult = new TypeReference<TuoResult<LiveUserInfoResponse>>() {
    };
    /**
     * Single LiveInfoResponse. LiveInfoAltResult declares the identical type.
     */
    public static final TypeReference<TuoResult<LiveInfoResponse>> LiveInfoResult = new TypeReference<TuoResult<LiveInfoResponse>>() {
    };
    /**
     * Single LiveBaseResponse payload.
     */
    public static final TypeReference<TuoResult<LiveBaseResponse>> LiveBaseResult = new TypeReference<TuoResult<LiveBaseResponse>>() {
    };
    /**
     * Single TrainingPrePurseAmountResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingPrePurseAmountResponse>> TrainingPrePurseAmountResult = new TypeReference<TuoResult<TrainingPrePurseAmountResponse>>() {
    };
    /**
     * Single TrainingUnlockConfirmResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingUnlockConfirmResponse>> TrainingUnlockConfirmResult = new TypeReference<TuoResult<TrainingUnlockConfirmResponse>>() {
    };
    /**
     * Identical in type to ThirdPayOrRechargeSuccessResult.
     */
    public static final TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>> ThirdPayOrRechargeSuccessAltResult = new TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>>() {
    };
    /**
     * Single NewRewardOrder payload, a different class from the RewardOrder bound by
     * RewardOrderResult.
     */
    public static final TypeReference<TuoResult<NewRewardOrder>> NewRewardOrderResult = new TypeReference<TuoResult<NewRewardOrder>>() {
    };
    /**
     * Single HostClosedResponse payload.
     */
    public static final TypeReference<TuoResult<HostClosedResponse>> HostClosedResult = new TypeReference<TuoResult<HostClosedResponse>>() {
    };
    /**
     * Single PayOrderConfirmResponse payload.
     */
    public static final TypeReference<TuoResult<PayOrderConfirmResponse>> PayOrderConfirmResult = new TypeReference<TuoResult<PayOrderConfirmResponse>>() {
    };
    /**
     * Single PropDoRewardResponse payload.
     */
    public static final TypeReference<TuoResult<PropDoRewardResponse>> PropDoRewardResult = new TypeReference<TuoResult<PropDoRewardResponse>>() {
    };
    /**
     * Single CourseEvaluationPreCreateResponse payload.
     */
    public static final TypeReference<TuoResult<CourseEvaluationPreCreateResponse>> CourseEvaluationPreCreateResult = new TypeReference<TuoResult<CourseEvaluationPreCreateResponse>>() {
    };
    /**
     * Single StudentClosedResponse payload.
     */
    public static final TypeReference<TuoResult<StudentClosedResponse>> StudentClosedResult = new TypeReference<TuoResult<StudentClosedResponse>>() {
    };
    /**
     * Single LivePlazaResponse payload.
     */
    public static final TypeReference<TuoResult<LivePlazaResponse>> LivePlazaResult = new TypeReference<TuoResult<LivePlazaResponse>>() {
    };
    /**
     * Single CourseDetailResponse; CourseDetailPageResult binds the paged list of the same class.
     */
    public static final TypeReference<TuoResult<CourseDetailResponse>> CourseDetailResult = new TypeReference<TuoResult<CourseDetailResponse>>() {
    };
    /**
     * Binds NewRewardRequest as a response payload, parsed like any other DTO.
     */
    public static final TypeReference<TuoResult<NewRewardRequest>> NewRewardRequestResult = new TypeReference<TuoResult<NewRewardRequest>>() {
    };
    /**
     * Paged form of CourseDetailResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseDetailResponse>>>> CourseDetailPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseDetailResponse>>>>() {
    };
    /**
     * Single LiveRecordResponse payload.
     */
    public static final TypeReference<TuoResult<LiveRecordResponse>> LiveRecordResult = new TypeReference<TuoResult<LiveRecordResponse>>() {
    };
    /**
     * Array payload bound element by element to LiveChatMsgResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<LiveChatMsgResponse>>> LiveChatMsgListResult = new TypeReference<TuoResult<ArrayList<LiveChatMsgResponse>>>() {
    };
    /**
     * Single LiveChatSeparationResponse payload.
     */
    public static final TypeReference<TuoResult<LiveChatSeparationResponse>> LiveChatSeparationResult = new TypeReference<TuoResult<LiveChatSeparationResponse>>() {
    };
    /**
     * Paged form of UserCouponInfoResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserCouponInfoResponse>>>> UserCouponInfoPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<UserCouponInfoResponse>>>>() {
    };
    /**
     * Single PrePayOrder payload.
     */
    public static final TypeReference<TuoResult<PrePayOrder>> PrePayOrderResult = new TypeReference<TuoResult<PrePayOrder>>() {
    };
    /**
     * Single TeacherDetailResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherDetailResponse>> TeacherDetailResult = new TypeReference<TuoResult<TeacherDetailResponse>>() {
    };
    /**
     * Paged form of EvaluationResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<EvaluationResponse>>>> EvaluationPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<EvaluationResponse>>>>() {
    };
    /**
     * Single TrainingDynamicResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingDynamicResponse>> TrainingDynamicResult = new TypeReference<TuoResult<TrainingDynamicResponse>>() {
    };
    /**
     * NewWaterfallBaseLayout is left raw, so its type parameter is unresolved. Fields typed by
     * that parameter come back as fastjson's generic JSON values, whereas HotMusicLayoutListResult
     * binds them to HotMusicResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<NewWaterfallBaseLayout>>> NewWaterfallBaseLayoutListResult = new TypeReference<TuoResult<ArrayList<NewWaterfallBaseLayout>>>() {
    };
    /**
     * Paged form of TrainingSpecialChapterResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>>> TrainingSpecialChapterPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>>>() {
    };
    /**
     * Single TrainingCategoryClassroomResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingCategoryClassroomResponse>> TrainingCategoryClassroomResult = new TypeReference<TuoResult<TrainingCategoryClassroomResponse>>() {
    };
    /**
     * Array payload bound element by element to TrainingCourseResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<TrainingCourseResponse>>> TrainingCourseListResult = new TypeReference<TuoResult<ArrayList<TrainingCourseResponse>>>() {
    };
    /**
     * Single TrainingClassScheduleResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingClassScheduleResponse>> TrainingClassScheduleResult = new TypeReference<TuoResult<TrainingClassScheduleResponse>>() {
    };
    /**
     * Paged form of PayOrderLogResponse; PayOrderDetailResult binds a separate detail class.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PayOrderLogResponse>>>> PayOrderLogPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PayOrderLogResponse>>>>() {
    };
    /**
     * Single PayOrderDetailResponse payload.
     */
    public static final TypeReference<TuoResult<PayOrderDetailResponse>> PayOrderDetailResult = new TypeReference<TuoResult<PayOrderDetailResponse>>() {
    };
    /**
     * Single CourseCreateResponse payload.
     */
    public static final TypeReference<TuoResult<CourseCreateResponse>> CourseCreateResult = new TypeReference<TuoResult<CourseCreateResponse>>() {
    };
    /**
     * Single TencentTlsUser payload.
     */
    public static final TypeReference<TuoResult<TencentTlsUser>> TencentTlsUserResult = new TypeReference<TuoResult<TencentTlsUser>>() {
    };
    /**
     * Single DiscoveryResponse payload.
     */
    public static final TypeReference<TuoResult<DiscoveryResponse>> DiscoveryResult = new TypeReference<TuoResult<DiscoveryResponse>>() {
    };
    /**
     * Declared through List rather than ArrayList. fastjson still builds a concrete list, but the
     * static type callers see is only the List interface.
     */
    public static final TypeReference<TuoResult<List<PostWaterfallResponse>>> PostWaterfallPlainListResult = new TypeReference<TuoResult<List<PostWaterfallResponse>>>() {
    };
    /**
     * List-typed counterpart of ItemWaterfallListResult, holding the same elements.
     */
    public static final TypeReference<TuoResult<List<ItemWaterfallResponse>>> ItemWaterfallPlainListResult = new TypeReference<TuoResult<List<ItemWaterfallResponse>>>() {
    };
    /**
     * Single PostRecommendedResponse payload.
     */
    public static final TypeReference<TuoResult<PostRecommendedResponse>> PostRecommendedResult = new TypeReference<TuoResult<PostRecommendedResponse>>() {
    };
    /**
     * Single PostRecommendedTypeDetailResponse payload.
     */
    public static final TypeReference<TuoResult<PostRecommendedTypeDetailResponse>> PostRecommendedTypeDetailResult = new TypeReference<TuoResult<PostRecommendedTypeDetailResponse>>() {
    };
    /**
     * Single Money payload.
     */
    public static final TypeReference<TuoResult<Money>> MoneyResult = new TypeReference<TuoResult<Money>>() {
    };

    /**
     * Paged form of UserOutlineResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserOutlineResponse>>>> UserOutlinePageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<UserOutlineResponse>>>>() {
    };
    /**
     * Paged form of LiveRewardUserRankResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<LiveRewardUserRankResponse>>>> LiveRewardUserRankPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<LiveRewardUserRankResponse>>>>() {
    };
    /**
     * Paged form of EntertainmentCourseResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>> EntertainmentCoursePageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>>() {
    };
    /**
     * Single LiveTeacherCenterResponse payload.
     */
    public static final TypeReference<TuoResult<LiveTeacherCenterResponse>> LiveTeacherCenterResult = new TypeReference<TuoResult<LiveTeacherCenterResponse>>() {
    };
    /**
     * Paged form of CourseItemInfoModel, a model class rather than an http response class.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoModel>>>> CourseItemInfoModelPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoModel>>>>() {
    };
    /**
     * Paged form of CourseItemSkuResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemSkuResponse>>>> CourseItemSkuPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemSkuResponse>>>>() {
    };
    /**
     * Single SearchTrainingCourseResponse payload.
     */
    public static final TypeReference<TuoResult<SearchTrainingCourseResponse>> SearchTrainingCourseResult = new TypeReference<TuoResult<SearchTrainingCourseResponse>>() {
    };
    /**
     * Single CommonClientUpdateResponse payload.
     */
    public static final TypeReference<TuoResult<CommonClientUpdateResponse>> CommonClientUpdateResult = new TypeReference<TuoResult<CommonClientUpdateResponse>>() {
    };
    /**
     * Array payload bound element by element to PostsExtendCategoryResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<PostsExtendCategoryResponse>>> PostsExtendCategoryListResult = new TypeReference<TuoResult<ArrayList<PostsExtendCategoryResponse>>>() {
    };

    /**
     * Single ForumDetailResponse payload.
     */
    public static final TypeReference<TuoResult<ForumDetailResponse>> ForumDetailResult = new TypeReference<TuoResult<ForumDetailResponse>>() {
    };
    /**
     * Paged form of UserThirdRelationResponse, declared through List.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<UserThirdRelationResponse>>>> UserThirdRelationPageResult = new TypeReference<TuoResult<PaginationResult<List<UserThirdRelationResponse>>>>() {
    };
    /**
     * Single CourseItemDetailNewResponse payload.
     */
    public static final TypeReference<TuoResult<CourseItemDetailNewResponse>> CourseItemDetailNewResult = new TypeReference<TuoResult<CourseItemDetailNewResponse>>() {
    };
    /**
     * Single CourseItemSpecsResponse payload.
     */
    public static final TypeReference<TuoResult<CourseItemSpecsResponse>> CourseItemSpecsResult = new TypeReference<TuoResult<CourseItemSpecsResponse>>() {
    };
    /**
     * Single CourseItemFormInitResponse payload.
     */
    public static final TypeReference<TuoResult<CourseItemFormInitResponse>> CourseItemFormInitResult = new TypeReference<TuoResult<CourseItemFormInitResponse>>() {
    };
    /**
     * Single CourseItemTeacherSummaryResponse payload.
     */
    public static final TypeReference<TuoResult<CourseItemTeacherSummaryResponse>> CourseItemTeacherSummaryResult = new TypeReference<TuoResult<CourseItemTeacherSummaryResponse>>() {
    };
    /**
     * Single TeacherIntroduceResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherIntroduceResponse>> TeacherIntroduceResult = new TypeReference<TuoResult<TeacherIntroduceResponse>>() {
    };
    /**
     * Paged List of CourseItemInfoResponse. CourseItemInfoPageAltResult declares the identical
     * type, while CourseItemInfoListPageResult uses ArrayList for the same elements.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>> CourseItemInfoPageResult = new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
    };
    /**
     * Paged List of CourseTableListModel.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<CourseTableListModel>>>> CourseTableListPageResult = new TypeReference<TuoResult<PaginationResult<List<CourseTableListModel>>>>() {
    };
    /**
     * Plain List of CourseItemOptionResponse with no paging wrapper.
     */
    public static final TypeReference<TuoResult<List<CourseItemOptionResponse>>> CourseItemOptionListResult = new TypeReference<TuoResult<List<CourseItemOptionResponse>>>() {
    };
    /**
     * Plain List of CourseCategoryInfoMiniResponse.
     */
    public static final TypeReference<TuoResult<List<CourseCategoryInfoMiniResponse>>> CourseCategoryInfoMiniListResult = new TypeReference<TuoResult<List<CourseCategoryInfoMiniResponse>>>() {
    };
    /**
     * Single CourseItemTopListResponse. CourseItemTopListAltResult declares the identical type.
     */
    public static final TypeReference<TuoResult<CourseItemTopListResponse>> CourseItemTopListResult = new TypeReference<TuoResult<CourseItemTopListResponse>>() {
    };
    /**
     * Identical in type to CourseItemInfoPageResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>> CourseItemInfoPageAltResult = new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
    };
    /**
     * Paged List of TeacherCourseItemSkuEarningResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuEarningResponse>>>> TeacherCourseItemSkuEarningPageResult = new TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuEarningResponse>>>>() {
    };
    /**
     * Single TeacherCourseItemLiveSkuEarningDetailResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherCourseItemLiveSkuEarningDetailResponse>> TeacherCourseItemLiveSkuEarningDetailResult = new TypeReference<TuoResult<TeacherCourseItemLiveSkuEarningDetailResponse>>() {
    };
    /**
     * Single TeacherCourseItemLiveRecordSkuEarningDetailResponse, a separate class from the live
     * detail just above.
     */
    public static final TypeReference<TuoResult<TeacherCourseItemLiveRecordSkuEarningDetailResponse>> TeacherCourseItemLiveRecordSkuEarningDetailResult = new TypeReference<TuoResult<TeacherCourseItemLiveRecordSkuEarningDetailResponse>>() {
    };
    /**
     * Paged List of TeacherCourseItemSkuEarningLogResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuEarningLogResponse>>>> TeacherCourseItemSkuEarningLogPageResult = new TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuEarningLogResponse>>>>() {
    };
    /**
     * Paged List of TeacherCourseItemSkuMixEarningResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuMixEarningResponse>>>> TeacherCourseItemSkuMixEarningPageResult = new TypeReference<TuoResult<PaginationResult<List<TeacherCourseItemSkuMixEarningResponse>>>>() {
    };
    /**
     * Paged List of TeacherPurseOrderResponse; TeacherPurseOrderDetailResult binds the single
     * detail class.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<TeacherPurseOrderResponse>>>> TeacherPurseOrderPageResult = new TypeReference<TuoResult<PaginationResult<List<TeacherPurseOrderResponse>>>>() {
    };
    /**
     * Single TeacherEarningResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherEarningResponse>> TeacherEarningResult = new TypeReference<TuoResult<TeacherEarningResponse>>() {
    };
    /**
     * Single TeacherWaitLiveResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherWaitLiveResponse>> TeacherWaitLiveResult = new TypeReference<TuoResult<TeacherWaitLiveResponse>>() {
    };
    /**
     * Single StudentWaitLiveResponse payload.
     */
    public static final TypeReference<TuoResult<StudentWaitLiveResponse>> StudentWaitLiveResult = new TypeReference<TuoResult<StudentWaitLiveResponse>>() {
    };
    /**
     * Single LiveSearchInitResponse payload.
     */
    public static final TypeReference<TuoResult<LiveSearchInitResponse>> LiveSearchInitResult = new TypeReference<TuoResult<LiveSearchInitResponse>>() {
    };
    /**
     * Single TeacherPurseOrderDetailResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherPurseOrderDetailResponse>> TeacherPurseOrderDetailResult = new TypeReference<TuoResult<TeacherPurseOrderDetailResponse>>() {
    };
    /**
     * Single TeacherPreWithdrawResponse payload.
     */
    public static final TypeReference<TuoResult<TeacherPreWithdrawResponse>> TeacherPreWithdrawResult = new TypeReference<TuoResult<TeacherPreWithdrawResponse>>() {
    };
    /**
     * Plain List of FileProperty.
     */
    public static final TypeReference<TuoResult<List<FileProperty>>> FilePropertyListResult = new TypeReference<TuoResult<List<FileProperty>>>() {
    };
    /**
     * Single PurchaseSuccessInfoResponse payload.
     */
    public static final TypeReference<TuoResult<PurchaseSuccessInfoResponse>> PurchaseSuccessInfoResult = new TypeReference<TuoResult<PurchaseSuccessInfoResponse>>() {
    };
    /**
     * Single ForwardTextResponse, the one-object form of ForwardTextListResult's elements.
     */
    public static final TypeReference<TuoResult<ForwardTextResponse>> ForwardTextResult = new TypeReference<TuoResult<ForwardTextResponse>>() {
    };
    /**
     * Identical in type to LiveInfoResult.
     */
    public static final TypeReference<TuoResult<LiveInfoResponse>> LiveInfoAltResult = new TypeReference<TuoResult<LiveInfoResponse>>() {
    };
    /**
     * Same elements as TrainRelativeItemResult, declared through List instead of ArrayList.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<TrainingItemDeviceResponse>>>> TrainingItemDevicePageResult = new TypeReference<TuoResult<PaginationResult<List<TrainingItemDeviceResponse>>>>() {
    };
    /**
     * Single TrainingCompleteInfoResponse payload.
     */
    public static final TypeReference<TuoResult<TrainingCompleteInfoResponse>> TrainingCompleteInfoResult = new TypeReference<TuoResult<TrainingCompleteInfoResponse>>() {
    };
    /**
     * Single CourseItemSkuScheduleCollectionResponse, one object despite the collection in its
     * class name.
     */
    public static final TypeReference<TuoResult<CourseItemSkuScheduleCollectionResponse>> CourseItemSkuScheduleCollectionResult = new TypeReference<TuoResult<CourseItemSkuScheduleCollectionResponse>>() {
    };
    /**
     * Paged form of GoodsInfoDetailResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<GoodsInfoDetailResponse>>>> GoodsInfoDetailPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<GoodsInfoDetailResponse>>>>() {
    };
    /**
     * Array payload bound element by element to CourseMarketTabResponse.
     */
    public static final TypeReference<TuoResult<ArrayList<CourseMarketTabResponse>>> CourseMarketTabListResult = new TypeReference<TuoResult<ArrayList<CourseMarketTabResponse>>>() {
    };
    /**
     * Single SearchResultResponse payload, distinct from the generic SearchResult wrapper.
     */
    public static final TypeReference<TuoResult<SearchResultResponse>> SearchResultResponseResult = new TypeReference<TuoResult<SearchResultResponse>>() {
    };
    /**
     * Single SearchResourceInfoResponse payload.
     */
    public static final TypeReference<TuoResult<SearchResourceInfoResponse>> SearchResourceInfoResult = new TypeReference<TuoResult<SearchResourceInfoResponse>>() {
    };
    /**
     * Identical in type to StringResult.
     */
    public static final TypeReference<TuoResult<String>> StringAltResult = new TypeReference<TuoResult<String>>() {
    };
    /**
     * Paged ArrayList of CourseItemInfoResponse; the List-declared forms are
     * CourseItemInfoPageResult and CourseItemInfoPageAltResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoResponse>>>> CourseItemInfoListPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoResponse>>>>() {
    };
    /**
     * Identical in type to CourseItemTopListResult.
     */
    public static final TypeReference<TuoResult<CourseItemTopListResponse>> CourseItemTopListAltResult = new TypeReference<TuoResult<CourseItemTopListResponse>>() {
    };
    /**
     * Identical in type to TrainingMiniSetPageResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>> TrainingMiniSetListPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>>() {
    };
    /**
     * Single CommonEvaluationDefaultResponse payload.
     */
    public static final TypeReference<TuoResult<CommonEvaluationDefaultResponse>> CommonEvaluationDefaultResult = new TypeReference<TuoResult<CommonEvaluationDefaultResponse>>() {
    };
    /**
     * Single CouponDetailResponse payload.
     */
    public static final TypeReference<TuoResult<CouponDetailResponse>> CouponDetailResult = new TypeReference<TuoResult<CouponDetailResponse>>() {
    };
    /**
     * Plain List of CouponInfoResponse.
     */
    public static final TypeReference<TuoResult<List<CouponInfoResponse>>> CouponInfoListResult = new TypeReference<TuoResult<List<CouponInfoResponse>>>() {
    };
    /**
     * Single CouponReceiveResponse payload.
     */
    public static final TypeReference<TuoResult<CouponReceiveResponse>> CouponReceiveResult = new TypeReference<TuoResult<CouponReceiveResponse>>() {
    };
    /**
     * Single StudentCourseItemCommonConsoleResponse payload.
     */
    public static final TypeReference<TuoResult<StudentCourseItemCommonConsoleResponse>> StudentCourseItemCommonConsoleResult = new TypeReference<TuoResult<StudentCourseItemCommonConsoleResponse>>() {
    };
    /**
     * Paged form of PostsNavTabsResponse, a different class from the PostNavTabResponse in
     * PostNavTabListResult.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostsNavTabsResponse>>>> PostsNavTabsPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<PostsNavTabsResponse>>>>() {
    };
    /**
     * Single FeaturedPostsResponse payload.
     */
    public static final TypeReference<TuoResult<FeaturedPostsResponse>> FeaturedPostsResult = new TypeReference<TuoResult<FeaturedPostsResponse>>() {
    };
    /**
     * Single CourseShoppingCartResponse payload.
     */
    public static final TypeReference<TuoResult<CourseShoppingCartResponse>> CourseShoppingCartResult = new TypeReference<TuoResult<CourseShoppingCartResponse>>() {
    };
    /**
     * Identical in type to RecommendUserOutlineListResult.
     */
    public static final TypeReference<TuoResult<List<RecommendUserOutlineResponse>>> RecommendUserOutlinePlainListResult = new TypeReference<TuoResult<List<RecommendUserOutlineResponse>>>() {
    };
    /**
     * Plain List of ScheduleDateConflictResponse; an empty array gives an empty list.
     */
    public static final TypeReference<TuoResult<List<ScheduleDateConflictResponse>>> ScheduleDateConflictListResult = new TypeReference<TuoResult<List<ScheduleDateConflictResponse>>>() {
    };
    /**
     * Single EntertainmentCheckResponse payload.
     */
    public static final TypeReference<TuoResult<EntertainmentCheckResponse>> EntertainmentCheckResult = new TypeReference<TuoResult<EntertainmentCheckResponse>>() {
    };
    /**
     * Single AspectPostsResponse payload.
     */
    public static final TypeReference<TuoResult<AspectPostsResponse>> AspectPostsResult = new TypeReference<TuoResult<AspectPostsResponse>>() {
    };
    /**
     * Paged List of PostsAspectResponse; PostsAspectDetailResult binds the separate detail class.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<PostsAspectResponse>>>> PostsAspectPageResult = new TypeReference<TuoResult<PaginationResult<List<PostsAspectResponse>>>>() {
    };
    /**
     * Single UserLearningHomeStatisticsResponse payload.
     */
    public static final TypeReference<TuoResult<UserLearningHomeStatisticsResponse>> UserLearningHomeStatisticsResult = new TypeReference<TuoResult<UserLearningHomeStatisticsResponse>>() {
    };
    /**
     * Single UserLearningHomeCourseGoodsResponse payload.
     */
    public static final TypeReference<TuoResult<UserLearningHomeCourseGoodsResponse>> UserLearningHomeCourseGoodsResult = new TypeReference<TuoResult<UserLearningHomeCourseGoodsResponse>>() {
    };
    /**
     * Paged form of MusicWaterfallResponse.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<MusicWaterfallResponse>>>> MusicWaterfallPageResult = new TypeReference<TuoResult<PaginationResult<ArrayList<MusicWaterfallResponse>>>>() {
    };
    /**
     * Single PostsAspectDetail payload.
     */
    public static final TypeReference<TuoResult<PostsAspectDetail>> PostsAspectDetailResult = new TypeReference<TuoResult<PostsAspectDetail>>() {
    };
    /**
     * Single CourseEvaluationPreAppendResponse payload, a separate class from the pre-create
     * response bound by CourseEvaluationPreCreateResult.
     */
    public static final TypeReference<TuoResult<CourseEvaluationPreAppendResponse>> CourseEvaluationPreAppendResult = new TypeReference<TuoResult<CourseEvaluationPreAppendResponse>>() {
    };




}
