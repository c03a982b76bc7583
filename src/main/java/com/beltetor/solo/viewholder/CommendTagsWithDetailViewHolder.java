/*
 * Shows up to three tags as equal square cells in one row, each with a cover image, a name and a
 * count. bindData stores the tag list and a capped size in fields. The three click listeners,
 * created once in the constructor, read those fields at click time to find the tag. The tapped
 * cell logs an analytics event with its index and then opens that tag's topic detail. Cell sizes
 * are computed once from the screen width, so the layout does not change between binds.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;

public class CommendTagsWithDetailViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * Cover images indexed 0 to 2, matching the first, second and third container and text views.
     */
    private SimpleDraweeView[] pics;

    private LinearLayout containerFirst;
    private TextView descFirst;
    private TextView counterFirst;
    private LinearLayout containerSecond;
    private TextView descSecond;
    private TextView counterSecond;
    private LinearLayout containerThird;
    private TextView descThird;
    private TextView counterThird;

    /**
     * tagInfos and size are written only by bindData and read by the click listeners. A click
     * before any bind sees size 0 and does nothing.
     */
    private ArrayList<TagInfo> tagInfos;
    private int size;

    public CommendTagsWithDetailViewHolder(View itemView, final Context ctx) {
        super(itemView);
        pics = new SimpleDraweeView[3];
        pics[0] = (SimpleDraweeView) itemView.findViewById(R.id.pic1);
        pics[1] = (SimpleDraweeView) itemView.findViewById(R.id.pic2);
        pics[2] = (SimpleDraweeView) itemView.findViewById(R.id.pic3);

        containerFirst = (LinearLayout) itemView.findViewById(R.id.container_first);
        containerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads tagInfos at a fixed index. It does nothing if bindData supplied
                // no entry at that index.
                if (size <= 0) return;
                UMengUtil.SendEventToUmeng(ctx, "e35", new String[]{"selectIndex", "0"});
                ctx.startActivity(IntentUtils.redirectTopicDetail(tagInfos.get(0).getTagName(), ctx));
            }
        });
        containerSecond = (LinearLayout) itemView.findViewById(R.id.container_second);
        containerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second cell needs at least two bound tags (size ≥ 2) before index 1 can be
                // read.
                if (size <= 1) return;
                UMengUtil.SendEventToUmeng(ctx, "e35", new String[]{"selectIndex", "1"});
                ctx.startActivity(IntentUtils.redirectTopicDetail(tagInfos.get(1).getTagName(), ctx));
            }
        });
        containerThird = (LinearLayout) itemView.findViewById(R.id.container_third);
        containerThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third cell needs size 3.
                if (size <= 2) return;
                UMengUtil.SendEventToUmeng(ctx, "e35", new String[]{"selectIndex", "2"});
                ctx.startActivity(IntentUtils.redirectTopicDetail(tagInfos.get(2).getTagName(), ctx));
            }
        });

        descFirst = (TextView) itemView.findViewById(R.id.desc_first);
        counterFirst = (TextView) itemView.findViewById(R.id.counter_first);
        descSecond = (TextView) itemView.findViewById(R.id.desc_second);
        counterSecond = (TextView) itemView.findViewById(R.id.counter_second);
        descThird = (TextView) itemView.findViewById(R.id.desc_third);
        counterThird = (TextView) itemView.findViewById(R.id.counter_third);

        // Three equal squares share the screen width minus two gaps, each gap being the half
        // margin plus 3dp. For example, with a 1080px screen, a 24px margin and 3dp = 9px, the
        // result is (1080 − 2·33) / 3 = 338px. Integer division drops any remainder.
        int picSize = (DisplayUtil.getScreenWidth(ctx) - 2 * (DisplayUtil.getDimensionPixelSize(ctx, R.dimen.base_onehalf_margin) +  DisplayUtil.dp2px(ctx, 3f))) / 3;
        // Each picture and its overlay container get the same square size, so the container's text
        // sits over the image area.
        pics[0].getLayoutParams().width = picSize;
        pics[0].getLayoutParams().height = picSize;
        containerFirst.getLayoutParams().width = picSize;
        containerFirst.getLayoutParams().height = picSize;

        pics[1].getLayoutParams().width = picSize;
        pics[1].getLayoutParams().height = picSize;
        containerSecond.getLayoutParams().width = picSize;
        containerSecond.getLayoutParams().height = picSize;

        pics[2].getLayoutParams().width = picSize;
        pics[2].getLayoutParams().height = picSize;
        containerThird.getLayoutParams().width = picSize;
        containerThird.getLayoutParams().height = picSize;
    }

    @Override
    public void bindData(int pos, Object obj, Context ctx) {
        // The cast is unchecked, so obj must be a list of TagInfo. An empty list gives size 0,
        // which hides every cell.
        tagInfos = (ArrayList<TagInfo>)obj;
        // Capped at three because only three cells exist. Cells past size are hidden, so they
        // do not show what they last showed.
        size = tagInfos.size() >= 3 ? 3 : tagInfos.size();
        // INVISIBLE rather than GONE keeps each hidden cell's space, so the visible cells keep
        // their positions.
        pics[0].setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
        containerFirst.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
        pics[1].setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        containerSecond.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        pics[2].setVisibility(size > 2 ? View.VISIBLE : View.INVISIBLE);
        containerThird.setVisibility(size > 2 ? View.VISIBLE : View.INVISIBLE);
        // The switch maps each index to its fixed set of views. Only indices below size are
        // touched.
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                // A null name or a null count leaves whatever text the recycled view held from an
                // earlier bind.
                if (tagInfos.get(0).getTagName() != null) {
                    descFirst.setText(tagInfos.get(0).getTagName());
                }
                if (tagInfos.get(0).getTagCount() != null) {
                    // The opus count is concatenated with a fixed suffix. A null opus count prints
                    // as "null".
                    counterFirst.setText(tagInfos.get(0).getTagCount().getOpusCount() + "条");
                }
                // ImageLoader receives the cover path together with a fixed query suffix. The same
                // suffix is used for all three cells.
                ImageLoader.displayImage(pics[0], tagInfos.get(0).getCoverPath(), "?imageView2/1/w/160");
                break;

                case 1:
                if (tagInfos.get(1).getTagName() != null) {
                    descSecond.setText(tagInfos.get(1).getTagName());
                }
                if (tagInfos.get(1).getTagCount() != null) {
                    counterSecond.setText(tagInfos.get(1).getTagCount().getOpusCount() + "条");
                }
                ImageLoader.displayImage(pics[1], tagInfos.get(1).getCoverPath(), "?imageView2/1/w/160");
                break;

                case 2:
                if (tagInfos.get(2).getTagName() != null) {
                    descThird.setText(tagInfos.get(2).getTagName());
                }
                if (tagInfos.get(2).getTagCount() != null) {
                    counterThird.setText(tagInfos.get(2).getTagCount().getOpusCount() + "条");
                }
                ImageLoader.displayImage(pics[2], tagInfos.get(2).getCoverPath(), "?imageView2/1/w/160");
                break;
            }
        }
    }
}
