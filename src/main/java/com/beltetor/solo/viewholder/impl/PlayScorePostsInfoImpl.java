/*
 * Wraps a PostsInfoResponse for PlayScoreViewHolder and exposes the play score from its counter as
 * text.
 */
package com.beltetor.solo.viewholder.impl;

import com.amap.api.maps2d.model.RuntimeRemoteException;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.viewholder.PlayScoreViewHolder;

public class PlayScorePostsInfoImpl implements PlayScoreViewHolder.IProvider {
    private PostsInfoResponse mData;

    public PlayScorePostsInfoImpl(PostsInfoResponse response) {
        if(response != null){
            mData = response;
        }else{
            throw new RuntimeRemoteException("PlayScorePostsInfoImpl : PostsInfoResponse can not be null !");
        }
    }

    @Override
    public String getPlayScore() {
        // A null play score is shown as "0". Any other value is turned into text by string
        // concatenation.
        return mData.getPostsCounter().getPlayScore() !=null ? mData.getPostsCounter().getPlayScore()+"" : 0+"";
    }
}
