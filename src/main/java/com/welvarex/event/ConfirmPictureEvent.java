package com.welvarex.event;

/**
 * Posted when the user accepts the captured picture on ConfirmPictureActivity.
 */
public class ConfirmPictureEvent {
}
