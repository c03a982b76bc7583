/*
 * Shows recommended posts as a horizontally scrolling strip inside a waterfall row, and the row's
 * view is itself the RecyclerView. The constructor sets a horizontal layout, fixes the strip
 * height and attaches an inner adapter. bindData copies the bound posts into a list that adapter
 * reads, then refreshes it. Each card shows a title, an author line, a text excerpt and a cover
 * image, and opens the post detail with the item's trace id when tapped.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.RecommendPostsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.ArrayList;

@TuoViewHolderWithView(view = RecyclerView.class)
public class RelativePostVH extends BaseWaterfallViewHolder {

    private RecommendPostAdapter adapter;
    /**
     * Read by the inner adapter. It is created on the first bind and reused afterwards, so it
     * stays null until bindData runs.
     */
    private ArrayList<RecommendPostsResponse> recommendPostsResponses;


    RecyclerView recyclerView;

    public RelativePostVH(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView;

        // context is inherited from the base holder, since this constructor takes no context
        // parameter.
        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Height is set to the dp_95 dimension by changing the item view's existing layout params,
        // so the view must already carry params.
        recyclerView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_95);
        adapter = new RecommendPostAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Clearing and then adding copies the bound items, so later changes to the caller's list
        // do not reach the adapter until the next bind. data must be an ArrayList of
        // RecommendPostsResponse.
        if (recommendPostsResponses != null) {
            recommendPostsResponses.clear();
        } else {
            recommendPostsResponses = new ArrayList<>();
        }
        recommendPostsResponses.addAll((ArrayList) data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the four views of one post card, looked up once when the card is created.
     */
    class PostVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_cover;
        public EmojiconTextView tv_post_title;
        public EmojiconTextView tv_post_desc;
        public EmojiconTextView tv_user_name;

        public PostVH(View itemView) {
            super(itemView);
            sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            tv_post_title = (EmojiconTextView) itemView.findViewById(R.id.tv_post_title);
            tv_post_desc = (EmojiconTextView) itemView.findViewById(R.id.tv_post_desc);
            tv_user_name = (EmojiconTextView) itemView.findViewById(R.id.tv_user_name);
        }
    }

    private class RecommendPostAdapter extends RecyclerView.Adapter<PostVH> {
        final String prefix = "—— %s";
        int dp15 = DisplayUtils.dp2px(15.0F);

        @Override
        public PostVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.vh_recommend_post, null);
            // Each card is 345dp wide with wrap-content height (-2), and padded 15dp on the sides
            // and bottom.
            view.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(345.0F), -2));
            view.setPadding(dp15, 0, dp15, dp15);
            return new PostVH(view);
        }

        @Override
        public void onBindViewHolder(PostVH holder, int position) {

            // getPostsInfoResponse must not return null, since its title is read unconditionally.
            RecommendPostsResponse recommendPostsResponse = recommendPostsResponses.get(position);
            final PostsInfoResponse postsInfoResponse = recommendPostsResponse.getPostsInfoResponse();
            holder.tv_post_title.setText(StringUtils2.toSafeString(postsInfoResponse.getPostsTitle()));
            if (recommendPostsResponse.getUser() != null) {
                // For example, nick "abc" becomes "—— abc". The author line is cleared when no
                // user is present.
                holder.tv_user_name.setText(String.format(prefix, StringUtils2.toSafeString(recommendPostsResponse.getUser().getUserNick())));
            } else {
                holder.tv_user_name.setText("");
            }
            // The listener captures this item's post id and trace id, and each rebind replaces it
            // with the current item's values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getPostDetailWithTraceIntent(
                            context, postsInfoResponse.getPostsId(), recommendPostsResponse.getTraceId()));
                }
            });
            // The excerpt is cleared first so a recycled card does not keep another post's text.
            // The first content of type 3 then supplies it, if there is one. Example: types [1, 3,
            // 3] show the second entry's text.
            holder.tv_post_desc.setText("");
            if (CollectionUtils.isNotEmpty(postsInfoResponse.getPostsContents())) {
                for (int i = 0; i < postsInfoResponse.getPostsContents().size(); i++) {
                    PostsContentResponse contentResponse = postsInfoResponse.getPostsContents().get(i);
                    if (contentResponse.getContentType() == 3) {
                        holder.tv_post_desc.setText(StringUtils2.toSafeString(contentResponse.getContent()));
                        break;
                    }
                }
            }
            // The cover comes only from the first shortcut and is loaded with the given query
            // suffix. Otherwise the controller is cleared so a recycled card drops its previous
            // image.
            if (CollectionUtils.isNotEmpty(recommendPostsResponse.getPostsShotcut()) && StringUtils2.isNotEmpty(recommendPostsResponse.getPostsShotcut().get(0).getContentCover())) {
                FrescoImageUtil.loadImage(holder.sdv_cover, (recommendPostsResponse.getPostsShotcut().get(0).getContentCover()), "?imageView2/1/w/160/q/100");
            } else {
                holder.sdv_cover.setController(null);
            }
        }


        @Override
        public int getItemCount() {
            return recommendPostsResponses.size();
        }
    }


}
