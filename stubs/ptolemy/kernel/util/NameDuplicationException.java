// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel.util;

public class NameDuplicationException extends Exception {

    public NameDuplicationException(String message) {
        super(message);
    }
}
