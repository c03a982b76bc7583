/*
 * Binds a post's first sub-forum name and its comment count, and opens the post's detail screen
 * when the row is tapped. The click listener reads the response stored by the latest bindData.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

public class PostMallWaterfallCounterViewHolder extends WaterfallRecyclerViewHolder {

    private TextView subForum;
    private TextView commentCounter;


    private PostWaterfallResponse postWaterfallResponse;

    public PostMallWaterfallCounterViewHolder(View itemView, final Context ctx) {
        super(itemView);
        subForum = (TextView) itemView.findViewById(R.id.sub_forum);
        commentCounter = (TextView) itemView.findViewById(R.id.comment_count);
        // The listener is created once. At click time it uses whichever post was bound last, so a
        // click before any bind passes null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(IntentUtils.redirectToPostDetail(ctx,postWaterfallResponse));
            }
        });

    }

    @Override
    public void bindData(int pos, Object obj, Context ctx) {
        postWaterfallResponse = (PostWaterfallResponse) obj;
        List<IdNamePair> subForumsList = postWaterfallResponse.getPostsInfoResponse().getSubForums();
        // Only the first sub-forum is shown. An empty list clears the label, so a recycled row
        // does not keep an older name.
        if(ListUtils.isNotEmpty(subForumsList)){
            subForum.setText(subForumsList.get(0).getName());
        }else{
            subForum.setText("");
        }
        Long commentNum = postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum();
        // A null comment count shows as 0, so the label never reads "null".
        commentCounter.setText(String.valueOf(commentNum == null?0l:commentNum));
    }
}
