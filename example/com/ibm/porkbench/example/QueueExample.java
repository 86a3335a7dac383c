package com.ibm.porkbench.example;

import com.ibm.porkbench.lib.IntResource;
import com.ibm.porkbench.lib.QueueForIntResource;
import com.ibm.porkbench.lib.QueueServer;
import com.ibm.porkbench.lib.ReleaseIntResource;
import com.ibm.porkbench.lib.SampleInspector;
import com.ibm.porkbench.lib.ValueInspector;
import com.ibm.porkbench.util.Inspector;

import ptolemy.data.DoubleToken;
import ptolemy.data.IntToken;
import ptolemy.domains.de.kernel.DEDirector;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

/**
 * Plays the host's part: builds a model of porkbench actors and runs it.
 * Tokens arrive at the times given on the command line, each waits for one
 * unit of a pool of 2, is served by one server in 1.0, hands its unit back
 * and departs. The inspectors report the server's queueTime as it changes
 * and sample the acquire queue's queueLength every 1.0.
 */
public class QueueExample {

    public static void main(String[] args) throws Exception {

        double[] arrivals = new double[args.length];
        // Starts at 0.0, so with no arguments the stop time comes out 0.0.
        double lastArrival = 0.0;

        for (int i = 0; i < args.length; i++) {
            // A non-number argument throws NumberFormatException. Arrivals need not be sorted, so
            // the latest arrival, not the last one given, bounds the run: 0 2 1 gives stopTime 2.0
            // + 3 = 5.0.
            arrivals[i] = Double.parseDouble(args[i]);
            lastArrival = Math.max(lastArrival, arrivals[i]);
        }

        CompositeEntity model = new CompositeEntity();
        DEDirector director = new DEDirector(model, "director");

        // One server, 1.0 a token: the last departure comes by then
        director.stopTime.setToken(new DoubleToken(lastArrival + args.length));

        TokenSource source = new TokenSource(model, "arrivals", arrivals);

        // resourceDemand 1 by default
        QueueForIntResource acquire = new QueueForIntResource(model, "acquire");
        // Names the IntResource made below as "pool". Release names the same one, so the units
        // taken here go back to it.
        acquire.resource.setExpression("pool");

        // serviceTime 1.0 and numServers 1 by default
        QueueServer server = new QueueServer(model, "server");

        ReleaseIntResource release = new ReleaseIntResource(model, "release");
        release.resource.setExpression("pool");

        IntResource pool = new IntResource(model, "pool");
        // Two units at the default demand of 1, so a third token present at once waits in
        // acquire's queue until a unit is released.
        pool.resourceAvailable.setToken(new IntToken(2));

        TokenSink departures = new TokenSink(model, "departures");

        model.connect(source.output, acquire.input);
        model.connect(acquire.output, server.input);
        model.connect(server.output, release.input);
        model.connect(release.output, departures.input);

        inspect(model, new ValueInspector(model, "queueTimeInspector"), "server", "queueTime");

        // sampleInterval 1.0 by default
        inspect(model, new SampleInspector(model, "queueLengthSampler"), "acquire", "queueLength");

        try {
            // Only IllegalActionException is reported with exit status 1; any other exception
            // leaves main as thrown.
            director.execute();
        } catch (IllegalActionException ex) {
            System.err.println(ex.getMessage());
            System.exit(1);
        }
    }

    /** Points the inspector at the entity's variable, and its output at a sink named after the variable. */
    public static TokenSink inspect(CompositeEntity model, Inspector inspector, String entity, String variable)
        throws NameDuplicationException, IllegalActionException {

        inspector.targetEntity.setExpression(entity);
        inspector.targetAttribute.setExpression(variable);

        // The sink is named after the variable. Inspecting two variables of the same name, or one
        // named like an entity already in the model, throws NameDuplicationException.
        TokenSink sink = new TokenSink(model, variable);
        model.connect(inspector.output, sink.input);

        return sink;
    }

}
