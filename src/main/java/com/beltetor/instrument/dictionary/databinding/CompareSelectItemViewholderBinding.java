/*
 * Declares the typed binding for a selectable product row: it exposes the row's checkbox and three
 * text views as fields, holds the bound CompareSelectItemVO in mItem, and offers static factories
 * that either inflate compare_select_item_viewholder or wrap an already inflated view. Subclasses
 * implement setItem, which stores the item and schedules a rebind; getItem just reads the field
 * back.
 */
package com.beltetor.instrument.dictionary.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;

public abstract class CompareSelectItemViewholderBinding extends ViewDataBinding {
    @Bindable
    protected CompareSelectItemVO mItem;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceLabel;

    /**
     * localFieldCount is the number of observable fields the binding tracks; the view arguments
     * arrive already located in the inflated layout and are stored once so callers reach them
     * without findViewById.
     */
    protected CompareSelectItemViewholderBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkbox
            , TextView tvLabel
            , TextView tvPrice
            , TextView tvPriceLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.tvLabel = tvLabel;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
    }
    public abstract void setItem(@Nullable CompareSelectItemVO item);

    @Nullable
    public CompareSelectItemVO getItem() {
        return mItem;
    }

    @NonNull
    public static CompareSelectItemViewholderBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then falls through to the overload below that
        // performs the inflation for this layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompareSelectItemViewholderBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CompareSelectItemViewholderBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.compare_select_item_viewholder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CompareSelectItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompareSelectItemViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the root gets no layout params from a container and is never attached;
        // the caller must add it to a view tree itself.
        return (CompareSelectItemViewholderBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.compare_select_item_viewholder, null, false, bindingComponent);
    }
    public static CompareSelectItemViewholderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CompareSelectItemViewholderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view's layout resolves to this binding type.
        return (CompareSelectItemViewholderBinding)bind(bindingComponent, view, R.layout.compare_select_item_viewholder);
    }
}
