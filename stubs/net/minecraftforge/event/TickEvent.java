// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TickEvent {
    public static final class ServerTickEvent {
        /**
         * Carries no server, unlike Forge's.
         */
        public static final class Post {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
