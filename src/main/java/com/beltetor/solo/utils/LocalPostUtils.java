/*
 * Keeps the local draft store and its listeners in step. A draft is saved to or removed from
 * PostLocalStorage, and a LocalPostEvent carrying a status code is posted on the default EventBus.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.LocalPostEvent;

import java.util.ArrayList;

public class LocalPostUtils {

	/**
	 * 发送创建成功事件
	 */
	public static void postCreateEvent(Context mContext,LocalPostInfo postInfo){
		// The status-12 event is posted only when removing the draft succeeds, so a post with no
		// stored draft raises no event.
		if(PostLocalStorage.removePostDraft(mContext, postInfo)){
			LocalPostEvent localPostEvent = new LocalPostEvent(postInfo);
			localPostEvent.setPostLocalStatus(12);
			de.greenrobot.event.EventBus.getDefault().post(localPostEvent);
		}
	}

	/**
	 * 保存草稿并发送事件
	 */
	public static void saveAndPostEvent(LocalPostInfo postInfo){
		// Saving comes before posting status 11, so subscribers that read storage already see the
		// draft.
		PostLocalStorage.savePostDraft(postInfo);
		LocalPostEvent event = new LocalPostEvent(postInfo);
		event.setPostLocalStatus(11);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	/**
	 * 本地仍有多少草稿数
	 */
	public static int getLocalPostCount() {
		ArrayList<LocalPostInfo> localPostInfos = PostLocalStorage.loadPostDraftList();
		// A null list from storage counts as zero drafts.
		if(localPostInfos != null){
			return localPostInfos.size();
		}
		return 0;
	}
	
}
