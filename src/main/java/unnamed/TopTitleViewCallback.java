/*
 * Back interceptor for an IWTopTitleView whose intercept returns false on every call.
 */
package unnamed;

import com.garvimex.lovehouse.widget.IWTopTitleView;

public class TopTitleViewCallback implements IWTopTitleView.BackInterceptor{

	final IWTopTitleView titleView;

	public TopTitleViewCallback(IWTopTitleView topTitleView) {
		titleView=topTitleView;
	}

	@Override
	public boolean intercept() {
		return false;
	}
}
