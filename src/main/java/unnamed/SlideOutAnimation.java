/*
 * Animation that moves a view's content upward by taking its top padding from 0 to -offset over
 * the duration. It uses an accelerating interpolator with factor 2.5.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideOutAnimation extends Animation{

	private View target;
	private int offset;

	public SlideOutAnimation(int duration,View target,int offset){
		setDuration(duration);
		setInterpolator(new AccelerateInterpolator(2.5F));
		this.target=target;
		this.offset=offset;
	}


	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if(interpolatedTime<1.0f){
			// With offset 200 at interpolated time 0.5, the top padding is -100. Left, right and
			// bottom padding are set to 0 on every frame.
			target.setPadding(0,(int)(-offset*interpolatedTime),0,0);
		}else
		{
			// The last frame sets exactly -offset, so the final position does not depend on the
			// interpolated rounding.
			target.setPadding(0,-offset,0,0);
		}

	}
}
