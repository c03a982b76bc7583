/*
 * A promotion popup with cover image, title and description, shown at most once for each promotion
 * creation time. showPromotion reads the configured promotion and passes it to showPromotionIfNew.
 * That method compares the promotion's creation timestamp with the one stored in preferences and
 * shows the dialog only when it is newer, and dismissing the dialog stores the timestamp. Tapping
 * the cover, title, description or go button reports an ad click, routes to the promotion's biz
 * value and dismisses; the close button only dismisses.
 */
package com.beltetor.solo.plugin.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.plugin.live.tracking.LiveTracker;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class PromotionDialog extends Dialog {

    /**
     * Preference key holding the creation time, in milliseconds, of the last dismissed promotion.
     */
    public static final String LAST_TIME_KEY = "PROMOTION_LAST_TIME";
    SimpleDraweeView coverImage;
    TextView titleView;
    TextView descView;
    TextView goButton;
    ImageView closeButton;
    LivePromotionResponse promotion;
    /**
     * Shared by four views. It reads the context field, which is assigned in the constructor
     * before any click can happen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LiveTracker.getInstance().reportAdClick(context);
            if (promotion != null) {
                Router.route(promotion.getBizValue(), getContext());
            }
            dismiss();
        }
    };
    private Context context;

    public PromotionDialog(@NonNull Context context, @StyleRes int themeResId, LivePromotionResponse promotion) {
        super(context, themeResId);
        // The promotion must not be null, since bindPromotion reads its cover path, title and
        // description.
        bindPromotion(promotion);
        this.context = context;
    }

    /**
     * Inflates the layout again and rewires every listener on each call, so a dialog can be
     * rebound to another promotion.
     */
    public void bindPromotion(LivePromotionResponse promotion) {
        setContentView(R.layout.promotion_dialog);

        this.promotion = promotion;
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_promotion_cover);
        titleView = (TextView) findViewById(R.id.tv_promotion_title);
        descView = (TextView) findViewById(R.id.tv_promotion_desc);
        goButton = (TextView) findViewById(R.id.tv_promotion_go);
        closeButton = (ImageView) findViewById(R.id.iv_promotion_close);

        FrescoUtil.displayImage(coverImage, promotion.getCoverPath());
        titleView.setText(promotion.getTitle());
        descView.setText(promotion.getDescription());

        goButton.setOnClickListener(clickListener);
        coverImage.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        descView.setOnClickListener(clickListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public static final void showPromotion(Context context) {
        LivePromotionResponse promotion = ServiceConfig.getInstance().getCourse_detail_popup_promotion();
        if (promotion != null) {
            showPromotionIfNew(context, promotion);
        }
    }

    public static final void showPromotionIfNew(Context context, final LivePromotionResponse promotion) {
        final long createdTime = promotion.getGmtCreate().getTime();
        // -1 means no promotion has been dismissed yet. With 1000 stored, a promotion created at
        // 2000 is shown and one created at 1000 is not.
        long lastTime = AppPreferences.getDefaultLong(LAST_TIME_KEY, -1);
        if (lastTime == -1 || lastTime < createdTime) {
            PromotionDialog dialog = new PromotionDialog(context, R.style.customDialogTheme, promotion);
            // The timestamp is saved on any dismissal, by tap, close or back, so a dialog that is
            // never dismissed is offered again next time.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppPreferences.putDefaultLong(LAST_TIME_KEY, createdTime);
                }
            });
            dialog.show();
        }
    }


}
