/*
 * Lists users near the device. On view creation it asks LocationHelper for a position. On success
 * it stores the latitude and longitude, installs the empty view and loads the first page through
 * the base initData. On failure it installs an error view and hands the list null data. The filter
 * fields and a pending toast message are shared state: filter() or the overridden initData set
 * them, getUrl turns them into query parameters, and afterNetworkCallBack shows the toast once and
 * clears it. The overridden initData only reads the saved filter and does not load; every load
 * goes through super.initData.
 */
package com.beltetor.solo.view.recommend_user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.LocationHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.recommend_user.custom_view.RecommendUsersNearbyEmptyView;
import com.beltetor.solo.view.recommend_user.custom_view.RecommendUsersNearbyErrorView;
import com.beltetor.solo.view.recommend_user.viewholder.RecommendUserNearbyUserInfoVH;
import com.beltetor.solo.viewholder.PostsSnapshotViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近用户列表
 */
public class RecommendUsersNearbyFragment extends SimpleFragment {
    /**
     * Public filter types. They are persisted through AppPreferences and passed to filter(), and
     * they differ from the query values below.
     */
    public static final int FILTER_TYPE_ALL = 0;
    public static final int FILTER_TYPE_MALE = 1;
    public static final int FILTER_TYPE_FEMALE = 2;
    public static final int FILTER_TYPE_HAS_POST = 3;
    public static final String KEY_FILTER_TYPE = "key_filter_type";
    /**
     * Query-parameter values. DEFAULT_FILTER (-1) leaves a parameter out of the URL. The sex
     * parameter is 0 for female and 1 for male, and hasPost is 1.
     */
    private final int DEFAULT_FILTER = -1;
    private final int TYPE_FEMALE = 0;
    private final int TYPE_MALE = 1;
    private final int TYPE_HAS_POST = 1;
    /**
     * mFilterSex starts at -1, so no sex parameter is sent. mFilterPost starts at TYPE_MALE, whose
     * value 1 equals TYPE_HAS_POST, so until getFilterParams runs the URL carries hasPost=1.
     */
    private int mFilterSex = DEFAULT_FILTER;
    private int mFilterPost = TYPE_MALE;
    /**
     * Boxed and null until location succeeds. getUrl formats them with %f.
     */
    private Double mLatitude;
    private Double mLongitude;
    /**
     * An empty string means no toast is pending.
     */
    private String mToastMsg = "";

    /**
     * Calls the base class's initData, not the override below, so the saved filter is not read at
     * construction.
     */
    public RecommendUsersNearbyFragment() {
        super.initData();
    }

