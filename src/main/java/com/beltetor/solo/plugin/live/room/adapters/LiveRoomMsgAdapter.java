/*
 * Feeds the live room chat ListView, turning each LiveRewardNotice into one styled text row. The
 * notice's count field acts as a type code that picks the layout, and its title and content give
 * the name and text. Incoming notices go through enqueueMessage into a pending list, and
 * flushMessages merges them into the shown list at most once per FLUSH_DELAY_MS. The first notice
 * after a quiet spell shows at once and opens a window. A timer then posts MSG_FLUSH to the
 * handler, which merges what has queued or closes the window. Tapping a name span posts a
 * LiveHeadClickEvent carrying the notice's timestamp value.
 */
package com.beltetor.solo.plugin.live.room.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.dto.LiveRewardNotice;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.plugin.live.room.widget.NoUnderlineSpan;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ChatRoom消息列表显示
 */


public class LiveRoomMsgAdapter extends BaseAdapter {

    /**
     * Rows currently shown; getCount and getView read only this list, never pendingMessages.
     */
    private List<LiveRewardNotice> messages = null;
    /**
     * Notices waiting for the next flush; emptied each time they are merged into messages.
     */
    private ArrayList<LiveRewardNotice> pendingMessages = null;
    private Context context = null;
    /**
     * Set by enqueueMessage and cleared when a flush merges; a timer flush that finds it false
     * ends the throttle window.
     */
    private boolean hasPending = false;
    /**
     * True while a delayed flush is scheduled; while it is set, enqueueMessage only queues and
     * leaves the merge to the timer.
     */
    private boolean flushing = false;
    /**
     * Background timer thread for the delayed flushes; its task only sends a message, so the list
     * itself is changed on the handler's thread.
     */
    private Timer timer = new Timer();
    /**
     * The delayed flush last scheduled, kept so a new schedule can cancel it first.
     */
    private TimerTask flushTask = null;

