// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data;

import ptolemy.data.type.BaseType;

public class IntToken extends Token {

    private final int _value;

    public IntToken(int value) {
        _value = value;
    }

    public int intValue() {
        return _value;
    }

    public BaseType getType() {
        return BaseType.INT;
    }

    public String toString() {
        return Integer.toString(_value);
    }
}
