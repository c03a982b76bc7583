/*
 * Binds one CourseShoppingCartItemResponse into a cart row and handles the row's three click
 * targets. bindData fills the cover, names, schedule and prices, picks between a replay tag, a
 * struck-through original price or neither, and shows a price-drop label when the drop is
 * positive. The action button starts sign-up. The delete button opens a confirmation dialog that
 * issues a network delete and, on success, reports the row's adapter position to the
 * DeleteListener passed in through the "delete" param. showDelete, driven by the parent's edit
 * toggle, swaps the info panel for the delete panel.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartItemResponse;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_course)
public class ShoppingCartCourseNormalVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    /**
     * Created lazily on the first confirmed delete and reused afterwards.
     */
    private OkHttpRequestCallBack mDeleteCallback;
    /**
     * Built on the first delete tap and reused. Its confirm handler reads mData when clicked, so
     * it deletes whatever item this holder is bound to at that moment.
     */
    private PlainCustomAlertDialog mDeleteConfirmDialog;
    /**
     * Set by bindData. The click handlers dereference it, so they assume a matching item was bound
     * first.
     */
    protected CourseShoppingCartItemResponse mData;
    protected DeleteListener mDeleteListener;
    protected SimpleDraweeView sdvCover;
    protected TextView tvCourseName;
    protected TextView tvCourseNameDelete;
    protected TextView tvSku;
    protected TextView tvDepreciate;
    protected TextView tvPrice;
    protected TextView tvOriginPrice;
    protected TextView tvReplay;
    protected TextView tvBt;
    protected LinearLayout llCourseInfo;
    protected RelativeLayout rlDeleteInfo;
    protected Button btDelete;

    public ShoppingCartCourseNormalVH(View itemView) {
        super(itemView);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
        tvCourseNameDelete = (TextView) itemView.findViewById(R.id.tv_course_name_delete);
        tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
        tvDepreciate = (TextView) itemView.findViewById(R.id.tv_depreciate);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
        // OR-ing in the strike-through flag keeps the paint's other flags while striking the
        // original price through.
        tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvReplay = (TextView) itemView.findViewById(R.id.tv_replay);
        tvBt = (TextView) itemView.findViewById(R.id.tv_bt);
        tvBt.setOnClickListener(this);
        llCourseInfo = (LinearLayout) itemView.findViewById(R.id.ll_course_info);
        rlDeleteInfo = (RelativeLayout) itemView.findViewById(R.id.rl_delete_info);
        btDelete = (Button) itemView.findViewById(R.id.bt_delete);
        btDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Re-read on each bind. If the param is absent, a listener from an earlier bind stays in
        // place.
        if (getParam("delete") != null && getParam("delete") instanceof DeleteListener) {
            mDeleteListener = (DeleteListener) getParam("delete");
        }

        // Any other data type leaves every view showing what it held before.
        if (data instanceof CourseShoppingCartItemResponse) {
            mData = (CourseShoppingCartItemResponse) data;
            // The image is loaded only when a cover is present. A null cover clears sdvCover.
            if (mData.getCover() != null) {
                FrescoImageUtil.load(sdvCover, mData.getCover());
            } else {
                sdvCover.setImageURI((Uri) null);
            }

            // Null strings become empty so a recycled row never keeps the previous course's text.
            tvCourseName.setText(mData.getName() != null ? mData.getName() : "");
            tvCourseNameDelete.setText(mData.getName() != null ? mData.getName() : "");
            tvSku.setText(mData.getScheduleName() != null ? mData.getScheduleName() : "");
            tvPrice.setText(mData.getUmpPrice() != null ? mData.getUmpPrice().getCourseItemPrice(true) : "");

            // With price 200 and promotion price 150, a type-2 course shows the replay tag and
            // hides the original price, while any other type shows 200 struck through. With both
            // prices at 150, or with either price missing, only a type-2 course shows the replay
            // tag and every other type hides both.
            if (mData.getPrice() != null && mData.getUmpPrice() != null && mData.getPrice().getValue()>mData.getUmpPrice().getValue()) {
                if (2 == mData.getType()) {//点播可回放
                    SpannableString spannableString = new SpannableString("回放");
                    spannableString.setSpan(new BackgroundColorSpan(DisplayUtils.getColorValue(R.color.purpre)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvReplay.setText(spannableString);
                    tvReplay.setVisibility(View.VISIBLE);
                    tvOriginPrice.setVisibility(View.GONE);
                } else if (mData.getPrice()!=null && mData.getUmpPrice()!=null && mData.getPrice().getValue() > mData.getUmpPrice().getValue()) {
                    tvReplay.setVisibility(View.GONE);
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    tvOriginPrice.setText(mData.getPrice()!=null ? mData.getPrice().getCourseItemPrice(true) : "");
                } else {
                    tvReplay.setVisibility(View.GONE);
                    tvOriginPrice.setVisibility(View.GONE);
                }
            } else if (2 == mData.getType()) {//点播可回放
                SpannableString spannableString = new SpannableString("回放");
                spannableString.setSpan(new BackgroundColorSpan(DisplayUtils.getColorValue(R.color.purpre)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvReplay.setText(spannableString);
                tvReplay.setVisibility(View.VISIBLE);
                tvOriginPrice.setVisibility(View.GONE);
            } else {
                tvDepreciate.setVisibility(View.GONE);
                tvReplay.setVisibility(View.GONE);
                tvOriginPrice.setVisibility(View.GONE);
            }

            // The price-drop label needs a non-null, positive value. A drop of 20 shows the prefix
            // followed by the formatted 20; anything else hides the label, overriding any
            // visibility set above.
            if (mData.getDepreciate() != null && mData.getDepreciate().getValue() != null && mData.getDepreciate().getValue()>0) {
                tvDepreciate.setVisibility(View.VISIBLE);
                tvDepreciate.setText("已降" + mData.getDepreciate().getCourseItemPrice(true));
            } else {
                tvDepreciate.setVisibility(View.GONE);
            }

            // Reset on every bind because rows are recycled. ShoppingCartCourseExpireVH replaces
            // this text after calling this method.
            tvBt.setText("报名");
        }
    }

    @Override
    public void onClick(View v) {
        if (tvBt == v) {
            signUp();
        } else if (btDelete == v) {
            deleteCouse();
        } else if (itemView == v) {
            // A tap anywhere else on the row opens the course detail page for the bound item.
            context.startActivity(IntentUtils.getTeachShopDetailIntent(context, mData.getCourseItemId()));
        }

    }

    /**
     * Does nothing unless the row lives in ShoppingCartActivity. The sign-up screen's result
     * returns to that activity under request code 133.
     */
    private void signUp() {
        if(context instanceof ShoppingCartActivity){
            ((ShoppingCartActivity) context).startActivityForResult(IntentUtils.getCourseSignUpIntent(context, mData.getCourseItemId(), mData.getCourseItemSkuId()), 133);
        }
    }

    /**
     * Shows the shared confirmation dialog. The delete itself runs only from the dialog's confirm
     * button.
     */
    private void deleteCouse() {
        if (mDeleteConfirmDialog == null) {
            PlainCustomAlertDialog.Builder builder = new PlainCustomAlertDialog.Builder(context);
            builder.setMessage("确认要删除该课程吗？");
            builder.setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                @Override
                public void onConfirmClick(PlainCustomAlertDialog dialog) {
                    // The dialog is dismissed first, and the progress indicator shown next covers
                    // the wait for the request.
                    mDeleteConfirmDialog.dismiss();
                    if (mDeleteCallback == null) {
                        initDeleteCallback();
                    }
                    // Progress is shown only for TuoActivity hosts and is hidden again in the
                    // success callback.
                    if (context instanceof TuoActivity) {
                        ((TuoActivity) context).showProgress();
                    }
                    // Deletes by the cart entry id from mData, not by the course item id used for
                    // navigation.
                    new ShoppingCartNetManager().deleteShoppingCart(context, mData.getId(),mDeleteCallback,this);
                }

                @Override
                public void onCancelClick(PlainCustomAlertDialog dialog) {
                    mDeleteConfirmDialog.dismiss();
                }
            });
            mDeleteConfirmDialog = builder.create();
        }

        mDeleteConfirmDialog.show();
    }

    /**
     * Only onBizSuccess is overridden, so the row leaves the list only after the server confirms
     * the delete.
     */
    private void initDeleteCallback() {
        mDeleteCallback = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                if (context instanceof TuoActivity) {
                    ((TuoActivity) context).hideProgress();
                }
                deleteItem();
            }
        };
    }

    private void deleteItem() {
        if (mDeleteListener != null) {
            // getAdapterPosition is read when the response arrives, so it reflects any shifts in
            // the inner list since the tap.
            mDeleteListener.onItemDelete(getAdapterPosition());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden panel's space in the layout while toggling.
     */
    public void showDelete(boolean show) {
        if (show) {
            llCourseInfo.setVisibility(View.INVISIBLE);
            rlDeleteInfo.setVisibility(View.VISIBLE);
        } else {
            llCourseInfo.setVisibility(View.VISIBLE);
            rlDeleteInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Implemented by ShoppingCartVH, which removes the item at the given position from its inner
     * adapter.
     */
    public interface DeleteListener {
        void onItemDelete(int position);
    }
}
