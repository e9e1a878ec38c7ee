/*
 * Runnable that posts the held message to the default EventBus when run, so the post can be
 * scheduled, as with Handler.postDelayed.
 */
package unnamed;

import de.greenrobot.event.EventBus;

class PostEventRunnable implements Runnable {
    final SetCityItemClickListener owner;
    final MessageHolder event;

    PostEventRunnable(SetCityItemClickListener o1, MessageHolder holder) {
        this.owner = o1;
        this.event = holder;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(event);
    }
}