    /**
     * Throttle gap. Example: notices arrive at 0, 100 and 300 ms. The first is shown at once, and
     * the other two are shown together at 500 ms. The tick at 1000 ms finds nothing pending and
     * clears flushing.
     */
    private static final int FLUSH_DELAY_MS = 500;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the adapter, and timer flushes run there.
     */
    private Handler flushHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FLUSH) {
                flushMessages();
            }
        }
    };
    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MSG_FLUSH = 5;

    public LiveRoomMsgAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<LiveRewardNotice>();
        this.pendingMessages = new ArrayList<LiveRewardNotice>();
    }


    public int getCount() {
        return messages.size();
    }


    /**
     * Position must lie within 0 to getCount() - 1; List.get throws otherwise.
     */
    public Object getItem(int position) {
        if (messages == null) {
            return null;
        }
        return messages.get(position);
    }


    /**
     * The row id is just its position.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (messages == null) {
            return null;
        }
        MessageHolder holder;
        // A recycled row reuses its holder from the tag; the layout is inflated with a null
        // parent.
        if (view == null) {
            holder = new MessageHolder();
            view = LayoutInflater.from(context).inflate(R.layout.vh_chat_message, null);
            holder.textView = (TextView) view.findViewById(R.id.message);
            view.setTag(holder);
        } else {
            holder = (MessageHolder) view.getTag();
        }

        // A null entry sets no text, so a recycled row keeps what it showed before.
        if (messages.get(position) != null) {
            // Span offsets below are taken from the lengths of these normalized pieces.
            String nameAdapter = StringUtils2.normalize(messages.get(position).getTitle());
            String messageAdapter = StringUtils2.normalize(messages.get(position).getContent());
            String middleWorld = StringUtils2.normalize("  ");
            String tail = StringUtils2.normalize(":");
            SpannableString spannableString = null;
            // Codes -100 and -101 colour the whole "name: message" line, green or primary, through
            // AtTextSpans, with no click span.
            if (messages.get(position).getCount() == -100) {
                String content = nameAdapter + tail + middleWorld + messageAdapter;
                ColorSpanConfig config = new ColorSpanConfig(context, 0, content.length(), R.color.greenColor);
                AtTextSpans.setColorSpan(holder.textView, content, config);
            } else if (messages.get(position).getCount() == -101) {
                String content = nameAdapter + tail + middleWorld + messageAdapter;
                ColorSpanConfig config = new ColorSpanConfig(context, 0, content.length(), R.color.primaryColor);
                AtTextSpans.setColorSpan(holder.textView, content, config);
            } else if (messages.get(position).getCount() == -1) {
                String content = nameAdapter + tail + middleWorld + messageAdapter;
                String prefix = nameAdapter + tail + middleWorld;
                spannableString = buildClickableSpan(content, prefix.length(), position);
                spannableString.setSpan(new NoUnderlineSpan(), 0, (nameAdapter + tail).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textView.setText(spannableString);
                // ClickableSpan only receives taps with LinkMovementMethod set; this branch does
                // not reach the setMovementMethod call after the switch.
                holder.textView.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                // Codes not listed here leave spannableString null, and the row is shown
                // empty.
                switch (messages.get(position).getCount()) {
                    // The clickable prefix is name plus separator. With name "Ann" and a
                    // 2-character separator, "Ann  hi" is clickable from 0 to 5.
                    case 1:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    case 257:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    case 260:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    case 261:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    // The message alone, in price colour and underline-free, with no name and no
                    // click.
                    case 270:
                        spannableString = new SpannableString(messageAdapter);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.priceColor)), 0, messageAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), 0, messageAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    //用户打赏
                    case 259:
                        // The clickable name is followed by the reward text, and everything after
                        // "打赏了" is coloured yellow.
                        String content = nameAdapter + middleWorld + "打赏了" + messageAdapter;
                        spannableString = buildClickableSpan(content, (nameAdapter + middleWorld).length(), position);
                        String reward = nameAdapter + middleWorld + StringUtils2.normalize("打赏了");
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveYellow)), reward.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    //取消视频连麦
                    case 515:
                        // The notice's content is not used; fixed text follows the clickable
                        // "name: " prefix.
                        String stop = nameAdapter + tail + middleWorld + "取消视频连麦";
                        spannableString = buildClickableSpan(stop, (nameAdapter + tail + middleWorld).length(), position);
                        holder.textView.setText(spannableString);
                        holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                        break;

                    case 514:
                        // Name and colon are clickable, and the message right after them, with no
                        // separator, is in primary colour.
                        String question = nameAdapter + tail + StringUtils2.normalize(messageAdapter);
                        spannableString = buildClickableSpan(question, (nameAdapter + tail).length(), position);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), (nameAdapter + tail).length(), question.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    //课程分享
                    case 513:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + "分享了课程", (nameAdapter + middleWorld).length(), position);
                        break;

                    // Bare content in primary colour, with no name and no click; 2061 below is the
                    // same in green.
                    case 2060:
                        spannableString = new SpannableString(messageAdapter);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.primaryColor)), 0, messageAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    case 2061:
                        spannableString = new SpannableString(messageAdapter);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.greenColor)), 0, messageAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    // These three codes share one layout: a clickable name, the separator, then
                    // the message.
                    case 2065:
                    case 2064:
                    case 2068:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    case 2067:
                        spannableString = buildClickableSpan(nameAdapter + middleWorld + messageAdapter, (nameAdapter + middleWorld).length(), position);
                        break;

                    //已结束
                    case 263:
                        // The name sits mid-text, so all three spans cover only its range. With a
                        // 2-character separator and a 3-letter name, they run from 5 to 8.
                        String end = "已结束" + middleWorld + nameAdapter + middleWorld + "的视讯互动";
                        spannableString = new SpannableString(end);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (messages.get(position) != null) {
                                    postHeadClick(messages.get(position).getTimestamp());
                                }

                            }
                        }, ("已结束" + middleWorld).length(), ("已结束" + middleWorld + nameAdapter).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), ("已结束" + middleWorld).length(), ("已结束" + middleWorld + nameAdapter).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), ("已结束" + middleWorld).length(), ("已结束" + middleWorld + nameAdapter).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    // Like buildClickableSpan, but only the name, without the separator, is
                    // clickable and coloured; -102 below is built the same way.
                    case -103:
                        String turnOff = nameAdapter + middleWorld + messageAdapter;
                        spannableString = new SpannableString(turnOff);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (messages.get(position) != null) {
                                    postHeadClick(messages.get(position).getTimestamp());

                                }
                            }
                        }, 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case -102:
                        String turnOn = nameAdapter + middleWorld + messageAdapter;
                        spannableString = new SpannableString(turnOn);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (messages.get(position) != null) {
                                    postHeadClick(messages.get(position).getTimestamp());

                                }
                            }
                        }, 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), 0, nameAdapter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }

                if (spannableString != null) {
                    holder.textView.setText(spannableString);
                } else {
                    holder.textView.setText("");
                }
                // Runs after every switch path so that the click spans built above receive taps.
                holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return view;
    }

    /**
     * Caches the row's TextView in the view tag so reused rows skip findViewById.
     */
    static class MessageHolder {
        public TextView textView;
    }


    /**
     * Makes text from 0 to prefix a tap target in the name colour with no underline; prefix must
     * not exceed the text length. The click looks up the notice by position when tapped, not when
     * bound.
     */
    private SpannableString buildClickableSpan(String text, int prefix, final int position) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (messages.get(position) != null) {
                    postHeadClick(messages.get(position).getTimestamp());
                }
            }
        }, 0, prefix, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.liveNameColor)), 0, prefix, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 0, prefix, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Posts on the event bus; callers pass the notice's timestamp field.
     */
    public void postHeadClick(long trackId) {
        EventBusUtils.post(new LiveHeadClickEvent(trackId));
    }

    /**
     * Adds straight to the shown list, bypassing the pending queue and the flush throttle.
     */
    public void addMessage(LiveRewardNotice message) {
        if (messages != null) {
            messages.add(message);
            notifyDataSetChanged();
        }
    }

    /**
     * Calls no notifyDataSetChanged, and leaves queued notices in pendingMessages.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    /**
     * Builds a notice from the four values and queues it. It shows at once when no throttle window
     * is open, otherwise at the next timer flush.
     */
    public void enqueueMessage(Long trackId, String userName, int count, String message) {
        LiveRewardNotice notice = new LiveRewardNotice();
        notice.setTimestamp(trackId);
        notice.setTitle(userName);
        notice.setCount(count);
        notice.setContent(message);
        hasPending = true;
        pendingMessages.add(notice);
        if (flushing) {
            return;
        }
        flushMessages();
    }

    /**
     * Called directly by enqueueMessage and by the handler. With notices pending, it merges them,
     * notifies and restarts the timer. With none, it closes the window so the next enqueue shows
     * immediately.
     */
    private void flushMessages() {
        if (hasPending) {
            flushing = true;
            hasPending = false;

            messages.addAll(pendingMessages);
            pendingMessages.clear();
            notifyDataSetChanged();

            // Cancelling the old task keeps at most one delayed flush pending.
            if (flushTask != null) {
                flushTask.cancel();
            }
            if (flushHandler != null) {
                flushTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (flushHandler != null) {
                            flushHandler.sendEmptyMessage(MSG_FLUSH);
                        }
                    }
                };
                // One-shot: each merge schedules the next tick, so a steady burst flushes every
                // FLUSH_DELAY_MS until a tick finds the queue empty.
                timer.schedule(flushTask, FLUSH_DELAY_MS);
            }
        } else {
            flushing = false;
        }
    }
}
