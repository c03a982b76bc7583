package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;

public class ImageViewWithRemoveLayout extends LinearLayout {
    private final int showSize = 4;
    private Context ctx;
    private CustomAlertDialog dialog;
    private LinearLayout selfLayout;
    private int picWidth;
    private int dp10 = DisplayUtils.dp2px(10);
    private int dp32 = DisplayUtils.dp2px(32);
    private ImgClickListener imgClickListener;
    private View splitLine;

    public ImageViewWithRemoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        picWidth = (DisplayUtils.getScreenWidth() - dp32 - dp10 * 3) / showSize;
        ctx = context;
        selfLayout = (LinearLayout) this;
    }

    private View addPictureToLayout(final String picPath) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_add_pic, null);
        LayoutParams layoutParams = new LayoutParams(picWidth + dp10, picWidth * 3 / 4);
        final View view = v;
        v.setLayoutParams(layoutParams);
        v.setPadding(0, 0, dp10, 0);
        final View delView = v.findViewById(R.id.view_del);
        SimpleDraweeView sdv = (SimpleDraweeView) v.findViewById(R.id.sdv_add_my_img);
        if (picPath == null) {
            delView.setVisibility(GONE);
            FrescoImageUtil.loadResId(sdv, R.drawable.comment_pic);
        } else {
            sdv.getHierarchy().setPlaceholderImage(ctx.getResources().getDrawable(R.drawable.icon_default_cover_4_3), ScalingUtils.ScaleType.CENTER_CROP);
            sdv.setTag(picPath);
            delView.setVisibility(VISIBLE);
            FrescoImageUtil.loadLocalResized(sdv, StringUtils2.toLocalImageUri(picPath), 240, 180);

            delView.setTag(view);
            view.setTag(picPath);
        }

        delView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog = DialogHelper2.showAlertDialogDefaultTitle(ctx, "确定删除该图片?", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                        selfLayout.removeView((View) v.getTag());
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        sdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    imgClickListener.addPicClick();
                } else {
                    imgClickListener.imgClick(picPath);
                }
            }
        });
        return v;
    }

    public void addPicture(ArrayList<String> pictureArr, ImgClickListener imgClickListener, View splitLine) {
        this.splitLine = splitLine;
        if (getVisibility() == GONE) {
            setVisibility(View.VISIBLE);
            this.splitLine.setVisibility(VISIBLE);
        }
        this.imgClickListener = imgClickListener;
        for (int i = 0; i < pictureArr.size(); i++) {
            addView(addPictureToLayout(pictureArr.get(i)));
        }
        addView(addPictureToLayout(null));


    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        String url = (String) view.getTag();
        imgClickListener.delClick(url);
        if (getChildCount() == 1) {
            setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
    }

    public interface ImgClickListener {
        void addPicClick();

        void delClick(String url);

        void imgClick(String url);
    }


}
