package errors;

import java.util.Iterator;

public final class IteratorErrors {
    // For a list that must be empty here: names the element that was found.
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
