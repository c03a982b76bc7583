/*
 * Base for rows that show a title above a horizontal strip of pictures. The constructor asks the
 * subclass for the title, builds the adapter over imgDataList and forwards item clicks to
 * itemClick. On each bind the subclass fills in the data in handleData, and then the adapter is
 * told to redraw. showView is called back from the adapter with each picture's position.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.HorizontalListView;
import com.beltetor.solo.selfwidget.horizontaladapter.HorizontalOnlyPicAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.ArrayList;

public abstract class TextViewHorrizonViewItemVH extends BaseWaterfallViewHolder {

    protected TextView tv_text;
    protected HorizontalOnlyPicAdapter adapter;
    protected Context context;
    protected HorizontalListView horizontalListView;
    protected View split_line2;

    /**
     * The list given to the adapter in setAdapter, holding the pictures to show.
     */
    protected ArrayList<Object> imgDataList = new ArrayList<>();

    public TextViewHorrizonViewItemVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_text = (TextView) itemView.findViewById(R.id.text);
        // holderTitle runs inside this constructor, before the subclass's own field initializers,
        // so an override must not rely on subclass fields.
        tv_text.setText(holderTitle());
        horizontalListView = (HorizontalListView) itemView.findViewById(R.id.commend_list);
        split_line2 = itemView.findViewById(R.id.split_line2);
        // setAdapter must run first, because it creates the adapter that the next line installs;
        // an overriding setAdapter has the same field caveat as holderTitle.
        setAdapter();
        horizontalListView.setAdapter(adapter);
        horizontalListView.setDividerWidth(DisplayUtils.getDimensionPx(R.dimen.base_half_margin));
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(parent, view, position, id);
            }
        });
    }

    protected abstract String holderTitle();

    protected void titleSize(int sp){
        // TextView.setTextSize with one argument treats the value as sp.
        tv_text.setTextSize(sp);
    }

    protected int ownPicSize(){
        // Picture size in dp, converted to pixels in setAdapter; subclasses override it for other
        // sizes.
        return 100;
    }

    protected void setAdapter(){
        adapter = new HorizontalOnlyPicAdapter(context, DisplayUtils.dp2px(ownPicSize()));
        adapter.setGetViewListener(new HorizontalOnlyPicAdapter.IGetView() {
            @Override
            public void getView(int position) {
                showView(position);
            }
        });
        adapter.setData(imgDataList);
    }


    @Override
    public void bindData(int position, Object value, Context context) {
        // The data is updated before the refresh so that the adapter redraws with the new
        // pictures.
        handleData(position, value, context);
        adapter.notifyDataSetChanged();
    }

    public abstract void handleData(int position, Object value, Context context);
    /**
     * Called as each picture is laid out; subclasses that track what was seen override it.
     */
    public void showView(int position) {
    }
    public abstract void itemClick(AdapterView<?> parent, View view, int position, long id);
}
