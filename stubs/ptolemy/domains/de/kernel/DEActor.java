// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.domains.de.kernel;

import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.NamedObj;

/** An actor of a discrete-event model; its director fires it: prefire, fire, postfire. */
public class DEActor extends NamedObj {

    public DEActor(CompositeEntity container, String name) throws IllegalActionException, NameDuplicationException {
        super(container, name);
    }

    /** The director of the model that holds this actor. */
    public DEDirector getDirector() {
        return getContainer().attributeList(DEDirector.class).get(0);
    }

    public void initialize() throws IllegalActionException {
    }

    public boolean prefire() throws IllegalActionException {
        return true;
    }

    public void fire() throws IllegalActionException {
    }

    public boolean postfire() throws IllegalActionException {
        return true;
    }
}
