package jp.minodex.java.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide counter: every call returns a new, larger id (notification ids, pager item ids).
 */
public class AutoIncrementID {
    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int getID() {
        return counter.incrementAndGet();
    }
}
