// Stand-in for the Paymentech SDK's request, which can't be had here: its named fields.
package com.paymentech.gw.sdk.request;

import java.util.HashMap;

public class Request extends HashMap<String, String> {
}
