/*
 * Default row-click callback for HouseListAdapter; it ignores every click.
 */
package unnamed;

class NoOpItemClickListener implements HouseListAdapter.ItemClickCallback {
    final HouseListAdapter adapter;

    NoOpItemClickListener(final HouseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int pos) {

    }
}
