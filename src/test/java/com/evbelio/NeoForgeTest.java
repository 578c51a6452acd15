/*
 * Runs the shared loader tests on NeoForge's mod bus and global event bus.
 */
package com.evbelio;

class NeoForgeTest extends LoaderTest {
    NeoForgeTest() { super("neoforge"); }
}
