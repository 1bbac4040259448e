/* Stand-in for the Facebook SDK (com.facebook core, common and login). The served library calls Facebook's
   servers from its start and for every event and login, and none can be reached here: events are recorded
   nowhere, and a login answers that it was cancelled. */
package com.facebook;

/** Ties a login to the callback registered for it (see LoginManager). */
public interface CallbackManager {
    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return new CallbackManager() {};
        }
    }
}
