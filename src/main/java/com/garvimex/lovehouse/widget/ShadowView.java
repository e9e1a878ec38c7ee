/*
 * Draws a soft shadow behind its children: before they are drawn, a transparent rectangle inset by
 * the shadow radius is drawn with a shadow layer, so only the blur around it shows. Color and
 * radius come from the ShadowView styleable attributes.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;

import unnamed.ViewHelper;

public class ShadowView extends LinearLayout {
	
	private int shadowColor;
	private float shadowRadius;
	
	public ShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Shadow layers on shapes are not drawn by hardware acceleration on many Android releases,
		// so the view uses a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		TypedArray a = context.obtainStyledAttributes(attrs,  
	            R.styleable.ShadowView, 0, 0);  
		// Styleable index 1 is the color (default translucent black) and index 0 is the radius
		// (default 3). The default radius is passed through dpToPx.
		shadowColor = a.getColor(1, 0x35000000);
		shadowRadius = a.getDimension(0, ViewHelper.dpToPx(getContext(), 3));
		a.recycle();
	}
	
	/**
	 * This constructor reads no attributes, so color and radius stay 0 and no shadow is drawn.
	 */
	public ShadowView(Context context) {
		super(context);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0x00000000);
		paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
		// Insetting by the radius keeps the blur within the view bounds, e.g. width 200 and radius
		// 6 give a rectangle from x 6 to 194.
		canvas.drawRect(shadowRadius, shadowRadius, getMeasuredWidth()
				- shadowRadius, getMeasuredHeight() - shadowRadius, paint);
		super.dispatchDraw(canvas);
	}
}
