/*
 * Chooses the view for course-card items from a listStyle flag. True builds a CourseCard in
 * CoursePlazaCourseCardViewHolder, false inflates the list-style holder, and every other view type
 * goes to the superclass. The flag starts false and changes only through toggleListStyle.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CourseCard;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.TuoViewHolderFactory;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

public class CourseItemPlazaInnerFragmentAdapter extends WaterfallListFragmentAdapter {

    private boolean listStyle;

    public CourseItemPlazaInnerFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory result is only used to recognise the course-card type; for those cards it is
        // replaced with a holder built for the current style.
        Object viewHolder = TuoViewHolderFactory.getInstance().getViewHolder(parent.getContext(), viewType, parent);
        if(viewHolder instanceof CoursePlazaCourseCardViewHolder){
            if(listStyle){
                return new CoursePlazaCourseCardViewHolder(new CourseCard(parent.getContext()));
            } else{
                return new CourseItemListStyleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_list_style_vh,parent,false));
            }
        } else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public boolean isListStyle() {
        return listStyle;
    }

    /**
     * Flipping the flag does not touch views that already exist, so the fragment sets the adapter
     * again after toggling.
     */
    public void toggleListStyle(){
        this.listStyle = !listStyle;
    }
}
