// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.data;

import ptolemy.data.type.BaseType;

public class Token {

    public BaseType getType() {
        return BaseType.GENERAL;
    }
}
