/*
 * Single check for whether a user is logged in.
 */
package com.app.model;

public interface IAPPAccount {
    public boolean isLoggedIn();
}
