// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel.util;

public class Attribute extends NamedObj {

    public Attribute(NamedObj container, String name) throws IllegalActionException, NameDuplicationException {
        super(container, name);
    }
}
