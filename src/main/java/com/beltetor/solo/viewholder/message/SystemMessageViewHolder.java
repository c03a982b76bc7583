/*
 * Renders one system notification row and opens the message's link when the row is tapped.
 * bindData always shows the formatted creation date. With no params map, it shows the bare content
 * and hides both cover views. With params, a numeric linkType appends a tap hint to the title in
 * the secondary colour. The right-hand area then shows the coverPath image, or the postsTitle text
 * for opus type 3 or 5. onClick reads the message kept by the latest bind, copies its params into
 * a JSON object and passes it with the link type to IntentUtils.dispatchLinkIntent.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ActionCallback;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@TuoViewHolder(layoutId = R.layout.vh_system_mesage)
public class SystemMessageViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private Context context;
    private SimpleDraweeView iv_cover;
    private EmojiconTextView tv_title;
    private TextView tv_time;
    private EmojiconTextView tv_text_cover;
    private int linkType;
    private String comment;
    /**
     * Replaced by each bindData and read by onClick, so a tap acts on whatever message the reused
     * row shows at that moment.
     */
    private UserMessage userMessage;

    public SystemMessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.iv_cover = (SimpleDraweeView) this.itemView.findViewById(R.id.iv_cover);
        this.tv_title = (EmojiconTextView) this.itemView.findViewById(R.id.tv_title);
        this.tv_time = (TextView) this.itemView.findViewById(R.id.tv_time);
        this.tv_text_cover = (EmojiconTextView) this.itemView.findViewById(R.id.tv_text_cover);
        // The whole row is the click target; the listener is set once here and stays across
        // rebinds.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        userMessage = (UserMessage) item;
        tv_time.setText(DateUtils.formatDate(userMessage.getGmtCreate()));
        if (userMessage.getParams() == null) {
            tv_title.setText(userMessage.getContent());
            // INVISIBLE rather than GONE keeps the space the cover takes in the layout.
            iv_cover.setVisibility(View.INVISIBLE);
            tv_text_cover.setVisibility(View.GONE);
        } else {
            String linkTypeStr = (String) userMessage.getParams().get("linkType");
            String coverPath = (String) userMessage.getParams().get("coverPath");
            String content = userMessage.getContent();
            String opusType = (String) userMessage.getParams().get("opusType");
            // Only a numeric linkType gets the hint; any other value stores -1 and shows the
            // content unchanged.
            if (StringUtils2.isNumeric(linkTypeStr)) {
                linkType = Integer.parseInt(linkTypeStr);
                // 反馈
                String moreMessage;
                switch (linkType) {
                    case 19:
                    case 20:
                    case 21:
                        moreMessage = "  点此反馈》";
                        break;
                    default:
                        moreMessage = "  点此查看详情》";
                        break;
                }

                // The span covers only the appended hint. For content "Hello" (5 chars) and link
                // type 20, the hint "  点此反馈》" is 7 chars, so characters 5 to 12 get the colour and
                // the sp_12 size. With the other hint, 9 chars, the range is 5 to 14.
                ColorSpanConfig colorSpanConfig = new ColorSpanConfig(context, content.length(),
                        content.length() + moreMessage.length(), R.color.secondaryTextColor, DisplayUtils.getDimensionPx(R.dimen.sp_12));
                AtTextSpans.setColorSpan(tv_title, content + moreMessage, colorSpanConfig);
            } else {
                linkType = -1;
                tv_title.setText(content);
            }
            // Both covers are reset first because the row is reused for other items, so an earlier
            // item's image or text does not carry over.
            iv_cover.setVisibility(View.INVISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(coverPath)) {
                iv_cover.setVisibility(View.VISIBLE);
                tv_text_cover.setVisibility(View.GONE);
                FrescoImageUtil.loadWithSizeType(iv_cover, coverPath, 160);
            } else {
                if (StringUtils2.isNumeric(opusType)) {
                    int opusTypeNum = Integer.parseInt(opusType);
                    // Only opus types 3 and 5 show the postsTitle param as a text cover; other
                    // types leave the area empty.
                    if (opusTypeNum == 3 || opusTypeNum == 5) {
                        String postsTitle = (String) userMessage.getParams().get("postsTitle");
                        tv_text_cover.setText(postsTitle);
                        tv_text_cover.setVisibility(View.VISIBLE);
                    }
                }

                iv_cover.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing unless params exist and hold a numeric linkType, which is parsed
        // again here from params.
        if (userMessage.getParams() != null && userMessage.getParams().containsKey("linkType")
                && StringUtils2.isNumeric((String) userMessage.getParams().get("linkType"))) {
            int linkType = Integer.parseInt((String) userMessage.getParams().get("linkType"));
            Map<String, Object> param = new HashMap<>();
            // feedbackTitle is put before the params are copied, so a params key with the same
            // name would overwrite it in the loop below.
            if (linkType == 20 && userMessage.getCommentResponse() != null) {
                param.put("feedbackTitle", userMessage.getCommentResponse().getComment());
            }
            Set<String> keySet = userMessage.getParams().keySet();
            for (String key : keySet) {
                param.put(key, userMessage.getParams().get(key));
            }
            // A null intent in the callback shows an error toast instead of starting an activity;
            // onFailure does nothing.
            IntentUtils.dispatchLinkIntent(context, linkType, new JSONObject(param), false, new ActionCallback<Intent>() {
                @Override
                public void onCallback(final Intent intent) {
                    if (intent != null) {
                        context.startActivity(intent);
                    } else {
                        ToastHelper.showErrorToast("这条消息出错啦~");
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }

    }
}
