/*
 * Runnable that, when run, asks the HomeDataLoader singleton to load data; the held activity is
 * never read.
 */
package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;

public class RentalTabDataRefresher implements Runnable {

    final RentalTabMainActivity activity;

    public RentalTabDataRefresher(RentalTabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeDataLoader.getInstance().loadData();
    }

}
