// Stand-in for the Paymentech SDK's exception, which can't be had here.
package com.paymentech.eis.tools.resource;

public class ResourceNotAvailable extends Exception {
}
