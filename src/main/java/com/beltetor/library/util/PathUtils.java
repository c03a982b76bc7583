package com.beltetor.library.util;

import android.graphics.Path;

/**
 * 绘制用的路径。
 */
public class PathUtils {

    /**
     * 圆角矩形路径，roundTop / roundBottom 分别决定上边两个角、下边两个角是否为圆角。
     * 圆角半径超过宽或高的一半时按一半计算。
     */
    public static Path roundedRectPath(float left, float top, float right, float bottom, float rx, float ry,
                                       boolean roundTop, boolean roundBottom) {
        Path path = new Path();
        float width = right - left;
        float height = bottom - top;
        if (rx < 0) {
            rx = 0;
        }
        if (ry < 0) {
            ry = 0;
        }
        if (rx > width / 2) {
            rx = width / 2;
        }
        if (ry > height / 2) {
            ry = height / 2;
        }
        float widthMinusCorners = width - 2 * rx;
        float heightMinusCorners = height - 2 * ry;

        path.moveTo(right, top + ry);
        if (roundTop) {
            path.rQuadTo(0, -ry, -rx, -ry);
        } else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (roundTop) {
            path.rQuadTo(-rx, 0, -rx, ry);
        } else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);
        if (roundBottom) {
            path.rQuadTo(0, ry, rx, ry);
        } else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }
        path.rLineTo(widthMinusCorners, 0);
        if (roundBottom) {
            path.rQuadTo(rx, 0, rx, -ry);
        } else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }
        path.rLineTo(0, -heightMinusCorners);
        path.close();
        return path;
    }

    public static Path getRoundRectPath(float left, float top, float right, float bottom, float rx, float ry,
                                        boolean roundTop, boolean roundBottom) {
        return roundedRectPath(left, top, right, bottom, rx, ry, roundTop, roundBottom);
    }
}
