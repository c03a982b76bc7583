/*
 * Finishes the upload notification for a local post. The caller's builder is reused: its progress
 * bar is cleared and the post title set. The post code then chooses the text and tap target: code
 * 4 opens the created post's detail page, and codes -1, -2 and -3 open the upload list with an
 * error message. Any other code leaves the builder's text and intent as they were. The built
 * notification dismisses itself when tapped.
 */
package com.beltetor.solo.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.host.R;

public class PostNotificationHelper {
    public static Notification buildUploadNotification(NotificationCompat.Builder builder, Context mContext, LocalPostInfo postInfo, Integer postCode, Long id) {
        Notification notification = null;
        // Zero max and progress with indeterminate false removes the progress bar.
        builder.setProgress(0, 0, false);
        builder.setContentTitle(postInfo.getPostsTitle());
        // postCode must be non-null because equals is called on it; id is read only for code 4 and
        // must then be non-null.
        if(postCode.equals(4)){
            // Using the post id's hash as the request code gives each post its own PendingIntent,
            // so FLAG_UPDATE_CURRENT does not replace another post's target.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id.hashCode(),buildPostDetailIntent(mContext,id), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText(mContext.getResources().getString(R.string.uploadNotificationPostCreateFinishDesc));
            builder.setContentIntent(pendingIntent);
        }else if(postCode.equals(-1)){
            // The error cases share request code 0, so they reuse and update one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,buildHomeIntent(mContext), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText(mContext.getResources().getString(R.string.uploadNotificationPostUploadErrorDesc));
            builder.setContentIntent(pendingIntent);
        }else if(postCode.equals(-2)){
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,buildHomeIntent(mContext), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText(mContext.getResources().getString(R.string.uploadNotificationPostCreateErrorDesc));
            builder.setContentIntent(pendingIntent);
        }else if(postCode.equals(-3)){
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,buildHomeIntent(mContext), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText(mContext.getResources().getString(R.string.uploadNotificationPostCreateErrorDesc));
            builder.setContentIntent(pendingIntent);
        }
        notification = builder.build();
        // FLAG_AUTO_CANCEL is added after build, so the notification is removed when the user taps
        // it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    private static Intent buildPostDetailIntent(Context mContext, Long postId) {
        return IntentUtils.getPostDetailIntent(mContext, postId);
    }

    private static Intent buildHomeIntent(Context mContext) {
        return IntentUtils.getPostUploadDataListIntent(mContext);
    }
}
