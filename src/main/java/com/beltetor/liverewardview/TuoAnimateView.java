/*
 * A Lottie view that plays effect animations loaded from files and reports when they start and
 * end. A listener added in the constructor forwards start, with the duration, and end or cancel to
 * whatever getOnEffectFinishListener returns; when no listener is set, that default hides the
 * view. loadAnimationWithImages adds an image delegate that reads bitmaps from a folder, shows the
 * view and plays once the composition is loaded.
 */
package com.beltetor.liverewardview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 该类用来展示直播间的动画效果
 */
public class TuoAnimateView extends LottieAnimationView {

    private OnEffectFinishListener onEffectFinishListener;

    private Context context;

    public TuoAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                getOnEffectFinishListener().onEffectStart(animator.getDuration());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getOnEffectFinishListener().onEffectFinish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancel counts as a finish, so the default listener hides the view in both
                // cases.
                getOnEffectFinishListener().onEffectFinish();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void loadAnimationFromFile(String lottieJsonPath) throws FileNotFoundException {
        // Opened outside the try, so a missing file throws FileNotFoundException to the caller,
        // which EffectUtil turns into onFileMissing.
        FileInputStream fileInputStream = new FileInputStream(new File(lottieJsonPath));
        try {
            LottieComposition.Factory.fromInputStream(this.context, fileInputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    setComposition(composition);
                    playAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAnimationWithImages(String lottieJsonPath, final String imagesPath) throws FileNotFoundException {
        FileInputStream fileInputStream = new FileInputStream(new File(lottieJsonPath));
        // The image path is imagesPath joined directly to the asset file name, so imagesPath must end
        // with a separator.
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // BitmapFactory.decodeFile returns null if the file is missing or cannot be
                // decoded.
                return BitmapFactory.decodeFile(imagesPath + asset.getFileName());
            }
        });
        try {
            LottieComposition.Factory.fromInputStream(this.context, fileInputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    setComposition(composition);
                    // Shown again here because the default finish listener sets the view GONE
                    // after each effect.
                    setVisibility(VISIBLE);
                    playAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no listener set, each call builds a new default one that hides the view on finish and
     * ignores start.
     */
    public OnEffectFinishListener getOnEffectFinishListener() {
        if (onEffectFinishListener == null)
            return new OnEffectFinishListener() {
                @Override
                public void onEffectFinish() {
                    setVisibility(GONE);
                }

                @Override
                public void onEffectStart(Long millis) {

                }
            };
        else
            return onEffectFinishListener;
    }

    /**
     * Passing null restores the default hide-on-finish behaviour; a custom listener has to hide
     * the view itself if that is wanted.
     */
    public void setOnEffectFinishListener(OnEffectFinishListener onEffectFinishListener) {
        this.onEffectFinishListener = onEffectFinishListener;
    }

    public interface OnEffectFinishListener {
        void onEffectFinish();

        void onEffectStart(Long millis);
    }

}
