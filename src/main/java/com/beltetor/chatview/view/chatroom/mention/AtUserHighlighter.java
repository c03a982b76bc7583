/*
 * Finds the @-mention tags in a chat message and shows the message in a TextView with each
 * mentioned nickname colored by an AtUserSpan. Both highlight methods follow the same path. They
 * parse the users, swap the tags for display text with replaceAtUsers, and then attach one span
 * per user to every place that user's nickname occurs. They differ only in how a click is handled:
 * the first posts a ChatRoomUser on the message bus for one special nickname, and the second does
 * nothing. formatAtTag builds tags in the AT_FORMAT layout.
 */
package com.beltetor.chatview.view.chatroom.mention;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.beltetor.chatview.utils.AtUserParser;
import com.beltetor.chatview.utils.ChatViewAtUser;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomUser;
import com.beltetor.chatview.view.chatroom.view.customview.AtUserSpan;

import java.util.ArrayList;

/**
 * 设置@用户文本的高亮
 */
public class AtUserHighlighter {
    /**
     * The %d slot takes the user ID and %s takes the nickname; formatAtTag fills both in this
     * order.
     */
    public static final String AT_FORMAT = "@{uid:%d,nick:%s}";
    public static final String TAG   = "i";
    /**
     * Color of highlighted @user names in chat items (Color.parseColor form).
     */
    public static final String AT_COLOR = "#4A90E2";

    /**
     * 设置@用户文本的高亮
     * @param textView  文本控件
     * @param text      原文本(消息内容)
     * @return          设置高亮后的文本
     */
    public static SpannableString highlightAtUsers(TextView textView,String text,final int highlightColor,String replaceBefore,String replaceAfter){
        // A null or empty list means there are no mentions, so the raw text is shown and null is
        // returned; callers must handle that null.
        final ArrayList<ChatViewAtUser> users = AtUserParser.parseAtUsers(text);
        if(users==null || users.size()==0){
            textView.setText(text);
            return null;
        }

        // From here on, all span indices refer to this replaced text, not to the original message.
        text = AtUserParser.replaceAtUsers(text, users, replaceBefore, replaceAfter);

        SpannableString spanString = new SpannableString(text);
        // Users are walked from last to first, and each one gets its own span. That one span
        // object is then set on every occurrence of the user's nickname.
        for(int i=users.size();i>0;i--){
            //设置单个@对象的文本样式
            final ChatViewAtUser atUser = users.get(i-1);
            AtUserSpan span =new AtUserSpan(textView.getContext(), atUser,highlightColor);
            span.setOnAtClickListener(new AtUserSpan.OnAtClickListener() {
                @Override
                public boolean onAtClick(String nick, long uid) {
                    ChatRoomUser user = null;
                    // Only this exact trimmed nickname is handled. The loop then takes the
                    // nickname of the last parsed user with the same uid whose nick differs from
                    // the clicked one. If no such user exists, the nickname stays unset.
                    if(nick.trim().equals("呼唤TA")){
                        user = new ChatRoomUser();
                        user.userId=uid;

                        for(ChatViewAtUser chatViewAtUser :users){
                            if(chatViewAtUser.getUserId()==uid && !chatViewAtUser.getUserNick().equals(nick)){
                                user.nickname = chatViewAtUser.getUserNick();
                            }
                        }

                        // Posts the user on the message bus and returns true; any other nickname
                        // returns false.
                        MessageBusUtils.post(user);
                        return true;
                    }
                    return false;
                }
            });

            String userInfoText = atUser.userNick.toString();
            //在替换后的文本中查找昵称的每次出现,preTextLength记录已截掉部分的长度,用于换算出在完整文本中的索引
            int preTextLength = 0;
            // For example, with the text "hi Amy and Amy" and the nick "Amy", the first match is
            // at 3, giving a span from 3 to 6 and a preTextLength of 6. The remainder is " and
            // Amy", which matches at 5, giving a span from 11 to 14. Matching is by plain
            // substring, so a nickname found inside another word is spanned as well.
            int index = text.indexOf(userInfoText);
            String leftString = text;
            while (index >= 0) {
                int startIndex = index + preTextLength;
                spanString.setSpan(span, startIndex, startIndex + userInfoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                preTextLength += (index + userInfoText.length());
                //带@标签被处理过的文本剩余未应用此次设置的部分
                leftString = leftString.substring(index + userInfoText.length());
                index = leftString.indexOf(userInfoText);
            }
        }

        // The movement method lets the TextView pass taps on to the spans; without it, the spans
        // would not receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance() );
        // A transparent highlight hides the colored background the view would otherwise draw over
        // a pressed span.
        textView.setHighlightColor(Color.TRANSPARENT);
        //将SpannableString在TextView中展示
        textView.setText(spanString);
        return spanString;
    }

    /**
     * Same steps as highlightAtUsers, except that every click is consumed and does nothing, so
     * mentions are colored but inert.
     */
    public static SpannableString highlightAtUsersPlain(TextView textView,String text,final int highlightColor,String replaceBefore,String replaceAfter){
        final ArrayList<ChatViewAtUser> users = AtUserParser.parseAtUsers(text);
        if(users==null || users.size()==0){
            textView.setText(text);
            return null;
        }

        text = AtUserParser.replaceAtUsers(text, users, replaceBefore, replaceAfter);

        SpannableString spanString = new SpannableString(text);
        for(int i=users.size();i>0;i--){
            //设置单个@对象的文本样式
            final ChatViewAtUser atUser = users.get(i-1);
            AtUserSpan span =new AtUserSpan(textView.getContext(), atUser,highlightColor);
            span.setOnAtClickListener(new AtUserSpan.OnAtClickListener() {
                @Override
                public boolean onAtClick(String nick, long uid) {
                    return true;
                }
            });

            String userInfoText = atUser.userNick.toString();
            //在替换后的文本中查找昵称的每次出现,preTextLength记录已截掉部分的长度,用于换算出在完整文本中的索引
            int preTextLength = 0;
            int index = text.indexOf(userInfoText);
            String leftString = text;
            while (index >= 0) {
                int startIndex = index + preTextLength;
                spanString.setSpan(span, startIndex, startIndex + userInfoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                preTextLength += (index + userInfoText.length());
                //带@标签被处理过的文本剩余未应用此次设置的部分
                leftString = leftString.substring(index + userInfoText.length());
                index = leftString.indexOf(userInfoText);
            }
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance() );
        textView.setHighlightColor(Color.TRANSPARENT);
        //将SpannableString在TextView中展示
        textView.setText(spanString);
        return spanString;
    }

    /**
     * 返回@用户标记
     * @param userId        用户ID
     * @param userNickName  用户昵称
     * @return              完整的@标记
     */
    public static final String formatAtTag(long userId, String userNickName){
        // For example, formatAtTag(42, "Amy") returns "@{uid:42,nick:Amy}".
        return String.format(AT_FORMAT, userId, userNickName);
    }
}
