/*
 * Supplies a four-column grid of square picture thumbnails with an extra leading cell that shows a
 * camera icon, so adapter position 0 is the camera and position n is picture n-1. Thumbnail file
 * paths are resolved on first display and stored in a path map that the caller passes in and that
 * this adapter writes to directly.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.PicassoImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

class ImageAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<String> data = new ArrayList<>();

    private AbsListView.LayoutParams layoutParams;
    private HashMap<String, String> thumbPathCache = new HashMap<String, String>();

    public ImageAdapter(Context ctx, HashMap<String, String> cache) {
        this.ctx = ctx;
        thumbPathCache = cache;
    }

    public void setPicPath(ArrayList<String> picPath) {
        data = picPath;
    }

    @Override
    public int getCount() {
        // One more than the picture count for the camera cell, so an empty list still yields one
        // cell.
        return data.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // The camera cell has no picture path.
        if (position == 0) {
            return null;
        }
        return data.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(ctx);
            // The cell size is computed once and the same params object is shared by every cell.
            if (layoutParams == null) {
                // Four columns with three 2.25dp gaps: if each gap converts to 7px on a
                // 1080px-wide screen, the width is (1080 - 21) / 4 = 264px.
                int width = (DisplayUtil.getScreenWidth(ctx) - 3 * DisplayUtil.dp2px(ctx, 2.25f)) / 4;
                layoutParams = new AbsListView.LayoutParams(width, width);
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }

        if (position == 0) {
            imageView.setImageResource(R.drawable.camera_conf);
        } else {
            String path = getItem(position);
            String thumbnailPath = thumbPathCache.get(path);
            // On a cache miss, any existing thumbnail path is looked up first.
            if (thumbnailPath == null) {
                thumbnailPath = PicassoImageUtil.getThumbnailPath(ctx.getContentResolver(), path);
                if (thumbnailPath == null) {
                    // If no thumbnail path exists, getThumbnail is called and the returned bitmap
                    // is discarded at once, after which the path is queried again.
                    Bitmap bitmap = PicassoImageUtil.getThumbnail(ctx.getContentResolver(), path);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    thumbnailPath = PicassoImageUtil.getThumbnailPath(ctx.getContentResolver(), path);
                }
                // The result is stored even when it is still null; a null entry looks like a miss,
                // so the lookup runs again on the next bind.
                thumbPathCache.put(path, thumbnailPath);
            }
            // centerCrop with fit scales the thumbnail to fill the square cell.
            Picasso.with(ctx).load("file:" + thumbnailPath).centerCrop().fit().into(imageView);
        }
        return imageView;
    }

}
