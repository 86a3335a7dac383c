/*
 * Models a bank of parallel servers with a fixed service time. Arriving tokens join a queue. On
 * each firing, every server whose busy period has ended takes the head token, sends it out delayed
 * by serviceTime, and schedules a refiring for when it becomes free again. postfire publishes the
 * fraction of servers marked busy as utilisation.
 */
package com.ibm.porkbench.lib;

import com.ibm.porkbench.util.DETransformerWithQueue;

import ptolemy.data.DoubleToken;
import ptolemy.data.IntToken;
import ptolemy.data.expr.Parameter;
import ptolemy.data.expr.Variable;
import ptolemy.data.type.BaseType;
import ptolemy.domains.de.kernel.DEDirector;
import ptolemy.kernel.CompositeEntity;
import ptolemy.kernel.util.IllegalActionException;
import ptolemy.kernel.util.NameDuplicationException;

public class QueueServer extends DETransformerWithQueue {

    public QueueServer(CompositeEntity container, String name)
        throws NameDuplicationException, IllegalActionException {
        super(container, name);
        
        // The service time is read at each dispatch, so a change applies to the next token served.
        serviceTime = new Parameter(this, "serviceTime", new DoubleToken(1.0));
        serviceTime.setTypeEquals(BaseType.DOUBLE);
        
        // The server count is read only in initialize, where the per-server arrays are sized.
        numServers = new Parameter(this, "numServers", new IntToken(1));
        numServers.setTypeEquals(BaseType.INT);
        
        utilisation = new Variable(this, "utilisation", new DoubleToken(0.0));
        utilisation.setTypeEquals(BaseType.DOUBLE);
        
        _attachText("_iconDescription",
            "<svg>\n" +
            "<rect x=\"0\" y=\"0\" width=\"60\" height=\"40\" style=\"fill:white\"/>\n" +
            "<polyline points=\"10,10 30,10 30,30 10,30\" style=\"stroke:black;stroke-width:1\"/>\n" +
            
            "<line x1=\"27\" y1=\"15\" x2=\"27\" y2=\"25\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "<line x1=\"25\" y1=\"17\" x2=\"25\" y2=\"23\" style=\"stroke:black;stroke-width:1\"/>\n" +
            "<line x1=\"23\" y1=\"19\" x2=\"23\" y2=\"21\" style=\"stroke:black;stroke-width:1\"/>\n" +
            
            "<circle cx=\"40\" cy=\"20\" r=\"10\"/>\n" +
            "<line x1=\"40\" y1=\"20\" x2=\"40\" y2=\"12\"/>\n" +
            "<line x1=\"40\" y1=\"20\" x2=\"47\" y2=\"20\"/>\n" +
            "</svg>\n");
    }
    
    public void initialize()
        throws IllegalActionException {
            
        super.initialize();
        
        _numServers = ((IntToken) numServers.getToken()).intValue();
        
        _nextTimeFree = new double[_numServers];
        _serverBusy = new boolean[_numServers];
        
        for (int i = 0; i < _numServers; i++) {
            // Negative infinity makes every server free at the first firing, whatever the start
            // time is.
            _nextTimeFree[i] = Double.NEGATIVE_INFINITY;
            _serverBusy[i] = false;
        }
        
    }
    
    public boolean prefire()
        throws IllegalActionException {
            
        return true;
        
    }
    
    public void fire()
        throws IllegalActionException {
            
        // Only one token, from channel 0, is taken per firing.
        if (input.getWidth() > 0 && input.hasToken(0)) {
        
            _putTokenOnQueue(input.get(0));
            
        }
        
        DEDirector dir = getDirector();
        double currentTime = dir.getCurrentTime();
        
        for (int i = 0; i < _numServers; i++) {
        
            // The >= test lets a server that finishes at time t take a new token at t. Example:
            // with a service time of 1.0 and two tokens at time 0 on one server, the first is sent
            // with delay 1, the server is free at 1.0, and the refiring at 1.0 sends the second.
            if (currentTime >= _nextTimeFree[i]) {
            
                // Servers are scanned in index order, so when several are free, lower indices
                // receive tokens first.
                if (_queue.size() > 0) {
                
                    // This server is free
                    
                    double delay = ((DoubleToken) serviceTime.getToken()).doubleValue();
                    
                    // Send it out the door
                    output.send(0, _getTokenFromQueue(), delay);
                    
                    // And when it is done, ask for more
                    _nextTimeFree[i] = currentTime + delay;
                    // The busy flag stays set until a later firing finds this server free with an
                    // empty queue.
                    _serverBusy[i] = true;
                    
                    // This refiring is what lets the server pick up the next queued token. Without
                    // it, tokens would wait for the next arrival.
                    dir.fireAt(this, _nextTimeFree[i]);
                    
                } else {
                
                    _serverBusy[i] = false;
                    
                }
                
            }
            
        }
        
    }
    
    public boolean postfire()
        throws IllegalActionException {
            
        // Update utilisation
        double util = 0;
        
        for (int i = 0; i < _numServers; i++) {
            if (_serverBusy[i]) {
                util = util + 1;
            }
        }
        
        // Example: with 3 servers of which 2 are flagged busy, utilisation is 2/3, about 0.667.
        util = util / _numServers;
        
        utilisation.setToken(new DoubleToken(util));
        
        return super.postfire();
        
    }
    
    private int _numServers;
    
    /**
     * Per-server time at which the current service ends.
     */
    private double [] _nextTimeFree;
    private boolean [] _serverBusy;
    
    public Parameter serviceTime;
    public Parameter numServers;
    public Variable utilisation;
    
}
