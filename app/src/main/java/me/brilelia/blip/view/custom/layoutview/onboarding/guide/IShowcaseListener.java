/*
 * Callbacks an implementer receives when a showcase view is displayed and when it is dismissed.
 */
package me.brilelia.blip.view.custom.layoutview.onboarding.guide;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);
    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
