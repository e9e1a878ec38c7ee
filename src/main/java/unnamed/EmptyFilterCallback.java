/*
 * SearchCallbacks whose search, city and back events all do nothing.
 */
package unnamed;

public final class EmptyFilterCallback implements BusinessSelectPresenter.SearchCallbacks {

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCityClick() {

    }

    @Override
    public void onBack() {

    }
}
