/*
 * Shows one banner image at the top of the course page and turns a tap on it into a tracked click
 * plus navigation. newInstance packs the banner and its slot position into arguments;
 * onViewCreated reads them back, loads the image, wires the click handler and registers the slot
 * with AdsTracker. On a tap, the intent built from the banner is either routed through Router,
 * when it carries a particular string extra, or started directly.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TuoFragment;

/**
 * 选课页顶部大banner
 */
@Description(name = "选课_顶部")
public class FingerCourseHeadBannerFragment extends TuoFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String KEY_BANNER = "BANNER";
    private static final String KEY_POSITION = "POSITION";

    @BindView(R.id.sdv_banner)
    SimpleDraweeView sdvBanner;
    Unbinder unbinder;

    /**
     * Slot index of this banner, read from the arguments and reported with each click event.
     */
    private int currPosition;

    /**
     * Building through this factory puts the banner into the fragment's arguments, which are kept
     * when the system recreates the fragment.
     */
    public static FingerCourseHeadBannerFragment newInstance(BannerDO bannerDO, int position) {

        Bundle args = new Bundle();
        FingerCourseHeadBannerFragment fragment = new FingerCourseHeadBannerFragment();
        args.putSerializable(KEY_BANNER, bannerDO);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.finger_fragment_course_head_banner, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The instanceof check already rejects null, so any non-BannerDO value is skipped and
            // the image and click handler are never set up.
            if (bundle.getSerializable(KEY_BANNER) != null && bundle.getSerializable(KEY_BANNER) instanceof BannerDO) {
                BannerDO bannerDO = (BannerDO) bundle.getSerializable(KEY_BANNER);
                init(bannerDO);
            }
            // Read after init, but the click listener reads currPosition only at tap time, so it
            // already holds the stored position; 0 if the key is absent.
            currPosition = bundle.getInt(KEY_POSITION, 0);
        }

        // Runs even when no usable banner was found in the arguments, so the resource is
        // registered either way.
        AdsTracker.getInstance().registerResource("选课_顶部大Banner", getDescription(), 3);
    }


    private void init(final BannerDO banner) {
        if (banner == null) {
            return;
        }
        FrescoImageUtil.load(sdvBanner, banner.getBannerImageUrl());
        sdvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can arrive after the fragment is detached from its activity; without an
                // activity there is nothing to track against or start from.
                if (getActivity() == null) {
                    return;
                }
                // The type is turned into a string by concatenating it with an empty string, and
                // the id by String.valueOf.
                AdsTracker.getInstance().postClickEvent(getActivity(), "选课_顶部大Banner", currPosition, null, banner.getType() + "", String.valueOf(banner.getId()));
                Intent intent = IntentUtils.getBannerIntent(getActivity(), banner);
                // getBannerIntent may give no intent; the click event has already been sent by
                // then, but nothing is opened.
                if (intent == null) {
                    return;
                }
                // When this string extra is present, it is parsed as a Uri and sent through
                // Router, and the intent itself is not started.
                if (intent.getStringExtra("NTeRQWvye18AkPd6G") != null) {
                    Router.buildPostcardForUri(Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))).navigation();
                    return;
                }
                getActivity().startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView so the fragment stops holding views
        // once its view is gone.
        unbinder.unbind();
    }
}
