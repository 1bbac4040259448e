/* Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the registry does not serve.
   Its servers cannot be reached here: events are recorded nowhere; a deep link is read from the intent. */
package co.ab180.airbridge;

public interface AirbridgeCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);

    void onComplete();
}
