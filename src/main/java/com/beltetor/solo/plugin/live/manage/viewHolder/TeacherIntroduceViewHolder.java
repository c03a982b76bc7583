/*
 * Shows a teacher's introduction with a cover image, a work entry and, on the viewer's own
 * profile, an edit button. After the text is laid out, check() looks for an ellipsis on the last
 * line. If there is one, it shortens the text itself, shows the pull-down arrow and makes a tap
 * open the full text in a PlainTextDialog. check runs from a global-layout listener added in
 * bindData and from onAttachedToWindow, because the TextView's layout is null until it has been
 * measured.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.widget.PlainTextDialog;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_introduce)
public class TeacherIntroduceViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_introduce;
    private ImageView iv_pull_down;
    private ImageView iv_icon;
    private SimpleDraweeView iv_cover;
    private View preView;
    private ImageView iv_edit;
    private TeacherDetailResponse teacherDetail;
    private ViewTreeObserver vto;
    /**
     * Created once in the constructor and added to the introduction's ViewTreeObserver in each
     * bindData, so every layout pass re-runs check.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;


    public TeacherIntroduceViewHolder(View view, final Context context) {
        super(view);
        tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
        iv_pull_down = (ImageView) view.findViewById(R.id.iv_pull_down);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        iv_cover = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
        preView = view.findViewById(R.id.preview);
        iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        };
    }

    @Override
    public void bindData(int position, Object t, final Context context) {
        this.teacherDetail = (TeacherDetailResponse) t;
        this.teacherDetail.setIntroduction(this.teacherDetail.getIntroduction());
        // The edit button appears only when the teacher's user id equals the session's token user
        // id. It routes to the teacher edit screen with the whole response as the serializable
        // argument "teacherResponse".
        if (teacherDetail.getUserId().equals(UserSession.getInstance().getTokenUserId())) {

            iv_edit.setVisibility(View.VISIBLE);
            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/live/teacher_edit")
                            .withSerializable("teacherResponse", teacherDetail)
                            .navigation();

                }
            });
        }
        tv_introduce.setText(teacherDetail.getIntroduction());
        vto = tv_introduce.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(listener);
        if (teacherDetail.getCover() != null) {
            FrescoImageUtil.load(iv_cover, teacherDetail.getCover());
        }
        if (teacherDetail.getOwnPostsId() != null) {
            teacherDetail.getOwnPostsId();
            iv_icon.setImageResource(com.beltetor.solo.host.R.drawable.tranparent_post_type_icon);
        }
        // The tag keeps the full introduction, so check can cut from the untruncated text and the
        // dialog shows all of it even after the visible text is shortened.
        tv_introduce.setTag(teacherDetail.getIntroduction());
        preView.setTag(teacherDetail);
        // The preview opens the post detail screen when an own-post id exists. With no post and no
        // video show, it shows an error toast. With no post but a video show, the tap does
        // nothing.
        preView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherDetail.getOwnPostsId() != null) {
                    v.getContext().startActivity(
                            IntentUtils.getPostDetailIntent(v.getContext(), teacherDetail.getOwnPostsId()));
                } else if (teacherDetail.getVideoShow() == null) {
                    ToastHelper.showErrorToast("讲师作品为空");
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers the case where the text was already laid out before the holder was attached, so
        // the layout listener alone might not fire.
        check();
    }

    /**
     * Does nothing until the layout exists and has at least one line, and acts only when the last
     * line reports elided characters.
     */
    private void check() {
        Layout layout = tv_introduce.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    int moreIndex = layout.getEllipsisCount(lines - 1);
                    String temp = (String) tv_introduce.getTag();
                    // The cut drops the elided count plus one more character before adding "...";
                    // for a 120-character introduction with 20 elided, substring(0, 99) keeps 99
                    // characters.
                    temp = temp.substring(0, temp.length() - moreIndex - 1);
                    temp += "...";
                    tv_introduce.setText(temp);
                    tv_introduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlainTextDialog dialog = new PlainTextDialog(v.getContext(), (String) v.getTag());
                            dialog.show();
                        }
                    });
                    iv_pull_down.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
