// Stand-in for the Paymentech SDK's gateway response, which can't be had here: its named fields.
package com.paymentech.gw.sdk.response;

import java.util.HashMap;

public class Response extends HashMap<String, String> {
}
