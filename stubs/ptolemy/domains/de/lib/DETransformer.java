// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.domains.de.lib;

import ptolemy.domains.de.kernel.DEActor;
import ptolemy.domains.de.kernel.DEIOPort;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

/** A DEActor with one input and one output. */
public class DETransformer extends DEActor {

    public DEIOPort input;
    public DEIOPort output;

    public DETransformer(CompositeEntity container, String name) throws IllegalActionException, NameDuplicationException {
        super(container, name);
        input = new DEIOPort(this, "input", true, false);
        output = new DEIOPort(this, "output", false, true);
    }
}
