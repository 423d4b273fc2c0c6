// Stand-in for the Paymentech SDK's processor pool and the Paymentech gateway, which can't be had here.
// It hands out itself as the processor, which answers in process, from the request alone, with no network.
package com.paymentech.gw.tp;

import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.Response;

public class TransactionProcessorPoolSingleton implements ITransactionProcessorPool, ITransactionProcessor {

	private static final TransactionProcessorPoolSingleton instance = new TransactionProcessorPoolSingleton();

	public static ITransactionProcessorPool getInstance() {
		return instance;
	}

	public ITransactionProcessor acquire() {
		return this;
	}

	public void release() { }

	public Response process(Request request) {
		Response response = new Response();
		String acct = request.get("acct");
		if (request.get("merchant") == null) {
			response.put("outcome", "ERROR");
			response.put("errorcode", "000001");
			response.put("errortext", "The request has no merchant");
		} else if (!acct.matches("\\d+") || !passesMod10(acct)) {
			response.put("outcome", "DECLINED");
			response.put("decline.code", "000005");
			response.put("decline.text", "The card number fails the mod 10 check");
		} else {
			response.put("outcome", "APPROVED");
			response.put("authcode", String.format("%06d", Math.floorMod(request.hashCode(), 1000000)));
			response.put("misc", "Approved " + request.get("amount") + " cents");
			response.put("avs", "U");
			response.put("refcode", request.get("orderNumber"));
		}
		return response;
	}

	private static boolean passesMod10(String acct) {
		int sum = 0;
		for (int ii = 0; ii < acct.length(); ii++) {
			int digit = acct.charAt(acct.length() - 1 - ii) - '0';
			if (ii % 2 == 1) {
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}
}
