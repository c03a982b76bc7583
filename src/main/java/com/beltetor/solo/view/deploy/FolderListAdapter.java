/*
 * Feeds a list of image folders to a list view. Each row shows the folder's cover image, a display
 * name and the image count in brackets. Row child views are fetched through ViewCacheUtils on
 * every bind rather than through a holder object.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.ViewCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

class FolderListAdapter extends BaseAdapter {
    private ArrayList<ImageBean> folderData;
    private Context ctx;

    /**
     * The empty initial map is always replaced by the constructor's argument.
     */
    private HashMap<String, String> importantFolderDisplayName = new HashMap<String, String>();

    FolderListAdapter(Context context, ArrayList<ImageBean> folderData, HashMap<String, String> importantFolderDispayName) {
        this.ctx = context;
        this.folderData = folderData;
        this.importantFolderDisplayName = importantFolderDispayName;

    }

    @Override
    public int getCount() {
        return folderData.size();
    }

    @Override
    public ImageBean getItem(int position) {
        return folderData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.publish_folder_item, null);
        }
        ImageView firstCover = ViewCacheUtils.findViewWithCache(
                convertView, R.id.first_cover);

        TextView folderName = ViewCacheUtils.findViewWithCache(
                convertView, R.id.folder_name);

        TextView fileCount = ViewCacheUtils.findViewWithCache(
                convertView, R.id.file_count);

        ImageBean folder = getItem(position);
        // The cover is the folder's topImagePath, loaded as a local file.
        PicassoImageUtil.displayLocalFile(ctx, firstCover, folder.topImagePath);

        // The label is looked up by the lower-cased folder name, so a folder named Camera uses the
        // key camera; a name missing from the map gives a null lookup, and the row shows no name.
        folderName.setText(importantFolderDisplayName.get(folder.folderName.toLowerCase()));

        // For example, a folder holding 12 images shows (12).
        fileCount.setText("(" + folder.imageCounts + ")");
        return convertView;
    }
}
