// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.domains.de.kernel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ptolemy.data.Token;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.util.IllegalActionException;

/** A port of a DEActor. All the links of a port make up its one channel, 0. */
public class DEIOPort {

    private final DEActor _container;
    final LinkedList<Token> _tokens = new LinkedList<>();

    private final String _name;
    private final boolean _isInput;
    private final boolean _isOutput;
    private final List<DEIOPort> _links = new ArrayList<>();
    private BaseType _type = BaseType.GENERAL;

    public DEIOPort(DEActor container, String name, boolean isInput, boolean isOutput) {
        _container = container;
        _name = name;
        _isInput = isInput;
        _isOutput = isOutput;
    }

    /** Links this output to an input, so that what this port sends reaches it. */
    public void link(DEIOPort input) throws IllegalActionException {
        if (!_isOutput || !input._isInput) {
            throw new IllegalActionException("cannot connect " + _name + " to " + input._name);
        }
        _links.add(input);
        input._links.add(this);
    }

    public int getWidth() {
        return _links.isEmpty() ? 0 : 1;
    }

    public boolean hasToken(int channel) {
        return !_tokens.isEmpty();
    }

    public Token get(int channel) {
        // The channel is ignored, and an empty port throws NoSuchElementException here; Ptolemy
        // throws NoTokenException.
        return _tokens.removeFirst();
    }

    public void send(int channel, Token token) throws IllegalActionException {
        send(channel, token, 0.0);
    }

    /** Sends the token to every linked input, to arrive after the delay. */
    public void send(int channel, Token token, double delay) throws IllegalActionException {
        if (!_type.isCompatible(token.getType())) {
            throw new IllegalActionException(_container.getName() + "." + _name + ": " + token + " is not of the declared type");
        }
        DEDirector director = _container.getDirector();
        for (DEIOPort input : _links) {
            director._schedule(director.getCurrentTime() + delay, input._container, input, token);
        }
    }

    public void setTypeEquals(BaseType type) {
        _type = type;
    }

    /** A declaration only: this stand-in infers no types. */
    public void setTypeAtLeast(DEIOPort port) {
    }

    /** A declaration only: this stand-in does no causality analysis. */
    public void delayTo(DEIOPort output) {
    }
}
