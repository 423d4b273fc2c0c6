// Stand-in for the Paymentech SDK's transaction processor, which can't be had here.
package com.paymentech.gw.tp;

import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.Response;
import com.paymentech.gw.tp.lh.TransactionTimedOut;
import java.io.IOException;

public interface ITransactionProcessor {

	Response process(Request request) throws TransactionTimedOut, IOException;
}
