// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel;

import java.util.List;

import ptolemy.domains.de.kernel.DEIOPort;
import ptolemy.kernel.util.Attribute;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NamedObj;

/** A model: the entities (actors) made in it, with its attributes (the director among them). */
public class CompositeEntity extends NamedObj {

    public NamedObj getEntity(String name) {
        NamedObj object = _contents.get(name);
        return object instanceof Attribute ? null : object;
    }

    public <T extends NamedObj> List<T> entityList(Class<T> filter) {
        return _contained(filter);
    }

    public void connect(DEIOPort output, DEIOPort input) throws IllegalActionException {
        output.link(input);
    }
}
