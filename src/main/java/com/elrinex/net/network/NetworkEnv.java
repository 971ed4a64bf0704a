package com.elrinex.net.network;

/**
 * The environment a request is sent in; requests carry it through to the http layer.
 */
public class NetworkEnv {
}
