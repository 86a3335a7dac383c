/*
 * Holds each arriving token until a fixed number of units from a named IntResource has been
 * granted for it, then emits the token. Each arrival places one demand for resourceDemand units.
 * An immediate grant is counted in fire. A later grant arrives through the grantResource callback,
 * which raises _granted and schedules a firing. Each firing sends one queued token per counted
 * grant.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.DETransformerWithQueue;
import com.ibm.porkbench.util.IntResourceDemand;
import com.ibm.porkbench.util.ResourceConsumer;

import ptolemy.data.IntToken;
import ptolemy.data.expr.Parameter;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.StringAttribute;

public class QueueForIntResource extends DETransformerWithQueue implements ResourceConsumer {

    public QueueForIntResource(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);
        
        resourceDemand = new Parameter(this, "resourceDemand", new IntToken(1));
        resourceDemand.setTypeEquals(BaseType.INT);
        
        resource = new StringAttribute(this, "resource");
        
        _attachText("_iconDescription",
            "<svg>\n" +
            "<rect x=\"0\" y=\"0\" width=\"60\" height=\"40\" style=\"fill:white\"/>\n" +
            "<polyline points=\"10,10 30,10 30,30 10,30\" style=\"stroke:black;stroke-width:1\"/>\n" +
            
            "<line x1=\"27\" y1=\"15\" x2=\"27\" y2=\"25\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "<line x1=\"25\" y1=\"17\" x2=\"25\" y2=\"23\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "<line x1=\"23\" y1=\"19\" x2=\"23\" y2=\"21\" style=\"stroke:black;stroke-width:1\"/>\n" +
            
            "<polyline points=\"31,26 51,26 41,14 31,26\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "</svg>\n");
    }
    
    /**
     * Called from IntResource.fire when this actor's queued demand is satisfied. If scheduling
     * fails, the grant stays counted and its token is sent at the next firing.
     */
    public void grantResource() {
    
        _granted++;
        
        try { getDirector().fireAtCurrentTime(this); } catch (IllegalActionException ex) { }
        
    }
    
    public void reclaimResource() {
        return;
    }
    
    public void initialize()
        throws IllegalActionException {
            
        super.initialize();
        
        // resource holds the name of a sibling entity in the same container, and that entity must
        // be an IntResource for the cast to succeed.
        _resource = (IntResource) ((CompositeEntity) getContainer()).getEntity(resource.getExpression());
        
    }
    
    /**
     * Always fires, so a firing caused only by a grant, with no input present, still sends tokens.
     */
    public boolean prefire()
        throws IllegalActionException {
            
        return true;
        
    }
    
    public void fire()
        throws IllegalActionException {
        
        if (input.getWidth() > 0 && input.hasToken(0)) {
        
            _putTokenOnQueue(input.get(0));
            
            // The demand size is read on each arrival. A true result counts the grant now. A false
            // result leaves the demand queued in the resource, to be counted later through
            // grantResource.
            if (_resource.acquire(new IntResourceDemand(this, ((IntToken) resourceDemand.getToken()).intValue()))) {
                _granted++;
            }
            
        }
        
        // Tokens leave in arrival order, one per grant. Demands are queued in the same order, so
        // each grant releases the oldest waiting token.
        while (_granted > 0) {
        
            output.send(0, _getTokenFromQueue());
            
            _granted--;
            
        }
        
    }
    
    public boolean postfire()
        throws IllegalActionException {
            
        return super.postfire();
        
    }
    
    private int _granted;
    private IntResource _resource;
    
    public Parameter resourceDemand;
    public StringAttribute resource;
    
}
