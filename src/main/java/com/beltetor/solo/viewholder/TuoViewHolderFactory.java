/*
 * Maps view holder classes to integer view types and back, and builds holders for a view type by
 * reflection. getViewType gives each new class the next number from a counter and records the pair
 * in two static maps. getViewHolder looks the class up by that number, so a class must pass
 * through getViewType before a holder for it can be built. The item view is either a layout
 * inflated by name or a View class built from a Context, depending on which annotation the class
 * carries. The holder constructor is cached per class, and any failure is logged and rethrown as a
 * RuntimeException.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.Logger2;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class TuoViewHolderFactory {

    /**
     * Created lazily on the first getInstance call and returned from then on.
     */
    private static TuoViewHolderFactory instance = null;

    /**
     * Forward and reverse maps are written together by generateViewType, so each class key in one
     * appears as a value in the other.
     */
    private static HashMap<Class<? extends BaseWaterfallViewHolder>, Integer> viewTypeCache = new HashMap<>();
    private static HashMap<Integer, Class<? extends BaseWaterfallViewHolder>> classCache = new HashMap<>();
    /**
     * Holder constructor found on the first creation for a class and reused for later ones.
     */
    private static HashMap<Class<? extends BaseWaterfallViewHolder>, Constructor<? extends BaseWaterfallViewHolder>> constructorCache = new HashMap<>();

    /**
     * Starts at zero and is incremented before use, so the first class registered gets view type
     * 1, the second gets 2, and so on.
     */
    private int VIEWTYPE_GENERATOR;

    public static TuoViewHolderFactory getInstance() {
        if (instance == null) {
            instance = new TuoViewHolderFactory();
        }
        return instance;
    }

    /**
     * Builds the item view first, then a holder around it. Reflection and inflation failures all
     * go through the catch block, which logs the cause and rethrows it wrapped.
     */
    public BaseWaterfallViewHolder getViewHolder(Context context, int viewType, ViewGroup parent) {
        Class<? extends BaseWaterfallViewHolder> viewHolderClass = classCache.get(viewType);
        TuoViewHolder annotation = viewHolderClass.getAnnotation(TuoViewHolder.class);
        TuoViewHolderWithView tuoViewHolderWithViewAnnotation = viewHolderClass.getAnnotation(TuoViewHolderWithView.class);

        try {
            View view = null;
            if (annotation != null) {
                // the layout name is provided by the companion "<class>_Info" class
                BaseViewHolderLayoutInfo layoutInfoFactory = (BaseViewHolderLayoutInfo) Class.forName(viewHolderClass.getName() + "_Info").newInstance();
                String layoutName = layoutInfoFactory.getLayoutName();
                // getIdentifier returns 0 for an unknown name, so a name that matches no layout
                // makes inflate throw, and the method throws.
                int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
                // With attachToRoot false, the parent only supplies layout params for the inflated
                // root. When addToViewGroup is false, null is passed and the root gets no params
                // from the parent.
                view = LayoutInflater.from(context).inflate(layoutId, annotation.addToViewGroup() ? parent : null, false);
            } else if (tuoViewHolderWithViewAnnotation != null) {
                Class<? extends View> innerViewCls = tuoViewHolderWithViewAnnotation.view();
                // Needs a public constructor taking exactly a Context; getConstructor throws
                // otherwise, and the catch below wraps that exception.
                Constructor<? extends View> constructor = innerViewCls.getConstructor(Context.class);
                view = constructor.newInstance(context);
            } else {
                throw new RuntimeException("could not find TuoViewHolder or TuoViewHolderWithView in " + viewHolderClass.getName());
            }

            Constructor<? extends BaseWaterfallViewHolder> viewHolderConstructor = constructorCache.get(viewHolderClass);
            if (viewHolderConstructor == null) {
                // Scans the public constructors. A one-parameter one selects the (View)
                // constructor and a two-parameter one selects (View, Context). The loop does not
                // stop early, so with both present the one seen last wins.
                Constructor<?>[] constructors = viewHolderClass.getConstructors();
                for (int i = 0; i < constructors.length; i++) {
                    Class<?>[] parameterTypes = constructors[i].getParameterTypes();
                    if (parameterTypes.length == 1) {
                        viewHolderConstructor = viewHolderClass.getConstructor(View.class);
                        continue;
                    }
                    if (parameterTypes.length == 2) {
                        viewHolderConstructor = viewHolderClass.getConstructor(View.class, Context.class);
                        continue;
                    }
                }
                if (viewHolderConstructor != null) {
                    constructorCache.put(viewHolderClass, viewHolderConstructor);
                } else {
                    throw new RuntimeException(viewHolderClass + " onCreate ViewHolder exception");
                }
            }

            // The arguments follow the cached constructor's arity, matching the two shapes the
            // scan above accepts.
            if (viewHolderConstructor.getParameterTypes().length == 2) {
                return viewHolderConstructor.newInstance(view, context);

            } else if (viewHolderConstructor.getParameterTypes().length == 1) {
                return viewHolderConstructor.newInstance(view);

            } else {
                throw new RuntimeException(viewHolderClass + " onCreate ViewHolder exception");
            }

        } catch (Exception e) {
            // For a failed reflective call, the cause is the constructor's own exception. Other
            // exceptions may have no cause, so the exception itself is logged then.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            Logger2.error("TAG_VH", "TuoViewHolderFactory->getViewHolder " + viewHolderClass.getName() + ", Exeception = " + cause);
            throw new RuntimeException("TuoViewHolderFactory->getViewHolder " + viewHolderClass.getName(), cause);
        }
    }

    /**
     * Returns the stored type for a known class, or registers the class and returns its new
     * number.
     */
    public int getViewType(Class<? extends BaseWaterfallViewHolder> viewHolderClass) {
        if (viewTypeCache.containsKey(viewHolderClass)) {
            return viewTypeCache.get(viewHolderClass);
        }
        return generateViewType(viewHolderClass);
    }

    /**
     * Synchronized so that the counter increment and both map writes happen as one step for each
     * call.
     */
    private synchronized int generateViewType(Class<? extends BaseWaterfallViewHolder> viewHolderClass) {
        VIEWTYPE_GENERATOR++;
        viewTypeCache.put(viewHolderClass, VIEWTYPE_GENERATOR);
        classCache.put(VIEWTYPE_GENERATOR, viewHolderClass);
        return VIEWTYPE_GENERATOR;
    }
}
