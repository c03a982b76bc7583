/*
 * Holds shared fastjson TypeReference constants, one per response shape, so that parsing code can
 * give the JSON parser the full generic type it expects. Each constant is an anonymous subclass
 * created once when the class loads. The empty braces keep the nested type arguments readable at
 * runtime despite erasure. Every constant except topicLastReadTimeTypeRef wraps its payload in
 * TuoResult, so a parse returns the envelope with its data typed as the inner type. Several
 * constants describe the same type under different names, and either one parses the same way.
 */
package com.beltetor.solo.constants;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.GroupOpusResponse;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OpusComment;
import com.beltetor.solo.dto.OpusOutlineResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsSearchResult;
import com.beltetor.solo.dto.RecommendBaseResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TopicUnRead;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserSearchResult;
import com.beltetor.solo.dto.WaterfallResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeReferenceList {
    /**
     * A Void payload can only deserialize as null, so this suits responses whose meaning lies
     * entirely in the TuoResult envelope.
     */
    public static final TypeReference<TuoResult<Void>> voidTypeReference = new TypeReference<TuoResult<Void>>() {
    };

    /**
     * Parses a list of WaterfallResponse payloads. waterfallResponseTypeReference is the
     * single-object counterpart.
     */
    public static final TypeReference<TuoResult<ArrayList<WaterfallResponse>>> waterfallListRespTypeRef = new TypeReference<TuoResult<ArrayList<WaterfallResponse>>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<RecommendBaseResponse>>> recommendBaseResponseTypeRef =
            new TypeReference<TuoResult<ArrayList<RecommendBaseResponse>>>() {
            };
    /**
     * Describes the same type as tagsList, so the two parse the same way.
     */
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> tagInfoListTypeRef =
            new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
            };
    public static final TypeReference<TuoResult<ArrayList<TopicUnRead>>> topicUnReadListTypeRef =
            new TypeReference<TuoResult<ArrayList<TopicUnRead>>>() {
            };
    /**
     * This is the only constant not wrapped in TuoResult. It parses a bare JSON object with string
     * keys and long values, so {"a":42} gives a map with key "a" mapped to 42L.
     */
    public static final TypeReference<HashMap<String, Long>> topicLastReadTimeTypeRef =
            new TypeReference<HashMap<String, Long>>() {
            };

    public static final TypeReference<TuoResult<UserProfile>> userProfileTypeRef = new TypeReference<TuoResult<UserProfile>>() {
    };
    /**
     * The payload is a list of plain strings, with no DTO class involved.
     */
    public static final TypeReference<TuoResult<ArrayList<String>>> stringListReference = new TypeReference<TuoResult<ArrayList<String>>>() {
    };

    public static final TypeReference<TuoResult<SearchResponse>> searchResultTypeReference = new TypeReference<TuoResult<SearchResponse>>() {
    };

    /**
     * Describes the same type as searchTagsRef. SearchDetailsResponse takes TagInfo as its type
     * argument here, so its contents come back as TagInfo objects.
     */
    public static final TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>> tagSearchTypeReference = new TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>>() {
    };

    public static final TypeReference<TuoResult<UserSearchResult>> userSearchResultTypeReference = new TypeReference<TuoResult<UserSearchResult>>() {
    };

    public static final TypeReference<TuoResult<ArrayList<GroupOpusResponse>>> groupOpusRespTypeReference = new TypeReference<TuoResult<ArrayList<GroupOpusResponse>>>() {
    };

    public static final TypeReference<TuoResult<PostsSearchResult>> postsSearchResultTypeReference = new TypeReference<TuoResult<PostsSearchResult>>() {
    };

    public static final TypeReference<TuoResult<ArrayList<UserMessage>>> userMessageListTypeReference = new TypeReference<TuoResult<ArrayList<UserMessage>>>() {
    };

    public static final TypeReference<TuoResult<ArrayList<OpusOutlineResponse>>> opusOutlineListTypeReference = new TypeReference<TuoResult<ArrayList<OpusOutlineResponse>>>() {
    };

    public static final TypeReference<TuoResult<UserMessage>> userMessageTypeReference = new TypeReference<TuoResult<UserMessage>>() {
    };

    public static final TypeReference<TuoResult<Boolean>> booleanTypeRef = new TypeReference<TuoResult<Boolean>>() {
    };

    public static final TypeReference<TuoResult<TagInfo>> tagInfoTypeReference = new TypeReference<TuoResult<TagInfo>>() {
    };

    public static final TypeReference<TuoResult<WaterfallResponse>> waterfallResponseTypeReference = new TypeReference<TuoResult<WaterfallResponse>>() {
    };

    public static final TypeReference<TuoResult<ArrayList<OpusComment>>> opusCommentListTypeReference = new TypeReference<TuoResult<ArrayList<OpusComment>>>() {
    };

    public static final TypeReference<TuoResult<OpusComment>> opusCommentTypeReference = new TypeReference<TuoResult<OpusComment>>() {
    };

    /**
     * The inner ArrayList is left raw, so the parser is given no element class. Callers must
     * convert or cast the page elements themselves.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList>>> paginationResultTypeReference = new TypeReference<TuoResult<PaginationResult<ArrayList>>>() {
    };

    public static final TypeReference<TuoResult<Integer>> intTypeRef = new TypeReference<TuoResult<Integer>>() {
    };

    public static final TypeReference<TuoResult<OAuthUserResponse>> oAuthUserResponseTypeReference = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };

    /**
     * This is the single-object counterpart of groupOpusRespTypeReference, which parses a list of
     * the same type.
     */
    public static final TypeReference<TuoResult<GroupOpusResponse>> opusGroupTypeReferenceTypeRef = new TypeReference<TuoResult<GroupOpusResponse>>() {
    };


    /**
     * Parses a list of UserOutlineWithLocationResponse. Its non-location counterpart is used only
     * inside a pagination page, in recomendUsers.
     */
    public static final TypeReference<TuoResult<ArrayList<UserOutlineWithLocationResponse>>> userOutlineWithLocationListTypeRef = new TypeReference<TuoResult<ArrayList<UserOutlineWithLocationResponse>>>() {
    };
    public static final TypeReference<TuoResult<ItemChannelInfo>> inItemDailyChannelInfoTypeReference = new TypeReference<TuoResult<ItemChannelInfo>>() {
    };
    /**
     * Parses a list of item comments. itemCommentTypeReference parses a single one.
     */
    public static final TypeReference<TuoResult<ArrayList<ItemCommentResponse>>> itemCommentsReference = new TypeReference<TuoResult<ArrayList<ItemCommentResponse>>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>> itemWaterfallListRespTypeRef = new TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>>() {
    };
    public static final TypeReference<TuoResult<ItemCommentResponse>> itemCommentTypeReference = new TypeReference<TuoResult<ItemCommentResponse>>() {
    };
    public static final TypeReference<TuoResult<ItemWaterfallResponse>> itemWaterfallResponse = new TypeReference<TuoResult<ItemWaterfallResponse>>() {
    };
    /**
     * Despite its name, this constant parses a list. singleForumInfoResponse parses a single
     * forum.
     */
    public static final TypeReference<TuoResult<ArrayList<ForumInfoResponse>>> forumInfoResponse = new TypeReference<TuoResult<ArrayList<ForumInfoResponse>>>() {
    };
    public static final TypeReference<TuoResult<ForumInfoResponse>> singleForumInfoResponse = new TypeReference<TuoResult<ForumInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<PostWaterfallResponse>> postDetailById = new TypeReference<TuoResult<PostWaterfallResponse>>() {
    };

    /**
     * The type is nested three levels: the TuoResult envelope holds a pagination page, and the
     * page holds a list of PostCommentResponse. All three levels must match the JSON for the
     * elements to be typed.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>> postDetailComments = new TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>>() {
    };
    /**
     * Parses the same paginated shape as postDetailComments, but with PostWaterfallResponse
     * elements. postDetailById parses a single post.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>> paginationResultPostWaterfallResponse = new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PostCommentResponse>> postCommentTypeReference = new TypeReference<TuoResult<PostCommentResponse>>() {
    };

    /**
     * A boxed Long payload can come back as null when the response carries no value, so unboxing
     * it without a check can throw.
     */
    public static final TypeReference<TuoResult<Long>> longTypeReference = new TypeReference<TuoResult<Long>>() {
    };

    /**
     * The payload is declared as List rather than ArrayList, so the parser picks the concrete list
     * class. Callers should rely only on the List interface.
     */
    public static final TypeReference<TuoResult<List<FileTokenResponse>>> fileTokenResponseTypeReference = new TypeReference<TuoResult<List<FileTokenResponse>>>(
    ) {
    };

    /**
     * Declared as List inside the page, like fileTokenResponseTypeReference, so callers should not
     * assume a particular list class.
     */
    public static final TypeReference<TuoResult<PaginationResult<List<UserOutlineResponse>>>> recomendUsers = new TypeReference<TuoResult<PaginationResult<List<UserOutlineResponse>>>>(
    ) {
    };

    /**
     * Paginated form of itemWaterfallListRespTypeRef: the same element type, wrapped in a
     * PaginationResult page.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>> paginationResultItemWaterRes = new TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>>() {
    };

    /**
     * Describes the same type as tagInfoListTypeRef.
     */
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> tagsList = new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
    };

    /**
     * Describes the same type as paginationTagsListRef.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> paginationTagsList = new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
    };


    /**
     * Describes the same type as tagSearchTypeReference.
     */
    public static final TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>> searchTagsRef = new TypeReference<TuoResult<SearchDetailsResponse<TagInfo>>>() {
    };

    /**
     * Parses a paginated list of IncPointMissionItem. incPointMissionRules parses the matching
     * description response.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>> incPointMissionList =
            new TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>>() {

            };
    public static final TypeReference<TuoResult<IncPointMissionDesResponse>> incPointMissionRules =
            new TypeReference<TuoResult<IncPointMissionDesResponse>>() {
            };

    /**
     * Parses a single AccountInfoDO. accountInfoListTypeRef parses a list of them.
     */
    public static final TypeReference<TuoResult<AccountInfoDO>> accountInfoTypeRef =
            new TypeReference<TuoResult<AccountInfoDO>>() {
            };
    public static final TypeReference<TuoResult<ArrayList<AccountInfoDO>>> accountInfoListTypeRef =
            new TypeReference<TuoResult<ArrayList<AccountInfoDO>>>() {
            };

    /**
     * Describes the same type as paginationTagsList.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> paginationTagsListRef =
            new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
            };
}
