/*
 * Binds an audio item of a knowledge card: for a PostsContentResponse with a content path, it
 * passes the path and the content text to the audio view, which VipKnowAudioVH_ViewBinding injects
 * into the annotated field.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_audio)
public class VipKnowAudioVH extends BaseWaterfallViewHolder {

    /**
     * Set by VipKnowAudioVH_ViewBinding from the layout's v_audio view and cleared to null by its
     * unbind.
     */
    @BindView(R.id.v_audio)
    VipHomeworkAudioView vAudio;

    public VipKnowAudioVH(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof PostsContentResponse) {
            PostsContentResponse response = (PostsContentResponse) data;
            // With a null path nothing is passed to the audio view, so the view is left as it was.
            if (response.getContentPath() != null) {
                vAudio.loadAudio(response.getContentPath(), response.getContent());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
