/*
 * Binds one DisplayItem into a score row of a waterfall list: title, singer, hot count, source
 * label, tag line, cover tile and row background. The constructor finds the views once, and
 * bindData overwrites them on every bind because holders are reused for different items. The cover
 * is delegated to MusicScoreWidget, which derives its own click behaviour from the item's flags.
 * Row clicks and long clicks come from the item itself.
 */
package com.beltetor.solo.plugin.score.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.deploy.viewholder.DisplayItem;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The annotation names the row layout by resource id, and ViewHolderScore_Info gives the same
 * layout by name.
 */
@TuoViewHolder(layoutId = R.layout.vh_music_track_search_track_list)
public class ViewHolderScore extends BaseWaterfallViewHolder {


    protected Map<String, String> postExtra;
    private String analyseMsg;
    List<String> tagList = new ArrayList<String>();
    private MusicScoreWidget msw_music_track_item_cover;
    private TextView tvMusicTrackItemTitle;
    private RelativeLayout rlMusicTrackItemCover;
    private TextView tvMusicTrackItemSinger;
    private RelativeLayout rlMusicTrackItem;
    private TextView tvMusicTrackSearchFavoriteNum;
    private TextView tvMusicTrackItemPage;
    private ImageView ivMusicTrackSearchFavorite;
    private LinearLayout llMusicTrackItemTag;
    private TextView tvMusicTrackItemLine;
    private TextView tvMusicTrackDeclare;
    private ImageView ivMusicTrackItemMark;
    private Drawable defaultItemBackground;


    public ViewHolderScore(View mainView, Context context) {
        super(mainView, context);

        msw_music_track_item_cover = (MusicScoreWidget) mainView.findViewById(R.id.msw_music_track_item_cover);
        tvMusicTrackItemTitle = (TextView) mainView.findViewById(R.id.tv_music_track_item_title);
        rlMusicTrackItemCover = (RelativeLayout) mainView.findViewById(R.id.rl_music_track_item_cover);
        tvMusicTrackItemSinger = (TextView) mainView.findViewById(R.id.tv_music_track_item_singer);
        rlMusicTrackItem = (RelativeLayout) mainView.findViewById(R.id.rl_music_track_item);
        // This is captured before any bind changes the background. It lets rows that are not in a
        // post get the layout's own background back after a reused holder has shown a post item.
        defaultItemBackground = rlMusicTrackItem.getBackground();
        tvMusicTrackSearchFavoriteNum = (TextView) mainView.findViewById(R.id.tv_music_track_search_favorite_num);
        tvMusicTrackItemPage = (TextView) mainView.findViewById(R.id.tv_music_track_item_page);
        ivMusicTrackSearchFavorite = (ImageView) mainView.findViewById(R.id.iv_music_track_search_favorite);
        llMusicTrackItemTag = (LinearLayout) mainView.findViewById(R.id.ll_music_track_item_tag);
        tvMusicTrackItemLine = (TextView) mainView.findViewById(R.id.tv_music_track_item_line);
        tvMusicTrackDeclare = (TextView) mainView.findViewById(R.id.tv_music_track_declare);
        ivMusicTrackItemMark = (ImageView) mainView.findViewById(R.id.iv_music_track_item_mark);
    }

    @Override
    public void bindData(int pos, Object entity, Context context) {
        DisplayItem item = (DisplayItem) entity;
        //设置标题
        this.tvMusicTrackItemTitle.setText(item.getTitle());
        //设置歌手
        this.tvMusicTrackItemSinger.setText(item.getSinger());
        //设置收藏总数(包括没有)
        this.ivMusicTrackSearchFavorite.setVisibility(item.getHotNum() != null ? View.VISIBLE : View.GONE);
        // The icon and the count are shown or hidden together, based only on whether getHotNum
        // returns null.
        this.tvMusicTrackSearchFavoriteNum.setVisibility(item.getHotNum() != null ? View.VISIBLE : View.GONE);
        //设置申报说明
        tvMusicTrackDeclare.setVisibility(View.GONE);
        if (item.isFromDeclare()) {
            tvMusicTrackDeclare.setVisibility(View.VISIBLE);
            tvMusicTrackDeclare.setText("本曲谱来自社区");
        }
        if (StringUtils2.isNotEmpty(item.getYouPuMeMusicId())) {
            tvMusicTrackDeclare.setVisibility(View.VISIBLE);
            tvMusicTrackDeclare.setText("本曲谱来自「有谱么」");
        }
        //设置曲谱Mark是否显示
        ivMusicTrackItemMark.setVisibility(item.isInPost() ? View.VISIBLE : View.GONE);
        //设置底部分割线
        this.tvMusicTrackItemLine.setVisibility(item.isShowSplitLine() ? View.VISIBLE : View.GONE);
        //设置热度
        this.tvMusicTrackSearchFavoriteNum.setText(item.getHotNum());
        //动态设置标签
        TextView textView = new TextView(context);
        // Removing the old children first keeps exactly one tag TextView per row. Without it,
        // every bind on a reused holder would add another one.
        llMusicTrackItemTag.removeAllViews();
        textView.setText(item.getTag());
        textView.setTextColor(context.getResources().getColor(R.color.disRecoTagOranger));
        // The size is given in scaled pixels, so the tag follows the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        llMusicTrackItemTag.addView(textView);
        //动态设置图标
        msw_music_track_item_cover.bindData(item.isInvali(), item.isPicTrack(), item.getMusicId(), item.getCoverUrl(), item.getPicTrackPageNum(), item.getYouPuMeMusicId(), item.getTitle());
        //设置背景
        if (item.isInPost()) {
            // Applied only for items in a post; other items get the layout's original background.
            rlMusicTrackItem.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.postBgF7)));
        } else {
            rlMusicTrackItem.setBackgroundDrawable(defaultItemBackground);
        }
        // Layout params and listeners are applied only when the item supplies them. A null leaves
        // whatever the row already has.
        if (item.getLayoutParams() != null) {
            rlMusicTrackItem.setLayoutParams(item.getLayoutParams());
        }
        if (item.getOnLongClickListener() != null) {
            rlMusicTrackItem.setOnLongClickListener(item.getOnLongClickListener());
        }
        if (item.getOnClickListener() != null) {
            rlMusicTrackItem.setOnClickListener(item.getOnClickListener());
        }
    }
}
