// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel.util;

public class IllegalActionException extends Exception {

    public IllegalActionException(String message) {
        super(message);
    }
}
