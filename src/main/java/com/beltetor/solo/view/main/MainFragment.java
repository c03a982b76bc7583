/*
 * Shows the course home page as a paged waterfall built by SimpleFragment, and uses iNetwork both
 * for the first page and for each further page. Each response goes to MainLayoutAssembler, which
 * turns the layout templates into WaterfallItems. The top bar has a search box whose hint comes
 * from ConfigManager, plus a floating button configured from ServiceConfig. While the list
 * scrolls, the button slides aside, and it slides back when scrolling stops. The fragment
 * registers on the event bus in onViewCreated, unregisters in onDestroyView, and reloads when a
 * CATEGORY_REFRESH event arrives.
 */
package com.beltetor.solo.view.main;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.PromotionDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.GridSpacingItemDecoration;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.main.assembly.MainLayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;

import java.util.ArrayList;

@Description(name = "【课程】课程主页")
public class MainFragment extends SimpleFragment {

    private RelativeLayout actionBar;
    private SearchEditText editText;
    private SimpleDraweeView sdvFloatingBt;
    /**
     * Flag indicating whether the Floating Button is shown.
     */
    private boolean isFloatingBtShow = true;
    /**
     * Becomes true only after the server returns a non-empty search hint; it is never set back to
     * false here.
     */
    private boolean hintKeyCollect = false;
    /**
     * Both positions are captured the first time the button hides. showFloatingBt can only run
     * after a hide, because isFloatingBtShow starts as true, so these positions are set before the
     * show animator is built.
     */
    private float mFloatingBtShowRight;
    private float mFloatingBtHideRight;
    private ObjectAnimator mFloatingBtnShowAnim;
    private ObjectAnimator mFloatingBtnHideAnim;
    private ShoppingCartNumView vShoppingCartNum;
    /**
     * initView reads this once, so setFromMainPage must be called before the view is created, or
     * the finish button stays hidden.
     */
    private boolean isFromMainPage;
    private ImageView ivMainFinish;

