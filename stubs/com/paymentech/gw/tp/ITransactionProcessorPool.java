// Stand-in for the Paymentech SDK's transaction processor pool, which can't be had here.
package com.paymentech.gw.tp;

import com.paymentech.eis.tools.resource.ResourceNotAvailable;

public interface ITransactionProcessorPool {

	ITransactionProcessor acquire() throws ResourceNotAvailable;

	void release();
}
