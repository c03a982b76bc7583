/*
 * Shows a swipeable full-screen pager over the picture paths passed in the intent, with a
 * current/total counter, and returns the chosen picture to the caller as the activity result. The
 * intent's position counts from 1 and is shifted down by one before paging. Confirming rejects
 * paths ending in gif. Otherwise the current page's path is returned under picturePath, and when
 * the application's opusInfo exists, the path is also set on it as the cover and tagName is
 * returned too.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

public class ImageViewPage extends TuoActivity {
    public ViewPager viewPager;
    private TextView centerText;
    public ArrayList<String> picPath;
    public int currentPosition;
    public String tagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_image_viewpage);
        // Extras read: picturePath as the list of pages, position with a default of 0, and
        // tagName.
        picPath = getIntent().getStringArrayListExtra("picturePath");
        currentPosition = getIntent().getIntExtra("position", 0);
        tagName = getIntent().getStringExtra("tagName");

        TextView rightText = (TextView) findViewById(R.id.action_bar_rigth_text);
        rightText.setText("确定");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick follows the pager's current item, so it reflects the last swipe, not
                // the starting position.
                String coverPath = picPath.get(viewPager.getCurrentItem());
                // The suffix check runs on the lower-cased path, so .GIF is rejected as well as
                // .gif.
                if (coverPath.toLowerCase().endsWith("gif")) {
                    Toast.makeText(getApplicationContext(), "请选择JPEG或PNG文件", Toast.LENGTH_SHORT).show();
                } else {
                    // With opusInfo present, the cover is also recorded there and tagName goes
                    // back with the path; otherwise only the path is returned.
                    if (TuoApplication.instance.opusInfo != null) {
                        TuoApplication.instance.opusInfo.setCoverPath(coverPath);
                        Intent intent = new Intent();
                        intent.putExtra("tagName", tagName);
                        intent.putExtra("picturePath", coverPath);
                        ImageViewPage.this.setResult(RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("picturePath", coverPath);
                        ImageViewPage.this.setResult(RESULT_OK, intent);
                    }
                    // Reached only for non-gif picks; after the gif warning the page stays open so
                    // another picture can be chosen.
                    finish();
                }

            }
        });

        ImageView leftImage = (ImageView) findViewById(R.id.action_bar_left_image);
        leftImage.setImageResource(R.drawable.publish_return_white);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // For example, position 3 opens page index 2 and shows 3/N; a missing position gives index
        // -1, and the counter reads 0/N until a page is selected.
        currentPosition--;
        setCenterText((currentPosition + 1) + "/" + picPath.size());
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return picPath.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page builds a fresh ImageView and adds it to the container;
                // isViewFromObject relies on that view being the page object returned here.
                ImageView imageView = new ImageView(ImageViewPage.this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setBackgroundResource(R.color.a);

                PicassoImageUtil.displayLocalFile(ImageViewPage.this, imageView, picPath.get(position));

                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                // Removing the view undoes the addView made in instantiateItem.
                container.removeView(view);
            }
        });

        viewPager.setCurrentItem(currentPosition);
        // Up to five pages on each side of the current one stay instantiated.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, so page index 0 reads 1/N.
                setCenterText((position + 1) + "/" + picPath.size());
            }
        });
    }

    private void setCenterText(String text) {
        // The centre title view is looked up on first use and reused afterwards.
        if (centerText == null) {
            centerText = (TextView) findViewById(R.id.action_bar_center_text);
        }
        centerText.setText(text);
    }

}
