// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The messages a subscription asks for, kept as text (e.g. "ibeacon(uuid, 100, 80)"). */
public class MessageFilter {
    private final List<String> definitions;

    private MessageFilter(List<String> definitions) {
        this.definitions = definitions;
    }

    @Override
    public String toString() {
        return String.join(", ", definitions);
    }

    public static class Builder {
        private final List<String> definitions = new ArrayList<>();

        public Builder includeIBeaconIds(UUID proximityUuid, Short major, Short minor) {
            definitions.add("ibeacon(" + proximityUuid + ", " + major + ", " + minor + ")");
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter(definitions);
        }
    }
}
