package com.elrinex.net.network;

/**
 * Marker for network classes whose fields are read by reflection (JSON parsing).
 */
public interface NetworkNoProguard {
}
