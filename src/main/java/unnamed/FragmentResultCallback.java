/*
 * Routes a search fragment's outcome to the list presenter's listener: onSelected on success and
 * onCancel on cancel. That listener must be set beforehand.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;

class FragmentResultCallback implements SuperFragment.ResultListener<Object> {
    final BusinessListPresenter owner;

    FragmentResultCallback(BusinessListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.listener.onSelected(result);
    }

    @Override
    public void onCancel() {
        owner.listener.onCancel();
    }
}
