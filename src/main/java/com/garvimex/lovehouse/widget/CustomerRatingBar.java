package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvimex.lovehouse.R;

public class CustomerRatingBar extends ImageView {

	private Bitmap starBitmap; // the star image
	private boolean rateByTouch;
	private Bitmap selectedBitmap; // the image to use when rating

	private int rating = 2;
	private int starCount = 5;
	private int starSpacing = 10; // default space between stars

	private Paint paint;
	private Rect drawRect;

	private int totalWidth;
	private int starHeight;
	private int starWidth;

	private TypedArray typedArray;


	public CustomerRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);

	}

	public CustomerRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}

	public CustomerRatingBar(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Initialize necessary properties
	 */
	private void init(Context con, AttributeSet attrs) {
		// init the drawable elements
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		drawRect = new Rect();

		// Any failure while reading attributes is only logged; fields not yet assigned keep their
		// defaults.
		try {
			// get the attrs from the definitions
			typedArray = con.obtainStyledAttributes(attrs, R.styleable.CustomerRationgBar);

			// Get the the rating from the attrs
			rating = typedArray.getInteger(0, 0);
			starCount = typedArray.getInteger(1, 5);
			starSpacing = (int) typedArray.getDimensionPixelOffset(2, 10);
			starWidth = (int) typedArray.getDimensionPixelOffset(3, 0);
			starBitmap = ((BitmapDrawable) typedArray.getDrawable(4))
					.getBitmap();
			selectedBitmap = ((BitmapDrawable) typedArray.getDrawable(5))
					.getBitmap();
			rateByTouch = typedArray.getBoolean(6, true);
			// A zero or missing width attribute falls back to the bitmap's own width.
			if (starWidth == 0) {
				starWidth = starBitmap.getWidth();
			}
			// Each star's width is starWidth plus the spacing scaled by the bitmap's aspect ratio.
			// A 40x40 bitmap with spacing 10 and five stars gives (40+10)*5 = 250.
			totalWidth = (starWidth + scaledStarWidth(starWidth, starBitmap.getHeight())) * starCount;
			// Stars are laid out square: height equals starWidth.
			starHeight = starWidth;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			typedArray.recycle();
		}

	}

	public void setRateByTouch(boolean rateByTouch) {
		this.rateByTouch = rateByTouch;
	}

	/**
	 * Allows for changing the current rating of the component.
	 * 
	 * @param rating
	 */
	public void setRating(int rating) {
		this.rating = rating;
		invalidate();
	}

	/**
	 * Get the current rating value
	 * 
	 * @return
	 */
	public int getRating() {
		return rating;
	}

	/**
	 * Set the empty space between the stars
	 * 
	 * @param spacing
	 */
	public void setSpace(int spacing) {
		starSpacing = spacing;
		totalWidth = (starWidth + scaledStarWidth(starWidth, starBitmap.getHeight())) * starCount;
		invalidate();
	}

	public void setStarSize(int size) {
		totalWidth = (size + scaledStarWidth(starWidth, starBitmap.getHeight())) * starCount;
		starHeight = size;
		invalidate();
	}

	/**
	 * Override to always report the size computed for the stars
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first, then the size is replaced by the star strip, whatever the
		// parent's measure specs are.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(totalWidth, starHeight);
	}

	/**
	 * Override touch event. On taps and swipes the state of the component is
	 * modified. Only the super method is called if the stars are not set to be
	 * rated by touch (the layouts' starIndicator="false" marks such display-only bars)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean superresult = true;
		if (rateByTouch == false) {
			superresult = super.onTouchEvent(e);
		} else {
			int x = (int) e.getX();
			int y = (int) e.getY();

			// Each star owns an equal horizontal slice. With totalWidth 250 and five stars, x =
			// 120 falls in 100..150 and sets rating 3. A touch outside every slice leaves the
			// rating unchanged.
			int segment = totalWidth / starCount;

			for (int i = 1; i <= starCount; i++) {
				Rect r = new Rect(segment * (i - 1), 0, segment * i, starHeight);
				if (r.contains(x, y)) {
					rating = i;
					invalidate();
				}
			}
			// DOWN and MOVE are consumed here by returning true; other actions such as UP go on to
			// the ImageView.
			if (e.getAction() != MotionEvent.ACTION_DOWN && e.getAction() != MotionEvent.ACTION_MOVE) {
				superresult = super.onTouchEvent(e);
			}
		}
		return superresult;
	}

	/**
	 * Override on draw to draw the stars
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// A new bitmap is built on every draw, so it always reflects the current rating.
		Bitmap b = buildStarBitmap(starBitmap, selectedBitmap);

		drawRect.set(0, 0, totalWidth, starHeight);

		canvas.save();

		// Draw the stars
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG

		| Paint.FILTER_BITMAP_FLAG));

		// The strip is built at the bitmap's native size and scaled into totalWidth x starHeight.
		canvas.drawBitmap(b, null, drawRect, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		canvas.restore();

	}

	/**
	 * Build the drawn star bitmap that used to represent the rating
	 * 
	 * @param starImage
	 * @param selectedStarImage
	 * @return
	 */
	private Bitmap buildStarBitmap(Bitmap starImage, Bitmap selectedStarImage) {
		// the width of one star plus the spacing
		int w = starImage.getWidth() + starSpacing;
		// The strip is starCount * (image width + spacing) wide; a 40 px star with spacing 10
		// gives 250 px for five stars.
		int h = starImage.getHeight();
		// the bitmap thats returned
		Bitmap result = Bitmap.createBitmap(starCount * w, h, Bitmap.Config.ARGB_8888);
		// the canvas to draw on to
		Canvas canvas = new Canvas(result);
		// the current width offset
		int currentW = 0;
		for (int i = 1; i <= starCount; i++) {
			// Stars 1..rating use the selected image. A rating of 0 or less selects none; a rating
			// at or above starCount selects all.
			if (i <= rating) {
				// this draws the selected stars
				canvas.drawBitmap(selectedStarImage, currentW, 0, paint);
			} else {
				// this draws the non selected stars
				canvas.drawBitmap(starImage, currentW , 0, paint);
			}
			currentW += w;
		}

		return result;
	}

	/**
	 * Get the aspect ratio of the bitmap
	 * 
	 * @param bitmapWidth
	 * @param bitmapHeight
	 * @return
	 */

	private float aspectRatio(int bitmapWidth, int bitmapHeight) {
		return (float) bitmapWidth / (float) bitmapHeight;
	}

	/**
	 * Get the scaled width of the star
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	private int scaledStarWidth(int width, int height) {
		return (int) (aspectRatio(width, height) * starSpacing);
	}
	
	


}
