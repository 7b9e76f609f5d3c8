/*
 * Turns any iterator into an iterator of presentation components by wrapping each element in a new
 * ValueElement as it is read, while hasNext and remove pass straight to the delegate.
 */
package app.iterator;

import presentation.PresentationComponent;

import java.util.Iterator;

public class WrappingIterator<T> implements Iterator<PresentationComponent> {

    private Iterator<T> delegate;

    public WrappingIterator(Iterator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public PresentationComponent next() {
        // Each call makes a new wrapper, so two passes never share wrapper objects.
        return new ValueElement<>(this.delegate.next());
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
