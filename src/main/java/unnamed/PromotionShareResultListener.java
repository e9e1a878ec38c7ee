package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Outcome of a promotion share: a toast at the start and one for the result. A successful share
 * is reported to the server with its channel, 1 for a WeChat friend and 2 for Moments.
 */
public class PromotionShareResultListener implements SocializeListeners.SnsPostListener {

    final AgendaActivityDetailFragment fragment;

    public PromotionShareResultListener(AgendaActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showToast4(AppContext.getContext().getString(R.string.house_share_start));
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            fragment.showToast4(AppContext.getContext().getString(R.string.house_share_sucess));
            fragment.reportShare(platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "2" : "1");
        } else {
            fragment.showToast4(AppContext.getContext().getString(R.string.house_share_fail));
        }
    }
}
