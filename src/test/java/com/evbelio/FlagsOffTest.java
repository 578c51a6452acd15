/*
 * With ambientSounds and awakenEvents false, 40 ticks and a titan chest click through the Fabric
 * hooks must leave the overlay and the sent list empty and start no lamp flicker.
 */
package com.evbelio;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;

import org.junit.jupiter.api.Test;

class FlagsOffTest {
    @Test
    void switchedOffFlagsStopDiscoveryAndAwakening() throws Exception {
        ConfigTest.config("ambientSounds=false\nawakenEvents=false");
        Start.World w = Start.world("evbelio:frozen_titan", "evbelio:chests/frozen_titan");
        Start.Host host = Start.load("fabric", w.server());
        for (int i = 0; i < 40; i++) host.tick(w.server());
        host.click().accept(w.player(), w.chest());
        assertTrue(w.player().overlayMessages.isEmpty());
        assertTrue(w.level().sent.isEmpty());
        assertFalse(TitanEvents.Flicker.active());
    }
}
