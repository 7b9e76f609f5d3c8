/*
 * Declares int-keyed string lookups, an enabled check, and resource string access.
 */
package app.lookup;

public interface StringLookup {

    String lookup(int key);

    boolean isEnabled(int key);

    String getString(int resId);

}
