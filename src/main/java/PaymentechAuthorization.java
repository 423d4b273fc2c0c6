/*
 * Runs one card authorization: it passes the inputs to getParameters, copies the inherited fields
 * into a Request, and hands that to sendRequest and displayResult; any exception goes to
 * dealWithError.
 */
import com.paymentech.gw.sdk.request.Request;

import java.util.Vector;

public class PaymentechAuthorization extends PaymentechTransaction {

	public void execute(Vector params, Vector result) {
		try {
			getParameters(params);
			Request req = new Request();
			req.put("merchant", merchant);
			req.put("terminalID", terminalID);
			req.put("bin", bankIN);
			req.put("acct", acct);
			req.put("expDate", expDate);
			req.put("amount", amount);
			req.put("orderNumber", orderNumber);
			displayResult(sendRequest(req), result);
		} catch(Exception e) {
			dealWithError(e, result);
		}
	}
}
