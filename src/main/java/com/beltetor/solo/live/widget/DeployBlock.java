/*
 * A RelativeLayout tile, inflated from view_deploy_block, that shows an icon, a title, a hint, an
 * optional description, a corner hint, a corner mark, a cover image and a close button. Every
 * constructor inflates the children through initViews. The XML constructors also read the icon,
 * text, hint, icon size and a square flag from styled attributes. Callers then restyle the tile
 * with setHighlightStyle or setNormalStatus, load a SimpleOpus cover with setOpus, and hide the
 * cover and close button with hideCoverAndClose. The square flag drives onMeasure, which either
 * copies the width into the height or pins each side to a fixed layout-param size.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class DeployBlock extends RelativeLayout {


    private ImageView iconView;
    private TextView textView;
    private TextView hintView;
    private TextView descView;
    /**
     * Only setCloseListener makes this visible, and only hideCoverAndClose hides it.
     */
    private ImageView closeView;
    private TextView cornerHintView;
    /**
     * setOpus makes this visible; hideCoverAndClose hides it again.
     */
    private SimpleDraweeView coverImage;
    private CornerMark cornerMark;

    /**
     * Reads no attributes, so the icon keeps the size set in the layout file and square stays
     * false.
     */
    public DeployBlock(Context context) {
        super(context);

        initViews(context);
    }

    public DeployBlock(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so inflation from XML always goes through the attribute-reading
        // constructor below.
        this(context, attrs, 0);
    }

    public DeployBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeployBlock);
        Drawable icon = typedArray.getDrawable(R.styleable.DeployBlock_blockIcon);
        String text = typedArray.getString(R.styleable.DeployBlock_blockText);
        String hint = typedArray.getString(R.styleable.DeployBlock_blockHint);

        // Falls back to 40dp when blockIconSize is absent; the same value is used below for both
        // width and height.
        int iconSize = typedArray.getDimensionPixelSize(R.styleable.DeployBlock_blockIconSize, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_40));
        // Java runs the field initializer for square before this constructor body, even though it
        // sits lower in the file, so the value read here is not overwritten.
        square = typedArray.getBoolean(R.styleable.DeployBlock_isSquare, false);
        // The array must not be read after recycling, so every attribute is pulled out first.
        typedArray.recycle();

        setIconSize(iconSize, iconSize);

        // A missing attribute leaves the layout file's own drawable or text in place.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        if (text != null) {
            textView.setText(text);
        }

        if (hint != null) {
            hintView.setText(hint);
        }
    }


    /**
     * Set only from the isSquare attribute and has no setter, so a tile built in code is never
     * square.
     */
    private boolean square = false;


    /**
     * Must run before any setter, because every public method dereferences these child references.
     * The gray background set here is the same default that setNormalStatus restores.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_deploy_block, this);
        setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.grayModelColor));

        iconView = (ImageView) findViewById(R.id.iv_icon);
        closeView = (ImageView) findViewById(R.id.iv_close);
        textView = (TextView) findViewById(R.id.tv_text);
        hintView = (TextView) findViewById(R.id.tv_hint);
        descView = (TextView) findViewById(R.id.tv_desc);
        cornerHintView = (TextView) findViewById(R.id.tv_corner_hint);
        coverImage = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        cornerMark = (CornerMark) findViewById(R.id.corner_mark);
    }

    /**
     * Mutates the icon's existing LayoutParams object in place. The constructor calls this before
     * the first layout pass, so the new size is used then.
     */
    public void setIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void setTextColor(@ColorInt int textColor) {
        textView.setTextColor(textColor);
    }

    public void setHintColor(@ColorInt int hintColor) {
        hintView.setTextColor(hintColor);
    }

    public void setCornerHintColor(@ColorInt int cornerHintColor) {
        cornerHintView.setTextColor(cornerHintColor);
    }

    /**
     * A null opus leaves the cover untouched. Otherwise the cover is shown and loaded at a
     * 168x95dp target size, either from the local path when the content is local or from
     * getOpusResult otherwise.
     */
    public void setOpus(SimpleOpus simpleOpus) {
        if (simpleOpus == null) {
            return;
        }
        coverImage.setVisibility(VISIBLE);

        int width = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_168);
        int height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_95);

        if (simpleOpus.isLocalContent()) {
            FrescoImageUtil.loadLocalResized(coverImage, simpleOpus.getLocalPath(), width, height);
        } else {
            FrescoImageUtil.loadThumbnailDefault(coverImage, simpleOpus.getOpusResult(), width, height);
        }
    }

    public void hideCoverAndClose() {
        coverImage.setVisibility(GONE);
        closeView.setVisibility(GONE);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Nothing in this class hides the corner mark again; the same holds for showCornerHint.
     */
    public void showCornerMark() {
        cornerMark.setVisibility(VISIBLE);
    }

    public void showCornerHint() {
        cornerHintView.setVisibility(VISIBLE);
    }

    /**
     * Takes a resource id, so this is an overload of View.setBackground(Drawable) and does not
     * override it.
     */
    public void setBackground(@DrawableRes int bgRes) {
        setBackgroundResource(bgRes);
    }

    /**
     * Showing the close icon is tied to registering the listener. The listener receives this
     * DeployBlock rather than the close icon, so a single listener can tell tiles apart.
     */
    public void setCloseListener(final View.OnClickListener listener) {
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(DeployBlock.this);
            }
        });
    }

    /**
     * The description view becomes visible even when desc is null or empty.
     */
    public void setDesc(String desc) {
        descView.setVisibility(VISIBLE);
        descView.setText(desc);
    }

    /**
     * Only the icon, title and hint are faded to 0.3 alpha. The description, corner views and
     * cover keep full opacity, and click handling is not changed.
     */
    public void setEnableStatus(boolean enable) {
        if (!enable) {
            iconView.setAlpha(0.3f);
            textView.setAlpha(0.3f);
            hintView.setAlpha(0.3f);
        } else {
            iconView.setAlpha(1f);
            textView.setAlpha(1f);
            hintView.setAlpha(1f);
        }
    }

    /**
     * Turns the title, hint and corner hint white; the description color is left as it was.
     */
    public void setHighlightStyle(@ColorInt int bgColor, @DrawableRes int iconRes) {
        setBackgroundColor(bgColor);
        setIcon(DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), iconRes));
        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));
        setHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));
        setCornerHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.white));

    }

    /**
     * Reverses setHighlightStyle. The background returns to the initViews default, and the title
     * and corner hint use deepSplitColor.
     */
    public void setNormalStatus(@DrawableRes int iconRes) {
        setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.grayModelColor));
        setIcon(DisplayUtilDoNotUseEverAgin.getDrawable(getContext(), iconRes));
        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));

        //text 颜色恢复原色
        setHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.color_11));
        setCornerHintColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.deepSplitColor));
    }

    /**
     * Square: the height takes the width's size but keeps its own mode. Otherwise, when the parent
     * does not fix the width, each side that has a pixel size in the layout params is forced to it
     * exactly; a wrap_content or match_parent side keeps the parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example for the non-square path: a width spec of AT_MOST 300 with params of 200x120
        // becomes EXACTLY 200 by EXACTLY 120. A negative param (MATCH_PARENT or WRAP_CONTENT)
        // fails the >= 0 checks and keeps the parent's spec.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (square) {
            // Example: with a width spec of EXACTLY 200 and a height spec of AT_MOST 500, the
            // height becomes AT_MOST 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec));
        } else {
            // When the parent fixes the width exactly, both specs pass through unchanged, even if
            // the params hold fixed pixel sizes.
            if (layoutParams != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                if (layoutParams.height >= 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                }
                if (layoutParams.width >= 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
