/*
 * A result listener for an estate pick. A non-null result is cast to QueryEstateModel. Only when
 * it differs from the fragment's current estate does it replace that estate, show its name,
 * request its sub-estates and reset the form fields of the store's own type.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment;

public class RentSaleEntrustEstateCallback implements SuperFragment.ResultListener {
	private RentSaleEntrustFragment fragment;

	public RentSaleEntrustEstateCallback(RentSaleEntrustFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			QueryEstateModel e = (QueryEstateModel) result;
			// A change means there is no current estate, or the id differs, or the name differs.
			// Re-picking the same estate leaves the form as it is. The current model's name must
			// be non-null for this check.
			if (RentSaleEntrustFragment.getEstateModel(fragment) == null
					|| RentSaleEntrustFragment.getEstateModel(fragment)
							.getEstateId() != e.getEstateId()
					|| !RentSaleEntrustFragment.getEstateModel(fragment).getEstateName()
							.equals(e.getEstateName())) {
				RentSaleEntrustFragment.setEstateModel(fragment,
						(QueryEstateModel) result);
				fragment.compoundsNameBar
						.setValueText(RentSaleEntrustFragment.getEstateModel(fragment).getEstateName());
				fragment.requestSubEstates(RentSaleEntrustFragment.getEstateModel(fragment)
						.getEstateId());
				RentSaleEntrustFragment
						.getEntrustArgs(fragment).clearFormFields(
								false);
			}
		}
	}

	/**
	 * Cancelling keeps the current estate and the form fields unchanged.
	 */
	@Override
	public void onCancel() {

	}

}
