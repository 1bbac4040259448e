/* Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the registry does not serve.
   Its servers cannot be reached here: events are recorded nowhere; a deep link is read from the intent. */
package co.ab180.airbridge;

public final class AirbridgeConfig {
    private AirbridgeConfig() {}

    public static final class Builder {
        public Builder(String appName, String appToken) {}

        public Builder setLogLevel(int level) {
            return this;
        }

        public AirbridgeConfig build() {
            return new AirbridgeConfig();
        }
    }
}
