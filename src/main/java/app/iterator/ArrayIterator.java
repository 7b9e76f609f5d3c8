/*
 * Walks any Java array, primitive or reference, one element at a time through reflection, and
 * boxes primitive elements as it returns them.
 */
package app.iterator;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {
    private final Object array;
    private int index = 0;

    public ArrayIterator(final Object array) {
        // Non-arrays are rejected at once, and a null argument fails here with a
        // NullPointerException.
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        // Past the end, Array.get throws ArrayIndexOutOfBoundsException rather than
        // NoSuchElementException.
        return Array.get(array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
