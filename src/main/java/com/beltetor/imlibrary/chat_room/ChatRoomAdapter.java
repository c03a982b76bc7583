/*
 * Binds a list of IM messages to a RecyclerView, picking a row layout from the sender and the type
 * of each message's first element. getItemViewType maps each message to a type code, and
 * inflateViewHolder turns that code into a layout and a ChatRoomViewHolder. bindMessage then fills
 * the row in a fixed order: time header, content through bindText or bindImage, send status,
 * avatar, then tip text. The list given to the constructor is kept by reference, so
 * prependMessages and getMessages work on that same list. Copy, delete and resend actions go to
 * the ChatActionCreator, while avatar and image taps go to the OnChatRoomListener; a null listener
 * drops those taps.
 */
package com.beltetor.imlibrary.chat_room;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMSNSSystemType;
import com.tencent.imsdk.TIMTextElem;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.util.EmojiUtils;
import com.beltetor.imlibrary.util.FrescoUtils;
import com.beltetor.imlibrary.util.TimeFormatter;
import com.beltetor.imlibrary.chat_room.constant.ChatActionCreator;
import com.beltetor.imlibrary.chat_room.view.ChatMessageMenu;
import com.beltetor.imlibrary.msg.IMMessage;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter{
    /**
     * View type codes returned by getItemViewType and read by inflateViewHolder. TYPE_UNKNOWN is
     * used for a message with no elements or an unhandled first element type, and it falls through
     * to the illegal-message layout.
     */
    private static final int TYPE_UNKNOWN = -1;
    private static final int TYPE_TEXT_SELF = 1;
    private static final int TYPE_TEXT_OTHER = 2;
    private static final int TYPE_IMAGE_SELF = 3;
    private static final int TYPE_IMAGE_OTHER = 4;
    private static final int TYPE_TIP = 5;

    /**
     * Not copied from the constructor argument, so the adapter and the caller share one list;
     * getItemCount and every bind read it directly.
     */
    private List<IMMessage> messages;
    private Context context;
    private ChatActionCreator messageHandler;

    /**
     * Avatar image URIs for the other party and the local user. The constructor replaces null with
     * an empty string, while setAvatarUrls stores its arguments as given.
     */
    private String otherAvatarUrl;
    private String selfAvatarUrl;

    private boolean enabled;
    private OnChatRoomListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((ChatRoomViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ChatRoomAdapter(Context context, List<IMMessage> messages, String otherAvatarUrl, String selfAvatarUrl, ChatActionCreator messageHandler, OnChatRoomListener listener) {
        this.messages = messages;
        this.context = context;
        this.messageHandler = messageHandler;
        this.otherAvatarUrl = otherAvatarUrl == null ? "" : otherAvatarUrl;
        this.selfAvatarUrl = selfAvatarUrl == null ? "" : selfAvatarUrl;
        this.listener = listener;
    }

    /**
     * Rebinds every row only when at least one message exists; with a null or empty list nothing
     * is notified.
     */
    public void setAvatarUrls(String otherAvatarUrl, String selfAvatarUrl) {
        this.otherAvatarUrl = otherAvatarUrl;
        this.selfAvatarUrl = selfAvatarUrl;
        if (messages != null && messages.size() > 0) this.notifyDataSetChanged();
    }

    /**
     * Inserts the batch at the top in its own order, e.g. [c, d] prepended to [e, f] gives [c, d,
     * e, f]. The whole list is then rebound, since every existing position shifts by the batch
     * size.
     */
    public void prependMessages(List<IMMessage> messages) {
        this.messages.addAll(0, messages);
        this.notifyDataSetChanged();
    }

    public List<IMMessage> getMessages() {
        return messages;
    }

    /**
     * Picks the layout for a view type; any unmatched code, including TYPE_UNKNOWN, gets the
     * illegal-message layout. The row is inflated without attaching to parent, because
     * RecyclerView attaches rows itself.
     */
    public ChatRoomViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int layoutInt = R.layout.tuoim_vh_chat_illegal;
        if (viewType == TYPE_TEXT_SELF) {
            layoutInt = R.layout.tuoim_vh_chat_text_msg_self;
        } else if (viewType == TYPE_TEXT_OTHER) {
            layoutInt = R.layout.tuoim_vh_chat_text_msg_other;
        } else if (viewType == TYPE_IMAGE_SELF) {
            layoutInt = R.layout.tuoim_vh_chat_image_msg_self;
        } else if (viewType == TYPE_IMAGE_OTHER) {
            layoutInt = R.layout.tuoim_vh_chat_image_msg_other;
        } else if (viewType == TYPE_TIP) {
            layoutInt = R.layout.tuoim_vh_chat_image_msg_tip;
        }
        View itemView = LayoutInflater.from(context).inflate(layoutInt, parent, false);
        return new ChatRoomViewHolder(itemView);
    }

    /**
     * Fills a recycled holder for one position. Each optional view is null-checked because the
     * layouts differ in which child views they contain. Views an earlier bind may have changed are
     * reset before use.
     */
    public void bindMessage(final ChatRoomViewHolder chatViewHolder, int position) {
        final IMMessage message = (IMMessage) messages.get(position);
        //1.如果显示时间，显示当前消息的时间
        if (chatViewHolder.timeText != null) {
            // Hidden first so a recycled row does not keep an old header. The header shows only
            // when this message's timestamp is more than 300 past the previous one: previous 1000
            // and current 1301 shows it, but 1300 does not. Position 0 has no predecessor and
            // never shows a header.
            chatViewHolder.timeText.setVisibility(View.GONE);
            if (position - 1 >= 0) {
                long time = this.messages.get(position - 1).getTimMessage().timestamp();
                if (message.getTimMessage().timestamp() - time > 300) {
                    String timeStr = TimeFormatter.formatTime(context, message.getTimMessage().timestamp());
                    chatViewHolder.timeText.setText(timeStr);
                    chatViewHolder.timeText.setVisibility(View.VISIBLE);
                }
            }
        }
        //2.显示消息
        List<TIMElem> elemList = message.getElements();
        // A message with no elements stops here, so its status, avatar and tip views are not
        // touched.
        if (message.getTimMessage().getElementCount() <= 0) {
            return;
        }
        // Only the first element decides between text and image, but bindText still renders every
        // element of the message.
        TIMElem timElem = message.getTimMessage().getElement(0);
        TIMElemType elemType = timElem.getType();
        if (TIMElemType.Text == elemType || TIMElemType.Face == elemType) {
            bindText(message, elemList, chatViewHolder.messageText);
        } else if (TIMElemType.Image == elemType) {
            bindImage(message, chatViewHolder.imageView);
        }
        //3.更新消息发送状态
        updateSendStatus(chatViewHolder, messages.get(position));
        //4.更新用户头像
        if (chatViewHolder.avatarView != null) {
            // Self is decided from the view type, so only text and image rows count as self. Tip
            // and unknown rows that have an avatar view get the other party's avatar.
            boolean isSelf = false;
            if (getItemViewType(position) == TYPE_TEXT_SELF || getItemViewType(position) == TYPE_IMAGE_SELF) {
                isSelf = true;
            }
            if (isSelf) {
                chatViewHolder.avatarView.setImageURI(selfAvatarUrl);
            } else {
                chatViewHolder.avatarView.setImageURI(otherAvatarUrl);
            }
            final boolean selfAvatar = isSelf;
            // A new listener is set on each bind so the tap matches this row's side, not the side
            // of the row the holder showed before.
            chatViewHolder.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        if (selfAvatar) {
                            listener.clickSelfAvatar();
                        } else {
                            listener.clickOtherAvatar();
                        }
                    }
                }
            });
        }
        //5.更新消息tip
        if (chatViewHolder.tipText != null) {
            if (getItemViewType(position) == TYPE_TIP) {
                // Cleared first; text is set only for the blacklist add and remove subtypes.
                chatViewHolder.tipText.setText("");
                if (elemType == TIMElemType.SNSTips) {
                    TIMSNSSystemElem e = (TIMSNSSystemElem) message.getElements().get(0);
                    if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_BLACKLIST) {
                        chatViewHolder.tipText.setText("您已将对方加入黑名单");
                    } else if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_BLACKLIST) {
                        chatViewHolder.tipText.setText("您已将对方移除黑名单");
                    }
                }
            }
        }
    }

    /**
     * 更新消息发送状态
     */
    private void updateSendStatus(ChatRoomViewHolder chatViewHolder, final IMMessage message) {
        // Both status views are cleared first, since a recycled holder may still show the previous
        // message's failure icon or spinner.
        chatViewHolder.hideStatusViews();
        // Failure wins when either the local status or the SDK status reports it; the local status
        // is null-checked before the comparison. Tapping the icon passes this message to
        // resendMsg.
        if ((message.getStatus() != null && message.getStatus() == IMMessage.SATUS.FAILURE) || message.getTimMessage().status() == TIMMessageStatus.SendFail) {
            if (chatViewHolder.failureIcon != null) {
                chatViewHolder.failureIcon.setVisibility(View.VISIBLE);
                chatViewHolder.failureIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageHandler.resendMsg(message);
                    }
                });
            }
        } else if (message.getStatus() != null && (message.getStatus() == IMMessage.SATUS.SENDING || message.getStatus() == IMMessage.SATUS.RETRY)) {
            // Sending and retrying both show the progress bar; any other status leaves both views
            // hidden.
            if (chatViewHolder.progressBar != null) {
                chatViewHolder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the picture for an image message and makes a tap open the preview. The long-press menu
     * is attached before the early returns, so a row that ends up with no picture still has the
     * delete menu.
     */
    private void bindImage(IMMessage message, SimpleDraweeView imageView) {
        if (imageView == null) return;
        imageView.setOnLongClickListener(new MessageLongClickListener(message, imageView));
        TIMMessage timMessage = message.getTimMessage();
        IMMessage.SATUS status = message.getStatus();
        if (timMessage.getElementCount() < 1) {
            return;
        }
        if (timMessage.getElement(0).getType() != TIMElemType.Image) {
            return;
        }
        //显示
        TIMImageElem timImageElem = (TIMImageElem) timMessage.getElement(0);
        Uri uri = null;
        String previewUrl = null;
        //1.优先显示本地图片
        String localPath = null;
        // A message that is still sending and has a local file path shows that file through a file
        // URI, and the same path is used for preview.
        if (status != null && IMMessage.SATUS.SENDING == status && timImageElem.getPath() != null) {
            localPath = timImageElem.getPath();
            uri = Uri.parse("file://" + localPath);
            previewUrl = localPath;
        } else {//2.本地图片不在，依次显示缩略图、原始图、大图，预览使用大图
            // With no image list, the image and click listener are cleared and nothing is loaded.
            if (timImageElem.getType() != TIMElemType.Image || timImageElem.getImageList() == null || timImageElem.getImageList().size() == 0) {
                imageView.setImageURI((Uri) null);
                imageView.setOnClickListener(null);
                return;
            }
            String thumbUrl = null;
            String oriUrl = null;
            String largeUrl = null;
            // If the list holds several entries of one type, the last one seen is kept.
            for (TIMImage timImage : timImageElem.getImageList()) {
                if (timImage.getType() == TIMImageType.Thumb) {
                    thumbUrl = timImage.getUrl();
                } else if (timImage.getType() == TIMImageType.Original) {
                    oriUrl = timImage.getUrl();
                } else if (timImage.getType() == TIMImageType.Large) {
                    largeUrl = timImage.getUrl();
                }
            }
            // Display order of preference is thumbnail, then original, then large. If none of the
            // three is present, uri stays null.
            if (thumbUrl != null) {
                uri = Uri.parse(thumbUrl);
            } else if (oriUrl != null) {
                uri = Uri.parse(oriUrl);
            } else if (largeUrl != null) {
                uri = Uri.parse(largeUrl);
            }
            // Here the preview uses only the large URL; with no Large entry, previewUrl stays null
            // and the preview callback receives null.
            if (largeUrl != null) {
                previewUrl = largeUrl;
            } else if (localPath != null) {
                previewUrl = localPath;
            }
        }
        // Copied into a final local so the anonymous click listener below can capture it.
        final String finalPreviewUrl = previewUrl;
        // The display width comes from a dimension resource in pixels and is passed with the URI
        // to FrescoUtils.loadImage.
        int width = context.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_image_width);
        FrescoUtils.loadImage(context, imageView, uri, width);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.preview(finalPreviewUrl);
                }
            }
        });
    }

    /**
     * Rebuilds the text from all elements in order: text elements are appended as plain text, face
     * elements as an emoji span made from their index, and other element types are skipped. The
     * view is cleared first because it may hold a recycled row's text.
     */
    private void bindText(IMMessage message, List<TIMElem> elemList, TextView textView) {
        if (textView == null) return;
        textView.setOnLongClickListener(new MessageLongClickListener(message, textView));
        textView.setText("");
        for (TIMElem elem : elemList) {
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                //处理文本消息
                TIMTextElem timTextElem = (TIMTextElem) elem;
                textView.append(timTextElem.getText());
            } else if (elemType == TIMElemType.Face) {
                //处理表情消息
                TIMFaceElem timFaceElem = (TIMFaceElem) elem;
                int index = timFaceElem.getIndex();
                Spannable EmojiFaceSpan = EmojiUtils.createEmojiSpan(context, index);
                textView.append(EmojiFaceSpan);
            }
        }
    }

    /**
     * Derives the type from the sender flag and the first element. Text or face gives a text type,
     * image gives an image type, and SNS tips give TYPE_TIP whatever the sender. An empty message
     * or any other type gives TYPE_UNKNOWN. For example, a self message starting with a face
     * element is TYPE_TEXT_SELF.
     */
    @Override
    public int getItemViewType(int position) {
        IMMessage message = this.messages.get(position);
        boolean isSelf = message.isSelf();
        int type = TYPE_UNKNOWN;
        if (message.getTimMessage().getElementCount() <= 0) {
            return type;
        }
        TIMElem timElem = message.getTimMessage().getElement(0);
        TIMElemType elemType = timElem.getType();
        if (TIMElemType.Text == elemType || TIMElemType.Face == elemType) {
            type = isSelf ? TYPE_TEXT_SELF : TYPE_TEXT_OTHER;
        } else if (TIMElemType.Image == elemType) {
            type = isSelf ? TYPE_IMAGE_SELF : TYPE_IMAGE_OTHER;
        } else if (TIMElemType.SNSTips == elemType) {
            type = TYPE_TIP;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Long-press handler that shows a copy/delete popup above the pressed view. It keeps the
     * message and anchor from bind time. elemType stays null when the message has no elements,
     * which hides the copy item.
     */
    private class MessageLongClickListener implements View.OnLongClickListener {
        private ChatMessageMenu menu;
        private IMMessage message;
        private View anchorView;
        private TIMElemType elemType;

        public MessageLongClickListener(IMMessage message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
            if (message.getTimMessage().getElementCount() <= 0) return;
            TIMElem timElem = message.getTimMessage().getElement(0);
            this.elemType = timElem.getType();
        }

        @Override
        public boolean onLongClick(View view) {
            // The menu is built on the first long press and reused for later presses on the same
            // listener.
            if (menu == null) {
                showPopup();
            }
            menu.setCopyVisible(TIMElemType.Text == elemType || TIMElemType.Face == elemType);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int deleteWidth = context.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_width);
            int deleteHeight = context.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_height);
            int deleteArrowHeight = context.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_arrow_height);
            // Centers the popup horizontally over the view and places it just above: x = viewLeft
            // + (viewWidth - deleteWidth) / 2, y = viewTop - (deleteHeight + arrowHeight). For a
            // view at x 100, 300 wide, with a menu 200 wide, x is 150.
            int h = deleteHeight + deleteArrowHeight;
            menu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + (view.getWidth() - deleteWidth) / 2, location[1] - h);
            // Returning true consumes the long press, so the view's normal click does not also
            // fire.
            return true;
        }

        private void showPopup() {
            menu = new ChatMessageMenu(context, new ChatMessageMenu.OnMenuClickListener() {
                @Override
                public void onCopyClick(View v) {
                    // Copies the anchor's current displayed text, emoji spans included, and only
                    // for text or face messages shown in a TextView.
                    if ((TIMElemType.Text == elemType || TIMElemType.Face == elemType) && anchorView instanceof TextView) {
                        messageHandler.copyMsg(((TextView) anchorView).getText());
                    }
                }

                @Override
                public void onDeleteClick(View v) {
                    messageHandler.deleteMsg(message);
                }
            });
            menu.buildPopup();
        }
    }
}
