/*
 * Stores named values in a Hashtable and returns them cast to the caller's type.
 */
package app.util;

import java.util.Hashtable;

public class AttributeStore {
    public <T> T get(String name) {
        return (T)values.get(name);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }

    private Hashtable<String, Object> values = new Hashtable<>();
}
