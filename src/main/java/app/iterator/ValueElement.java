/*
 * Wraps one value as a presentation component, and hands the raw value to any visitor that visits
 * it.
 */
package app.iterator;

import presentation.PresentationComponent;
import presentation.Visitor;

public class ValueElement<T> implements PresentationComponent {

    private T value;

    public ValueElement(T value) {
        this.value = value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(value);
    }

}
