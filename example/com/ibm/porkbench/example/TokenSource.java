/*
 * Feeds a model with arrivals: initialize asks the director for one firing per listed time, and
 * each firing sends the next count, so times 0, 0, 0 give tokens 0, 1, 2, all at 0.0.
 */
package com.ibm.porkbench.example;

import ptolemy.data.IntToken;
import ptolemy.domains.de.kernel.DEActor;
import ptolemy.domains.de.kernel.DEIOPort;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

/** Sends a numbered IntToken (0, 1, 2, ...) at each of its arrival times. */
public class TokenSource extends DEActor {

    public TokenSource(CompositeEntity container, String name, double... arrivalTimes)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);

        output = new DEIOPort(this, "output", false, true);
        _arrivalTimes = arrivalTimes;
    }

    public void initialize()
        throws IllegalActionException {

        super.initialize();

        // Reset here so every run numbers its tokens from 0.
        _sent = 0;

        for (double time : _arrivalTimes) {
            getDirector().fireAt(this, time);
        }
    }

    public void fire()
        throws IllegalActionException {

        // Numbers follow firing order, not array order: times 3, 1 send 0 at 1.0 and 1 at 3.0.
        output.send(0, new IntToken(_sent++));
    }

    private final double[] _arrivalTimes;
    private int _sent;

    public DEIOPort output;

}
