/*
 * Delete-confirmation callback for the cart list. On confirm it closes the dialog, joins every
 * house the presenter holds into comma-separated id and rent/sale strings, logs an analytics event
 * per house, and asks the fragment to delete them. On cancel it only closes the dialog.
 */
package unnamed;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;
import com.garvimex.lovehouse.ui.dialog.ConfirmDeleteDialog;

public class DeleteConfirmCallback implements ConfirmDeleteDialog.DeleteListener {
    final CartListFragment fragment;

    public DeleteConfirmCallback(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed first, so it closes even when there are no houses to delete.
        CartListFragment.dismissDeleteDialogOf(fragment);

        int size = CartListFragment.getPresenter(fragment).getHouseCount();
        StringBuilder houseIdBuilder = new StringBuilder();
        StringBuilder rentOrSaleBuilder = new StringBuilder();
        // Each house appends "id," and "flag,"; for example, ids 12 and 34 give "12,34," before
        // trimming. The event payload sends rentOrSale + 1, so a flag of 0 is logged as 1.
        for (int i = 0; i < size; i++) {
            final HouseBaseModel houseModel = CartListFragment.getPresenter(fragment).getHouses().get(i);
            houseIdBuilder.append(houseModel.getHouseId() + ",");
            rentOrSaleBuilder.append(houseModel.getRentOrSale() + ",");
            AnalyticsTracker
                    .track("143",
                            "{ct:"
                                    + CityManager.getInstance(
                                    MyApplication.getInstance())
                                    .getCurrentCity() + ",vtp:"
                                    + (houseModel.getRentOrSale() + 1) + ",hos:"
                                    + houseModel.getHouseId() + "}");
        }
        // With no houses no request is sent, which also keeps deleteCharAt away from empty
        // builders.
        if (houseIdBuilder.toString().length() == 0) {
            return;
        }
        houseIdBuilder.deleteCharAt(houseIdBuilder.length() - 1);
        rentOrSaleBuilder.deleteCharAt(rentOrSaleBuilder.length() - 1);

        fragment.requestDeleteHouses(houseIdBuilder.toString(), rentOrSaleBuilder.toString());
    }

    @Override
    public void onCancel() {
        CartListFragment.dismissDeleteDialogOf(fragment);
    }
}
