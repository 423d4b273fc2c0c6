// Stand-in for the Paymentech SDK's response translator, which can't be had here:
// it copies the gateway's fields into the transaction as "auth." followed by the field's name.
package com.paymentech.gw.sdk.response;

import java.util.Map;

public class ResponseTranslator {

	private Response response;

	public ResponseTranslator(Response response) {
		this.response = response;
	}

	public void populateResponseTransaction(ResponseTransaction transaction) {
		for (Map.Entry<String, String> field : response.entrySet()) {
			transaction.put("auth." + field.getKey(), field.getValue());
		}
	}
}
