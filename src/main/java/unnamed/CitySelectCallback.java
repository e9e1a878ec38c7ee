/*
 * Forwards a search fragment's outcome to the owning select presenter's listener: success passes
 * the result to onSelected, and cancel calls onDismiss.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;

class CitySelectCallback implements SuperFragment.ResultListener<Object> {
    final BusinessSelectPresenter owner;

    CitySelectCallback(BusinessSelectPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.listener.onSelected(result);
    }

    @Override
    public void onCancel() {
        owner.listener.onDismiss();
    }
}
