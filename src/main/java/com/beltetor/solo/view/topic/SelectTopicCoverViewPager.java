/*
 * Previews bundled covers in a square pager as wide as the screen. It takes a list of drawable ids
 * under "picturePath" and the current id under "resId", and opens on that id's page. When confirm
 * is pressed, it returns the id of the page shown as "resId" with RESULT_OK. The title shows the
 * 1-based page number over the list size and is updated on each page change.
 */
package com.beltetor.solo.view.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;

public class SelectTopicCoverViewPager extends TuoActivity {
    private ViewPager viewPager;
    /**
     * Drawable resource ids, each passed to Picasso's load(int) for its page.
     */
    private ArrayList<Integer> picPath;
    private TextView centerText;
    /**
     * position is the starting page and stays 0 when resId is not in the list; inside
     * instantiateItem and onPageSelected it is hidden by their page index parameters.
     */
    private int position, resId;
    private ImageView publishReturn;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_cover_viewpage);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        publishReturn = (ImageView) findViewById(R.id.publish_return);
        publishReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerText = (TextView) findViewById(R.id.center_text);

        // Width and height are both set to the screen width, so each cover is shown as a square.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth();
        params.width = params.height;
        viewPager.setLayoutParams(params);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the id on the page now shown, which may differ from the starting resId.
                intent.putExtra("resId", picPath.get(viewPager.getCurrentItem()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        picPath = getIntent().getIntegerArrayListExtra("picturePath");
        resId = getIntent().getIntExtra("resId", 0);
        for (int i = 0;i<picPath.size();i++) {
            // Integer.equals compares by value against the boxed resId.
            if(picPath.get(i).equals(resId)){
                position = i;
                break;
            }
        }
        // The addition runs before the concatenation, so resId at index 17 of 30 gives "18/30".
        centerText.setText(position + 1 + "/" + picPath.size());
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
                // A new ImageView is made for each page, added to the container and returned as
                // the key that isViewFromObject and destroyItem compare against.
                ImageView imageView = new ImageView(SelectTopicCoverViewPager.this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.color.a);
                Picasso.with(SelectTopicCoverViewPager.this).load(picPath.get(position)).fit().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }
        });
        // Called after the adapter is attached, because ViewPager ignores setCurrentItem while it
        // has no adapter.
        viewPager.setCurrentItem(position);
        // Keeps up to five pages on each side of the current one attached instead of recreating
        // them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                centerText.setText(position + 1 + "/" + picPath.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
