// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Carries an answer back to whoever made the call. */
public interface CallBackFunction {
    void onCallBack(String data);
}
