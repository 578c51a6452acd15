/*
 * Runs the shared loader tests through the Fabric entrypoint and events.
 */
package com.evbelio;

class FabricTest extends LoaderTest {
    FabricTest() { super("fabric"); }
}
