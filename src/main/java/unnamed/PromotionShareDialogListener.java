package unnamed;

import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment;
import com.garvimex.lovehouse.ui.agenda.view.AgendaActivityDetailDialog;

/**
 * Buttons of the promotion's share sheet, in the sheet's order: WeChat friend, Moments, SMS and
 * copy link. Each closes the sheet after its action.
 */
public class PromotionShareDialogListener implements AgendaActivityDetailDialog.ShareListener {

    final AgendaActivityDetailFragment fragment;

    public PromotionShareDialogListener(AgendaActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareWx() {
        AgendaActivityDetailFragment.accessShareWeixin(fragment);
        AgendaActivityDetailFragment.accessDismissShareDialog(fragment);
    }

    @Override
    public void onShareWxq() {
        AgendaActivityDetailFragment.accessShareCircle(fragment);
        AgendaActivityDetailFragment.accessDismissShareDialog(fragment);
    }

    @Override
    public void onShareSms() {
        AgendaActivityDetailFragment.accessAddFavorite(fragment);
        AgendaActivityDetailFragment.accessDismissShareDialog(fragment);
    }

    @Override
    public void onShareCopy() {
        AgendaActivityDetailFragment.accessCancelFavorite(fragment);
        AgendaActivityDetailFragment.accessDismissShareDialog(fragment);
    }
}
