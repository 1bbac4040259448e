/* Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the registry does not serve.
   Its servers cannot be reached here: events are recorded nowhere; a deep link is read from the intent. */
package co.ab180.airbridge;

public final class AirbridgeUser {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
