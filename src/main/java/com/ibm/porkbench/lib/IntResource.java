/*
 * Keeps an integer count of available units and hands them out to demands, granting a demand at
 * once when enough units remain and otherwise holding it in a first-in-first-out queue. Other
 * actors call acquire and release directly, and each call changes the count and asks the director
 * for a firing at the current time. fire first adds any amounts waiting on _offQueue, then grants
 * queued demands in arrival order for as long as the head fits. postfire then copies the count to
 * the currentResource variable.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.IntResourceDemand;

import ptolemy.actor.util.FIFOQueue;
import ptolemy.data.IntToken;
import ptolemy.data.expr.Parameter;
import ptolemy.data.expr.Variable;
import ptolemy.data.type.BaseType;
import ptolemy.domains.de.kernel.DEActor;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

public class IntResource extends DEActor {

    public IntResource(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);
        
        // Starting count, default 1. It is read only in initialize, so a change takes effect at
        // the next run.
        resourceAvailable = new Parameter(this, "resourceAvailable", new IntToken(1));
        resourceAvailable.setTypeEquals(BaseType.INT);
        
        currentResource = new Variable(this, "currentResource");
        currentResource.setTypeEquals(BaseType.INT);
        
        _attachText("_iconDescription",
            "<svg>\n" +
            "<rect x=\"0\" y=\"0\" width=\"40\" height=\"40\" style=\"fill:white\"/>\n" +
            "<polyline points=\"10,26 30,26 20,14 10,26\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "</svg>\n");
    }
    
    public void initialize()
        throws IllegalActionException {
            
        super.initialize();
        
        // Each run restarts from the parameter. Clearing both queues drops any demands left
        // waiting from a previous run.
        _currentResource = ((IntToken) resourceAvailable.getToken()).intValue();
        
        currentResource.setToken(new IntToken(_currentResource));
        
        _onQueue.clear();
        _offQueue.clear();
        
    }
    
    public boolean acquire(IntResourceDemand demand)
        throws IllegalActionException {
            
        // A demand equal to the remaining count is granted and leaves zero. Example: with a count
        // of 3, a demand of 2 is granted and leaves 1, and a following demand of 2 is queued.
        if (demand.get_demand() <= _currentResource) {
        
            _currentResource = _currentResource - demand.get_demand();
            
            // The requested firing makes postfire publish the lowered count.
            getDirector().fireAtCurrentTime(this);
            
            return true;
            
        } else {
        
            // Not enough available; the demand is granted later from fire()
            _onQueue.put(demand);
            
            getDirector().fireAtCurrentTime(this);
            
            return false;
            
        }
        
    }
    
    /**
     * Adds the amount with no upper limit and always returns true. The requested firing lets fire
     * grant queued demands from the freed units.
     */
    public boolean release(int amount)
        throws IllegalActionException {
            
        _currentResource = _currentResource + amount;
        
        getDirector().fireAtCurrentTime(this);
        
        return true;
        
    }
    
    public void fire()
        throws IllegalActionException {
            
        IntToken offValue;
        
        while (_offQueue.size() > 0) {
            
            offValue = (IntToken) _offQueue.take();
            
            _currentResource = _currentResource + offValue.intValue();
            
        }
        
        // Only the head of the queue is tested, so a large demand blocks smaller ones behind it.
        // Example: with a count of 2 and queued demands [3, 1], nothing is granted until the count
        // reaches 3.
        while (_onQueue.size() > 0 && ((IntResourceDemand) _onQueue.elementList().get(0)).get_demand() <= _currentResource) {
            
            IntResourceDemand currentDemand = (IntResourceDemand) _onQueue.take();
            
            // The requester is notified before the count is lowered. Its grantResource only
            // records the grant and schedules a firing.
            currentDemand.get_requester().grantResource();
            
            _currentResource = _currentResource - currentDemand.get_demand();
            
        }
        
    }
    
    public boolean postfire()
        throws IllegalActionException {
            
        // Publishes the count after all grants made in this iteration.
        currentResource.setToken(new IntToken(_currentResource));
        
        return super.postfire();
        
    }
    
    private FIFOQueue _onQueue = new FIFOQueue();
    private FIFOQueue _offQueue = new FIFOQueue();
    
    private int _currentResource;
    
    public Parameter resourceAvailable;
    public Variable currentResource;
    
}
