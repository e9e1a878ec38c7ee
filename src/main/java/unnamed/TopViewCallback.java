/*
 * Back interceptor for an IWTopView whose intercept returns false on every call.
 */
package unnamed;

import com.garvimex.lovehouse.widget.IWTopView;

public class TopViewCallback implements IWTopView.BackInterceptor{

	final IWTopView titleView;

	public TopViewCallback(IWTopView topTitleView) {
		titleView=topTitleView;
	}

	@Override
	public boolean intercept() {
		return false;
	}
}
