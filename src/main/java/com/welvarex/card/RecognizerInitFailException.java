/*
 * Checked exception whose message is always the fixed msg constant, set by its only constructor.
 */
package com.welvarex.card;

public class RecognizerInitFailException extends Exception {
    public final static String msg = "Recognizer Cannot Create Instanse";
    public RecognizerInitFailException () {
        super(msg);
    }

    public static final long serialVersionUID = -5328131538799809770L;
}
