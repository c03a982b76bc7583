/*
 * Builds one gift banner row from a GiftMessage. It inflates lp_item_gift_animal into itself,
 * fills in the sender name, the gift tip text and the two images, records when it was shown and
 * keeps the message as its tag. All the work happens in bindViews, which every constructor calls;
 * the two XML constructors leave gift null, so those views are inflated but left unfilled.
 */
package com.beltetor.liverewardview;

import com.beltetor.liverewardview.R;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 礼物View
 */
public class LPGiftView extends RelativeLayout {
    private GiftMessage gift;

    public LPGiftView(Context context, GiftMessage gift) {
        super(context);
        this.gift = gift;
        bindViews();
    }

    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindViews();
    }

    /**
     * These fields are static, so each new view reloads all four and replaces the ones loaded by
     * the view before it; all instances share the latest set.
     */
    private static TranslateAnimation giftInAnim;
    private static ScaleAnimation iconScaleAnim;
    private static TranslateAnimation usernameInAnim;
    private static TranslateAnimation giftNameInAnim;

    private void bindViews() {
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
        iconScaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_icon_scale);
        usernameInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_username_in);
        giftNameInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_giftname_in);

        LayoutInflater.from(this.getContext()).inflate(R.layout.lp_item_gift_animal, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        MagicTextView mGiftnum = (MagicTextView) findViewById(R.id.giftNum);
        TextView mSrndname = (TextView) findViewById(R.id.send_user);
        TextView mGiftname = (TextView) findViewById(R.id.gift_name);
        SimpleDraweeView mIvgift = (SimpleDraweeView) findViewById(R.id.ivgift);
        SimpleDraweeView gift_ImgUrl = (SimpleDraweeView) findViewById(R.id.iv_gift_user_icon);
        RelativeLayout rlparent = (RelativeLayout) findViewById(R.id.rlparent);

        // Inflation above runs either way; only the data binding needs a message.
        if (gift == null) return;
        // gift_tip is a format string, and the gift name fills its placeholder.
        mGiftname.setText(String.format((this.getContext().getResources().getString(R.string.gift_tip)), gift.getGiftName()));
        mSrndname.setText(gift.getSenderName());
        // A null URL skips loading and leaves that image empty; the shorter GiftMessage
        // constructors pass null for both URLs.
        if (gift.getUserIconUrl() != null) {
            gift_ImgUrl.setImageURI(Uri.parse(gift.getUserIconUrl()));
        }
        if (gift.getGiftIconUrl() != null) {
            mIvgift.setImageURI(Uri.parse(gift.getGiftIconUrl()));
        }

        rlparent.setVisibility(VISIBLE);
        mIvgift.setVisibility(VISIBLE);
        mGiftnum.setVisibility(VISIBLE);
        // Stamped when the view is built, not when it appears on screen.
        gift.setShownTime(System.currentTimeMillis());

        //保存数据
        setTag(gift);
    }
}
