package com.welvarex.event;

/**
 * Posted when an LFWindowToast is taken off the screen.
 */
public class ToastDisappearEvent {
}
