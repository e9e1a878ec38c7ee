/*
 * Hands out positive int ids from one shared atomic counter, using compare-and-set retries instead
 * of a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    // 支持6位16进制数减一个，保证不会越界 （16777216）
    private static final AtomicInteger counter = new AtomicInteger(1);

    public static int nextId() {
        int id = 0;
        do {
            id = counter.get();
            int nextId = id + 1;
            // The counter wraps from 0xffffff back to 1: the call that returns 16777215 stores 1
            // for the next caller.
            nextId = (nextId > 0xffffff) ? 1 : nextId; // always > 0
            if (counter.compareAndSet(id, nextId))
                break;
        } while (true);
        return id; // always > 0
    }
}
