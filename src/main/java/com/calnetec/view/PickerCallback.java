package com.calnetec.view;

/**
 * Two-choice callback: onRight runs on cancel and onLeft after a successful submit.
 */
public interface PickerCallback {

    void onLeft();

    void onRight();
}
