// Stand-in for the Paymentech SDK's exception, which can't be had here.
package com.paymentech.gw.tp.lh;

public class TransactionTimedOut extends Exception {
}
