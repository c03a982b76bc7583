/*
 * Renders one row for a whole list of attachments: the first attachment supplies the title and tag
 * text, and the open button launches an image viewer over every attachment's content path.
 * onCreateViewHolder and onBindViewHolder forward to protected hooks that subclasses can override.
 * The click listener captures the path list built at bind time, so each rebind installs a fresh
 * listener for the new item.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.Attachment;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AttachmentViewBinder extends ItemViewBinder<List<Attachment>, AttachmentViewBinder.AttachmentViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AttachmentViewHolder holder, @NonNull List<Attachment> item) {
        bindAttachments(holder, item);
    }

    @NonNull
    @Override
    protected AttachmentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected AttachmentViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_attachment, parent, false);
        return new AttachmentViewHolder(rootView);
    }

    /**
     * Precondition: item must hold at least one attachment, because the row text is read from
     * index 0 and an empty list throws IndexOutOfBoundsException; later attachments contribute
     * only their content paths.
     */
    protected void bindAttachments(@NonNull AttachmentViewHolder holder, @NonNull List<Attachment> item) {
        holder.titleView.setText(item.get(0).getName());
        holder.typeView.setText(item.get(0).getTagName());
        // Maps each attachment to its content path in list order, so attachment i becomes viewer
        // page i; it is final because the anonymous listener reads it.
        final ArrayList<String> contentPaths = CollectionUtils.mapToList(item, new CollectionUtils.Mapper() {
            @Override
            public Object apply(Object ob) {
                Attachment attachment = (Attachment) ob;
                return attachment.getContentPath();
            }
        });
        holder.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentPaths != null && CollectionUtils.isNotEmpty(contentPaths)) {
                    // Passes index 0, persistentLayout true and hideSaveImage false, so the viewer
                    // opens on the first attachment through the download route.
                    view.getContext().startActivity(buildImageViewerIntent(view.getContext(), contentPaths, 0, true, false));
                }
            }
        });
    }

    // persistentLayout selects the image viewer route that offers downloading
    private Intent buildImageViewerIntent(Context ctx, ArrayList<String> contentPaths, int index, boolean persistentLayout, boolean hideSaveImage) {
        ImageViewPagerData imageData = new ImageViewPagerData(contentPaths, index, hideSaveImage);
        // Both branches attach the same imageData under "imageData" and differ only in route path;
        // getIntent returns an Intent for the caller to start.
        return persistentLayout ?
                ServiceManager.getInstance().getRouterService().build("/tool/image_viewpager_download")
                        .withObject("imageData", imageData).getIntent(ctx) :
                ServiceManager.getInstance().getRouterService().build("/tool/image_viewpager")
                        .withObject("imageData", imageData).getIntent(ctx);
    }

    /**
     * Caches the three text views once per inflated row so binding only sets text and the
     * listener.
     */
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView typeView;
        TextView openView;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_home_work);
            typeView = itemView.findViewById(R.id.tv_home_work_type);
            openView = itemView.findViewById(R.id.tv_open);
        }
    }
}
