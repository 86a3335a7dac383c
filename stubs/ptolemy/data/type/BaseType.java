// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data.type;

public final class BaseType {

    public static final BaseType INT = new BaseType();
    public static final BaseType DOUBLE = new BaseType();
    /** Any token at all. */
    public static final BaseType GENERAL = new BaseType();

    /** Whether a value of the given type may stand where this type is declared. */
    public boolean isCompatible(BaseType type) {
        return this == GENERAL || this == type;
    }
}
