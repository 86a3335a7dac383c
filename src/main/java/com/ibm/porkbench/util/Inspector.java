/*
 * On every firing, reads a named Variable on a named entity in the same container and sends its
 * current token out. initialize resolves the entity by name and fixes the output type to that
 * variable's type. fire looks the variable up again each time, so it sends whatever value the
 * variable holds at that moment.
 */
package com.ibm.porkbench.util;

import ptolemy.data.expr.Variable;
import ptolemy.data.type.BaseType;
import ptolemy.domains.de.kernel.DEActor;
import ptolemy.domains.de.kernel.DEIOPort;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.NamedObj;
import ptolemy.kernel.util.StringAttribute;

/*
 * An actor that inspects a given entity and gives up the value of a specified
 * variable whenever it fires.
 */
public abstract class Inspector extends DEActor {
	public StringAttribute targetEntity;
	public StringAttribute targetAttribute;
	public DEIOPort output;

	protected NamedObj _targetEntity;

	public Inspector(CompositeEntity container, String name)
			throws NameDuplicationException, IllegalActionException {
		super(container, name);
		targetEntity = new StringAttribute(this, "targetEntity");
		// The model stores this attribute under the name targetVariable, not targetAttribute.
		targetAttribute = new StringAttribute(this, "targetVariable");
		output = new DEIOPort(this, "output", false, true);
		output.setTypeEquals(BaseType.GENERAL);
		this._attachText("_iconDescription", "<svg>\n"
				+ "<rect x=\"0\" y=\"0\" width=\"30\" height=\"30\" "
				+ "style=\"fill:white\"/>\n"
				+ "<line x1=\"4\" y1=\"26\" x2=\"18\" y2=\"12\" "
				+ "style=\"stroke:black;stroke-width:3\"/>\n"
				+ "<circle cx=\"18\" cy=\"12\" r=\"9\" style=\"fill:white\"/>\n"
				+ "<circle cx=\"18\" cy=\"12\" r=\"7\"/>\n" + "</svg>\n");
	}

	public void initialize() throws IllegalActionException {
		super.initialize();
		// The entity name is resolved only within this actor's container, so the target must sit
		// at the same level in the model.
		_targetEntity = ((CompositeEntity) getContainer())
				.getEntity(targetEntity.getExpression());
		// The target attribute must be a Variable. Its type replaces the GENERAL type set in the
		// constructor.
		output.setTypeEquals(((Variable) _targetEntity
				.getAttribute(targetAttribute.getExpression())).getType());
	}

	/**
	 * Fires whenever scheduled, because there are no inputs to wait for.
	 */
	public boolean prefire() throws IllegalActionException {
		return true;
	}

	public void fire() throws IllegalActionException {
		// Sends on channel 0 only.
		output.send(0, ((Variable) _targetEntity.getAttribute(targetAttribute
				.getExpression())).getToken());
	}
}
