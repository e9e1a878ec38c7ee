/*
 * Implements the search callbacks with three methods that all do nothing.
 */
package unnamed;

public final class NoOpActionListener implements BusinessSelectPresenter.SearchCallbacks {
   @Override
   public void onCityClick() {
   }

   @Override
   public void onBack() {
   }

   @Override
   public void onSearchClick() {
   }
}
