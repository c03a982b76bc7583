/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line in vertically and
 * reporting which item is shown and which one was clicked. A Handler built by setTextStillTime
 * drives the loop: each start message shows the next item and posts itself again after the still
 * time, and a stop message clears the pending ones. Attaching to a window starts the loop and
 * detaching stops it, so setTextStillTime has to be called before the view is attached, or
 * startAutoScroll finds no handler.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalAutoSwitchTextView extends TextSwitcher implements  ViewSwitcher.ViewFactory{
    private Context mContext;
    //滚动项的文字大小
    private long mTextSize = 12;
    //每项的内边距
    private int mPadding = 5;
    //每项字体的颜色
    private int mTextColor = Color.parseColor("#a5a7a8");
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    //当前所在itemID
    private int currentId = -1;
    //文字列表
    private ArrayList<String> textList;
    private Handler handler;

    /**
     * 响应点击选项
     */
    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 响应选项改变
     */
    private OnItemChangeListener itemChangeListener;
    public void setOnItemChangeListener(OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    public VerticalAutoSwitchTextView(Context context) {
        this(context, null);
    }
    public VerticalAutoSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // setFactory builds the switcher's child views right away, so setTextStyle restyles them.
        setFactory(this);
        textList = new ArrayList<>();
    }


    /**
     * 设置滚动item项的文字大小，内边距，和显示的颜色
     * @param mTextSize
     * @param mPadding
     * @param mTextColor
     */
    public void setTextStyle(long mTextSize, int mPadding, int mTextColor){
        this.mTextSize = mTextSize;
        this.mPadding = mPadding;
        this.mTextColor = mTextColor;
        // Restyles the child views the factory has already created, while makeView reads the
        // updated fields for any view made later; setTextSize with a plain number uses sp units.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setPadding(mPadding, mPadding, mPadding, mPadding);
            tv.setTextColor(mTextColor);
            tv.setTextSize(mTextSize);
        }
    }

    /**
     * 设置滚动动画的时长
     * @param mAnimTime
     */
    public void setAnimTime(long mAnimTime){
        // mAnimTime serves both as the duration in milliseconds and as the slide distance in
        // pixels: 400 moves new text up from 400 px below and old text up by 400 px, each over 400
        // ms.
        Animation in = new TranslateAnimation(0.0f, 0.0f, mAnimTime, 0.0f);
        in.setDuration(mAnimTime);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -mAnimTime);
        out.setDuration(mAnimTime);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置文字停留时长
     * @param time
     */
    public void setTextStillTime(final long time){
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if(textList.size() > 0){
                            // Incremented before reading, so a fresh list with currentId -1 starts
                            // at index 0.
                            currentId++;
                            setText(textList.get(currentId % textList.size()));
                            if(itemChangeListener != null)
                                itemChangeListener.onItemChange(currentId % textList.size());
                        }
                        // Rescheduled even for an empty list, so the loop keeps polling and picks
                        // up items set later; every extra start message adds another such
                        // repeating chain.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Removes every pending start message, ending all chains at once.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置文字列表，刷新后会从第0个开始滚动
     */
    public void setTextList(ArrayList<String> stringArrayList){
        // Copies the elements into the view's own list, so later changes to the caller's list are
        // not seen.
        textList.clear();
        textList.addAll(stringArrayList);
        currentId = -1;
    }

    /**
     * 启动滚动
     */
    public void startAutoScroll(){
        // Shows the first item immediately rather than after a still-time delay.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }
    /**
     * 结束滚动
     */
    public void stopAutoScroll(){
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }


    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setPadding(mPadding, mPadding, mPadding, mPadding);
        tv.setTextColor(mTextColor);
        tv.setTextSize(mTextSize);
        tv.setClickable(true);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentId -1 means nothing has been shown yet, so clicks before the first tick
                // are ignored.
                if(itemClickListener != null && textList.size() > 0 && currentId != -1){
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return tv;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }
}
