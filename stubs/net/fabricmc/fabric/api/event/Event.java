// Stand-in for Fabric API: callbacks registered in order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Function<List<T>, T> invokerOf;

    public Event(Function<List<T>, T> invokerOf) { this.invokerOf = invokerOf; }

    public void register(T callback) { callbacks.add(callback); }

    public T invoker() { return invokerOf.apply(callbacks); }
}
