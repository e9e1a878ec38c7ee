/*
 * A toggle switch drawn from three bitmaps. onTouch records the finger position and whether a drag
 * is active, and onDraw turns these into an on or off background and a slider position. While
 * dragging the slider follows the finger; on release isChecked is set from which half of the
 * background the finger is in, and the listener hears only when it flips.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvimex.lovehouse.R;

import unnamed.SlipChangeListener;

public class SlipButton extends View implements View.OnTouchListener {
	/**
	 * 打开状态和关闭状态的背景图片，以及滑块图片
	 */
	private Bitmap onBitmap, offBitmap, sliderBitmap;
	// 当前滑动位置及按下时的位置
	private float thumbX;
	private float downX;
	/**
	 * 获取初始化时的图片的高和宽
	 */
	private Rect onRect, offRect;
	// 是否滑动状态
	private boolean isDragging = false;
	/* 记录当前按钮是否打开,true为打开，false为关闭 */
	private boolean isChecked = false;
	private SlipChangeListener changeListener = null;
	/**
	 * Becomes true once setChageListener is called, whatever listener is passed.
	 */
	private boolean hasChangeListener = false;

	public SlipButton(Context context) {
		super(context);
		loadBitmaps();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	private void loadBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slip_bg_on);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slip_bg_off);
		sliderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slip_btn);
		/**
		 * 获取on,off,左右滑动图片的宽度和高度，从而在后面方便控制
		 */
		onRect = new Rect(0, 0, sliderBitmap.getWidth(),
				sliderBitmap.getHeight());
		// offRect begins one slider width from the right edge of the off background, so its left
		// is the slider position when checked; onRect at 0 is the position when unchecked.
		offRect = new Rect(offBitmap.getWidth() - sliderBitmap.getWidth(), 0,
				offBitmap.getWidth(), sliderBitmap.getHeight());
		/**
		 *  给控件添加一个触摸监听器，用来完成上述的动作
		 */
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * 重写绘图方法，设置绘制图片
		 */
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// 根据ThumbX的值来判断是on,off还是正在滑动中？
		// 当值小于宽度的一半的时候，绘制off
		if (thumbX < (onBitmap.getWidth() / 2)) {
			// Half the width uses integer division: with a 100 px background the off image is
			// drawn for thumbX below 50, including its starting value of 0.
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			// 如果大于等于宽度的一半，则绘制on
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		// 左右滑动的小图片
		float newthumbX = 0.0f;
		// Dragging centers the slider under the finger; otherwise it sits at the end chosen by
		// isChecked. With a 100 px background and 40 px slider: finger at 70 gives 50, finger at
		// 10 gives -10 clamped to 0, and finger at 120 gives 80 clamped to 60.
		if (isDragging) {

			if (thumbX >= onBitmap.getWidth()) {
				newthumbX = onBitmap.getWidth() - sliderBitmap.getWidth() / 2;
			} else {
				newthumbX = thumbX - sliderBitmap.getWidth() / 2;
			}
		} else {
			if (isChecked) {
				newthumbX = offRect.left;
			} else {
				newthumbX = onRect.left;
			}
		}
		// 限制滑块在背景范围内
		if (newthumbX < 0) {
			newthumbX = 0;
		} else if (newthumbX > onBitmap.getWidth() - sliderBitmap.getWidth()) {
			newthumbX = onBitmap.getWidth() - sliderBitmap.getWidth();
		}
		/**
		 * 绘制处理之后的图片
		 */
		canvas.drawBitmap(sliderBitmap, newthumbX, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 当按下该状态时
			// 如果当前触摸的位置超出背景图片的宽度或者高度，则无效
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > offBitmap.getHeight()) {
				// Returning false on a down outside the background means this view receives no
				// further events of that gesture.
				return false;
			}
			isDragging = true;
			// 记录下当前的x轴的值
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// 手指滑动过程中记录当前位置
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			boolean lastChecked = isChecked;
			// The release x decides, not the clamped slider position, so letting go past the right
			// edge still counts as on.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				//如果当前位置超过onBitmap的一半，则为on状态
				isChecked = true;
			} else {
				isChecked = false;
			}
			// 如果设置了监听器，并且状态发生改变
			if (hasChangeListener && lastChecked != isChecked) {
				changeListener.onChanged(isChecked);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// 手势被取消时保持原状态
			isDragging = false;
			// isChecked is kept and thumbX is moved to the matching end, so the next drawn
			// background agrees with it.
			thumbX = isChecked ? onBitmap.getWidth() : 0;
			break;
		}
		// 重新绘制控件
		invalidate();
		// Every event handled here is consumed and redraws the view.
		return true;
	}

	public void setChageListener(SlipChangeListener listener) {
		hasChangeListener = true;
		changeListener = listener;
	}
}
