/*
 * An item click listener for the estate result list. It stores the tapped estate on the fragment,
 * hides the keyboard, and then finishes the fragment with that estate as its result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;
import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment;

public class EntrustSearchItemClickListener implements AdapterView.OnItemClickListener {
	EntrustSearchFragment fragment;

	public EntrustSearchItemClickListener(EntrustSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long l) {
		// pos indexes the fragment's estates list directly, so that list must match what the
		// adapter shows. The cast assumes every element is a QueryEstateModel.
		EntrustSearchFragment.setSelectedEstate(fragment,
				(QueryEstateModel) EntrustSearchFragment.getEstates(fragment).get(pos));
		SystemUtils.hideKeyboard(fragment.getActivity());
		fragment.finishWithResult(EntrustSearchFragment.getSelectedEstate(fragment));
	}
}
