// Stand-in for Fabric API.
package net.fabricmc.fabric.api.resource;

public enum ResourcePackActivationType { ALWAYS_ENABLED }
