/*
 * Shows a single promotion image with a close button, and records per promotion when it was last
 * dismissed so it is not shown again. showIfNeeded is the gate: it compares the promotion's
 * creation time with the time stored under a key built from the promotion id. It only creates and
 * shows the dialog when nothing is stored or the stored time is older. Dismissing the dialog by
 * any route writes the creation time back to that key. Tapping the image routes to the promotion's
 * target before dismissing.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class PromotionDialog extends Dialog {

    /**
     * Prefix for the preference keys; the promotion id is appended, so id 42 is stored under
     * PROMOTION_LAST_TIME42.
     */
    public static final String LAST_TIME_KEY = "PROMOTION_LAST_TIME";

    private SimpleDraweeView promotionImage;
    private ImageView closeButton;
    private LivePromotionResponse promotion;
    private Context context;

    public PromotionDialog(@NonNull Context context, @StyleRes int themeResId, LivePromotionResponse response) {
        super(context, themeResId);
        setupViews(response);
        this.context = context;
    }

    private void setupViews(final LivePromotionResponse response) {
        setContentView(R.layout.simple_promotion_dialog);
        this.promotion = response;
        promotionImage = (SimpleDraweeView) findViewById(R.id.sdv_promotion);
        closeButton = (ImageView) findViewById(R.id.iv_promotion_close);

        // The response must not be null here; showIfNeeded returns early on null before it
        // constructs the dialog.
        FrescoUtil.displayImage(promotionImage, response.getCoverPath());
        promotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promotion != null) {
                    // Routing happens before dismiss, and both paths end in dismiss, so the
                    // dismiss listener set in showIfNeeded records the promotion either way.
                    Router.route(promotion.getBizValue(), getContext());
                }
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromotionDialog.this.dismiss();
            }
        });
    }

    // Shows the dialog unless it was already dismissed after the promotion's creation time
    public final static void showIfNeeded(Context context, final LivePromotionResponse response) {
        if (response == null)
            return;
        // A missing creation time counts as 0, so once the dialog has been dismissed, 0 is stored,
        // 0 < 0 is false, and it is never shown again.
        long lastModifyTime = 0L;
        if (response.getGmtCreate() != null) {
            lastModifyTime = response.getGmtCreate().getTime();
        }

        long lastTime = AppPreferences.getDefaultLong(LAST_TIME_KEY + response.getId(), -1L);
        // -1 means no record exists. For example, stored 1000 and created 2000 shows the dialog
        // again, while stored 2000 and created 2000 does not.
        if (lastTime == -1L || lastTime < lastModifyTime) {
            PromotionDialog dialog = new PromotionDialog(context, R.style.customDialogTheme, response);
            final long finalLastModifyTime = lastModifyTime;
            // The time is only recorded on dismiss, not on show, so a dialog that is never
            // dismissed will appear again on the next call.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AppPreferences.putDefaultLong(LAST_TIME_KEY + response.getId(), finalLastModifyTime);
                }
            });
            dialog.show();
        }
    }
}
