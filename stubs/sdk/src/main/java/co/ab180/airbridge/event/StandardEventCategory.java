/* Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the registry does not serve.
   Its servers cannot be reached here: events are recorded nowhere; a deep link is read from the intent. */
package co.ab180.airbridge.event;

public final class StandardEventCategory {
    public static final String SIGN_UP = "airbridge.user.signup";
    public static final String SIGN_IN = "airbridge.user.signin";
    public static final String SIGN_OUT = "airbridge.user.signout";

    private StandardEventCategory() {}
}
