// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class NamedObj {

    /** What this object contains, attributes and entities alike, in the order they were made. */
    protected final Map<String, NamedObj> _contents = new LinkedHashMap<>();

    private final NamedObj _container;
    private final String _name;

    public NamedObj() {
        _container = null;
        _name = "";
    }

    public NamedObj(NamedObj container, String name) throws NameDuplicationException {
        _container = container;
        _name = name;
        if (container._contents.putIfAbsent(name, this) != null) {
            throw new NameDuplicationException(container.getName() + " already contains " + name);
        }
    }

    public String getName() {
        return _name;
    }

    public NamedObj getContainer() {
        return _container;
    }

    public Attribute getAttribute(String name) {
        NamedObj object = _contents.get(name);
        return object instanceof Attribute ? (Attribute) object : null;
    }

    public <T extends Attribute> List<T> attributeList(Class<T> filter) {
        return _contained(filter);
    }

    /** What this object contains of the given class, in the order it was made. */
    protected <T> List<T> _contained(Class<T> filter) {
        return _contents.values().stream().filter(filter::isInstance).map(filter::cast).collect(Collectors.toList());
    }

    /** Keeps the text (an icon, say) as a StringAttribute of the given name. */
    protected void _attachText(String name, String text) throws IllegalActionException, NameDuplicationException {
        new StringAttribute(this, name).setExpression(text);
    }
}
