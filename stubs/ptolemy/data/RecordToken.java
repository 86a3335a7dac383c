// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data;

import java.util.HashMap;
import java.util.Map;

public class RecordToken extends Token {

    private final Map<String, Token> _fields = new HashMap<>();

    public RecordToken(String[] labels, Token[] values) {
        // Lengths go unchecked here; Ptolemy throws IllegalActionException on a mismatch.
        for (int i = 0; i < labels.length; i++) {
            _fields.put(labels[i], values[i]);
        }
    }

    public Token get(String label) {
        return _fields.get(label);
    }
}
