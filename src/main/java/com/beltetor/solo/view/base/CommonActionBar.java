/*
 * Replaces the support action bar with a custom layout from R.layout.action_bar and offers setters
 * for its left, center and right views, most of which return this so calls can be chained.
 * onCreate must run before any setter: it installs the custom view, clears the toolbar's content
 * insets, builds the shared listener that finishes the activity, and calls supportReturn so a back
 * arrow is shown by default. Setters find their view through initView and cache it in a field, so
 * later calls reuse the same reference. showInnerBar hides this bar and inflates a second bar from
 * a ViewStub in the layout instead.
 */
package com.beltetor.solo.view.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.CommonInnerActionBar;
import com.beltetor.solo.selfwidget.SearchEditTextWithClick;
import com.beltetor.solo.widgetlibrary.iconfonttextview.IconFontTextView;

public class CommonActionBar extends TuoActivity {
    public TextView centerText;
    public ImageView centerImage;
    public TextView leftText;
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightText;
    public TextView rightText2;
    /**
     * View fields stay null until a setter or getter first finds them through initView.
     */
    public View bottom_line;

    private RelativeLayout mActionBarLayout;
    private ActionBar actionBar;
    /**
     * Default listener shared by the left image and left text; it is null until onCreate assigns
     * it, so setters that fall back to it must run after that.
     */
    private View.OnClickListener onClickListener;

    //搜索栏
    private SearchEditTextWithClick etwcSearch;

    private TextView rightTextAtRightImage;
    private TextView leftDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        View customNav = getLayoutInflater().inflate(R.layout.action_bar, null);
        actionBar.setCustomView(customNav);
        actionBar.setElevation(0.0f);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // The activity-level lookup finds rl_action_bar inside the custom view just installed on
        // the bar.
        mActionBarLayout = (RelativeLayout) findViewById(R.id.rl_action_bar);

