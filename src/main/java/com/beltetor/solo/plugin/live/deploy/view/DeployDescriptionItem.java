/*
 * Row view for one course description entry that shows either its text or an image thumbnail,
 * depending on the opus type in the model. Tapping the remove icon hands the row itself to the
 * caller's listener, so the caller knows which row to drop. Tapping the row opens a full-size
 * picture for images, or starts a text input screen for result code 6. That screen receives the
 * entry's index, so the returned text can be routed back through updateText. The model is held by
 * reference, and updateText writes new text into both the view and the model.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseItemDescriptionModel;
import com.beltetor.solo.utils.IntentUtils;

public class DeployDescriptionItem extends RelativeLayout{

    private Context context;
    private CourseItemDescriptionModel model;
    private View.OnClickListener clickListener;

    private TextView descText;
    private RelativeLayout multimediaContainer;
    private SimpleDraweeView coverImage;
    private ImageView removeButton;

    /**
     * Query suffix filled with the thumbnail width and height in pixels; for example 300 and 225
     * give ?imageView2/1/w/300/h/225.
     */
    private final String thumbnailFormat = "?imageView2/1/w/%d/h/%d";
    String thumbnailUrl;

    public DeployDescriptionItem(Context context,CourseItemDescriptionModel model, View.OnClickListener clickListener) {
        super(context);
        inflate(context,R.layout.post_edit_area_add_common_style,this);
        this.context = context;
        this.model = model;
        this.clickListener = clickListener;

        descText = (TextView) findViewById(R.id.post_desc_text);
        multimediaContainer = (RelativeLayout) findViewById(R.id.post_multimedia_container);
        coverImage = (SimpleDraweeView) findViewById(R.id.post_multimedia_cover_image);
        removeButton = (ImageView) findViewById(R.id.post_edit_area_remove_image);

        // opus type 1 is text, type 2 is image
        if(1 == this.model.getDescriptionOpus().getType().intValue()) {
            multimediaContainer.setVisibility(View.GONE);
            descText.setVisibility(View.VISIBLE);
            descText.setText(this.model.getDescriptionOpus().getOpusResult());
        } else if(2 == this.model.getDescriptionOpus().getType().intValue()) {
            // The pixel size is used both for local decoding and, through thumbnailUrl, as the
            // resize request for remote images. A type other than 1 or 2 enters neither branch and
            // keeps the layout's default visibility.
            int width = DisplayUtils.getDimensionPx(R.dimen.dp_100);
            int height = DisplayUtils.getDimensionPx(R.dimen.dp_75);
            thumbnailUrl = String.format(thumbnailFormat,width,height);

            multimediaContainer.setVisibility(View.VISIBLE);
            // Local images load from the file path; remote ones load the URL in opusResult with
            // the thumbnail suffix.
            if(this.model.getDescriptionOpus().isLocalContent()) {
                FrescoImageUtil.loadThumbnailDefault(coverImage, this.model.getDescriptionOpus().getLocalPath(),width,height);
            } else {
                FrescoImageUtil.loadImage(coverImage, this.model.getDescriptionOpus().getOpusResult(), thumbnailUrl);
            }
        }


        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeployDescriptionItem.this.clickListener != null) {
                    // Passes the row, not the remove icon, as the clicked view.
                    DeployDescriptionItem.this.clickListener.onClick(DeployDescriptionItem.this);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local images open by path with the flag true, remote ones by URL with false.
                // Text entries need the context to be an Activity, since it is cast to start the
                // input screen for a result.
                if(2 == DeployDescriptionItem.this.model.getDescriptionOpus().getType().intValue()) {
                    if(DeployDescriptionItem.this.model.getDescriptionOpus().isLocalContent()) {
                        v.getContext().startActivity(IntentUtils.getBigPictureIntent(DeployDescriptionItem.this.model.getDescriptionOpus()
                                .getLocalPath(), null, true, v.getContext()));
                    } else {
                        v.getContext().startActivity(IntentUtils.getBigPictureIntent(DeployDescriptionItem.this.model.getDescriptionOpus()
                                .getOpusResult(), null, false, v.getContext()));
                    }
                } else if(1 == DeployDescriptionItem.this.model.getDescriptionOpus().getType().intValue()) {
                    ((Activity) DeployDescriptionItem.this.context).startActivityForResult(IntentUtils.getInputWithIndexIntent(DeployDescriptionItem.this.context,
                            "", DeployDescriptionItem.this.model.getDescriptionOpus().getOpusResult(), DeployDescriptionItem.this.model.getIndex()),
                            6);
                }
            }
        });

    }

    /**
     * Updates the shown text and the model's opusResult together, so getRequest returns the edited
     * text.
     */
    public void updateText(String content) {
        descText.setText(content);
        model.getDescriptionOpus().setOpusResult(content);
    }

    /**
     * Returns the same model instance this row edits, not a copy.
     */
    public CourseItemDescriptionModel getRequest() {
        return model;
    }
}
