/*
 * Immutable name/value pair for an API call, whose constructor trims the name and rejects a null
 * or blank one.
 */
package com.raldedor.jiebao.modules.auth.upload.welvarex.network;

/**
 * Defines a parameter for an api
 */
public class LFApiParameter {

    public final String name;
    public final Object value;

    public LFApiParameter(final String name, final Object value) throws IllegalArgumentException {
        super();
        // Trimming first means a name of only spaces becomes empty and is rejected, while " id "
        // is stored as "id"; the value is kept as given, null included.
        String trimName = ((name == null) ? null : name.trim());
        if ((trimName == null) || (trimName.length() <= 0)) {
            throw new IllegalArgumentException("The argument 'name' can NOT be NULL or BLANK.");
        }
        this.name = trimName;
        this.value = value;
    }

    @Override
    public String toString() {
        return "LFApiParameter{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
