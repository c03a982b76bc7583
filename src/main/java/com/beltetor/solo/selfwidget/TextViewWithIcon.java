/*
 * Horizontal text-plus-icon widget inflated from self_text_widget. One constructor copies the look
 * of an existing TextView and the icon size of an existing ImageView. The XML constructor reads
 * the selfWidget attributes by index and treats zero or empty values as unset. After construction,
 * the setters change the text, hint, icon and color.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.library.util.StringUtils2;

public class  TextViewWithIcon extends LinearLayout {
	private TextView textView;
	private ImageView imageView;
	private Resources resources;

	/**
	 * Both icon and the inflated self_icon must sit in a LinearLayout, since their layout params
	 * are cast to LinearLayout.LayoutParams.
	 */
	public TextViewWithIcon(final Context context, final AttributeSet attrs, int defStyle, TextView source, ImageView icon) {
		super(context, attrs);
		resources=context.getResources();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.self_text_widget, this);
		textView = (TextView) layout.findViewById(R.id.self_text);
		imageView = (ImageView) layout.findViewById(R.id.self_icon);
		textView.setText(source.getText());
		// getTextSize returns pixels, so the size is set in pixels to avoid scaling it a second
		// time by density.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
		textView.setTextColor(source.getTextColors());
		LinearLayout.LayoutParams layoutParam=(LinearLayout.LayoutParams) icon.getLayoutParams();
		LinearLayout.LayoutParams curParam=(LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The tag_icon drawable is always used, whatever icon currently shows.
		imageView.setImageResource(R.drawable.tag_icon);
		curParam.height=layoutParam.height;
		curParam.width=layoutParam.width;
		// Left margin is base_margin and right margin is base_half_margin, with none above or
		// below.
		curParam.setMargins(resources.getDimensionPixelSize(R.dimen.base_margin), 0, resources.getDimensionPixelSize(R.dimen.base_half_margin), 0);
	}
	public TextViewWithIcon(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.self_text_widget, this);
		textView = (TextView) layout.findViewById(R.id.self_text);
		imageView = (ImageView) layout.findViewById(R.id.self_icon);
		// Attributes are read by position in the selfWidget styleable, so the indices below depend
		// on that declaration order.
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.selfWidget);
		if(StringUtils2.isNotEmpty(typeArray.getString(0))){
			textView.setText(typeArray.getString(0));
		}
		if(StringUtils2.isNotEmpty(typeArray.getString(1))){
			textView.setHint(typeArray.getString(1));
			// A hint always gets the fixed hint color.
			textView.setHintTextColor(context.getResources().getColor(R.color.e));
		}
		// A zero color counts as unset, so a fully transparent color cannot be given this way.
		if(typeArray.getColor(3, 0)!=0){
			textView.setTextColor(typeArray.getColor(3, 0));
		}
		// getDimension only tests for presence; the size is then applied as whole pixels.
		if(typeArray.getDimension(2, 0)!=0){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,typeArray.getDimensionPixelSize(2, 0));
		}
		
		if(typeArray.getResourceId(5, 0)!=0){
			imageView.setImageResource(typeArray.getResourceId(5, 0));
		}
		// Index 4 makes the icon square, setting width and height to the same pixel size.
		if(typeArray.getDimension(4, 0)!=0){
		    ViewGroup.LayoutParams param = imageView.getLayoutParams();
			param.height=typeArray.getDimensionPixelSize(4, 0);
			param.width=typeArray.getDimensionPixelSize(4, 0);
			imageView.setLayoutParams(param);
		}
		// Index 4 is reapplied, falling back to the current size, and only a right margin is set.
		if(typeArray.getDimension(6, 0)!=0){
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			param.height=typeArray.getDimensionPixelSize(4, param.height);
			param.width=typeArray.getDimensionPixelSize(4, param.width);
			param.setMargins(0, 0,typeArray.getDimensionPixelSize(6, 0) , 0);
			imageView.setLayoutParams(param);
		}
		
		// This runs after index 6, so when both are given these uniform margins replace that right
		// margin.
		if(typeArray.getDimension(7, 0)!=0){
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			final int marginSize = typeArray.getDimensionPixelSize(7, 0);
			param.setMargins(marginSize, marginSize,marginSize , marginSize);
			imageView.setLayoutParams(param);
		}
		
		// The icon is shown unless index 8 is explicitly false.
		if(typeArray.getBoolean(8, true) == false){
			imageView.setVisibility(View.GONE);
		}
		// Recycled only after every read, since the array cannot be used afterwards.
		typeArray.recycle();
	}
	public void setText(String text){
		textView.setText(text);
	}
	public void setHint(String text){
		textView.setHint(text);
	}
	public void setIconVisiable(boolean visiable){
		if(visiable){
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.GONE);
		}
	}
	public void setImgSource(int resourceId){
		imageView.setImageResource(resourceId);
	}
	public String getText(){
		return textView.getText().toString();
	}

	/**
	 * Takes a color resource id, not a color value, and resolves it through getResources.
	 */
	public void setFontColor(int color){
		textView.setTextColor(getResources().getColor(color));
	}

	public ImageView getIcon() {
		return imageView;
	}
}
