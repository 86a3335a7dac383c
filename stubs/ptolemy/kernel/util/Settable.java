// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.kernel.util;

/** Marks an object whose value can be set, and so watched by a ValueListener. */
public interface Settable {
}
