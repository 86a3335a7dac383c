// Stand-in for the Ptolemy II class of this name (see README): only what porkbench calls.
package ptolemy.domains.de.kernel;

import java.util.Comparator;
import java.util.PriorityQueue;

import ptolemy.data.DoubleToken;
import ptolemy.data.Token;
import ptolemy.data.expr.Parameter;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.Attribute;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

/** Runs a discrete-event model: events in time order, at equal times first scheduled first. */
public class DEDirector extends Attribute {

    /** An actor to fire at a time; with a port, after the token is put into it. */
    private record Event(double time, long order, DEActor actor, DEIOPort port, Token token) {
    }

    public Parameter stopTime;

    private final PriorityQueue<Event> _events = new PriorityQueue<>(
            Comparator.comparingDouble(Event::time).thenComparingLong(Event::order));
    private long _scheduled;
    private double _now;

    public DEDirector(CompositeEntity container, String name) throws IllegalActionException, NameDuplicationException {
        super(container, name);
        stopTime = new Parameter(this, "stopTime", new DoubleToken(Double.POSITIVE_INFINITY));
        stopTime.setTypeEquals(BaseType.DOUBLE);
    }

    public double getCurrentTime() {
        return _now;
    }

    public void fireAt(DEActor actor, double time) throws IllegalActionException {
        _schedule(time, actor, null, null);
    }

    public void fireAtCurrentTime(DEActor actor) throws IllegalActionException {
        fireAt(actor, _now);
    }

    /** Initializes every actor of the model, then fires them event by event until none is left or stopTime is past. */
    public void execute() throws IllegalActionException {
        _now = 0.0;
        _events.clear();
        for (DEActor actor : ((CompositeEntity) getContainer()).entityList(DEActor.class)) {
            actor.initialize();
        }
        double stop = ((DoubleToken) stopTime.getToken()).doubleValue();
        while (!_events.isEmpty() && _events.peek().time() <= stop) {
            Event event = _events.poll();
            _now = event.time();
            if (event.port() != null) {
                event.port()._tokens.add(event.token());
            }
            if (event.actor().prefire()) {
                event.actor().fire();
                // The result of postfire is ignored here. Ptolemy's DEDirector does not fire an
                // actor again once its postfire has returned false.
                event.actor().postfire();
            }
        }
    }

    void _schedule(double time, DEActor actor, DEIOPort port, Token token) throws IllegalActionException {
        if (time < _now) {
            throw new IllegalActionException(actor.getName() + ": cannot fire at time " + time
                    + ", before the current time " + _now);
        }
        _events.add(new Event(time, _scheduled++, actor, port, token));
    }
}
