/*
 * Fires whenever a watched attribute changes value. initialize registers this actor as a value
 * listener on the attribute of _targetEntity named by targetAttribute. Each change notification
 * then requests a firing at the current time.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.Inspector;

import ptolemy.data.expr.Variable;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.Settable;
import ptolemy.kernel.util.ValueListener;

public class ValueInspector extends Inspector implements ValueListener {

    public ValueInspector(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);
    }

    public void valueChanged(Settable settable) {

        // If the firing cannot be scheduled, the exception is ignored and that change produces no
        // firing.
        try { getDirector().fireAtCurrentTime(this); } catch (IllegalActionException ex) { }

    }

    public void initialize()
        throws IllegalActionException {

        super.initialize();

        ((Variable) _targetEntity.getAttribute(targetAttribute.getExpression())).addValueListener(this);
    }
}