    public static RecommendUsersNearbyFragment newInstance() {
        return new RecommendUsersNearbyFragment();
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, boolean isHeaderAdd, boolean isFirstPage, String pageDate) {
        super.assembly(data, waterfallItems, isHeaderAdd, isFirstPage, pageDate);

        // Each user yields an info row, plus a snapshot row when the user's post list is not
        // empty. Unlike RecommendUsersFragment, no separators are added.
        if (data instanceof UserOutlineWithLocationResponse) {
            UserOutlineWithLocationResponse recommendUserOutlineResponse = (UserOutlineWithLocationResponse) data;
            waterfallItems.add(new WaterfallItem(RecommendUserNearbyUserInfoVH.class, data));

            if (CollectionUtils.isNotEmpty(recommendUserOutlineResponse.getPostsInfos())) {
                waterfallItems.add(new WaterfallItem(PostsSnapshotViewHolder.class, recommendUserOutlineResponse.getPostsInfos()));
            }
        }
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Location starts on every view creation in battery-saving mode. The callback, not this
        // method, triggers the first load.
        LocationHelper.getInstance().startLocation(getActivity(), LocationHelper.MODE_BATTERY_SAVING, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationStart() {
            }

            @Override
            public void onLocationSuccess(CityMapResponse mapResponse) {
                mLatitude = mapResponse.getLatitude();
                mLongitude = mapResponse.getLongitude();
                // The nearby empty view is installed before loading, so an empty result shows it.
                getInnerFragment().customEmptyFooter(new RecommendUsersNearbyEmptyView(getContext()));
                // The qualified super call runs the base initData from inside the anonymous
                // callback. It bypasses this class's override, which only reads filters.
                RecommendUsersNearbyFragment.super.initData();
            }

            @Override
            public void onLocationFailure() {
                // The error view replaces the empty footer. receiveData(null, true, true) then
                // gives the list no data with both flags true, leaving only the error footer.
                getInnerFragment().customEmptyFooter(new RecommendUsersNearbyErrorView(getContext()));
                getInnerFragment().receiveData(null, true, true);
            }
        });
    }

    @Override
    public void initData() {
        getFilterParams(AppPreferences.getKeyFilterType());
        mToastMsg = "";
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {

            @Override
            public String getUrl() {
                // Example: lat 31.2, lng 121.5, logged-in user 42 and the male filter give
                // "/api/v1.1/services/search/users/near?&lat=31.200000&lng=121.500000&userId=42&sex=1".
                // %f prints six decimals.
                StringBuilder url = new StringBuilder(String.format("/api/v1.1/services/search/users/near?&lat=%f&lng=%f"
                        , mLatitude, mLongitude));
                StringBuffer sb = new StringBuffer(url.toString());
                if (UserSession.getInstance().isLoggedIn()) {
                    sb.append(String.format("&userId=%d", UserSession.getInstance().getTokenUserId()));
                }
                // Each filter field adds its parameter only when it differs from DEFAULT_FILTER.
                // With the FILTER_TYPE_ALL settings, neither sex nor hasPost is sent.
                if (mFilterSex != DEFAULT_FILTER) {
                    sb.append(String.format("&sex=%d", mFilterSex));
                }
                if (mFilterPost != DEFAULT_FILTER) {
                    sb.append(String.format("&hasPost=%d", mFilterPost));
                }
                return sb.toString();
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<List<UserOutlineWithLocationResponse>>>>() {
                };
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return null;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected void afterNetworkCallBack(TuoResult result) {
        // A toast set by filter() appears once, after the response arrives, and is cleared so
        // later loads stay silent.
        super.afterNetworkCallBack(result);
        if (!mToastMsg.equals("")) {
            ToastHelper.showTitleToast(mToastMsg);
            mToastMsg = "";
        }
        // The context can be null if the fragment has detached before the response arrives. In
        // that case the footer is skipped.
        if (getContext() != null) {
            getInnerFragment().getAdapter().setEmptyFooterView(new RecommendUsersNearbyEmptyView(getContext()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission answer to LocationHelper, which handles the outcome of the
        // startLocation request made in onViewCreated.
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the activity's filter menu. It sets the query values and the toast, then reloads
     * through the base initData. The toast shows in afterNetworkCallBack.
     */
    public void filter(int type) {
        getFilterParams(type);
        super.initData();
    }

    /**
     * Maps a public filter type to query values and a toast message. Example: FILTER_TYPE_HAS_POST
     * (3) gives sex -1, which is omitted, and hasPost 1. An unknown type leaves both fields
     * unchanged and clears the toast.
     */
    private void getFilterParams(int type) {
        switch (type) {
            case FILTER_TYPE_ALL:
                mFilterSex = DEFAULT_FILTER;
                mFilterPost = DEFAULT_FILTER;
                mToastMsg = "发现附近全部的用户~";
                break;
            case FILTER_TYPE_MALE:
                mFilterSex = TYPE_MALE;
                mFilterPost = DEFAULT_FILTER;
                mToastMsg = "只看附近的男生~";
                break;
            case FILTER_TYPE_FEMALE:
                mFilterSex = TYPE_FEMALE;
                mFilterPost = DEFAULT_FILTER;
                mToastMsg = "只看附近的女生~";
                break;
            case FILTER_TYPE_HAS_POST:
                mFilterSex = DEFAULT_FILTER;
                mFilterPost = TYPE_HAS_POST;
                mToastMsg = "只看附近有作品的用户~";
                break;
            default:
                mToastMsg = "";
                break;
        }
    }


}
