package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.fresco.ZoomableDraweeView;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

@Route(path = "/tool/image_viewpager")
public class ImageViewPagerActivity extends CommonActionBar {
    public static final String KEY_IMAGE_DATA = "imageData";
    @Autowired
    public ImageViewPagerData imageData;

    public SliderSelfLayout sliderLayout;

    public ArrayList<String> picPathList;
    public ArrayList<String> titleList;
    public TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_view_pager_aty);

        if (imageData == null) {
            String imageDataStr = (String) getIntent().getExtras().get(KEY_IMAGE_DATA);
            if (imageDataStr != null) {
                imageData = JSON.parseObject(imageDataStr, ImageViewPagerData.class);
            }
            if (imageData == null) {
                return;
            }
        }

        picPathList = imageData.getPicPathList();
        final int curIndex = imageData.getCurrentPosition();
        titleList = imageData.getTitleList();

        if (imageData.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        hideActionbarBottomLine();
        setLeftImage(R.drawable.new_publish_return_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightTextColor(R.color.white).setActionBarBackgroundColor(DisplayUtils.getColorValue(R.color.black));

        if (picPathList.size() > 1) {
            setCenterText((curIndex + 1) + "/" + picPathList.size());
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (CollectionUtils.isNotEmpty(titleList)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleList.get(curIndex));
        }
        sliderLayout = (SliderSelfLayout) findViewById(R.id.viewPager);
        sliderLayout.stopAutoCycle();
        sliderLayout.setDisableSwipeRecycle(true);
        int picSize = picPathList.size();

        for (int i = 0; i < picSize; i++) {
            ImagePagerSlider tmpImg = new ImagePagerSlider(this, picPathList.get(i));
            sliderLayout.addSlider(tmpImg);
        }

        sliderLayout.setCurrentPosition(curIndex);

        sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (CollectionUtils.isNotEmpty(titleList)) {
                    tvTitle.setText(titleList.get(position));
                }
                if (picPathList.size() > 1) {
                    setCenterText((position + 1) + "/" + picPathList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    protected String getCurrentPicPath() {
        return picPathList.get(sliderLayout.getCurrentPosition());
    }

    private class ImagePagerSlider extends BaseSliderView {

        private Context context;
        private String picPath;

        protected ImagePagerSlider(Context context, String picPath) {
            super(context);
            this.context = context;
            this.picPath = picPath;
        }

        @Override
        public View getView() {
            if (picPath.startsWith("http")) {
                ZoomableDraweeView draweeView = new ZoomableDraweeView(context);
                draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // URLs without a query get the image size/quality parameters appended
                if (!picPath.contains("?")) {
                    picPath = picPath + "?imageView2/0/w/1200/h/1200/q/100";
                }
                Uri uri = Uri.parse(picPath);
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                draweeView.setController(controller);

                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .build();
                draweeView.setHierarchy(hierarchy);
                return draweeView;
            } else {
                SimpleDraweeView tmpImg = new SimpleDraweeView(ImageViewPagerActivity.this);
                tmpImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tmpImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tmpImg.setBackgroundResource(R.color.a);
                FrescoImageUtil.load(tmpImg, picPath);
                return tmpImg;
            }

        }
    }


}
