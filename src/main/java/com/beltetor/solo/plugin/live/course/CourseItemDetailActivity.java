/*
 * Course detail screen. It hosts a detail fragment in fl_course_container, a bottom bar with
 * sign-up, cart, teacher and chat actions, and a custom action bar with back, more and a cart
 * badge. onCreate runs in a fixed order: resolve operatePage, bind views, set listeners, preload
 * the course specs, build the cart callback, attach the fragment, and only then subscribe to the
 * event bus. The cached specsResponse decides what the cart button does. The picker dialog is
 * built once, from the first successful specs load. Bus events can open the picker, start a share
 * or show the expression dialog, and they are acted on only while this activity is visible.
 */
package com.beltetor.solo.plugin.live.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.CourseServiceDescription;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.TypedPayloadEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.widget.ForwardTextPopup;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.course.event.ButtonStatusEvent;
import com.beltetor.solo.plugin.live.course.fragment.CourseItemDetailFragment;
import com.beltetor.solo.plugin.live.course.view.CourseBottomLinear;
import com.beltetor.solo.plugin.live.course.view.CoursePickerDialog;
import com.beltetor.solo.plugin.live.course.view.ExpressionPickerDialog;
import com.beltetor.solo.plugin.live.widget.PromotionDialog;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【直播课】课程详情页")
@Route(name = "直播详情页", path = "/live/teach_shop_detail")
public class CourseItemDetailActivity extends TuoActivity {
    /**
     * Used for the specs request, the share query, the customer-service link and the fragment
     * arguments. It is 0 when no "courseId" extra is passed.
     */
    @Autowired(desc = "课程id")
    protected long courseId;
    /**
     * May be null or empty after injection. checkOperatePage then tries to fill it from the
     * analytics path history before the fragment copies it.
     */
    @Autowired(required = false, desc = "操控的页面（/api/v1.4/course/item/%d?userId=%d&amp;operatePage=%s/api/ 接口所需，埋点用的）")
    protected String operatePage;

