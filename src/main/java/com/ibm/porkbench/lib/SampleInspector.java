/*
 * Fires periodically. initialize requests the first firing at the start time, and each postfire
 * schedules the next firing at the current time plus sampleInterval.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.Inspector;

import ptolemy.data.DoubleToken;
import ptolemy.data.expr.Parameter;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

public class SampleInspector extends Inspector {

	public SampleInspector(CompositeEntity container, String name)
		throws NameDuplicationException, IllegalActionException  {
		super(container, name);

		sampleInterval = new Parameter(this, "sampleInterval", new DoubleToken(1.0));
		sampleInterval.setTypeEquals(BaseType.DOUBLE);
	}

	public void initialize()
		throws IllegalActionException {

		super.initialize();

		// Without this first request, nothing would start the chain of periodic firings.
		getDirector().fireAtCurrentTime(this);
	}

	public boolean postfire()
		throws IllegalActionException {

		// The interval is read at each step. Example: starting at 0 with an interval of 1.0, the
		// inspector fires at 0, 1, 2, and so on.
		getDirector().fireAt(this, getDirector().getCurrentTime() + ((DoubleToken) sampleInterval.getToken()).doubleValue());

		return super.postfire();
	}

	public Parameter sampleInterval;

}
