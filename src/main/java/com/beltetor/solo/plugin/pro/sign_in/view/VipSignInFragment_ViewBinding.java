/*
 * Connects VipSignInFragment to its layout. The constructor looks up each view by id, casts it and
 * writes it into the fragment's fields, and it wires seven clickable views to the fragment's
 * handlers. Those seven views are also kept here so that unbind can remove their listeners. unbind
 * nulls the fragment's view fields and listeners and may run only once; a second call throws.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.sign_in.view.share.VipSignInScreenShotFooter;

public class VipSignInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private VipSignInFragment target;

  /**
   * Views whose listeners unbind must clear; each also sits in a fragment field until unbind nulls
   * that field.
   */
  private View closeView;
  private View signInView;
  private View shareWeixinView;
  private View shareFriendView;
  private View shareWeiboView;
  private View shareQqView;
  private View shareQzoneView;

  /**
   * Must be built on the main thread because it touches views. A missing or wrongly typed view
   * fails here, naming the field, rather than later on first use.
   */
  @UiThread
  public VipSignInFragment_ViewBinding(final VipSignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent from source or the view has another type.
    target.vShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'vShare'", LinearLayout.class);
    target.vCard = Utils.findRequiredViewAsType(source, R.id.v_card, "field 'vCard'", CardView.class);
    target.vScreenShotFoot = Utils.findRequiredViewAsType(source, R.id.v_screen_shot_foot, "field 'vScreenShotFoot'", VipSignInScreenShotFooter.class);
    target.rlCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_card_container, "field 'rlCardContainer'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Each click target is looked up once, cast into its field and kept in its own field here, so
    // one lookup serves both the fragment field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivQuotationMark = Utils.findRequiredViewAsType(source, R.id.iv_quotation_mark, "field 'ivQuotationMark'", ImageView.class);
    target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_desc, "field 'tvTipDesc'", TextView.class);
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tvTipName'", TextView.class);
    target.tvCategory0 = Utils.findRequiredViewAsType(source, R.id.tv_category_0, "field 'tvCategory0'", TextView.class);
    target.pvCategoryProgress0 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_0, "field 'pvCategoryProgress0'", ProgressBar.class);
    target.tvCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_category_1, "field 'tvCategory1'", TextView.class);
    target.pvCategoryProgress1 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_1, "field 'pvCategoryProgress1'", ProgressBar.class);
    target.tvCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_category_2, "field 'tvCategory2'", TextView.class);
    target.pvCategoryProgress2 = Utils.findRequiredViewAsType(source, R.id.pv_category_progress_2, "field 'pvCategoryProgress2'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // The sign-in button calls onSignIn, the same method the auto sign-in path calls.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onSignIn'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
    // The share ids start with tv_, but their fields and casts use LinearLayout, so changing these
    // views to another type in the layout would fail at the cast.
    view = Utils.findRequiredView(source, R.id.tv_share_weixin, "field 'llShareWeixin' and method 'onShareWeiXin'");
    target.llShareWeixin = Utils.castView(view, R.id.tv_share_weixin, "field 'llShareWeixin'", LinearLayout.class);
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWeiXin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'llShareFriend' and method 'onShareFriend'");
    target.llShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'llShareFriend'", LinearLayout.class);
    shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'llShareWeibo' and method 'onShareWeiBo'");
    target.llShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'llShareWeibo'", LinearLayout.class);
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWeiBo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'llShareQq' and method 'onShareQQ'");
    target.llShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'llShareQq'", LinearLayout.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "field 'llShareQzone' and method 'onShareQQZone'");
    target.llShareQzone = Utils.castView(view, R.id.tv_share_qzone, "field 'llShareQzone'", LinearLayout.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQQZone();
      }
    });
    target.tvClockDesc = Utils.findRequiredViewAsType(source, R.id.tv_clock_desc, "field 'tvClockDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a second unbind throw instead of clearing the fields
    // again.
    VipSignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them; any field use
    // after onDestroyView then throws NullPointerException.
    target.vShare = null;
    target.vCard = null;
    target.vScreenShotFoot = null;
    target.rlCardContainer = null;
    target.ivLogo = null;
    target.ivClose = null;
    target.sdvPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivQuotationMark = null;
    target.tvTipDesc = null;
    target.tvTipName = null;
    target.tvCategory0 = null;
    target.pvCategoryProgress0 = null;
    target.tvCategory1 = null;
    target.pvCategoryProgress1 = null;
    target.tvCategory2 = null;
    target.pvCategoryProgress2 = null;
    target.llProgress = null;
    target.tvSignIn = null;
    target.llShareWeixin = null;
    target.llShareFriend = null;
    target.llShareWeibo = null;
    target.llShareQq = null;
    target.llShareQzone = null;
    target.tvClockDesc = null;

    // Removes each listener so the view no longer holds the anonymous listener that refers to
    // target, then drops the kept view.
    closeView.setOnClickListener(null);
    closeView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    shareFriendView.setOnClickListener(null);
    shareFriendView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
  }
}
