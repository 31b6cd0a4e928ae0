package com.calnetec.view;

/**
 * Two-choice callback: onRight runs on confirm and onLeft after a successful submit.
 */
public interface PickerCallback {

    void onLeft();

    void onRight();
}