    public MainFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.main_fragment;
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class viewHolderClass) {
        // LiveCourseViewHolder rows take a span size of 3; every other holder type uses the
        // parent's value.
        if (viewHolderClass == LiveCourseViewHolder.class) {
            return 3;
        }
        return super.getSpanSizeByItemViewType(viewHolderClass);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class viewHolderClass) {
        if (viewHolderClass == LiveCourseViewHolder.class) {
            // Each call builds a new decoration instance rather than sharing one.
            return new GridSpacingItemDecoration();
        }
        return super.getItemOffsetsByItemViewType(viewHolderClass);
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);
        vShoppingCartNum = (ShoppingCartNumView) view.findViewById(R.id.v_num);
        actionBar = (RelativeLayout) view.findViewById(R.id.rl_action_bar);
        editText = (SearchEditText) view.findViewById(R.id.et_search);
        sdvFloatingBt = (SimpleDraweeView) view.findViewById(R.id.sdv_floating_bt);
        final CommonIconResponse homePagePopup = ServiceConfig.getInstance().getHome_page_popup();
        // With a popup that has an icon and a link, the button shows that icon and opens the link.
        // With an icon but no link, it gets no image and no listener here. With no popup or no
        // icon, it opens the teacher-recruit page on the current server host.
        if (homePagePopup != null && !TextUtils.isEmpty(homePagePopup.getIcon())) {
            if (!TextUtils.isEmpty(homePagePopup.getLinkPath()) && !TextUtils.isEmpty(homePagePopup.getIcon())) {
                sdvFloatingBt.setImageURI(Uri.parse(homePagePopup.getIcon()));
                sdvFloatingBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Html5Activity.startH5(homePagePopup.getLinkPath());
                    }
                });
            }
        } else {
            sdvFloatingBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Html5Activity.startH5(EnvironmentUtils.getServerHost() + "/activity/teacher-recruit/index.html?gmtModified=1");
                }
            });
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the click with the hint text the box shows at that moment, which is either
                // the server hint or the layout's default.
                AdsTracker.getInstance().trackClick(getActivity(), "搜索_【搜索页】搜索框默认词", 0, editText.getHint().toString(), null);
                Router.buildPostcard("/app/general_search")
                        .withInt("fromPage", 0)
                        .navigation();
            }
        });
        // Both error flags are disabled, so a failed hint request shows nothing to the user and
        // leaves the default hint in place.
        ConfigManager.getInstance().requestSearchHint(getActivity(), MainFragment.this,
                new OkHttpRequestCallBack<String>() {
                    @Override
                    public void onBizSuccess(String result) {
                        String hintstr = result;
                        if (StringUtils2.isNotEmpty(hintstr)) {
                            editText.setHint(hintstr);
                            hintKeyCollect = true;
                        }

                    }
                }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true));
        if (isFromMainPage) {
            ivMainFinish = (ImageView) view.findViewById(R.id.iv_main_finish);
            ivMainFinish.setVisibility(View.VISIBLE);
            ivMainFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible. vShoppingCartNum is null until initView runs,
        // which is why it is checked before the cart count refresh.
        if (isVisibleToUser) {
            if (vShoppingCartNum != null) {
                vShoppingCartNum.refreshNumber();
            }
            PromotionDialog.showIfNeeded(getActivity(), ServiceConfig.getInstance().getHome_page_popup_promotion());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtils.register(this);
        // Registers the banner, tab and text-link resource keys, each built from this page's
        // description, with the ad tracker.
        AdsTracker.getInstance().registerResource(ResourceKeys.bannerKey(getDescription()), getDescription(), 3);
        AdsTracker.getInstance().registerResource(ResourceKeys.tabKey(getDescription()), getDescription(), 3);
        AdsTracker.getInstance().registerResource(ResourceKeys.textLinkKey(getDescription()), getDescription(), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match the register call in onViewCreated, so events are not delivered to
        // a destroyed view.
        EventBusUtils.unregister(this);
        if (mFloatingBtnHideAnim != null) {
            mFloatingBtnHideAnim.cancel();
        }
        if (mFloatingBtnShowAnim != null) {
            mFloatingBtnShowAnim.cancel();
        }
        // The animators hold the old sdvFloatingBt and are dropped. Resetting the flag to shown
        // lets the next view rebuild them and recapture the button positions.
        mFloatingBtnHideAnim = null;
        mFloatingBtnShowAnim = null;
        isFloatingBtShow = true;
    }

    /**
     * One request object serves both the first page and later pages; pagenation() returning true
     * tells SimpleFragment to keep paging.
     */
    SimpleFragment.NetworkRequest iNetwork = new SimpleFragment.NetworkRequest() {

        @Override
        public String getUrl() {
            // Builds the template page URL with the logged-in user's id; an id of 42 gives
            // "/api/v1.0/services/templatePage/0?userId=42".
            String url = String.format("/api/v1.0/services/templatePage/0" + "?userId=%d", UserSession.getInstance().getTokenUserId());

            return url;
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
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected void assembly(Object result, ArrayList<WaterfallItem> finalList, boolean isFirstPage, boolean hasMore, String firstPageCursor) {
        super.assembly(result, finalList, isFirstPage, hasMore, firstPageCursor);
        // The parent's assembly runs first. MainLayoutAssembler then adds this page's layout items
        // to finalList, using the cursor of the first page.
        MainLayoutAssembler.assembleLayout(result, finalList, firstPageCursor, getContext());

    }

    /**
     * Delivered through the EventBusUtils registration. Only CATEGORY_REFRESH does anything; every
     * other state is ignored.
     */
    public void onEvent(CommonStateEvent state) {
        switch (state.getState()) {
            case CATEGORY_REFRESH:
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads through initData, the same entry point as the first load.
     */
    public void refresh() {
        initData();
    }

    public boolean isFromMainPage() {
        return isFromMainPage;
    }

    public void setFromMainPage(boolean fromMainPage) {
        isFromMainPage = fromMainPage;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();
        if (recyclerView != null) {
            // Called before every response is handled. Clearing all listeners first stops a new
            // listener from stacking up on each page load. This also removes any scroll listener
            // that other code attached to this RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Any state other than idle, whether dragging or settling, hides the button;
                    // returning to idle shows it again.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        hideFloatingBt();
                    } else {
                        showFloatingBt();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        super.beforeNetworkCallBack(result);
    }

    private void hideFloatingBt() {
        if (isFloatingBtShow) {
            if (null == mFloatingBtnHideAnim) {
                mFloatingBtShowRight = sdvFloatingBt.getTranslationX();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sdvFloatingBt.getLayoutParams();
                // Moves the button right by its width plus its right margin, minus dp_17. For
                // example, with translationX 0, width 120, right margin 30 and dp_17 equal to
                // 34px, the hidden position is 0 + 120 + 30 - 34 = 116.
                mFloatingBtHideRight = mFloatingBtShowRight + sdvFloatingBt.getWidth() + params.rightMargin - DisplayUtils.getDimensionPx(R.dimen.dp_17);
                mFloatingBtnHideAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtShowRight, mFloatingBtHideRight).setDuration(300);
            }
            // The flag flips before the animation starts, so more non-idle scroll states do not
            // restart it.
            isFloatingBtShow = false;
            mFloatingBtnHideAnim.start();
        }
    }

    private void showFloatingBt() {
        if (!isFloatingBtShow) {
            if (null == mFloatingBtnShowAnim) {
                // Plays from the hidden position back to the shown one, using the values that
                // hideFloatingBt captured.
                mFloatingBtnShowAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtHideRight, mFloatingBtShowRight).setDuration(300);
            }
            isFloatingBtShow = true;
            mFloatingBtnShowAnim.start();
        }
    }
}
