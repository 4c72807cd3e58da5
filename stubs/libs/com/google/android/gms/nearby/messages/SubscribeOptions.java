// Stand-in for play-services-nearby (com.google.android.gms.nearby), which no registry here serves.
package com.google.android.gms.nearby.messages;

public class SubscribeOptions {
    private final MessageFilter filter;
    private final Strategy strategy;

    private SubscribeOptions(MessageFilter filter, Strategy strategy) {
        this.filter = filter;
        this.strategy = strategy;
    }

    public MessageFilter getFilter() {
        return filter;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public static class Builder {
        private MessageFilter filter;
        private Strategy strategy;

        public Builder setFilter(MessageFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        /**
         * A filter or strategy left unset stays null in this stub, whereas the Nearby API falls
         * back to defaults.
         */
        public SubscribeOptions build() {
            return new SubscribeOptions(filter, strategy);
        }
    }
}
