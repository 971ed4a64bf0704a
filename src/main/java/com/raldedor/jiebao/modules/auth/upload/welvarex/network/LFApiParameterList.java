/*
 * Ordered list of name/value parameters that allows duplicate names and offers fluent builders
 * plus lookups by exact name or by name prefix. Entries made through add, with or createWith go
 * through LFApiParameter, so their names are trimmed and non-blank, and lookups compare against
 * those trimmed names. Lookups are linear scans over the list.
 */
package com.raldedor.jiebao.modules.auth.upload.welvarex.network;

import java.util.ArrayList;
import java.util.List;

/**
 * List of LFApiParameter
 */
public class LFApiParameterList extends ArrayList<LFApiParameter> {

    public static final long serialVersionUID = 3668948424416187047L;

    public static final LFApiParameterList create() {
        return new LFApiParameterList();
    }

    public static final LFApiParameterList createWith(final String name, final Object value) throws IllegalArgumentException {
        return new LFApiParameterList().with(name, value);
    }

    @SuppressWarnings("UnusedReturnValue")
    public final Boolean add(final String name, final Object value) throws IllegalArgumentException {
        return super.add(new LFApiParameter(name, value));
    }
    /**
     * With duplicate names, the first match in list order wins here and in getValue and
     * remove(String). A null name returns false, because equals(null) is false.
     */
    public final boolean contains(final String name) {
        for (LFApiParameter ap : this) {
            if (ap.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null both when the name is absent and when it maps to a null value, so call contains
     * to tell the two cases apart.
     */
    public Object getValue(final String name) {
        for (LFApiParameter ap : this) {
            if (ap.name.equals(name)) {
                return ap.value;
            }
        }
        return null;
    }

    public void remove(String name) {
        for (LFApiParameter ap : this) {
            if (ap.name.equals(name)) {
                // Breaking right after the removal keeps the for-each iterator from throwing
                // ConcurrentModificationException, and it means only the first entry with that
                // name is removed.
                remove(ap);
                break;
            }
        }
    }

    public void removeContains(String name) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would break its iterator. The test is a prefix match, so "img" removes both "img1"
        // and "imgUrl".
        List<LFApiParameter> list = new ArrayList<>();
        for (LFApiParameter ap : this) {
            if (ap.name.startsWith(name)) {
                list.add(ap);
            }
        }

        for (LFApiParameter al : list) {
            remove(al);
        }
    }


    @SuppressWarnings("UnusedReturnValue")
    public final LFApiParameterList with(final String name, final Object value) throws IllegalArgumentException {
        this.add(name, value);
        return this;
    }

}
