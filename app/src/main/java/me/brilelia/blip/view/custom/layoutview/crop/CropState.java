/*
 * Defines four constant states for a crop; no behaviour is attached.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

public enum CropState {
    STARTED,
    SUCCESS,
    ERROR,
    FAILURE_GESTURE_IN_PROCESS
}
