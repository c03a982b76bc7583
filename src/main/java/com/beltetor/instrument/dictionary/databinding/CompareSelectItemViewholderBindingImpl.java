/*
 * Fills a product row from its CompareSelectItemVO and writes checkbox changes back into it.
 * Binding work is batched in mDirtyFlags: setItem and invalidateAll set bits and request a rebind,
 * and executeBindings later reads and clears them under the object lock, copies name, guide price
 * and selected flag into the views, and attaches the checkbox listener when a full invalidation is
 * pending. The constructor maps the views and invalidates, so the first executeBindings run both
 * fills the row and installs the listener.
 */
package com.beltetor.instrument.dictionary.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.BR;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;

public class CompareSelectItemViewholderBindingImpl extends CompareSelectItemViewholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers tv_price_label by id at slot 4 so mapBindings places it at bindings[4]; it has
        // no bound expression, unlike slots 1 to 3.
        sViewsWithIds.put(R.id.tv_price_label, 4);
    }

    // writes the checkbox state back into the bound item
    private android.databinding.InverseBindingListener checkboxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
        boolean selected = checkbox.isChecked();
        CompareSelectItemVO item = mItem;
        // Despite its name the flag is true when an item is present; with no item the checked
        // state is dropped.
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.setSelected(selected);
        }
        }
    };
    /**
     * Bit 0x1 marks a new item, bit 0x2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    public CompareSelectItemViewholderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompareSelectItemViewholderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 3 and 2 go to tvLabel and tvPrice in that order,
        // matching the numbering used by mapBindings.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tags left on the bound views after mapping.
        this.checkbox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CompareSelectItemVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CompareSelectItemVO Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: after construction the flags are 0x2, so the first setItem makes them 0x3
            // and the next executeBindings both fills the views and installs the listener; later
            // calls give just 0x1, so the views refresh without re-adding the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        CompareSelectItemVO item = mItem;
        ProductSimpleInfo itemProduceSimpleInfo = null;
        String itemProduceSimpleInfoGuidePrice = null;
        String itemProduceSimpleInfoName = null;

        // Either bit triggers the reads; a null item leaves the checkbox unchecked and both texts
        // null, and an item without produceSimpleInfo still sets the checkbox but clears the
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {



		if (item != null) {
			// read item.produceSimpleInfo
			itemProduceSimpleInfo = item.getProduceSimpleInfo();
			// read item.selected
			itemSelected = item.isSelected();
		}

		if (itemProduceSimpleInfo != null) {
			// read item.produceSimpleInfo.name
			itemProduceSimpleInfoName = itemProduceSimpleInfo.getName();
			// read item.produceSimpleInfo.guidePrice
			itemProduceSimpleInfoGuidePrice = itemProduceSimpleInfo.getGuidePrice();
		}
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox, itemSelected);
            TextViewBindingAdapter.setText(this.tvLabel, itemProduceSimpleInfoName);
            TextViewBindingAdapter.setText(this.tvPrice, itemProduceSimpleInfoGuidePrice);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Passing null as the ordinary listener means only the inverse listener above reacts
            // to checks.
            CompoundButtonBindingAdapter.setListeners(this.checkbox, (CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
        }
    }
}
