// Stand-in for the Paymentech SDK's response transaction, which can't be had here.
package com.paymentech.gw.sdk.response;

public class PaymentechResponseTransaction extends ResponseTransaction {
}
