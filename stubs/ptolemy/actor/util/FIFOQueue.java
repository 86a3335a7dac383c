// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.actor.util;

import java.util.LinkedList;
import java.util.List;

public class FIFOQueue {

    private final LinkedList<Object> _elements = new LinkedList<>();

    public boolean put(Object element) {
        return _elements.add(element);
    }

    /** Removes and returns the oldest element; NoSuchElementException when empty. */
    public Object take() {
        return _elements.removeFirst();
    }

    public int size() {
        return _elements.size();
    }

    public void clear() {
        _elements.clear();
    }

    public List<Object> elementList() {
        return _elements;
    }
}