    private C2CCourseDetailActionBar course_detail_actionbar;
    private FrameLayout fl_course_container;
    private CourseBottomLinear course_bottom_linear;
    private CoursePickerDialog picker;
    private ExpressionPickerDialog courseExpressionDialog;
    private CourseItemDetailFragment courseItemDetailFragment;
    /**
     * Assigned in initCallback during onCreate. It is used only when adding a type-3 course item
     * straight to the cart.
     */
    private OkHttpRequestCallBack<Long> mAddShoppingCartCallback;
    /**
     * Null until the first specs request succeeds. While it is null, the cart button falls back to
     * loading the specs and showing the picker.
     */
    private CourseItemSpecsResponse specsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_live_course_detail);
        // Must run before initFragment, because the fragment's arguments copy operatePage.
        checkOperatePage();
        // Views must be bound first, since every later init step dereferences them.
        findView();
        initView();
        initActionbar();
        // Preloads the specs without showing the picker. The result arrives asynchronously and
        // fills specsResponse and picker.
        initPicker(false);
        initCallback();
        initFragment();
        // Registered last, so the onEvent handlers only run once all views, callbacks and the
        // fragment exist.
        EventBusUtils.register(this);
    }

    /**
     * Runs only when operatePage is null or empty. It takes the first history entry that does not
     * contain the app package name. Example: with history ["com.app.Main", "Home"] and package
     * "com.app", operatePage becomes "Home". If no entry qualifies, it stays empty.
     */
    private void checkOperatePage() {
        if (TextUtils.isEmpty(operatePage)) {
            List<String> pathes = AnalyticsManager.getPathHistory();
            if (CollectionUtils.isNotEmpty(pathes)) {
                for (String path : pathes) {
                    if (!path.contains(getPackageName())) {
                        operatePage = path;
                        break;
                    }
                }
            }
        }
    }

    /**
     * On a successful add, it shows a toast, bumps the locally kept cart count and refreshes the
     * action-bar badge, so the number updates without a new cart query.
     */
    private void initCallback() {
        mAddShoppingCartCallback = new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long response) {
                ToastHelper.showSuccessToast("已成功加入购物车");
                ShoppingCartCounter.increaseShoppingCartCount();
                CourseItemDetailActivity.this.course_detail_actionbar.refreshShoppingCartNumber();
            }
        };
    }

    /**
     * 初始化findview
     */
    private void findView() {
        fl_course_container = (FrameLayout) findViewById(R.id.fl_course_container);
        course_bottom_linear = (CourseBottomLinear) findViewById(R.id.course_bottom_linear);
        course_detail_actionbar = (C2CCourseDetailActionBar) findViewById(R.id.course_detail_actionbar);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // A logged-out user gets a login dialog and the "我的" path is recorded. A logged-in user
        // triggers a fresh specs request, and the picker shows if that request succeeds.
        course_bottom_linear.setSignUpClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    AnalyticsManager.addPath("我的");
                    //自己运行一个dialog不跳转
                    CommonNeedLoginDialogFrament.showLoginDialog(CourseItemDetailActivity.this.getSupportFragmentManager());
                } else {
                    showPicker();
                }
            }
        });
        // Logged in, there are three cases. With no specs yet, it loads them and shows the picker.
        // For course item type 3, it adds the item straight to the cart by courseItemId with no
        // picker. Otherwise it opens the picker in mode 1.
        course_bottom_linear.setShoppingCartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    AnalyticsManager.addPath("我的");
                    //自己运行一个dialog不跳转
                    CommonNeedLoginDialogFrament.showLoginDialog(CourseItemDetailActivity.this.getSupportFragmentManager());
                } else {
                    if (specsResponse == null) {
                        showPicker();
                    } else {
                        if (specsResponse.getCourseItemType() != null && specsResponse.getCourseItemType() == 3) {
                            ShoppingCartNetManager shoppingCartNetManager = new ShoppingCartNetManager();
                            GetShoppingCartRequest request = new GetShoppingCartRequest();
                            request.setCourseItemId(specsResponse.getCourseItemId());
                            // The last argument is the anonymous click listener, because `this`
                            // inside the listener refers to it.
                            shoppingCartNetManager.addToCart(CourseItemDetailActivity.this, request, mAddShoppingCartCallback, this);
                        } else {
                            if (picker == null) {
                                initPicker(false);
                            }
                            picker.showForMode(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the specs for courseId on every call. On success it caches the response, and builds
     * the picker only if none exists yet, so later responses update specsResponse but not an
     * existing picker. It shows the picker when asked, and runs the promotion check after every
     * success, including the preload. On failure the bottom bar switches to sold-out with the
     * server message, and a toast appears only when the user asked to see the picker.
     */
    protected void initPicker(final boolean isShowAfterLoad) {
        OkHttpRequestCallBack okHttpRequestCallBack = new OkHttpRequestCallBack<CourseItemSpecsResponse>() {
            @Override
            public void onBizSuccess(CourseItemSpecsResponse response) {
                specsResponse = response;
                if (picker == null) {
                    picker = new CoursePickerDialog(CourseItemDetailActivity.this, courseId, specsResponse);
                }
                if (isShowAfterLoad) {
                    picker.show();
                }
                PromotionDialog.showPromotion(CourseItemDetailActivity.this);
            }

            @Override
            public void onBizFailure(TuoResult response) {
                course_bottom_linear.showSoldOut(response.getMsg());
                if (isShowAfterLoad) {
                    ToastHelper.showTitleToast("当前课程无法购买，请晚点再来！");
                }
            }
        };
        LiveApiClient.getInstance().getCourseItemSpecs(this, courseId, okHttpRequestCallBack, this);
    }

    protected void disableSignUp(String text) {
        course_bottom_linear.showSoldOut(text);
    }

    /**
     * Always 1 here. initFragment passes it to the fragment as the long argument "courseStatus",
     * and subclasses can override it.
     */
    protected int getCourseStatus() {
        return 1;
    }

    /**
     * The system action bar is hidden because the custom one is used. The container is registered
     * for a context menu so that the "more" button can open it with openContextMenu.
     */
    private void initActionbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        registerForContextMenu(fl_course_container);
        course_detail_actionbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        course_detail_actionbar.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContextMenu(fl_course_container);
            }
        });
        course_detail_actionbar.refreshShoppingCartNumber();
    }

    protected void hidRightImage() {
        course_detail_actionbar.removeMoreButton();
    }

    /**
     * Refreshes the cart badge on every return to this screen, since the cart may have changed
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        course_detail_actionbar.refreshShoppingCartNumber();
    }

    /**
     * Clears the menu first so items are not added twice. Item ids 1 (share) and 2 (customer
     * service) must match the checks in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.clear();
        menu.add(Menu.NONE, 1, 1, "分享").setActionView(v);
        menu.add(Menu.NONE, 2, 2, "客服").setActionView(v);
    }

    /**
     * Returns true for every item, so any selection counts as handled. For id 2 with courseId 42,
     * the FAQ page gets urlExtra "?isFeedbackCommit=1#/live?courseItemId=42".
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            doShare();
        } else if (item.getItemId() == 2) {
            Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra", "?isFeedbackCommit=1#/live?courseItemId=" + courseId).navigation();
        }
        return true;
    }

    /**
     * Fetches share text with bizId set to courseId and bizNo set to 4, then shows the share popup
     * at the bottom of the content view. The share analytics event is sent only when the fragment
     * has loaded a detail response that includes the teacher outline.
     */
    private void doShare() {
        LiveQuery query = new LiveQuery();
        query.bizId = courseId;
        query.bizNo = 4;
        LiveApiClient.getInstance().getForwardText(this, query, new OkHttpRequestCallBack<ForwardTextResponse>() {
            @Override
            public void onBizSuccess(final ForwardTextResponse response) {
                ForwardTextPopup forwardTextPopup = new ForwardTextPopup(CourseItemDetailActivity.this, response, courseId,true);
                forwardTextPopup.setAnalyseContentType("【直播课】课程详情页");
                forwardTextPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                forwardTextPopup.setCallback(new ForwardTextPopup.ShareCallback() {
                    @Override
                    public void onPlatformShared(String platformName) {
                        if (courseItemDetailFragment.getResponse() != null && courseItemDetailFragment.getResponse().getUserOutlineResponse() != null) {
                            AnalyticsManager.dispatchEvent(CourseItemDetailActivity.this, EventCatalog.shareCourseLive,
                                    "COURSE_ITEM_TEACHER_USER_NICK", courseItemDetailFragment.getResponse().getUserOutlineResponse().getUserNick(),
                                    "COURSE_NAME", courseItemDetailFragment.getResponse().getName(),
                                    "SHARE_CHANNEL", platformName);
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes courseId, courseStatus and operatePage to the fragment and hands it the action bar's
     * floating navigation. The teacher and chat listeners are set only in onLoadSuccess, because
     * they need the loaded response. commitAllowingStateLoss does not throw if the activity's
     * state has already been saved.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong("courseId", courseId);
        bundle.putLong("courseStatus", getCourseStatus());
        bundle.putString("operatePage", operatePage);
        courseItemDetailFragment = new CourseItemDetailFragment();
        courseItemDetailFragment.setArguments(bundle);
        courseItemDetailFragment.setFloatNavigationView(course_detail_actionbar.getFloatNavigation());
        courseItemDetailFragment.registerLoadFinishListener(new CourseItemDetailFragment.LoadFinishListener() {
            @Override
            public void onLoadSuccess(final CourseItemDetailResponse response) {
                CourseItemDetailActivity.this.course_bottom_linear.setTeacherClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(IntentUtils.getLecturerShopIntent(view.getContext(), response.getUserId()));
                    }
                });

                CourseItemDetailActivity.this.course_bottom_linear.setChatClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops the logged-in user from opening a private chat with themselves
                        // when they are the course's teacher.
                        if (response.getUserId() != null && UserSession.getInstance().getTokenUserId() == response.getUserId()) {
                            ToastHelper.showTitleToast("不能和自己咨询哦");
                            return;
                        }
                        final UserOutlineResponse teacher = response.getUserOutlineResponse();
                        // The analytics object and teacher nick are null when the response has no
                        // teacher outline. The chat still opens in that case.
                        PrivateChatAnalyze analyze = teacher == null ? null : new PrivateChatAnalyze(teacher.getPriorityIdentity(), teacher.getUserNick());
                        IntentUtils.openPrivateChat(view.getContext(), response.getUserId(), analyze);
                        AnalyticsManager.recordPage("【直播课】私聊讲师界面", view.getContext(), true);
//                       点击“咨询老师按钮”的次数
                        AnalyticsManager.dispatchEvent(CourseItemDetailActivity.this, EventCatalog.consultTeacher,
                                "PLATFORM_TYPE", "Android",
                                "COURSE_ITEM_TEACHER_USER_NICK", teacher == null ? null : teacher.getUserNick(),
                                "COURSE_NAME", response.getName());
                    }
                });
                // Connects the fragment's list scrolling to the action bar. The cast assumes the
                // fragment's list is a RecyclerViewWithContextMenu.
                CourseItemDetailActivity.this.course_detail_actionbar.bindScrollListener((RecyclerViewWithContextMenu) CourseItemDetailActivity.this.courseItemDetailFragment.getRecycleView());
            }

            // Shows a message dialog with the cancel button hidden. Either button closes the
            // dialog and finishes the activity, so a failed load leaves the screen.
            @Override
            public void onLoadFailure(String title) {
                CustomAlertDialog dialog = AlertDialogFactory.createDialogWithMessage(CourseItemDetailActivity.this,
                        title, new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                finish();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelVisible(false);
                dialog.show();
            }

            @Override
            public void onLoadError() {
                // A load error keeps the screen open and shows an error footer in the fragment's
                // inner waterfall list.
                CourseItemDetailActivity.this.courseItemDetailFragment.getInnerWaterfallFragment().showErrorFooter();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_course_container, courseItemDetailFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Always fetches the specs again instead of reusing specsResponse. The picker appears only
     * after that request succeeds.
     */
    private void showPicker() {
        initPicker(true);
    }

    public void refreshShoppingCartNum() {
        course_detail_actionbar.refreshShoppingCartNumber();
    }

    /**
     * Ignored while this activity is not visible. Action 2 behaves like the sign-up button,
     * including the login check. Action 6 starts a share. Other actions do nothing.
     */
    public void onEvent(ButtonStatusEvent event) {
        if (!isCurrentActivityVisible) {
            return;
        }
        if (event.getAction() == 2) {
            if (!UserSession.getInstance().isLoggedIn()) {
                AnalyticsManager.addPath("我的");
                //自己运行一个dialog不跳转
                CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
            } else {
                showPicker();
            }
        }
        if ((event.getAction() == 6)) {
           doShare();
        }
    }

    /**
     * Only type 1 is handled. Its payload is cast unchecked to an ArrayList of
     * CourseServiceDescription.
     */
    public void onEvent(TypedPayloadEvent typedPayloadEvent) {
        if (!isCurrentActivityVisible) {
            return;
        }
        if (typedPayloadEvent.type == 1) {
            showExpressionDialog((ArrayList<CourseServiceDescription>) typedPayloadEvent.payload);
        }
    }

    /**
     * The dialog is built from the first payload it receives. Later calls reshow that same dialog
     * and ignore the new payload.
     */
    private void showExpressionDialog(ArrayList<CourseServiceDescription> payload) {
        if (courseExpressionDialog == null) {
            courseExpressionDialog = new ExpressionPickerDialog(CourseItemDetailActivity.this, payload);
        }
        courseExpressionDialog.show();
    }

    /**
     * Dismisses any dialog that is still showing, so none outlives the window. It then unregisters
     * from the bus before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        if (courseExpressionDialog != null && courseExpressionDialog.isShowing()) {
            courseExpressionDialog.dismiss();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
