/*
 * Hands out process-wide unique ids. Each gen call takes the next value of a shared atomic
 * counter, so the first id is 1000001 and ids then rise by one. Equality and hash use only that
 * number.
 */
package com.elrinex.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class MessageSequenceId implements NoProguard {

    private static final int MIN_ID = 1000000;

    private static AtomicInteger baseId = new AtomicInteger(MIN_ID);

    private int mId = 0;

    private MessageSequenceId() {
    }

    public static synchronized MessageSequenceId gen() {
        MessageSequenceId id = new MessageSequenceId();
        id.mId = baseId.incrementAndGet();
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageSequenceId)) {
            return false;
        }

        return ((MessageSequenceId) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public int getId() {
        return mId;
    }
}
