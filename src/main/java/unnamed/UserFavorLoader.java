/*
 * Requests the calculator favourites of the current user, but only when a context is given and the
 * user type is 1. The request carries the user id and the current city's province id. The response
 * goes to CalculatorFavorDownloadListener through RequestSender.
 */
package unnamed;

import android.content.Context;

import com.garvimex.lovehouse.bean.calculator.CalculatorUserFavorDownLoadRequest;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.caculator.ui.CalculatorFavorDownloadListener;

public class UserFavorLoader {

	public static void load(Context context) {
		// The check runs before any request is built, so other user types send nothing.
		if (null == context || UserSession.getInstance().getUserType() != 1)
			return;
		
		CalculatorUserFavorDownLoadRequest request = new CalculatorUserFavorDownLoadRequest();
		request.setUserId(UserSession.getInstance().getUserId());
		request.setCityId(CityManager.getInstance(context).getCurrentCity().getProvinceId());
		RequestSender.send(context, request, new CalculatorFavorDownloadListener());
	}

}
