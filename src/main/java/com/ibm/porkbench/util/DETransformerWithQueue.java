/*
 * Buffers tokens for discrete-event transformer subclasses in a FIFO queue and tracks how long
 * each one waited and how many are pending. Subclasses call _putTokenOnQueue to store a token
 * together with the director's current time, and _getTokenFromQueue to take the oldest one back
 * out. Taking a token sets queueTime to the time that token spent queued. initialize empties the
 * queue, and postfire republishes its size in queueLength.
 */
package com.ibm.porkbench.util;

import ptolemy.actor.util.FIFOQueue;
import ptolemy.data.DoubleToken;
import ptolemy.data.IntToken;
import ptolemy.data.RecordToken;
import ptolemy.data.Token;
import ptolemy.data.expr.Variable;
import ptolemy.data.type.BaseType;
import ptolemy.domains.de.lib.DETransformer;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

abstract public class DETransformerWithQueue extends DETransformer {
	public Variable queueTime;
	public Variable queueLength;
	protected FIFOQueue _queue;
	/**
	 * These are the record field names: index 0 holds the time the token was enqueued, and index 1
	 * holds the token itself.
	 */
	protected String[] labels = { "time", "payload" };

	public DETransformerWithQueue(CompositeEntity container, String name)
			throws NameDuplicationException, IllegalActionException {
		super(container, name);
		queueLength = new Variable(this, "queueLength", new IntToken(0));
		queueLength.setTypeEquals(BaseType.INT);
		queueTime = new Variable(this, "queueTime", new DoubleToken(0.0));
		queueTime.setTypeEquals(BaseType.DOUBLE);
		_queue = new FIFOQueue();
		output.setTypeAtLeast(input);
		// Marks output as delayed with respect to input, so the director does not order this actor
		// as an instant input-to-output path.
		input.delayTo(output);
	}

	public void initialize() throws IllegalActionException {
		super.initialize();
		_queue.clear();
		queueLength.setToken(new IntToken(0));
	}

	protected void _putTokenOnQueue(Token token) throws IllegalActionException {
		Token[] tokens = {
				new DoubleToken(getDirector().getCurrentTime()),
				token };
		_queue.put(new RecordToken(labels, tokens));
	}

	protected Token _getTokenFromQueue() throws IllegalActionException {
		// The queue must be non-empty here. Example: a token put at time 2.0 and taken at time 5.5
		// gives a queueTime of 3.5.
		RecordToken record = (RecordToken) _queue.take();
		queueTime.setToken(new DoubleToken(getDirector()
				.getCurrentTime()).subtract(record.get(labels[0])));
		return record.get(labels[1]);
	}

	public boolean postfire() throws IllegalActionException {
		// queueLength is refreshed only here, so during fire it still shows the previous
		// iteration's size.
		queueLength.setToken(new IntToken(_queue.size()));
		return super.postfire();
	}

}
