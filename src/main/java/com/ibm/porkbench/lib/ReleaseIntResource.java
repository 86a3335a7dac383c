/*
 * For each arriving token, returns a fixed number of units to a named IntResource and passes the
 * token straight through.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.DETransformerWithQueue;
import com.ibm.porkbench.util.ResourceConsumer;

import ptolemy.data.IntToken;
import ptolemy.data.expr.Parameter;
import ptolemy.data.type.BaseType;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;
import ptolemy.kernel.util.StringAttribute;

public class ReleaseIntResource extends DETransformerWithQueue implements ResourceConsumer {

    public ReleaseIntResource(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);
        
        resourceDemand = new Parameter(this, "resourceDemand", new IntToken(1));
        resourceDemand.setTypeEquals(BaseType.INT);
        
        resource = new StringAttribute(this, "resource");
        
        _attachText("_iconDescription",
            "<svg>\n" +
            "<rect x=\"0\" y=\"0\" width=\"40\" height=\"40\" style=\"fill:white\"/>\n" +
            "<polyline points=\"10,14 30,14 20,26 10,14\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "</svg>\n");
    }
    
    /**
     * The resource callbacks do nothing, because this actor only releases units and never waits
     * for a grant.
     */
    public void grantResource() {
        return;
    }
    
    public void reclaimResource() {
        return;
    }
    
    public void initialize()
        throws IllegalActionException {
            
        super.initialize();
        
        // Looks up the sibling entity named by resource, which must be an IntResource.
        _resource = (IntResource) ((CompositeEntity) getContainer()).getEntity(resource.getExpression());
        
    }
    
    public void fire()
        throws IllegalActionException {
            
        if (input.getWidth() > 0 && input.hasToken(0)) {
        
            _putTokenOnQueue(input.get(0));
            
            // IntResource.release always returns true, so the queued token is sent at once and the
            // queue holds it only briefly. The released units may let the resource grant waiting
            // demands when it fires at the current time.
            if (_resource.release(((IntToken) resourceDemand.getToken()).intValue())) {
            
                output.send(0, _getTokenFromQueue());
                
            }
            
        }
        
    }
    
    private IntResource _resource;
    
    public Parameter resourceDemand;
    public StringAttribute resource;
    
}
