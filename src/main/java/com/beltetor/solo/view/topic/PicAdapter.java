/*
 * Feeds a RecyclerView that shows built-in topic cover images under four category titles, with
 * three images per row. The constructor builds two structures by hand: groupData holds each
 * category's full list of drawable ids, and data is the flat list of rows, where a String is a
 * title and a three-id list is a row of images. getItemViewType and the click listener both
 * hardcode row positions that only match the order in which data is filled, and onBindViewHolder
 * casts each entry according to that type. Tapping an image opens SelectTopicCoverViewPager for a
 * result, passing the tapped drawable id and the full id list of that image's category.
 */
package com.beltetor.solo.view.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.ListUtils;

import java.util.ArrayList;

class PicAdapter extends RecyclerView.Adapter {

    private static final int VIEWTYPE_TITLE = 0;
    private static final int VIEWTYPE_PIC = 1;
    /**
     * Mixed list: String entries are title rows, and ArrayList<Integer> entries are rows of
     * exactly three drawable ids.
     */
    private ArrayList<Object> data;
    /**
     * Index 0 to 3 holds the full cover list for each category, in the same order as the titles in
     * data.
     */
    private ArrayList<ArrayList<Integer>> groupData;
    private Context context;

    PicAdapter(Context context) {
        data = new ArrayList<>();
        groupData = new ArrayList<>(4);
        this.context = context;

        // The first category's nine covers; the same ids are split into three rows of three
        // further down.
        ArrayList<Integer> groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_001,
                R.drawable.default_cover_hashtag_002,
                R.drawable.default_cover_hashtag_003,
                R.drawable.default_cover_hashtag_004,
                R.drawable.default_cover_hashtag_005,
                R.drawable.default_cover_hashtag_006,
                R.drawable.default_cover_hashtag_007,
                R.drawable.default_cover_hashtag_008,
                R.drawable.default_cover_hashtag_009);
        groupData.add(groupEntry);

        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_101,
                R.drawable.default_cover_hashtag_102,
                R.drawable.default_cover_hashtag_103,
                R.drawable.default_cover_hashtag_104,
                R.drawable.default_cover_hashtag_105,
                R.drawable.default_cover_hashtag_106);
        groupData.add(groupEntry);

        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_201,
                R.drawable.default_cover_hashtag_202,
                R.drawable.default_cover_hashtag_203,
                R.drawable.default_cover_hashtag_204,
                R.drawable.default_cover_hashtag_205,
                R.drawable.default_cover_hashtag_206,
                R.drawable.default_cover_hashtag_207,
                R.drawable.default_cover_hashtag_208,
                R.drawable.default_cover_hashtag_209);
        groupData.add(groupEntry);

        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_301,
                R.drawable.default_cover_hashtag_302,
                R.drawable.default_cover_hashtag_303,
                R.drawable.default_cover_hashtag_304,
                R.drawable.default_cover_hashtag_305,
                R.drawable.default_cover_hashtag_306);
        groupData.add(groupEntry);

        // Resulting row indices are 0 title, 1-3 images, 4 title, 5-6 images, 7 title, 8-10
        // images, 11 title, 12-13 images, 14 rows in all; adding or removing an entry shifts every
        // later index that getItemViewType and the click listener rely on.
        data.add("音乐");
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_001,
                R.drawable.default_cover_hashtag_002,
                R.drawable.default_cover_hashtag_003);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_004,
                R.drawable.default_cover_hashtag_005,
                R.drawable.default_cover_hashtag_006);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_007,
                R.drawable.default_cover_hashtag_008,
                R.drawable.default_cover_hashtag_009);
        data.add(groupEntry);
        data.add("心情");
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_101,
                R.drawable.default_cover_hashtag_102,
                R.drawable.default_cover_hashtag_103);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_104,
                R.drawable.default_cover_hashtag_105,
                R.drawable.default_cover_hashtag_106);
        data.add(groupEntry);
        data.add("场景");
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_201,
                R.drawable.default_cover_hashtag_202,
                R.drawable.default_cover_hashtag_203);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_204,
                R.drawable.default_cover_hashtag_205,
                R.drawable.default_cover_hashtag_206);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_207,
                R.drawable.default_cover_hashtag_208,
                R.drawable.default_cover_hashtag_209);
        data.add(groupEntry);
        data.add("自然");
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_301,
                R.drawable.default_cover_hashtag_302,
                R.drawable.default_cover_hashtag_303);
        data.add(groupEntry);
        groupEntry = ListUtils.asList(
                R.drawable.default_cover_hashtag_304,
                R.drawable.default_cover_hashtag_305,
                R.drawable.default_cover_hashtag_306);
        data.add(groupEntry);
    }

    @Override
    public int getItemViewType(int position) {
        // These must be exactly the indices of the String entries in data; if a String lands at an
        // image position, the list cast in onBindViewHolder fails.
        if (position == 0 || position == 4 || position == 7 || position == 11) {
            return VIEWTYPE_TITLE;
        }
        return VIEWTYPE_PIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEWTYPE_PIC) {
            // Passing the parent with attachToRoot false lets the item's layout_* attributes apply
            // without adding the view twice.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_topic_cover_item, parent, false);
            holder = new PicViewHolder(itemView);
        } else {
            // Title rows are plain TextViews built in code: 50.625dp tall converted to pixels,
            // text aligned bottom-left and lifted by a bottom padding of half the base margin.
            TextView textView = new TextView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50.625f));
            textView.setLayoutParams(layoutParams);
            // COMPLEX_UNIT_PX is required because getDimensionPixelSize already returns pixels;
            // the default sp unit would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_font2));
            textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            textView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.base_half_margin));
            textView.setTextColor(context.getResources().getColor(R.color.h1));
            holder = new TitleViewHolder(textView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEWTYPE_PIC) {
            PicViewHolder picViewHolder = (PicViewHolder) viewHolder;
            // Unchecked cast that relies on getItemViewType; each image row must hold at least
            // three ids, because get(0) to get(2) are read.
            ArrayList<Integer> resIds = (ArrayList<Integer>) data.get(position);
            // The tags are rewritten on every bind because holders are recycled, and the click
            // listener reads them when the tap happens rather than when it was set.
            picViewHolder.image1.setTag(R.id.res_id, resIds.get(0));
            picViewHolder.image2.setTag(R.id.res_id, resIds.get(1));
            picViewHolder.image3.setTag(R.id.res_id, resIds.get(2));
            picViewHolder.image1.setTag(R.id.group_position, position);
            picViewHolder.image2.setTag(R.id.group_position, position);
            picViewHolder.image3.setTag(R.id.group_position, position);
            // fit() resizes the image to the ImageView's measured size, so loading waits until the
            // view has been laid out.
            Picasso.with(context).load(resIds.get(0)).fit().into(picViewHolder.image1);
            Picasso.with(context).load(resIds.get(1)).fit().into(picViewHolder.image2);
            Picasso.with(context).load(resIds.get(2)).fit().into(picViewHolder.image3);
        } else {
            ((TextView) viewHolder.itemView).setText(String.valueOf(data.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // Counts title rows as well as image rows.
        return data.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView image1, image2, image3;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Square side for each image: (screen width − 2 × half margin − 2 × double margin) / 3
            // with integer division; for example, (1080 − 24 − 96) / 3 = 320 px.
            int granularity = (DisplayUtil.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelSize(R.dimen.base_half_margin) - 2 * context.getResources().getDimensionPixelSize(R.dimen.double_base_margin)) / 3;
            // A single LayoutParams instance is shared by all three images, which works because
            // they all use the same size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(granularity, granularity);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image1.setLayoutParams(layoutParams);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image2.setLayoutParams(layoutParams);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            image3.setLayoutParams(layoutParams);
            // Fixed slot index 0 to 2 within the row; it is set once here, while res_id and
            // group_position change on each bind.
            image1.setTag(R.id.position, 0);
            image2.setTag(R.id.position, 1);
            image3.setTag(R.id.position, 2);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, SelectTopicCoverViewPager.class);
                    // The tapped drawable id, taken from the tag set in onBindViewHolder.
                    intent.putExtra("resId", (Integer) v.getTag(R.id.res_id));
                    Integer position = (Integer) v.getTag(R.id.group_position);
                    // Maps the row position to its category: 1-3 to 0, 5-6 to 1, 8-10 to 2, 12-13
                    // to 3, so a tap on row 9 sends groupData.get(2); title positions never reach
                    // here because title rows have no listener.
                    if (position > 0 && position < 4) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(0));
                    } else if (position > 4 && position < 7) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(1));
                    } else if (position > 7 && position < 11) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(2));
                    } else if (position > 11 && position < 14) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(3));
                    }
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            };
            image1.setOnClickListener(listener);
            image2.setOnClickListener(listener);
            image3.setOnClickListener(listener);
        }
    }
}
