// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data;

import ptolemy.data.type.BaseType;

public class DoubleToken extends Token {

    private final double _value;

    public DoubleToken(double value) {
        _value = value;
    }

    public double doubleValue() {
        return _value;
    }

    public DoubleToken subtract(Token rightArgument) {
        // An IntToken argument throws ClassCastException here; Ptolemy's DoubleToken converts it
        // instead.
        return new DoubleToken(_value - ((DoubleToken) rightArgument).doubleValue());
    }

    public BaseType getType() {
        return BaseType.DOUBLE;
    }

    public String toString() {
        return Double.toString(_value);
    }
}
