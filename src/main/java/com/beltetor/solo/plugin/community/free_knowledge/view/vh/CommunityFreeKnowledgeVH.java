/*
 * Base holder for free-knowledge waterfall cards: it fills whichever text and image views the
 * inflated layout contains from a CommunityFreeKnowledgeItem and makes the whole card open the
 * post detail page. The subclasses differ only in layout, so every view is an optional field and
 * is null-checked before use. The waterfall calls bindData each time it reuses a holder, so the
 * texts, the image and the click target are rewritten for every item. This class is annotated with
 * the same image_top layout as CommunityFreeKnowledgeImageTopVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import javax.annotation.Nullable;

/**
 * 免费知识瀑布流中的 ViewHolder 基类
 * <p>
 * 无图片 -> {@link CommunityFreeKnowledgeTextVH}
 * <p>
 * 图片在右边 -> {@link CommunityFreeKnowledgeImageRightVH}
 * <p>
 * 图片在上方 -> {@link CommunityFreeKnowledgeImageTopVH}
 */
@TuoViewHolder(layoutId = R.layout.community_vh_free_knowledge_image_top)
public class CommunityFreeKnowledgeVH extends BaseWaterfallViewHolder {
    /**
     * Each view is optional because a layout that lacks the id leaves the field null, so only the
     * views present in the layout are filled.
     */
    @BindView(R2.id.tv_title)
    @Nullable
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    @Nullable
    TextView tvDesc;
    @BindView(R2.id.tv_browse_num)
    @Nullable
    TextView tvBrowseNum;
    @BindView(R2.id.tv_praise_num)
    @Nullable
    TextView tvPraiseNum;
    @BindView(R2.id.tv_time)
    @Nullable
    TextView tvTime;
    @BindView(R2.id.sdv_pic)
    @Nullable
    SimpleDraweeView sdvPic;

    public CommunityFreeKnowledgeVH(View itemView) {
        super(itemView);
    }

    /**
     * Data that does not implement CommunityFreeKnowledgeItem is skipped entirely, so the views
     * and click listener keep whatever the previous binding set.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof CommunityFreeKnowledgeItem) {
            final CommunityFreeKnowledgeItem item = (CommunityFreeKnowledgeItem) data;
            if (tvTitle != null) {
                tvTitle.setText(item.getTitle());
            }
            if (tvDesc != null) {
                tvDesc.setText(item.getDesc(context));
            }
            if (tvBrowseNum != null) {
                tvBrowseNum.setText(item.getBrowseNum());
            }
            if (tvPraiseNum != null) {
                tvPraiseNum.setText(item.getPraiseNum());
            }
            if (tvTime != null) {
                tvTime.setText(item.getTime());
            }
            // The cover is loaded only when the layout has an image view, so the text layout never
            // requests an image.
            if (sdvPic != null) {
                FrescoImageUtil.load(sdvPic, item.getCover());
            }

            // A new listener replaces the old one on every bind, so a reused card opens the post
            // of the item it currently shows, which is captured as the final item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post id is passed under the key postId; the item classes in this package
                    // return their mapped id here even when the response had none.
                    Router.buildPostcard("/forum/post_detail").
                            withLong("postId", item.getPostId()).
                            navigation();
                }
            });
        }
    }
}
