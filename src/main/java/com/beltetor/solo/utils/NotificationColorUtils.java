/*
 * Finds the text color the system uses for notification titles, so callers can tell whether the
 * shade shows light text. It builds a throwaway notification, turns its content view into real
 * views and reads the title TextView's color. When no view has android.R.id.title, it falls back
 * to a recursive view walk. AppCompatActivity contexts inflate the layout by id, while other
 * contexts apply the RemoteViews. getContentView and getBigContentView supply those views,
 * rebuilding them through Notification.Builder on Android 7.0+ when the notification carries none.
 */
package com.beltetor.solo.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NotificationColorUtils {
    private interface ViewVisitor {
        void visit(View v);
    }

    public static boolean isNotificationTextNearWhite(Context context) {
        return isColorSimilar(Color.WHITE, getNotificationTextColor(context));
    }

    private static boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to opaque so only the RGB channels are compared.
        color1 |= 0xff000000;
        color2 |= 0xff000000;
        final int redDiff = Color.red(color1) - Color.red(color2);
        final int greenDiff = Color.green(color1) - Color.green(color2);
        final int blueDiff = Color.blue(color1) - Color.blue(color2);
        // Euclidean RGB distance below 180 counts as similar. For example, white against 0xC0C0C0
        // differs by 63 per channel, sqrt(3·63²) ≈ 109, so they are similar; white against black
        // gives about 442.
        return Math.sqrt((redDiff * redDiff) + (greenDiff * greenDiff) + (blueDiff * blueDiff)) < 180;
    }

    public static int getNotificationTextColor(final Context context) {
        if (context instanceof AppCompatActivity) {
            return getTextColorFromCompat(context);
        }
        return getTextColorFromRemoteViews(context);
    }

    private static int getTextColorFromCompat(final Context context) {
        Notification notification = new NotificationCompat.Builder(context)
                .build();

        // Inflating by layout id yields a fresh view tree styled by the context's theme.
        ViewGroup notificationLayout = (ViewGroup) LayoutInflater.from(context).inflate(getContentView(context, notification).getLayoutId(), null);
        TextView title = (TextView) notificationLayout.findViewById(android.R.id.title);

        if (title == null) {
            // title为null时特殊处理

            List<TextView> textViews = new ArrayList<>();
            // Gathers every TextView in depth-first order.
            visitViews(notificationLayout, new ViewVisitor() {
                @Override
                public void visit(View v) {
                    if (v instanceof TextView) {
                        textViews.add((TextView) v);
                    }
                }
            });

            // 找出字体最大的标题
            float fontSizeMax = Integer.MIN_VALUE;
            int maxIndex = 0;
            for (int i = 0; i < textViews.size(); i++) {
                float fontSize = textViews.get(i).getTextSize();
                if (fontSize > fontSizeMax) {
                    fontSizeMax = fontSize;
                    maxIndex = i;
                }
            }

            return textViews.get(maxIndex).getCurrentTextColor();
        } else {
            return title.getCurrentTextColor();
        }
    }

    private static int getTextColorFromRemoteViews(final Context context) {
        // A one-element array lets the anonymous visitor write the result.
        final int[] color = new int[1];
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // A known title text lets the fallback walk recognise the title view by its content.
        builder.setContentTitle("DUMMY_TITLE");

        Notification notification = builder.build();
        RemoteViews contentView = getContentView(context, notification);
        // Applying with a FrameLayout parent inflates the views with a real parent's layout
        // params; the root returned is cast to ViewGroup.
        ViewGroup container = (ViewGroup) contentView.apply(context, new FrameLayout(context));
        TextView title = (TextView) container.findViewById(android.R.id.title);

        // If neither the id nor the text matches, the method returns 0.
        if (title == null) {
            visitViews(container, new ViewVisitor() {
                @Override
                public void visit(View v) {
                    if (v instanceof TextView) {
                        TextView textView = (TextView) v;
                        if ("DUMMY_TITLE".equals(textView.getText().toString())) {
                            color[0] = textView.getCurrentTextColor();
                        }
                    }
                }
            });
        } else {
            color[0] = title.getCurrentTextColor();
        }

        return color[0];
    }

    /**
     * Pre-order depth-first walk: a group is visited before its children. A null view or visitor
     * does nothing.
     */
    private static void visitViews(View v, ViewVisitor visitor) {
        if (v == null || visitor == null) {
            return;
        }

        visitor.visit(v);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                visitViews(child, visitor);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static RemoteViews getBigContentView(final Context context, final Notification notification) {
        if (notification.bigContentView != null) {
            return notification.bigContentView;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
            return builder.createBigContentView();
        } else {
            return null;
        }
    }

    public static RemoteViews getContentView(final Context context, final Notification notification) {
        // Same order as getBigContentView: existing view first, then a recovered builder on API
        // 24+, else null.
        if (notification.contentView != null) {
            return notification.contentView;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Notification.Builder.recoverBuilder(context, notification).createContentView();
        } else {
            return null;
        }
    }
}
