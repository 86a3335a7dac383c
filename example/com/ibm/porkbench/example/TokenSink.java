/*
 * Records what reaches its one input: each token becomes a line of the director's current time,
 * this actor's name and the token, which is printed and appended to received for tests to compare.
 */
package com.ibm.porkbench.example;

import java.util.ArrayList;
import java.util.List;

import ptolemy.domains.de.kernel.DEActor;
import ptolemy.domains.de.kernel.DEIOPort;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

/** Prints "time name value" for each token it gets, and keeps those lines. */
public class TokenSink extends DEActor {

    public TokenSink(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);

        input = new DEIOPort(this, "input", true, false);
    }

    public void fire()
        throws IllegalActionException {

        // Drains every token waiting at this firing, so tokens arriving together give one line
        // each.
        while (input.hasToken(0)) {

            String line = getDirector().getCurrentTime() + " " + getName() + " " + input.get(0);

            System.out.println(line);
            received.add(line);
        }
    }

    public DEIOPort input;
    public final List<String> received = new ArrayList<>();

}