        // The custom view's parent is the Toolbar hosting it; zeroing its content insets lets the
        // custom layout reach both edges instead of starting after the default inset.
        Toolbar parent = (Toolbar) customNav.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickUtil.isFastClick reports true are dropped, so a quick double
                // tap does not call finish twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Only the left image and left text close the screen; any other view given this
                // listener does nothing on tap.
                if (v == leftImage || v == leftText) {
                    finish();
                }
            }
        };
        // Runs after onClickListener is assigned because supportReturn passes a null listener,
        // which makes setLeftImage fall back to this one.
        supportReturn();
    }

    public CommonInnerActionBar showInnerBar() {
        // Call at most once per screen: after inflate the ViewStub leaves the hierarchy, so a
        // second findViewById for vs_innerBar returns null.
        hideActionBar();
        ((ViewStub) findViewById(R.id.vs_innerBar)).inflate();

        findViewById(R.id.rl_action_bar).setBackgroundResource(R.color.transparent);

        CommonInnerActionBar commonInnerActionBar = new CommonInnerActionBar(this);
        commonInnerActionBar.setActionBarView(R.id.rl_action_bar);
        return commonInnerActionBar;
    }

    /**
     * 隐藏actionBar
     */
    public void hideActionBar() {
        actionBar.hide();
    }

    /**
     * 显示actionBar
     */
    public void showActionBar() {
        actionBar.show();
    }

    /**
     * 是否显示actionBar
     */
    public boolean isShowingActionBar() {
        return actionBar.isShowing();
    }

    /**
     * 隐藏返回按钮
     */
    public CommonActionBar hideReturn() {
        // Relies on leftImage having been set, which supportReturn does during onCreate.
        leftImage.setVisibility(View.GONE);
        return this;
    }

    /**
     * 支持返回功能
     */
    public CommonActionBar supportReturn() {
        setLeftImage(R.drawable.skin_actionbar_back, null);
        return this;
    }

    /**
     * Takes an ARGB color value, not a color resource id.
     */
    public void setActionBarBackgroundColor(int color) {
        mActionBarLayout.setBackgroundColor(color);
    }

    /**
     * 设置左图标
     */
    public CommonActionBar setLeftImage(Drawable drawable) {
        // This overload always attaches the default finishing listener, replacing any listener set
        // earlier on the left image.
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageDrawable(drawable);
        leftImage.setOnClickListener(onClickListener);
        return this;
    }


    /**
     * 设置左图标
     */
    public CommonActionBar setLeftImage(int idRes, View.OnClickListener click) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageResource(idRes);
        // With a null click the default listener is used, so the image still closes the screen.
        if (click != null) {
            leftImage.setOnClickListener(click);
        } else {
            leftImage.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Does nothing if the left image was never looked up.
     */
    public void setLeftImageOnClickListener(View.OnClickListener listener){
        if(leftImage!=null){
            leftImage.setOnClickListener(listener);
        }
    }

    /**
     * 设置左图标
     */
    public CommonActionBar setLeftImage(int idRes) {
        // Leaves the left image's current click listener unchanged.
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageResource(idRes);
        return this;
    }

    /**
     * 设置右图标
     */
    public CommonActionBar setRightImage(int idRes) {
        // Leaves the right image's current click listener unchanged.
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(idRes);
        return this;
    }

    /**
     * 设置左文字
     */
    public CommonActionBar setLeftText(String text, View.OnClickListener click) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setText(text);
        if (click != null) {
            leftText.setOnClickListener(click);
        } else {
            leftText.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置左文字
     */
    public CommonActionBar setLeftText(String text) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setText(text);
        return this;
    }

    /**
     * 设置左侧描述式文字
     */
    public CommonActionBar setLeftDesc(String text, View.OnClickListener click) {
        // leftDesc is forced visible; with a null click no listener is attached, unlike the left
        // image and text, which fall back to finishing.
        leftDesc = (TextView) initView(R.id.iv_left_desc, leftDesc);
        leftDesc.setVisibility(View.VISIBLE);
        leftDesc.setText(text);
        if (click != null) {
            leftDesc.setOnClickListener(click);
        }
        return this;
    }

    /**
     * 设置右图标
     */
    public CommonActionBar setRightImage(Drawable drawable) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageDrawable(drawable);

        return this;
    }

    /**
     * 设置右图标及点击事件
     */
    public CommonActionBar setRightImage(int idRes, View.OnClickListener click) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(idRes);

        // Passed through as given, so a null click removes any listener set before.
        rightImage.setOnClickListener(click);

        return this;
    }

    public IconFontTextView getRightText2() {
        // Unlike the other getters, the found view is not stored in rightText2; the cast requires
        // the layout view to be an IconFontTextView.
        return (IconFontTextView) initView(R.id.iv_right_text_2, rightText2);
    }

    /**
     * 设置右侧图标字体文字
     */
    public CommonActionBar setRightSVGText(String text, View.OnClickListener onClickListener) {
        rightText2 = (TextView) initView(R.id.iv_right_text_2, rightText2);

        rightText2.setText(text);
        rightText2.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            // The listener goes on fl_rightTextContainer, so the whole container, not only the
            // text, is the tap target.
            findViewById(R.id.fl_rightTextContainer).setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右图片文字
     */
    public CommonActionBar setRightTextWithImage(String text, int resId, View.OnClickListener click) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        // Puts resId in the right-hand drawable slot; a 0 in any slot means no drawable there.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        if (click != null) {
            rightText.setOnClickListener(click);
        }
        return this;
    }

    /**
     * 得到右侧图片按钮
     */
    public ImageView getRightImage() {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        return rightImage;
    }

    /**
     * 设置右文字
     */
    public CommonActionBar setRightText(String text, View.OnClickListener click) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        if (click != null) {
            rightText.setOnClickListener(click);
        }
        return this;
    }

    /**
     * 设置右文字颜色
     */
    public CommonActionBar setRightTextColor(int colorId) {
        if (rightText == null) {
            rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        }
        // colorId is a color resource resolved by DisplayUtils.getColorValue, unlike
        // setCenterTextColor, which takes a color value.
        rightText.setTextColor(DisplayUtils.getColorValue(colorId));
        return this;
    }

    /**
     * 设置中间文字
     */
    public CommonActionBar setCenterText(String text) {
        centerText = (TextView) initView(R.id.tv_center_text, centerText);
        if (centerImage != null) {
            // Resource 0 clears the center image so image and text are not shown together.
            centerImage.setImageResource(0);
        }
        centerText.setText(text);
        return this;
    }

    /**
     * 设置中间为搜索框
     */
    public CommonActionBar setCenterSearch() {
        etwcSearch = (SearchEditTextWithClick) initView(R.id.tv_center_search, etwcSearch);
        // The value comes from getFromPage, which subclasses may override.
        etwcSearch.setmFromPage(getFromPage());

        if (centerText == null) {
            centerText = (TextView) initView(R.id.tv_center_text, centerText);
        }
        // The center text is hidden so the search box takes its place.
        if (centerText.getVisibility() == View.VISIBLE) {
            centerText.setVisibility(View.GONE);
        }
        etwcSearch.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Default from-page value for the search box; subclasses override it to return their own
     * value.
     */
    protected int getFromPage() {
        return 0;
    }

    /**
     * 设置右文字
     */
    public CommonActionBar setRightText(String text) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        return this;
    }

    public TextView getRightText() {
        // Returns null until a right-text setter has run, because this getter does no lookup of
        // its own.
        return rightText;
    }

    /**
     * 设置左文字的点击事件
     */
    public CommonActionBar setLeftTextOnClickListener(View.OnClickListener listener) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置中间文字颜色
     */
    public CommonActionBar setCenterTextColor(@ColorInt int textColor) {
        if (centerText == null) {
            centerText = (TextView) initView(R.id.tv_center_text, centerText);
        }
        // textColor is a color value, not a resource id.
        centerText.setTextColor(textColor);
        return this;
    }

    public void hideActionbarBottomLine() {
        bottom_line = initView(R.id.bottom_line, bottom_line);
        bottom_line.setVisibility(View.GONE);
    }

    public void showActionbarBottomLine() {
        bottom_line = initView(R.id.bottom_line, bottom_line);
        bottom_line.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the cached view when it is not null, otherwise looks it up by id; callers write the
     * result back to their field, and it is null if the id is absent from the layout.
     */
    private View initView(int elementId, View element) {
        return element == null ? findViewById(elementId) : element;
    }

    public ImageView getLeftImage() {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        return leftImage;
    }

    protected boolean isAuthLogined() {
        // 用户是否登录
        return UserSession.getInstance().isLoggedIn();

    }
}
