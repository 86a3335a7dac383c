package com.ibm.porkbench.util;

/**
 * This is an interface for parties that consume a resource being modeled.
 * In particular, when a resource consumer requests a resource, it must
 * be willing to have that resource later be taken away by the model.
 */
public interface ResourceConsumer {

	/**
	 * This method is called when the granting of a resource takes place,
	 * so a ResourceConsumer can move out of a mode in which it sits
	 * waiting
	 */
	public void grantResource();
	/**
	 * This method is called when a resource that had been granted to
	 * this ResourceConsumer is taken away again.
	 */
	public void reclaimResource();
}
