/*
 * Draws one downloaded chapter from a ReportStructure whose feature field holds JSON, parsed into
 * TrainingDownloadDO for names, id and cover. The click and long-click listeners are set once in
 * the constructor but read the chapterId field at event time, so they act on whatever record was
 * bound last. A long press hands the chapter id to the parent RecyclerViewWithContextMenu, which
 * the fragment reads when an item is chosen. A tap opens the player route only while the network
 * is connected. When the record's editing flag is set, a checkbox appears that toggles the
 * record's selected flag.
 */
package com.beltetor.solo.view.training;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressWidget;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_training_download)
public class TrainingDownloadViewHolder extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdv_cover;
    private DownloadProgressWidget widget_download_progress;
    private TextView tv_chapter_name;
    private TextView tv_category_name;
    private TextView tv_file_size;
    private ImageView iv_checked;
    /**
     * Stays zero until the first bind, and both listeners treat zero as "nothing bound".
     */
    private long chapterId;
    /**
     * The record last bound; the checkbox listener writes its selected flag through this field.
     */
    private ReportStructure reportStructure;

    public TrainingDownloadViewHolder(final View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        widget_download_progress = (DownloadProgressWidget) itemView.findViewById(R.id.widget_download_progress);
        tv_chapter_name = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
        iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The parent cast assumes the holder sits inside a RecyclerViewWithContextMenu.
                if (chapterId > 0) {
                    ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, chapterId);
                }
                // Returning true consumes the long press even when no menu is shown, so the click
                // listener does not also fire.
                return true;
            }
        });


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapterId == 0) {
                    return;
                }
                // Offline taps stop here with a dialog, even for downloaded videos, before any
                // navigation happens.
                if (!DeviceUtils.isNetworkConnected(context)) {
                    DialogHelper2.showAlertDialogCancelable(context, "为了保存你的学习记录，请先连接网络后，再观看课程视频，已下载的视频将不会消耗流量", false).show();
                    return;
                }
                // IS_FROM_CACHE set to true and the open-source label tell the player that this
                // open comes from the downloaded list.
                Router.buildPostcard("/training/pgc_play")
                        .withLong("trainChapterId", chapterId)
                        .withString("openSource", "已下载列表")
                        .withBoolean("IS_FROM_CACHE", true)
                        .navigation();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be a ReportStructure, as passed through unchanged by the fragment's
        // assembler.
        reportStructure = (ReportStructure) data;
        TrainingDownloadDO tddo = JSONObject.parseObject(reportStructure.feature, TrainingDownloadDO.class);

        // This is overwritten on every bind, because a recycled holder must not keep the previous
        // row's id.
        this.chapterId = tddo.getChapterId();

        // The checkbox reads and writes the bound record's selected flag, so its state survives rebinding
        // and recycling.
        iv_checked.setSelected(reportStructure.selected);
        iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the current view state, and it is written back
                // to the record so a rebind restores it.
                boolean selected = !iv_checked.isSelected();
                reportStructure.selected = selected;
                iv_checked.setSelected(selected);
            }
        });
        // Both branches set the cover margin, because a recycled holder keeps whatever layout
        // params the last bind left.
        if (reportStructure.editing) {
            iv_checked.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) (sdv_cover.getLayoutParams())).leftMargin = 0;
        } else {
            iv_checked.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) (sdv_cover.getLayoutParams())).leftMargin = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        }

        tv_chapter_name.setText(tddo.getChapterName());
        tv_category_name.setText(String.format("乐器类别 %s", StringUtils2.toSafeString(tddo.getCategoryName())));
        // The byte count is converted to megabytes with two decimals; for example, 12.5 is shown
        // as "12.50 MB".
        tv_file_size.setText(String.format("%.2f MB", FileUtils.bytesToMb(reportStructure.fileSize)));

        widget_download_progress.receiveData(reportStructure.toDownloadProgressVO());
        // The given query string is appended to the cover path to request the thumbnail.
        FrescoImageUtil.loadImage(sdv_cover, tddo.getCoverPath(), "?imageView2/1/w/160/q/100");

    }
}
