/*
 * RelativeLayout that draws a shadow around its children. Attributes give the shadow color, blur
 * radius, corner radius, x and y offsets, which sides get the shadow and whether the shape is a
 * rectangle or a circle. onMeasure reserves padding on the chosen sides and fits shadowRect inside
 * it, then measures again with that padding; onDraw paints a transparent shape whose shadow layer
 * is the only visible output, which needs the software layer set during initialisation.
 */
package com.beltetor.solo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Description: 周边阴影
 */
public class ShadowLayout extends RelativeLayout {

	private Paint shadowPaint;
	private RectF shadowRect;
	private int shadowColor = 0;
	private float shadowRadius = 0;
	private float cornerRadius = 0;
	private float shadowOffsetX = 0;
	private float shadowOffsetY = 0;
	private int shadowSide = SIDE_ALL;
	private int shadowShape = SHAPE_RECT;

	//阴影绘制位置
	public static final int SIDE_ALL = 0x1111;
	public static final int SIDE_LEFT = 0x0001;
	public static final int SIDE_TOP = 0x0010;
	public static final int SIDE_RIGHT = 0x0100;
	public static final int SIDE_BOTTOM = 0x1000;

	//形状  矩形  圆形
	public static final int SHAPE_RECT = 1;
	/**
	 * Shape values are compared for equality, not tested as bits.
	 */
	public static final int SHAPE_CIRCLE = 1 << 4;


	public ShadowLayout(Context context) {
		this(context, null);
	}

	public ShadowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowRect = new RectF();

		initAttributes(attrs);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Room for the blur plus a 5dp margin; radius 10px at density 2 gives 10 + 10.5 = 20.5,
		// and padding truncates it to 20.
		float shadowSpace = shadowRadius + dpToPx(5);

		float shadowLeft = 0;
		float shadowTop = 0;
		float shadowRight = getMeasuredWidth();
		float shadowBottom = getMeasuredHeight();
		float shadowWidth = getWidth();

		int paddingLeft = 0;
		int paddingTop = 0;
		int paddingRight = 0;
		int paddingBottom = 0;


		if ((shadowSide & SIDE_LEFT) == SIDE_LEFT) {
			//向左边绘制阴影
			paddingLeft = (int) (shadowSpace);
			shadowLeft = shadowSpace;
		}

		if ((shadowSide & SIDE_TOP) == SIDE_TOP) {
			//向上部绘制阴影
			paddingTop = (int) (shadowSpace);
			shadowTop = shadowSpace;
		}

		if ((shadowSide & SIDE_RIGHT) == SIDE_RIGHT) {
			//向右边绘制阴影
			paddingRight = (int) (shadowSpace);
			// The right edge of the shadow moves in by the same space that the right padding
			// reserves.
			shadowRight = getMeasuredWidth() - (shadowSpace);
		}

		if ((shadowSide & SIDE_BOTTOM) == SIDE_BOTTOM) {
			//向底部绘制阴影
			paddingBottom = (int) (shadowSpace);
			shadowBottom = getMeasuredHeight() - (shadowSpace);
		}

		// A downward offset pulls the shape's bottom up and widens the bottom padding by the same
		// amount, so the shifted shadow stays inside the view; an offset of 4px moves the bottom
		// from 180 to 176 and the padding from 20 to 24.
		if (shadowOffsetY != 0) {
			//如果设置了偏移
			shadowBottom -= shadowOffsetY;
			paddingBottom += (int) shadowOffsetY;
		}

		if (shadowOffsetX != 0) {
			//如果设置了偏移
			shadowRight -= shadowOffsetX;
			paddingRight += (int) shadowOffsetX;
		}

		//设置阴影
		shadowRect.left = shadowLeft;
		shadowRect.top = shadowTop;
		shadowRect.right = shadowRight;
		shadowRect.bottom = shadowBottom;

		//设置边距
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// Measured again because setPadding changed the space left for children after the first
		// pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Rebuilt before each draw from the current fields.
		updateShadowPaint();

		// Any shape value other than the two constants draws no shadow.
		if (shadowShape == SHAPE_RECT) {
			//绘制矩形阴影
			canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
		} else if (shadowShape == SHAPE_CIRCLE) {
			//绘制圆形阴影
			canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(), Math.min(shadowRect.width(), shadowRect.height()) / 2.0f, shadowPaint);
		}
	}

	private void initAttributes(AttributeSet attrs) {
		//使用软件层绘制阴影
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setWillNotDraw(false);

		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
		if (array != null) {
			// Color defaults to black, the side to SIDE_ALL and the shape to SHAPE_RECT.
			shadowColor = array.getColor(R.styleable.ShadowLayout_shadowColor, getContext().getResources().getColor(android.R.color.black));
			shadowRadius = array.getDimension(R.styleable.ShadowLayout_shadowRadius, dpToPx(0));

			cornerRadius = array.getDimension(R.styleable.ShadowLayout_radius, dpToPx(0));
			shadowOffsetX = array.getDimension(R.styleable.ShadowLayout_shadowDx, dpToPx(0));
			shadowOffsetY = array.getDimension(R.styleable.ShadowLayout_shadowDy, dpToPx(0));
			shadowSide = array.getInt(R.styleable.ShadowLayout_shadowSide, SIDE_ALL);
			shadowShape = array.getInt(R.styleable.ShadowLayout_shadowShape, SHAPE_RECT);

			array.recycle();
		}

		updateShadowPaint();
	}

	private void updateShadowPaint() {
		shadowPaint.reset();
		shadowPaint.setAntiAlias(true);
		// A transparent fill leaves only the shadow visible.
		shadowPaint.setColor(Color.TRANSPARENT);
		shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
	}

	private float dpToPx(float dp) {
		// The 0.5 is a rounding bias, so dpToPx(0) returns 0.5 rather than 0, and 5dp at density 2
		// gives 10.5.
		return getContext().getResources().getDisplayMetrics().density * dp + 0.5f;
	}
}
