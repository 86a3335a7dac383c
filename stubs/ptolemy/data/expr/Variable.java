// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data.expr;

import java.util.ArrayList;
import java.util.List;

import ptolemy.data.Token;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.util.Attribute;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.NamedObj;
import ptolemy.kernel.util.Settable;
import ptolemy.kernel.util.ValueListener;

public class Variable extends Attribute implements Settable {

    private Token _token;
    private BaseType _type = BaseType.GENERAL;
    private final List<ValueListener> _listeners = new ArrayList<>();

    public Variable(NamedObj container, String name) throws IllegalActionException, NameDuplicationException {
        super(container, name);
    }

    public Variable(NamedObj container, String name, Token token)
            throws IllegalActionException, NameDuplicationException {
        super(container, name);
        setToken(token);
    }

    public Token getToken() {
        return _token;
    }

    /** Sets the value and tells every listener; a token of another type than declared is refused. */
    public void setToken(Token token) throws IllegalActionException {
        // Only an exact type match passes unless GENERAL is declared: an IntToken set where DOUBLE
        // is declared throws here, unlike Ptolemy II, which converts it losslessly.
        if (!_type.isCompatible(token.getType())) {
            throw new IllegalActionException(getName() + ": " + token + " is not of the declared type");
        }
        _token = token;
        for (ValueListener listener : _listeners) {
            listener.valueChanged(this);
        }
    }

    public void setTypeEquals(BaseType type) {
        _type = type;
    }

    public BaseType getType() {
        return _type;
    }

    public void addValueListener(ValueListener listener) {
        _listeners.add(listener);
    }
}
