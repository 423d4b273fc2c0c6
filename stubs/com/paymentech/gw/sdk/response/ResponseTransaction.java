// Stand-in for the Paymentech SDK's response transaction, which can't be had here.
package com.paymentech.gw.sdk.response;

import java.util.HashMap;

public abstract class ResponseTransaction extends HashMap<String, String> {

	public String getValue(String name) {
		return get(name);
	}
}
