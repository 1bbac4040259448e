/*
 * Immutable pairing of a crop outcome state with a display, built only through the package-level
 * factories. The success factory carries the given display, while the gesture-failure and error
 * factories leave it null, so callers should check the state before using the display.
 */
package me.brilelia.blip.view.custom.layoutview.crop;

import me.brilelia.blip.model.AOrBDisplay;

public class MetaResult {

    private final AOrBDisplay display;
    private final CropState state;

    private MetaResult(AOrBDisplay display, CropState state){
        this.display = display;
        this.state = state;
    }

    public AOrBDisplay getDisplay() {
        return display;
    }

    public CropState getState() {
        return state;
    }

    static MetaResult GestureFailure(){
        return new MetaResult(null, CropState.FAILURE_GESTURE_IN_PROCESS);
    }

    static MetaResult success(AOrBDisplay display){
        return new MetaResult(display, CropState.SUCCESS);
    }

    static MetaResult error(){
        return new MetaResult(null, CropState.ERROR);
    }
}
