package com.ibm.porkbench.util;

/**
 * This is a demand for an integer resource, together with the consumer
 * that requests it.
 */
public class IntResourceDemand {

	private int _demand;
	private ResourceConsumer _requester;
	
	/**
	 * Neither the demand's sign nor the requester is checked. The setters change this object in
	 * place for everyone holding it.
	 */
	public IntResourceDemand(ResourceConsumer requester, int demand) {
		_demand = demand;
		_requester = requester;
	}
	/** Get the demand for the resource */
	public int get_demand() {
		return _demand;
	}
	/** Get the current requester of the resource */
	public ResourceConsumer get_requester() {
		return _requester;
	}
	/** Set the demand for the resource */
	public void set_demand(int demand) {
		_demand = demand;
	}
	/** Set the current requester of the resource */
	public void set_requester(ResourceConsumer requester) {
		_requester = requester;
	}
}
