/*
 * Renders one teacher's cart group as a nested RecyclerView whose adapter is rebuilt on every
 * bind: a ShoppingCartUserInfoVH header, then one course row per cart item, with a split line
 * between neighbouring courses. The "courseType" param must be 0 or 1 and selects normal or
 * expired course rows. The header's edit toggle shows or hides delete panels on the course rows. A
 * course row's delete removes that row and one adjacent split line, lowers the global cart count,
 * refreshes the activity badge and, once only the header is left, asks the parent through
 * DeleteMySelfListener to drop this whole group.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartGroupResponse;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

@TuoViewHolderWithView(view = RecyclerView.class)
public class ShoppingCartVH extends BaseWaterfallViewHolder {
    private ShoppingCartUserInfoVH.EditListener mEditListener;
    private ShoppingCartCourseNormalVH.DeleteListener mDeleteListener;
    private RecyclerView recyclerView;
    private WaterfallListFragmentAdapter mAdapter;
    private int mParam;
    private DeleteMySelfListener mDeleteMySelfListener;

    public ShoppingCartVH(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mEditListener = new ShoppingCartUserInfoVH.EditListener() {
            @Override
            public void onEditToggled(boolean editToggleOn) {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    // Index 0 is the header. Rows are found with getChildAt, which indexes
                    // attached child views, so they match adapter items only while every item is
                    // laid out.
                    for(int i =1 ;i<mAdapter.getItemCount();i++) {
                        View view = recyclerView.getChildAt(i);
                        if (recyclerView.getChildViewHolder(view) instanceof ShoppingCartCourseNormalVH) {
                            ((ShoppingCartCourseNormalVH) recyclerView.getChildViewHolder(view)).showDelete(editToggleOn);
                        }
                    }
                }
            }
        };

        mDeleteListener = new ShoppingCartCourseNormalVH.DeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // The guard skips positions past the end of the inner list.
                if (mAdapter != null && position < mAdapter.getItemCount()) {
                    mAdapter.removeItemAt(position);
                    mAdapter.notifyItemRemoved(position);
                    // These checks read child views from the layout before the removal. Example:
                    // in [header, course, split, course], deleting the first course leaves
                    // [header, split, course]. The old child above is the header and the old child
                    // below is the split line, so the split now at position 1 is removed, giving
                    // [header, course].
                    if (recyclerView.getChildAt(position - 1) != null && recyclerView.getChildViewHolder(recyclerView.getChildAt(position - 1)) != null && recyclerView.getChildViewHolder(recyclerView.getChildAt(position - 1)) instanceof SplitLineViewHolder) {
                        mAdapter.removeItemAt(position - 1);
                        mAdapter.notifyItemRemoved(position - 1);
                    } else if (recyclerView.getChildAt(position + 1) != null && recyclerView.getChildViewHolder(recyclerView.getChildAt(position + 1)) instanceof SplitLineViewHolder) {
                        // Otherwise the split line directly below the deleted course is removed.
                        mAdapter.removeItemAt(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                    //修改购物车数量
                    ShoppingCartCounter.decreaseShoppingCartCount();
                    // Only a ShoppingCartActivity host gets its badge refreshed here.
                    if (context instanceof ShoppingCartActivity) {
                        ((ShoppingCartActivity) context).refreshShoppingCartNum();
                    }
                    //如果该老师下的所有课程都被删除了，则把这位老师在界面上删除
                    if (1 == mAdapter.getItemCount() && recyclerView.getChildViewHolder(recyclerView.getChildAt(0)) instanceof ShoppingCartUserInfoVH) {
                        if(mDeleteMySelfListener!=null){
                            // Passes this group's position in the outer list, not a position in
                            // the inner one.
                            mDeleteMySelfListener.onSelfDeleted(getAdapterPosition());
                        }
                    }
                }
            }
        };
    }

    @Override
    public void bindData(int position, Object clickedItem, Context context) {
        // The range check's exception is caught below, so a value that fails the cast and a value
        // outside 0 and 1 both surface as the "illegal" exception. Only a missing param gets its
        // own message.
        if (getParam("courseType") == null) {
            throw new RuntimeException("The mParam which is named 'skuType' can not be null !");
        } else {
            try {
                mParam = (int) getParam("courseType");
                if (mParam != 0 && mParam != 1) {
                    throw new RuntimeException("The mParam which is named 'skuType' is not equals '0' or '1' !");
                }
            } catch (Exception e) {
                throw new RuntimeException("The mParam which is named 'skuType' is illegal !");
            }
        }
        // If the param is absent, a listener from an earlier bind is kept.
        if (getParam("deleteMyself") != null && getParam("deleteMyself") instanceof DeleteMySelfListener) {
            mDeleteMySelfListener = (DeleteMySelfListener) getParam("deleteMyself");
        }
        // A fresh adapter on each bind discards any edit mode or deleted rows from the previous
        // binding.
        mAdapter = new WaterfallListFragmentAdapter(context);
        if (clickedItem instanceof CourseShoppingCartGroupResponse) {
            CourseShoppingCartGroupResponse data = (CourseShoppingCartGroupResponse) clickedItem;
            WaterfallItem waterfallItem = new WaterfallItem(ShoppingCartUserInfoVH.class, data.getTeacherInfoResponse());
            waterfallItem.putParam("edit", mEditListener);
            // Only courseType 1 is forwarded to the header. With 0 the header gets no param and
            // uses its default name colour.
            if (1 == mParam) {
                waterfallItem.putParam("courseType", 1);
            }
            mAdapter.appendItem(waterfallItem);
            for (int i = 0; i < data.getShoppingCartItemList().size(); i++) {
                if (mParam == 0) {
                    WaterfallItem courseItem = new WaterfallItem(ShoppingCartCourseNormalVH.class, data.getShoppingCartItemList().get(i));
                    courseItem.putParam("delete", mDeleteListener);
                    mAdapter.appendItem(courseItem);
                } else if (1 == mParam) {
                    WaterfallItem courseItem = new WaterfallItem(ShoppingCartCourseExpireVH.class, data.getShoppingCartItemList().get(i));
                    courseItem.putParam("delete", mDeleteListener);
                    mAdapter.appendItem(courseItem);
                }
                // Split lines go only between courses, so three items give header, course, split,
                // course, split, course.
                if(i!=data.getShoppingCartItemList().size()-1){
                    WaterfallItem splitLineItem = new WaterfallItem(SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_15), 0, DisplayUtils.getDimensionPx(R.dimen.level_two_split_line_height), R.color.color_9));
                    mAdapter.appendItem(splitLineItem);
                }
            }
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Called with this group's outer adapter position once its last course is deleted.
     */
    public interface DeleteMySelfListener{
         void onSelfDeleted(int position);
    }
}
