/*
 * Renders user action messages from the live room chat as one styled line each, reusing the
 * vh_chat_message row and ChatMessageViewHolder. bindUserAction reads an integer userAction and a
 * string actionParam from the CustomMessage, formats the sender id and separators through
 * StringUtils2.formatText, and picks the text and spans by action code. Most codes make the sender
 * part clickable, liveNameColor and not underlined, and a tap posts a LiveHeadClickEvent carrying
 * getLastTime(). System-style codes color the whole line instead, and a missing or unknown code
 * leaves the TextView's text unchanged.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.plugin.live.room.widget.NoUnderlineSpan;

public class UserActionMessageBinder extends ItemViewBinder {
    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes the item is a CustomMessage and the holder came from createViewHolder; otherwise
        // the casts throw.
        bindUserAction((ChatMessageViewHolder) holder, (CustomMessage) item);
    }

    @Override
    @NonNull
    protected ChatMessageViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.vh_chat_message, parent, false);
        return new ChatMessageViewHolder(view);
    }

    protected void bindUserAction(@NonNull ChatMessageViewHolder holder, @NonNull final CustomMessage message) {
        // Both values come from the message's custom fields; a null action skips all rendering
        // below.
        Integer action = message.getInteger("userAction");
        String actionParam = message.getString("actionParam");
        String uid = StringUtils2.formatText(message.getSenderId());
        String paramText = StringUtils2.formatText(actionParam);
        // Separators go through formatText too, so the span offsets below are computed from the
        // same formatted pieces that make up the text.
        String space = StringUtils2.formatText("  ");
        String colon = StringUtils2.formatText(":");
        // Replaces anything StringUtils2.isEmpty reports as empty with "", so the length calls and
        // concatenations below start from a known string.
        uid = StringUtils2.isEmpty(uid) ? "" : uid;
        SpannableString spannableString = null;
        if (action != null) {
            switch (action) {
                // The span covers only the sender id; an empty id gives a 0 to 0 span, which
                // styles nothing.
                case -10003:
                    spannableString = buildSpannable(uid + space + "的连麦已结束", !TextUtils.isEmpty(uid) ? uid.length() : 0, message.getLastTime());
                    break;
                // Codes -10002 and -10001 color the whole line, primaryColor here and liveSysColor
                // below, and add no click handler.
                case -10002: {
                    String text = uid + colon + space + paramText;
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case -10001: {
                    String text = uid + colon + space + paramText;
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveSysColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                // Codes -103 and -102 build the same line by hand: sender id, separator and param
                // text, with only the id, not the separator, clickable, colored and not
                // underlined.
                case -103: {
                    String text = uid + space + paramText;
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    if (null != message) {
                                                        onHeadClick(message.getLastTime());
                                                    }
                                                }
                                            }
                            , 0, uid.length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, uid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new NoUnderlineSpan(), 0, uid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case -102: {
                    String text = uid + space + paramText;
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    onHeadClick(message.getLastTime());
                                                }
                                            }
                            , 0, uid.length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, uid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new NoUnderlineSpan(), 0, uid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                // From here on buildSpannable gets (uid + space).length(), so the click and color
                // spans also cover the separator after the id.
                case 1:
                    spannableString = buildSpannable(uid + space + paramText, (uid + space).length(), message.getLastTime());
                    break;
                case 257:
                    // Uses the raw actionParam rather than the formatted paramText.
                    spannableString = buildSpannable(uid + space + "关注了" + actionParam, (uid + space).length(), message.getLastTime());
                    break;
                // Two color spans: the name part from buildSpannable, and liveYellow over the text
                // after the verb. With a 3-character id and a 2-character separator the name span
                // is 0 to 5, and if the formatted verb is 3 characters, yellow runs from 8 to the
                // end.
                case 259: {
                    String text = uid + space + "打赏了" + paramText;
                    spannableString = buildSpannable(text, (uid + space).length(), message.getLastTime());
                    spannableString.setSpan(
                            new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveYellow))
                            , (uid + space + StringUtils2.formatText("打赏了")).length()
                            , text.length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    break;
                }
                case 260:
                    spannableString = buildSpannable(uid + space + "请求视讯连麦", (uid + space).length(), message.getLastTime());
                    break;
                case 261:
                    spannableString = buildSpannable(uid + space + "取消视讯连麦", (uid + space).length(), message.getLastTime());
                    break;
                // The id sits in the middle here, so the spans start after "已结束" plus the
                // separator and end after the id; with a 2-character separator and a 3-character
                // id that is 5 to 8.
                case 263: {
                    String text = "已结束" + space + uid + space + "的视讯互动";
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    onHeadClick(message.getLastTime());
                                                }
                                            }
                            , ("已结束" + space).length()
                            , ("已结束" + space + uid).length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), ("已结束" + space).length(), ("已结束" + space + uid).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new NoUnderlineSpan(), ("已结束" + space).length(), ("已结束" + space + uid).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case 513:
                    spannableString = buildSpannable(uid + space + "分享了" + paramText, (uid + space).length(), message.getLastTime());
                    break;
                // paramText goes through formatText a second time; the clickable part is id plus
                // colon, and the rest is primaryColor.
                case 514: {
                    String text = uid + colon + StringUtils2.formatText(paramText);
                    spannableString = buildSpannable(text, (uid + colon).length(), message.getLastTime());
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), (uid + colon).length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case 515:
                    spannableString = buildSpannable(uid + colon + space + "取消视讯连麦", (uid + colon + space).length(), message.getLastTime());
                    break;
                // Codes 2060 and 2061 show only the param text, in primaryColor and greenColor
                // respectively, with no sender and no click.
                case 2060:
                    spannableString = new SpannableString(paramText);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), 0, paramText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2061:
                    spannableString = new SpannableString(paramText);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.greenColor)), 0, paramText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2068:
                    // As with -10003, the span stops at the id length, and the line uses the raw
                    // actionParam.
                    spannableString = buildSpannable(uid + space + "点赞了" + actionParam, !TextUtils.isEmpty(uid) ? uid.length() : 0, message.getLastTime());
                    break;
                case 2069: { //系统消息
                    String text = "系统消息：" + paramText;
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                // The part of paramText before its first space is colored color_5, starting right
                // after the separator. For paramText "Bob 120" and a 5-character id-plus-separator
                // prefix, nameScore[0] is "Bob" and color_5 covers 5 to 8.
                case 2070: {
                    String content = uid + space + paramText;
                    String[] nameScore = paramText.split(" ");
                    spannableString = buildSpannable(content, (uid + space).length(), message.getLastTime());
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_5)), (uid + space).length(),
                            (uid + space).length() + nameScore[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                default:
                    spannableString = null;
                    break;
            }
            // Only a built line replaces the text; for an unknown code the TextView keeps what it
            // showed before.
            if (null != spannableString) {
                holder.messageText.setText(spannableString);
            }
            // The tag records the action code on the TextView even when nothing was rendered, and
            // LinkMovementMethod lets the ClickableSpans receive taps.
            holder.messageText.setTag(action);
            holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Characters 0 to spanEnd get a click handler, liveNameColor and NoUnderlineSpan. The Long is
     * unboxed when a tap calls onHeadClick(long), so it must be non-null by the time the line is
     * tapped.
     */
    private SpannableString buildSpannable(String text, int spanEnd, final Long uid) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        onHeadClick(uid);
                                    }
                                }
                , 0, spanEnd
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Posts the value as a LiveHeadClickEvent so that subscribers on the event bus handle the
     * click.
     */
    public void onHeadClick(long uid) {
        EventBusUtils.post(new LiveHeadClickEvent(uid));
    }
}
