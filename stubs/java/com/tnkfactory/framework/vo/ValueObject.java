// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.framework.vo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tnk SDK's keyed values from the ad server; a missing number reads as 0. */
public class ValueObject {
    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public ValueObject put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public String getString(String key) {
        Object v = mValues.get(key);
        return v == null ? null : v.toString();
    }

    public long getLong(String key) {
        Object v = mValues.get(key);
        if (v == null) return 0;
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }
}
