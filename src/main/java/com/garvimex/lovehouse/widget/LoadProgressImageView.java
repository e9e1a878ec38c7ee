/*
 * Draws an image with a thin progress bar across its top edge, redrawn each time
 * setCurrentProgress stores a new ratio.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadProgressImageView extends ImageView {
	/**
	 * Static, so every instance shares one Paint; its color is set again on each draw.
	 */
	public static final Paint paint = new Paint();

	public LoadProgressImageView(Context context) {
		super(context);
	}

	public LoadProgressImageView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public LoadProgressImageView(Context context, AttributeSet attr, int title) {
		super(context, attr, title);
	}

	float progress = 0f;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0x5537AFAF);
		// At exactly 0 or 1 only the image is drawn, with no bar.
		if (progress == 0f || progress == 1f)
			return;
		
		Rect rect = canvas.getClipBounds();
		rect.left += getPaddingLeft();
		rect.top += getPaddingTop();
		rect.bottom = rect.top + 4;
		rect.right -= getPaddingRight();
		// The bar is 4 px high, and its width scales the padded width by progress: a 200 px clip
		// with 10 px padding on each side and progress 0.25 gives 45 px.
		rect.right = (int) (rect.left + (rect.right - rect.left) * progress);
		canvas.drawRect(rect, paint);
	}

	public void setCurrentProgress(float ratio) {
		progress = ratio;
		// invalidate schedules onDraw, so the new bar appears.
		invalidate();
	}


}
