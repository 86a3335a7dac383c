/*
 * Builds small discrete-event models from the library's queue, server and resource actors, runs
 * each once and checks what departed and the values the actors hold afterwards. setUp gives every
 * test a fresh model with a director and a departures sink; a test adds and connects its actors,
 * calls execute, then asserts. TokenSource supplies the arrivals and TokenSink the "time name
 * value" lines the expected lists are written in.
 */
package com.ibm.porkbench.lib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ibm.porkbench.example.QueueExample;
import com.ibm.porkbench.example.TokenSink;
import com.ibm.porkbench.example.TokenSource;

import ptolemy.data.DoubleToken;
import ptolemy.data.IntToken;
import ptolemy.domains.de.kernel.DEDirector;
import ptolemy.kernel.CompositeEntity;

/** Each job run in a model of the real actors, fed by the example's source and watched by its sink. */
public class ModelTest {

    private CompositeEntity model;
    private DEDirector director;
    /**
     * Shared by every test; it records only when a test connects an output to its input.
     */
    private TokenSink departures;

    @Before
    public void setUp() throws Exception {
        model = new CompositeEntity();
        director = new DEDirector(model, "director");
        departures = new TokenSink(model, "departures");
    }

    @Test
    public void twoServersServeThreeTokens() throws Exception {
        QueueServer server = new QueueServer(model, "server");
        server.numServers.setToken(new IntToken(2));
        // Three tokens at 0.0 on two servers: tokens 0 and 1 start at once and leave at 1.0, and
        // token 2 waits for a server until 1.0 and leaves at 2.0.
        model.connect(new TokenSource(model, "arrivals", 0, 0, 0).output, server.input);
        model.connect(server.output, departures.input);

        director.execute();

        assertEquals(Arrays.asList("1.0 departures 0", "1.0 departures 1", "2.0 departures 2"), departures.received);
        // the third token waited 1.0 for a server; at the end both are idle
        assertEquals(1.0, ((DoubleToken) server.queueTime.getToken()).doubleValue(), 0.0);
        assertEquals(0.0, ((DoubleToken) server.utilisation.getToken()).doubleValue(), 0.0);
    }

    @Test
    public void poolOfOneLetsOneTokenAtATimeThrough() throws Exception {
        // One unit, demand 1, service 2.0: each token holds the unit for its whole service, so
        // departures fall 2.0 apart, and the last release brings the pool back to 1.
        IntResource pool = _pooledServer(1, 1, 0, 0, 0);

        director.execute();

        assertEquals(Arrays.asList("2.0 departures 0", "4.0 departures 1", "6.0 departures 2"), departures.received);
        assertEquals(1, ((IntToken) pool.currentResource.getToken()).intValue());
    }

    @Test
    public void demandLargerThanPoolWaits() throws Exception {
        // Demand 2 on a pool of 1 can never be met: the token stays in acquire's queue and nothing
        // departs, yet the run still ends.
        _pooledServer(1, 2, 0);

        director.execute();

        QueueForIntResource acquire = (QueueForIntResource) model.getEntity("acquire");
        assertEquals(1, ((IntToken) acquire.queueLength.getToken()).intValue());
        assertEquals(0, departures.received.size());
    }

    @Test
    public void valueInspectorEmitsEachValueSet() throws Exception {
        QueueServer server = new QueueServer(model, "server");
        model.connect(new TokenSource(model, "arrivals", 0, 0, 0).output, server.input);
        List<String> queueTimes = QueueExample.inspect(model, new ValueInspector(model, "inspector"), "server", "queueTime").received;

        director.execute();

        // One server: the tokens start service at 0.0, 1.0 and 2.0 after waits of 0.0, 1.0 and
        // 2.0, and each start sets queueTime once.
        assertEquals(Arrays.asList("0.0 queueTime 0.0", "1.0 queueTime 1.0", "2.0 queueTime 2.0"), queueTimes);
    }

    @Test
    public void sampleInspectorSamplesEveryInterval() throws Exception {
        QueueServer server = new QueueServer(model, "server");
        model.connect(new TokenSource(model, "arrivals", 0, 0, 0).output, server.input);
        List<String> samples = QueueExample.inspect(model, new SampleInspector(model, "sampler"), "server", "queueLength").received;
        // Bounds the run, so the samples stop with the one at 4.0.
        director.stopTime.setToken(new DoubleToken(4.0));

        director.execute();

        // sampled before the events at the same time: the queue fills at 0, drains by 3
        assertEquals(Arrays.asList("0.0 queueLength 0", "1.0 queueLength 2", "2.0 queueLength 1",
                "3.0 queueLength 0", "4.0 queueLength 0"), samples);
    }

    /** arrivals -> acquire (demand units of the pool) -> server (2.0 a token) -> release -> departures */
    private IntResource _pooledServer(int units, int demand, double... arrivals) throws Exception {
        IntResource pool = new IntResource(model, "pool");
        pool.resourceAvailable.setToken(new IntToken(units));
        QueueForIntResource acquire = new QueueForIntResource(model, "acquire");
        acquire.resource.setExpression("pool");
        acquire.resourceDemand.setToken(new IntToken(demand));
        QueueServer server = new QueueServer(model, "server");
        server.serviceTime.setToken(new DoubleToken(2.0));
        ReleaseIntResource release = new ReleaseIntResource(model, "release");
        release.resource.setExpression("pool");
        // Same demand as acquire, so each token gives back the units it took.
        release.resourceDemand.setToken(new IntToken(demand));
        model.connect(new TokenSource(model, "arrivals", arrivals).output, acquire.input);
        model.connect(acquire.output, server.input);
        model.connect(server.output, release.input);
        model.connect(release.output, departures.input);
        return pool;
    }
}
