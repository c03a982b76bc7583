/*
 * Renders one course item as a card. It shows the cover, the title with optional image tags, the
 * teacher's icon and nickname, the price, the sold count and the category. bindCourse fills every
 * view from a CourseItemInfoResponse. It may fetch the quality-course icon asynchronously, and the
 * title is only finished in that fetch's callback. Tapping the teacher opens a user page, and
 * tapping the card routes to the course detail page.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * 课程item的控件
 */

public class C2CCourseCard extends ConstraintLayout {
    private SimpleDraweeView cover;
    private EmojiconTextView courseName;
    private UserIconWidget userIcon;
    private EmojiconTextView userNick;
    private TextView price;
    private TextView soldCount;
    private TextView category;
    private SpannableStringBuilder titleBuilder;

    public C2CCourseCard(Context context) {
        super(context);
        initViews();
    }

    public C2CCourseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public C2CCourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this view itself, so the child lookups below search its own
        // children.
        inflate(getContext(), R.layout.c2c_course_card, this);
        cover = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        courseName = (EmojiconTextView) findViewById(R.id.tv_course_name);
        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        userNick = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        price = (TextView) findViewById(R.id.tv_price);
        soldCount = (TextView) findViewById(R.id.tv_sold_count);
        category = (TextView) findViewById(R.id.tv_category);
        price.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
    }

    public void bindCourse(final CourseItemInfoResponse course) {
        FrescoImageUtil.loadImage(cover, course.getCover(), "?imageView2/2/w/320/q/100");

        // Rebuilt on every bind. The fetch callbacks below do nothing once this field is rebuilt.
        titleBuilder = new SpannableStringBuilder(course.getName());
        // Captured per bind so the asynchronous callbacks can tell whether a later bind has
        // replaced titleBuilder.
        final SpannableStringBuilder boundBuilder = titleBuilder;

        // 精品课图标加载完成后插入到标题前
        if (!TextUtils.isEmpty(course.getQualityCourseIcon())) {
            // The icon's drawable bounds and the requested bitmap size are both 21×13 dp.
            final int iconWidth = DisplayUtils.dp2px(21);
            final int iconHeight = DisplayUtils.dp2px(13);

            FrescoImageUtil.fetchBitmap(course.getQualityCourseIcon(), new FrescoImageUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (titleBuilder != boundBuilder) {
                        return;
                    }
                    // The replay tag is inserted first and the quality icon after it at index 0.
                    // Each insert adds a four-character placeholder with the image span on its
                    // middle two characters, 1 to 3. The second insert moves the replay span from
                    // 1–3 to 5–7, so the title reads: quality icon, replay tag, course name.
                    addReplayTag(titleBuilder, course);

                    Drawable primaryDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    primaryDrawable.setBounds(0, 0, iconWidth, iconHeight);
                    ImageSpan imageSpan = new ImageSpan(primaryDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    titleBuilder.insert(0, " 图片 ");
                    titleBuilder.setSpan(imageSpan, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    courseName.setText(titleBuilder);
                }

                @Override
                public void onError() {
                    if (titleBuilder != boundBuilder) {
                        return;
                    }
                    // If the icon fails to load, the title still gets its replay tag and is shown
                    // without the quality icon.
                    addReplayTag(titleBuilder, course);
                    courseName.setText(titleBuilder);
                }
            }, iconWidth, iconHeight);
        } else {
            // With no icon URL, the title is built and shown right away.
            addReplayTag(titleBuilder, course);
            courseName.setText(titleBuilder);
        }

        if (course.getTeacherUserMiniResponse() != null) {
            userIcon.setVisibility(VISIBLE);
            userNick.setText(course.getTeacherUserMiniResponse().getUserNick());
            userIcon.showIcon(new UserIconWidgetVO(null, course.getTeacherUserMiniResponse().getIconPath(), null));
            userNick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the nickname and the icon open the page built from course.getUserId().
                    getContext().startActivity(IntentUtils.getEmptyIntent(getContext(), course.getUserId()));
                }
            });
            userIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(IntentUtils.getEmptyIntent(getContext(), course.getUserId()));
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            userIcon.setVisibility(INVISIBLE);
            userNick.setText("");
        }

        if (course.getUmpPrice() != null) {
            // Spaces are stripped from the formatted price. Example: a price text of "¥99.5" gives
            // "¥99.5/节", length 8. Index 0 and indices 6–7 (the unit suffix) get 10sp and normal
            // style, and the suffix is also coloured color_1.
            SpannableString str = new SpannableString(String.format("%s/节", course.getUmpPrice().getCourseItemPrice(true)).replace(" ", ""));
            str.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(R.dimen.sp_10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(R.dimen.sp_10)), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_1)), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.NORMAL), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A 15dip size span runs from the decimal point to the end of the string, covering the
            // fraction and the suffix.
            if (str.toString().indexOf(".") != -1) {
                str.setSpan(new AbsoluteSizeSpan(15, true), str.toString().indexOf("."), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            price.setText(str);
        }

        // When the sold count or price is null, that text view is not updated.
        if (course.getSoldOutPeriod() != null) {
            soldCount.setText(String.format("已售%d", course.getSoldOutPeriod()));
        }
        category.setText(course.getCourseCategoryName());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course detail route with this course's id, courseStatus 1 and the page
                // label used as operatePage.
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", course.getCourseItemId())
                        .withLong("courseStatus", 1L)
                        .withString("operatePage", "【直播课】课程详情页")
                        .navigation();
            }
        });
    }

    /**
     * Only courses whose type equals 3 get the replay tag. The drawable keeps its own minimum
     * width and is given a 13 dp height, then placed with the same four-character placeholder and
     * span range as the quality icon.
     */
    private void addReplayTag(SpannableStringBuilder titleBuilder, CourseItemInfoResponse course) {
        if (course.getType() != null && course.getType() == 3) {
            Drawable primaryDrawable = DisplayUtils.getDrawableValue(R.drawable.c2c_course_card_replay_instance_tag);
            primaryDrawable.setBounds(0, 0, primaryDrawable.getMinimumWidth(), DisplayUtils.dp2px(13));
            ImageSpan imageSpan = new ImageSpan(primaryDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            titleBuilder.insert(0, " 图片 ");
            titleBuilder.setSpan(imageSpan, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
