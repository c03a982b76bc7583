/*
 * Renders one order row: the constructor caches the row's views, and bindData casts the bound
 * object to a TradeOrderDetailResponse and fills the seller, the first item, the amounts and the
 * status-dependent actions from it. Only the first entry of the order's item list is ever shown or
 * used by the click handlers. Every handler is an anonymous listener that captures the bound order
 * and the context passed to bindData, so each rebind replaces them with listeners tied to the new
 * order. Actions leave the row by routing through Router or the router service, by starting
 * intents built by IntentUtils, or by posting events through EventBusUtils.
 * setButtonTextAndClicker is the shared helper that each status branch uses to show and restyle
 * either action slot.
 */
package com.beltetor.solo.view.order.viewholder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderItemResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.SubtitleEvent;
import com.beltetor.solo.event.ProgressEvent;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.order.view.OrderMoreInfoDialog;
import com.beltetor.solo.view.welcome.IntHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.Locale;
import java.util.Map;

/**
 * The layout named here is the same one AllOrderViewHolder_Info returns by name, so keep the two
 * in step when the row layout is renamed.
 */
@TuoViewHolder(layoutId = R.layout.vh_all_my_order)
public class AllOrderViewHolder extends BaseWaterfallViewHolder {

    private UserIconWidget userIcon;
    private EmojiconTextView userNick;
    private TextView orderStatus;
    private SimpleDraweeView orderCourseIcon;
    private TextView orderCourseName;
    private TextView orderCourseDesc;
    private TextView orderCoursePrice;
    private TextView refundPrice;
    private TextView orderMore;
    /**
     * Two action slots whose label, style and handler are chosen by the status branch in bindData,
     * or which that branch hides.
     */
    private Button orderOperate1;
    private Button orderOperate2;
    private ImageView orderSuccess;
    /**
     * Row area whose click listener bindData sets or clears for each order, depending on the first
     * item's id and type.
     */
    private RelativeLayout orderInfo;

    /**
     * Resolves every child view once by id, so bindData, which can run many times on the same
     * holder, only rewrites content and listeners.
     */
    public AllOrderViewHolder(final View view) {
        super(view);

        userIcon = (UserIconWidget) view.findViewById(R.id.sdv_user_icon);
        userNick = (EmojiconTextView) view.findViewById(R.id.etv_user_nick);
        orderStatus = (TextView) view.findViewById(R.id.tv_order_status);
        orderCourseIcon = (SimpleDraweeView) view.findViewById(R.id.sdv_order_course_icon);
        orderCourseName = (TextView) view.findViewById(R.id.tv_order_course_name);
        orderCourseDesc = (TextView) view.findViewById(R.id.tv_order_course_desc);
        orderCoursePrice = (TextView) view.findViewById(R.id.tv_order_course_price);
        refundPrice = (TextView) view.findViewById(R.id.tv_order_refund_price);
        orderMore = (TextView) view.findViewById(R.id.btn_order_more);
        orderOperate1 = (Button) view.findViewById(R.id.btn_operate_1);
        orderOperate2 = (Button) view.findViewById(R.id.btn_operate_2);
        orderSuccess = (ImageView) view.findViewById(R.id.iv_order_success);
        orderInfo = (RelativeLayout) view.findViewById(R.id.rl_order_info);
    }

