// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Handles a page's call of a registered handler; function answers the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
