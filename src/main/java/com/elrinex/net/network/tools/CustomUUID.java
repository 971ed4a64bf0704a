/*
 * Hands out numeric ids from one process-wide instance: the last ten digits of the millisecond
 * clock followed by a ten-digit, zero-padded counter. The counter starts at 1 and is incremented
 * before use, so the first id ends in 0000000002.
 */
package com.elrinex.net.network.tools;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicLong;

public class CustomUUID {
    public volatile static CustomUUID instance;
    public AtomicLong sequence;
    public CustomUUID(){
        sequence = new AtomicLong(1l);
    }
    public static CustomUUID getInstance() {
        if (instance == null) {
            synchronized (CustomUUID.class) {
                if (instance == null)
                    instance = new CustomUUID();
            }
        }
        return instance;
    }
    public String generate(){
        return createTimeBasedId();
    }
    /**
     * Last ten digits of the current time followed by a ten-digit sequence number.
     */
    @SuppressLint("DefaultLocale")
    private synchronized String createTimeBasedId(){
        String timer= String.format("%010d",currentTime());
        // currentTimeMillis has 13 digits, so this keeps the low ten: 1700000000123 becomes
        // 0000000123.
        timer = timer.substring(timer.length()-10,timer.length());
        return timer+ String.format("%010d",this.sequence.incrementAndGet());
    }

    private long currentTime(){
        return System.currentTimeMillis();
    }
}
