// Stand-in for Firebase Cloud Messaging: no message ever arrives.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** A push message and its data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Builds a {@link RemoteMessage}. */
    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The recipient is dropped here; the real builder keeps it.
         */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
