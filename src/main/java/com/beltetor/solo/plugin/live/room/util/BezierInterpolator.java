package com.beltetor.solo.plugin.live.room.util;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Interpolator that implements a cubic-Bezier curve. This basically constructs a timing
 * curve that starts at (0,0), ends at (1,1), and is shaped by the two control points
 * specified by the client.
 */

@SuppressLint("NewApi")
public class BezierInterpolator implements Interpolator {

    /**
     * <p>cubic & quadratic & linear</p>
     */
    protected PointF cubicCoeff = new PointF();
    protected PointF quadCoeff = new PointF();
    protected PointF linearCoeff = new PointF();

    /**
     * <p>first & second control point</p>
     */
    protected PointF startPoint;
    protected PointF endPoint;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public BezierInterpolator(PointF point1, PointF point2) throws IllegalArgumentException {
        // Only x is limited to [0, 1], which keeps x(t) monotonic so x(t)=time has a single root.
        // y may leave that range to overshoot.
        if (point1.x < 0 || point1.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (point2.x < 0 || point2.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        startPoint = point1;
        endPoint = point2;
    }

    public BezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public BezierInterpolator(double startX, double startY, double endX, double endY) {
        this((float) startX, (float) startY, (float) endX, (float) endY);
    }

    /**
     * Implement cubic-Bezier curve.
     */
    @SuppressLint("NewApi")
    @Override
    public float getInterpolation(float time) {
        return sampleY(solveT(time));
    }

    /**
     * <p>computes the y-axis value of the curve for the given parameter t</p>
     */
    protected float sampleY(float value) {
        // The curve runs from (0,0) to (1,1). For control points (0.25,0.04) and (1.0,0.57) the y
        // coefficients are 0.12, 1.47 and -0.59, which sum to 1 at t=1.
        this.linearCoeff.y = 3 * this.startPoint.y;
        this.quadCoeff.y = 3 * (this.endPoint.y - this.startPoint.y) - this.linearCoeff.y;
        this.cubicCoeff.y = 1 - this.linearCoeff.y - this.quadCoeff.y;

        return value * (this.linearCoeff.y + value * (this.quadCoeff.y + value * this.cubicCoeff.y));
    }

    /**
     * <p>solves x(t)=value for t</p>
     */
    protected float solveT(float value) {

        //1.get the start value of t, and use the Newton iteration method
        float t = value;

        //2.Newton iteration, and set min gap as 0.001
        for (int i = 1; i < 14; ++i) {

            // This loop makes at most 13 Newton steps from t=time. It stops once x(t) is within
            // 0.001 of the target and otherwise returns the last estimate.
            float gap = sampleX(t) - value;
            if (Math.abs(gap) < 0.001) {
                break;
            }

            // derivativeX reads the x coefficients that sampleX set on the line above, so sampleX
            // must run first.
            t -= gap / derivativeX(t);
        }

        return t;
    }

    private float derivativeX(float value) {
        return this.linearCoeff.x + value * (2 * this.quadCoeff.x + 3 * this.cubicCoeff.x * value);
    }

    private float sampleX(float value) {
        this.linearCoeff.x = 3 * this.startPoint.x;
        this.quadCoeff.x = 3 * (this.endPoint.x - this.startPoint.x) - this.linearCoeff.x;
        this.cubicCoeff.x = 1 - this.linearCoeff.x - this.quadCoeff.x;

        return value * (this.linearCoeff.x + value * (this.quadCoeff.x + value * this.cubicCoeff.x));
    }
}
