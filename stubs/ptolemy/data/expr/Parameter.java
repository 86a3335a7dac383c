// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data.expr;

import ptolemy.data.Token;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.NamedObj;

/** A Variable that a model's user sets. */
public class Parameter extends Variable {

    public Parameter(NamedObj container, String name, Token token)
            throws IllegalActionException, NameDuplicationException {
        super(container, name, token);
    }
}
