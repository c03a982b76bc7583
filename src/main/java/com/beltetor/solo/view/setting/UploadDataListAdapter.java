/*
 * Shows a list of local posts being uploaded, with each row giving the title, a progress bar or
 * percentage, a status text and a retry icon chosen by the post's numeric local status. setData
 * keeps the caller's list as given, and getCount reports zero rows when ListUtils.isEmpty says the
 * list is empty. Rows are inflated once and reused through a ViewHolder stored in the view's tag.
 * Tapping any row shows a toast and starts the service built by
 * IntentUtils.startCommonUploadService, using the constructor's context.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

class UploadDataListAdapter extends BaseAdapter{

    /**
     * Used only by the row click handler, for the toast and startService; inflation uses
     * TuoApplication.instance instead.
     */
    private Context context;
    public UploadDataListAdapter(Context mContext){
        context = mContext;
    }


    public ArrayList<LocalPostInfo> localPostInfos;
    /**
     * Stores the reference, not a copy, and does not notify observers, so the list only appears
     * once the adapter is refreshed.
     */
    public void setData(ArrayList<LocalPostInfo> tmpPosts){
        localPostInfos = tmpPosts;
    }

    public ArrayList<LocalPostInfo> getLocalPostInfos(){
        return localPostInfos;
    }

    @Override
    public int getCount() {
        // Returns 0 whenever ListUtils.isEmpty is true, so that check must cover a list that is
        // still null before setData, or size() would throw.
        return ListUtils.isEmpty(localPostInfos)?0:localPostInfos.size();
    }

    @Override
    public LocalPostInfo getItem(int position) {
        // There is no bounds check, so position must be below getCount().
        return localPostInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the item root are not applied.
            convertView = View.inflate(TuoApplication.instance, R.layout.post_upload_data_list_item, null);

            TextView postTitleText = (TextView) convertView.findViewById(R.id.post_title_text);

            TextView progressText = (TextView) convertView.findViewById(R.id.post_upload_progress_text);

            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.post_upload_progressbar);

            TextView uploadStatus = (TextView) convertView.findViewById(R.id.post_upload_status);

            ImageView reUploadImage = (ImageView) convertView.findViewById(R.id.post_re_upload_image);

            holder = new ViewHolder();
            holder.postTitleText = postTitleText;
            holder.progressBar = progressBar;
            holder.progressText = progressText;
            holder.uploadStatus = uploadStatus;
            holder.reUploadImage = reUploadImage;

            // The listener is attached only when a row is first inflated and does not use
            // position, so every row, recycled or not, triggers the same service start.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "正在创建...", Toast.LENGTH_SHORT).show();
                    Intent intent= IntentUtils.startCommonUploadService();
                    context.startService(intent);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocalPostInfo  localPostInfo = getItem(position);
        // Reset on every bind so the holder tracks the post that is currently shown, not the one
        // the view was created for.
        holder.data = localPostInfo;
        holder.postTitleText.setText(localPostInfo.getPostsTitle());
        // Progress is set in every state, even when the bar is hidden.
        holder.progressBar.setProgress(localPostInfo.getUploadProgress());
        // Each branch sets the visibility of all four views because recycled rows keep the
        // previous post's state; any status other than 0, 1, -1 or -2 leaves that old state in
        // place.
        switch (localPostInfo.getPostLocalStatus()){
            case 0: // waiting
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
                holder.uploadStatus.setText("等待上传");
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.reUploadImage.setVisibility(View.GONE);
                break;
            case 1: // uploading
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.uploadStatus.setVisibility(View.GONE);
                // "%%" is a literal percent sign, so a progress of 37 displays as "37%".
                holder.progressText.setText(String.format("%d%%",localPostInfo.getUploadProgress()));
                holder.progressText.setVisibility(View.VISIBLE);
                holder.reUploadImage.setVisibility(View.GONE);
                break;
            case -1: // media upload failed
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
                // In the failure states the progress text is reused as a retry label instead of a
                // percentage.
                holder.progressText.setText("重新上传");
                holder.uploadStatus.setText("上传失败");
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.reUploadImage.setVisibility(View.VISIBLE);
                break;
            case -2: // post creation failed
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.progressText.setText("重新创建");
                holder.uploadStatus.setText("帖子创建失败");
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.reUploadImage.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    public class ViewHolder {
        public LocalPostInfo data;
        public TextView postTitleText; //帖子标题
        public ProgressBar progressBar;
        public TextView progressText; //进度百分比
        public TextView uploadStatus; //上传状态文字说明
        public ImageView reUploadImage; //重新上传的按钮
    }


}