    @Override
    public void bindData(int position, Object o, final Context mContext) {
        // The cast is unchecked, so this holder must only be bound to TradeOrderDetailResponse
        // objects; anything else throws ClassCastException here.
        final TradeOrderDetailResponse order = (TradeOrderDetailResponse) o;
        //基础信息
        if (order.getSellerInfo() != null) {
            // Seller icon and nick are only written when seller info is present.
            userIcon.showIcon(order.getSellerInfo().parseToUserIconWidgetVO());
            userNick.setText(order.getSellerInfo().getUserNick());
        }
        //取第一个课程
        orderInfo.setOnClickListener(null);
        if (CollectionUtils.isNotEmpty(order.getTradeOrderItemResponseList())) {
            final TradeOrderItemResponse item = order.getTradeOrderItemResponseList().get(0);
            // The fixed suffix is handed to FrescoImageUtil together with the picture URL; how it
            // is applied is up to that utility.
            FrescoImageUtil.loadImage(orderCourseIcon, item.getItemPic(), "?imageView2/2/w/320/q/100");
            orderCourseName.setText(item.getItemName());
            orderCourseDesc.setText(item.getItemDesc());
            if (order.getOrderItemsActAmount() != null) {
                // Shows the order's actual item amount rather than a per-item price, with the yuan
                // sign prepended to whatever getPrice returns.
                orderCoursePrice.setText("¥" + order.getOrderItemsActAmount().getPrice());
            }
            if (item.getItemId() != null) {
                if (item.getItemType() != 11 && item.getItemType() != 12) {
                    orderInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bizType 2 opens a web page built from the server host, e.g.
                            // categoryId 5 gives host +
                            // "/activity/vip-exam/item.html?categoryId=5&tt_style=1"; every other
                            // bizType opens the course detail route with the item id.
                            if (order.getBizType() == 2) {
                                Html5Activity.startH5(new StringBuffer(EnvironmentUtils.getServerHost())
                                        .append(String.format("/activity/vip-exam/item.html?categoryId=%d", order.getCategoryId()))
                                        .append("&tt_style=1").toString());
                            } else {
                                Router.buildPostcard("/live/teach_shop_detail")
                                        .withLong("courseId", item.getItemId())
                                        .withLong("courseStatus", 1L)
                                        .navigation();
                            }
                        }
                    });
                } else {
                    orderInfo.setOnClickListener(null);
                }
            }
        }
        //显示退款信息
        if (order.getRefundAmount() != null) {
            // Both branches set visibility explicitly, so a reused row never keeps a refund line
            // from an earlier order.
            refundPrice.setVisibility(View.VISIBLE);
            refundPrice.setText("有退款 ¥" + order.getRefundAmount().getPrice());
        } else {
            refundPrice.setVisibility(View.GONE);
        }
        //alert
        final View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlainCustomAlertDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确定删除订单？\n删除订单后，将无法恢复订单")
                        .setCancelText("确定").setCancelColor(R.color.color_13)
                        .setConfirmText("取消").setConfirmColor(R.color.color_1)
                        .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                            @Override
                            public void onConfirmClick(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                                // Progress is shown before the request and hidden in each of the
                                // three callbacks, so every outcome of deleteOrder clears it.
                                showProgress();
                                TradeOrderManager.getInstance().deleteOrder(mContext, order.getOrderCode(), new OkHttpRequestCallBack<Void>() {
                                    @Override
                                    public void onBizSuccess(Void data) {
                                        // Progress is hidden once the delete call answers, on
                                        // success after the refresh event is posted.
                                        EventBusUtils.post(new ProgressEvent(2));
                                        hideProgress();
                                    }

                                    @Override
                                    public void onBizFailure(TuoResult<Void> result) {
                                        // super runs first so the base callback's own failure
                                        // handling happens before the progress is hidden.
                                        super.onBizFailure(result);
                                        hideProgress();
                                    }

                                    @Override
                                    public void onSystemFailure(String url, String msg) {
                                        super.onSystemFailure(url, msg);
                                        hideProgress();
                                    }
                                });
                            }
                        }).create().show();
            }
        };
        // Attached only in status 0, as the second action.
        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlainCustomAlertDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("\n订单取消后将无法恢复，\n确定取消？")
                        .setCancelText("选择取消原因").setCancelColor(R.color.color_13)
                        .setConfirmText("不取消").setConfirmColor(R.color.color_1)
                        .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                            @Override
                            public void onConfirmClick(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(PlainCustomAlertDialog dialog) {
                                // Choosing the reason side closes the dialog and posts a
                                // SubtitleEvent carrying the order code; the cancellation itself
                                // is not issued from this class, and whoever subscribes to that
                                // event takes over.
                                dialog.dismiss();
                                EventBusUtils.post(new SubtitleEvent(order.getOrderCode()));
                            }
                        }).create().show();
            }
        };
        //各种状态的显示方式
        switch (order.getStatus()) {
            // Status 0 shows the awaiting-payment label in orange, a pay button and the cancel
            // dialog.
            case 0:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("等待付款");
                orderStatus.setTextColor(Color.parseColor("#ff9e55"));
                setButtonTextAndClicker(orderOperate1, "去付款", R.color.color_10, R.drawable.rectange_red_r3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay routes by bizType: 2 goes to the member order confirmation with
                        // goods and sku ids, 1 starts the course sign-up intent only when the item
                        // id is present, and any other value opens the purchase sign-up route with
                        // id, sku, item type as payOrderType and quantity, all taken from the
                        // first item.
                        if (order.getTradeOrderItemResponseList() != null) {
                            TradeOrderItemResponse orderItem = order.getTradeOrderItemResponseList().get(0);
                            if (order.getBizType() == 2) {
                                Router.buildPostcard("/member/order_confirm")
                                        .withLong("goodsId", orderItem.getItemId())
                                        .withLong("skuId", orderItem.getItemSkuId())
                                        .navigation();
                            } else if (order.getBizType() == 1) {
                                if (orderItem.getItemId() != null) {
                                    mContext.startActivity(IntentUtils.getCourseSignUpIntent(mContext, orderItem.getItemId(), orderItem.getItemSkuId()));
                                }
                            } else {
                                ServiceManager.getInstance().getRouterService().build("/purchase/sign_up")
                                        .withLong("goodsId", order.getTradeOrderItemResponseList().get(0).getItemId())
                                        .withLong("goodsSkuId", order.getTradeOrderItemResponseList().get(0).getItemSkuId())
                                        .withInt("payOrderType", order.getTradeOrderItemResponseList().get(0).getItemType())
                                        .withInt("quantity", order.getTradeOrderItemResponseList().get(0).getQuantity())
                                        .navigation();
                            }
                        }
                    }
                });
                setButtonTextAndClicker(orderOperate2, "取消订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, cancelListener);
                break;
            // Status 3 swaps the text label for the success icon; the first action is hidden for
            // item types 11 and 12, the same types for which the row area gets no click.
            case 3:
                orderStatus.setVisibility(View.GONE);
                orderSuccess.setVisibility(View.VISIBLE);
                if (order.getTradeOrderItemResponseList().get(0).getItemType() != 11
                        && order.getTradeOrderItemResponseList().get(0).getItemType() != 12)
                {
                    setButtonTextAndClicker(orderOperate1, "去上课", R.color.color_10, R.drawable.rectangle_black_r3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (order.getTradeOrderItemResponseList() != null) {
                                if (order.getBizType() == 2) {
                                    // For bizType 2 the handler posts IntHolder(0), navigates to
                                    // the main route and finishes the hosting activity when the
                                    // context is one, so the order screen is closed behind it.
                                    EventBusUtils.post(new IntHolder(0));
                                    Router.buildPostcard("/app/main").navigation();
                                    if (mContext != null && mContext instanceof Activity) {
                                        ((Activity) mContext).finish();
                                    }
                                } else {
                                    // Other bizTypes read course data from the first item's
                                    // extendInfo map; without that map the click does nothing.
                                    Map<String, String> extendInfo = order.getTradeOrderItemResponseList().get(0).getExtendInfo();
                                    if (extendInfo != null) {
                                        String firstCourseSkuScheduleId = extendInfo.get("firstCourseSkuScheduleId");
                                        String courseItemLevelStr = extendInfo.get("courseItemLevel");
                                        if (courseItemLevelStr != null) {
                                            // The level is parsed with Integer.valueOf, so a
                                            // non-numeric value throws NumberFormatException; a
                                            // missing level, or one matching neither pay mode,
                                            // does nothing.
                                            int courseItemLevel = Integer.valueOf(courseItemLevelStr);
                                            // PAY_MODE_TWO opens the student entry with the first
                                            // schedule id and sku type, PAY_MODE_ONE opens single
                                            // replay with the course item id and first schedule
                                            // id; both parse those extendInfo strings, so they
                                            // must be present and numeric.
                                            if (courseItemLevel == Constants.PayMode.PAY_MODE_TWO) {
                                                String courseSkyType = extendInfo.get("courseSkuType");
                                                mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstCourseSkuScheduleId), Integer.valueOf(courseSkyType)));
                                            } else if (courseItemLevel == Constants.PayMode.PAY_MODE_ONE) {
                                                String courseItemId = extendInfo.get("courseItemId");
                                                mContext.startActivity(IntentUtils.getSingleReplayIntent(mContext, Long.valueOf(courseItemId), Long.valueOf(firstCourseSkuScheduleId)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    orderOperate1.setVisibility(View.GONE);
                }
                // The evaluate button appears only for a positive remaining count, e.g. a count of
                // 2 gives the label 待评价(2); null or zero hides the second slot.
                if (order.getLeftEvaluateCount() != null && order.getLeftEvaluateCount() > 0) {
                    setButtonTextAndClicker(orderOperate2, String.format("待评价(%d)", order.getLeftEvaluateCount()), R.color.color_4, R.drawable.rectange_white_r3_stroke_red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (order.getTradeOrderItemResponseList() != null) {
                                Map<String, String> extendInfo = order.getTradeOrderItemResponseList().get(0).getExtendInfo();
                                if (extendInfo != null) {
                                    String firstCourseSkuScheduleId = extendInfo.get("firstCourseSkuScheduleId");
                                    String firstUnEvaluateCourseSkuScheduleId = extendInfo.get("firstUnEvaluateCourseSkuScheduleId");
                                    String item_id = extendInfo.get("courseItemId");
                                    String courseSkyType = extendInfo.get("courseSkuType");
                                    String course_level = extendInfo.get("courseItemLevel");
                                    String waiteEvaluate = extendInfo.get("waitEvaluateCount");
                                    if (firstUnEvaluateCourseSkuScheduleId == null) {
                                        // Defaulting to "0" keeps Long.valueOf from failing when
                                        // no unevaluated schedule is listed; the target screen
                                        // then receives schedule id 0.
                                        firstUnEvaluateCourseSkuScheduleId = "0";
                                    }
                                    // A missing level is handled like level 2 and opens the
                                    // student entry screen; any other level opens single replay
                                    // with the course item id.
                                    if (course_level == null || 2L == Long.valueOf(course_level)) {
                                        if (courseSkyType != null) {
                                            // Sku types 1, 2 and 3 pass through unchanged, while
                                            // any other type or a missing one falls back to 1:
                                            // type 3 gives getStudentEntryCourseIntent(..., 3),
                                            // type 7 gives (..., 1).
                                            switch (Integer.valueOf(courseSkyType)) {
                                                case 1:
                                                    mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(1)));
                                                    break;
                                                case 2:
                                                    mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(2)));
                                                    break;
                                                case 3:
                                                    mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(3)));
                                                    break;
                                                default:
                                                    mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(1)));
                                                    break;
                                            }
                                        } else {
                                            mContext.startActivity(IntentUtils.getStudentEntryCourseIntent(mContext, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(1)));
                                        }
                                    } else {
                                        mContext.startActivity(IntentUtils.getSingleReplayIntent(mContext, Long.valueOf(item_id), Long.valueOf(firstUnEvaluateCourseSkuScheduleId)));
                                    }
                                }
                            }
                        }
                    });
                } else {
                    orderOperate2.setVisibility(View.GONE);
                }
                break;
            // Status -99 shows the invalid-order label, a button that reopens the course detail
            // for the first item, and delete in the second slot.
            case -99:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("订单失效");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_1));
                setButtonTextAndClicker(orderOperate1, "选择其他时段", R.color.color_4, R.drawable.rectange_white_r3_stroke_red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order.getTradeOrderItemResponseList() != null) {
                            TradeOrderItemResponse item = order.getTradeOrderItemResponseList().get(0);
                            Router.buildPostcard("/live/teach_shop_detail")
                                    .withLong("courseId", item.getItemId())
                                    .withLong("courseStatus", 1L)
                                    .navigation();
                        }
                    }
                });
                setButtonTextAndClicker(orderOperate2, "删除订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, deleteListener);
                break;
            // Status 101 shows the cancelled label, moves delete to the first slot and hides the
            // second.
            case 101:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("订单已取消");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_1));
                setButtonTextAndClicker(orderOperate1, "删除订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, deleteListener);
                orderOperate2.setVisibility(View.GONE);
                break;
            default:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.GONE);
                orderOperate1.setVisibility(View.GONE);
                orderOperate2.setVisibility(View.GONE);
                break;
        }
        //更多
        orderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderMoreInfoDialog.Builder(mContext)
                        .createTime(DateUtils.formatTime(order.getBuyTime()))
                        .payTime(order.getPayTime() == null ? "等待付款" : DateUtils.formatTime(order.getPayTime()))
                        .orderId(order.getOrderCode())
                        .listener(new OrderMoreInfoDialog.OnMoreInfoActionListener() {
                            @Override
                            public void onCopyClick() {
                                // The copied text has five labelled lines, with a blank line after
                                // the spec: name, spec, blank, created, paid, order code.
                                String sb = "课程名称：" + order.getTradeOrderItemResponseList().get(0).getItemName() + "\n" +
                                        "选择规格：" + order.getTradeOrderItemResponseList().get(0).getItemDesc() + "\n\n" +
                                        "创建时间：" + DateUtils.formatTime(order.getBuyTime()) + "\n" +
                                        "支付时间：" + (order.getPayTime() == null ? "等待付款" : DateUtils.formatTime(order.getPayTime())) + "\n" +
                                        "订单编号：" + order.getOrderCode();
                                //复制到剪切板
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(sb);
                                ToastHelper.showToast(mContext, "复制成功");
                            }

                            @Override
                            public void onContactTeacherClick() {
                                //联系老师
                                UserOutlineResponse sellerInfo = order.getSellerInfo();
                                // Without seller info the contact action does nothing.
                                if (sellerInfo != null) {
                                    // Opens private chat keyed by the seller's user id, passing
                                    // the seller's priority identity and nick.
                                    mContext.startActivity(IntentUtils.getPrivateChatIntent(mContext, sellerInfo.getUserId(), new PrivateChatAnalyze(sellerInfo.getPriorityIdentity(), sellerInfo.getUserNick())));
                                }
                            }

                            @Override
                            public void onContactFingerClick() {
                                //意见反馈
                                if (order.getTradeOrderItemResponseList()!=null&&CollectionUtils.isNotEmpty(order.getTradeOrderItemResponseList()) && order.getTradeOrderItemResponseList().get(0) != null) {
                                    TradeOrderItemResponse orderItem = order.getTradeOrderItemResponseList().get(0);
                                    if (order.getBizType() == 2) {
                                        if (orderItem.getItemSkuId() != null) {
                                            String url = String.format(Locale.getDefault(), "#/feedback/7?itemSkuId=%d", orderItem.getItemSkuId());
                                            Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra", url).navigation();
                                        }
                                    } else if (orderItem.getItemId() != null) {
                                        Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra",
                                                "?isFeedbackCommit=1#/live?courseItemId=" + orderItem.getItemId()).navigation();
                                    }

                                }
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Shared by avatar and nick; it stops when the seller or the seller id is missing, then
        // opens the user center for bizType 2 and the lecturer shop otherwise.
        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getSellerInfo() == null) {
                    return;
                }
                Long sellerUserId = order.getSellerInfo().getUserId();
                if (sellerUserId == null) {
                    return;
                }
                if (order.getBizType() == 2) {
                    Router.buildPostcard("/user/user_center_show")
                            .withLong("userId", sellerUserId)
                            .navigation();
                } else {
                    Router.buildPostcard("/live/teach_lecturer_shop")
                            .withLong("userId", sellerUserId)
                            .navigation();
                }
            }
        };
        userIcon.setOnClickListener(userClickListener);
        userNick.setOnClickListener(userClickListener);
    }

    /**
     * Makes the button visible first because an earlier bind may have hidden this slot; the color
     * id is resolved through the holder's context field, not the context passed to bindData.
     */
    private void setButtonTextAndClicker(Button button, String text, int textColor, int background, View.OnClickListener onClickListener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(textColor));
        button.setBackgroundResource(background);
        button.setOnClickListener(onClickListener);
    }
}
