package com.beltetor.solo.selfwidget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen guide pictures to page through. Tapping a picture moves to the next one; tapping
 * the last one closes the guide and tells the listener, if any.
 */
public class GuidanceDialog extends DialogFragment {

    private List<Integer> pictures = new ArrayList<>();

    private OnLastPicClickListener onLastPicClickListener;

    public static GuidanceDialog create(List<Integer> pictures, OnLastPicClickListener listener) {
        GuidanceDialog dialog = new GuidanceDialog();
        dialog.pictures = pictures == null ? new ArrayList<Integer>() : pictures;
        dialog.onLastPicClickListener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(pictures.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < pictures.size() - 1) {
                            pager.setCurrentItem(position + 1);
                        } else {
                            dismissAllowingStateLoss();
                            if (onLastPicClickListener != null) {
                                onLastPicClickListener.onLastPicClick();
                            }
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    public interface OnLastPicClickListener {
        void onLastPicClick();
    }
}
