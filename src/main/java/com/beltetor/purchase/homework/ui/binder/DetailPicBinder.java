/*
 * Binds one picture block of a detail list. It sizes the image from the item's extra map, loads
 * it, and on tap either routes to a target or opens a full-screen viewer over the shared URL list.
 * onBindViewHolder casts the item and hands it to bindDetailPic, which reads "sizeMode",
 * "proportion", "target" and "alignMode" from that map. The URL list given to setImageUrls is read
 * only when a picture is tapped, so a later set changes what already-bound rows open.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailPicVO;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailPicBinder extends me.drakeet.multitype.ItemViewBinder {
    //小图比例
    private static final float SMALL_SCALE = 0.4F;
    //中图比例
    private static final float MEDIUM_SCALE = 0.7F;
    //尺寸模式key
    private static final String SIZE_MODE_KEY = "sizeMode";

    /**
     * Picture URLs for the whole page, shared by every row this binder binds. When null or empty,
     * tapping a plain picture does nothing.
     */
    private ArrayList<String> imageUrls;
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindDetailPic((DetailPicViewHolder) holder, (HWDetailPicVO) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @NonNull
    protected DetailPicViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.vh_post_detail_pic, parent, false);
        return new DetailPicViewHolder(itemView);
    }

    protected void bindDetailPic(@NonNull DetailPicViewHolder holder, @NonNull HWDetailPicVO picVO) {
        Map<String, String> extendInfo = picVO.getExtendInfo();
        // A null extra map becomes an empty one, so every key takes its default: full width, 1:1,
        // no link, centered.
        if (extendInfo == null) {
            extendInfo = new HashMap<>();
        }
        //  设置图片的宽高
        RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) holder.picture.getLayoutParams();
        // Width is the screen width minus 40dp, then scaled: mode 1 keeps 70%, mode 2 keeps 40%,
        // and any other value keeps all of it. With a 1080px screen and 40dp at 120px, the base is
        // 960, mode 1 gives 672 and mode 2 gives 384, since the compound assignment truncates to
        // int.
        int sizeMode = extendInfo.get(SIZE_MODE_KEY) == null ? 0 : Integer.parseInt(extendInfo.get(SIZE_MODE_KEY));
        int realWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40.0F);
        if (sizeMode == 1) {
            //  中图
            realWidth *= MEDIUM_SCALE;
        } else if (sizeMode == 2) {
            //  小图
            realWidth *= SMALL_SCALE;
        }
        picParams.width = realWidth;
        // The proportion is read as width:height, so "4:3" at 960px wide gives 960 * 3 / 4 = 720.
        picParams.height = (int) (realWidth * (parseProportion(extendInfo)[1] * 1.0f / parseProportion(extendInfo)[0]));
        FrescoImageUtil.load(holder.picture,picVO.getContentPath());
        //  判断是否需要跳转
        final String target = extendInfo.get("target");
        // The link icon shows only when a target exists. Both branches below replace the click
        // listener, so a recycled row never keeps the previous item's action.
        holder.linkIcon.setVisibility(target == null ? View.GONE : View.VISIBLE);
        if (target != null) {
            //  跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceManager.getInstance().getRouterService().build(target).navigation();
                }
            });
        } else {
            //  单图预览
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageUrls = getImageUrls();
                    if (imageUrls != null && CollectionUtils.isNotEmpty(imageUrls)) {
                        // Keeps the last URL equal to this picture's path; if none matches, the
                        // viewer opens at index 0.
                        int index = 0;
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (imageUrls.get(i) != null && imageUrls.get(i).equals(picVO.getContentPath())) {
                                index = i;
                            }
                        }
                        // Saving on and sharing off selects the download viewer route in
                        // buildViewerIntent.
                        v.getContext().startActivity(buildViewerIntent(v.getContext(), imageUrls, index, true, false));
                    }
                }
            });
        }
        //  对齐方式
        int alignMode = extendInfo.get("alignMode") == null ? 0 : Integer.parseInt(extendInfo.get("alignMode"));
        // The three rules are cleared first because the params belong to a recycled view and would
        // otherwise keep the old alignment. Mode 0 centers, 1 aligns left, 2 aligns right, and any
        // other value sets none of them.
        picParams.alignWithParent = true;
        picParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        picParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        picParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        if (alignMode == 0) {
            picParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (alignMode == 1) {
            picParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (alignMode == 2) {
            picParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }
    /**
     * Parses "a:b" into {a, b}. Text that doesn't split into exactly two parts stays 1:1, and a
     * non-integer part stops parsing at that point, so "3:x" yields {3, 1}.
     */
    private int[] parseProportion(Map<String, String> extendInfo) {
        //  1:1
        int[] proportion = {1, 1};
        String proportionStr = getProportion(extendInfo);
        if (StringUtils2.isNotEmpty(proportionStr)) {
            String[] proportionItem = proportionStr.split(":");
            if (proportionItem != null && proportionItem.length == 2) {
                try {
                    proportion[0] = Integer.parseInt(proportionItem[0]);
                    proportion[1] = Integer.parseInt(proportionItem[1]);
                } catch (NumberFormatException e) {
                }
            }
        }
        return proportion;
    }
    private String getProportion(Map<String, String> extendInfo) {
        // Returns "" for a null map; otherwise returns the raw value, which is null when the key
        // is absent.
        return extendInfo == null ? "" : extendInfo.get("proportion");
    }
    /**
     * 获取跳转ViewPager的Intent
     *
     * @param imageUrls 图片链接
     * @param index     图片index,默认0
     * @param canSave   图片是否可以保存
     * @param canShare  图片是否可以被分享
     */
    private Intent buildViewerIntent(Context context, ArrayList<String> imageUrls, int index, boolean canSave, boolean canShare) {
        // canSave picks the download or plain viewer route. The URLs, start index and share flag
        // travel together as the "imageData" object.
        ImageViewPagerData imageViewPagerData = new ImageViewPagerData(imageUrls, index, canShare);
        return canSave ? ServiceManager.getInstance().getRouterService().build("/tool/image_viewpager_download").withObject("imageData", imageViewPagerData).getIntent(context)
                : ServiceManager.getInstance().getRouterService().build("/tool/image_viewpager").withObject("imageData", imageViewPagerData).getIntent(context);
    }
    static class DetailPicViewHolder extends RecyclerView.ViewHolder {
        ImageView linkIcon;
        SimpleDraweeView picture;

        public DetailPicViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            linkIcon = (ImageView) itemView.findViewById(R.id.iv_link);

        }
    }

}
