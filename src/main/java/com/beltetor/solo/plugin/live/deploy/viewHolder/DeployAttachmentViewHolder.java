/*
 * Binds one attachment row in a list: file name, size in megabytes, an edit-mode checkbox and a
 * type icon chosen from the file extension. The holder keeps the layout's original icon so that a
 * recycled row showing an unknown type gets it back instead of the previous row's icon.
 */
package com.beltetor.solo.plugin.live.deploy.viewHolder;

import android.content.Context;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.view_deploy_attachment)
public class DeployAttachmentViewHolder extends BaseOperateViewHolder<AttachmentOpus> {

    private TextView tv_file_name;
    private TextView tv_file_size;
    private CheckBox ckb_choose;
    private ImageView iv_icon;
    private Drawable defaultIcon;

    public DeployAttachmentViewHolder(View itemView, Context context) {
        super(itemView, context);
        tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
        tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
        ckb_choose = (CheckBox) itemView.findViewById(R.id.ckb_choose);
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        // Captured before any bind, while the view still shows the layout's icon; the default
        // branch below relies on it.
        defaultIcon = iv_icon.getDrawable();

    }

    @Override
    public void bind(final AttachmentOpus data, int flatPosition, Context context) {
        tv_file_name.setText(data.getName());

        // The size is in bytes and is divided twice by 1024; "0.##" prints up to two decimals and
        // drops trailing zeros, so 1572864 bytes shows as 1.5MB and 1048576 as 1MB.
        tv_file_size.setText(new DecimalFormat("0.##").format(data.getSize()*1.0/1024/1024)+"MB");

        // INVISIBLE, not GONE, keeps the checkbox's space so the row layout does not shift between
        // edit and normal mode.
        ckb_choose.setVisibility(data.isEdit() ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind because holders are recycled and would otherwise keep another item's
        // check state.
        ckb_choose.setChecked(data.isSelect());

        // Local items use their path on the device and remote ones use the opus result. Matching
        // is case-sensitive, and any other extension shows the layout's original icon.
        String extension = FileUtils.getFileExtension(data.isLocalContent() ? data.getLocalPath() : data.getOpusResult());
        switch (extension){
            case "pdf":
                iv_icon.setImageResource(com.beltetor.solo.host.R.drawable.file_icon_pdf);
                break;
            case "jpg":
            case "jpeg":
                iv_icon.setImageResource(com.beltetor.solo.host.R.drawable.file_icon_jpg);
                break;
            case "png":
                iv_icon.setImageResource(com.beltetor.solo.host.R.drawable.file_icon_png);
                break;
            default:
                iv_icon.setImageDrawable(defaultIcon);
                break;
        }
    }
}
