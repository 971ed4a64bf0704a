/*
 * Empty marker interface, implemented by DrawTextBean and MessageSequenceId.
 */
package com.elrinex.utils;

public interface NoProguard {

}
