/*
 * Runs a card transaction through the Paymentech gateway SDK as an OpenBase procedure that returns
 * a result. getParameters reads five positional inputs, turning the amount into cents and padding
 * the order number to 16 characters, then loads the merchant and BIN from a preference file.
 * sendRequest takes the transaction processor pool singleton, processes a Request, releases the
 * pool and translates the gateway response into a ResponseTransaction. displayResult or
 * dealWithError then append six values to the result vector, in the order of the output
 * descriptions in defineParamDescription.
 */
import com.openbase.pref.OB_PreferenceManager;
import com.paymentech.eis.tools.Debug;
import com.paymentech.eis.tools.resource.ResourceNotAvailable;
import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.PaymentechResponseTransaction;
import com.paymentech.gw.sdk.response.Response;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.response.ResponseTranslator;
import com.paymentech.gw.tp.ITransactionProcessor;
import com.paymentech.gw.tp.ITransactionProcessorPool;
import com.paymentech.gw.tp.TransactionProcessorPoolSingleton;
import com.paymentech.gw.tp.lh.TransactionTimedOut;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

public abstract class PaymentechTransaction extends OpenBaseProcedure {
	
	protected String merchant;
	protected String terminalID;
	/**
	 * Default BIN, kept only until getPreferencesFromFile overwrites it with the "bin" preference.
	 */
	protected String bankIN="000002";

	protected String acct;
	protected String expDate;
	protected String amount;
	protected String orderNumber;

	public PaymentechTransaction() {
		// Fixed terminal value; no code in this class changes it later.
		terminalID = "001";
	}

	public void freeMemory() throws SQLException { }

	public boolean needsToBeRegistered() {
		return true;
	}
	
	public String getProcedureType() {
		return "returnsResult";
	}
	
	/**
	 * The first five descriptions follow the positions getParameters reads (0 to 4). The six given
	 * the extra argument 3 match, in order, the six values that displayResult and dealWithError
	 * append.
	 */
	public void defineParamDescription() {
		this.addParamDescription("creditCardNumber", "The credit card's number.");
		this.addParamDescription("expDate", "The card holder's 'expDate' should be like '0203' for Feb 2003.");
		this.addParamDescription("amount", "The order's amount (like 12.35).");
		this.addParamDescription("orderNumber", "A 16 character unique order number for this transaction.");
		this.addParamDescription("pathToPreferenceFile","The absolute path to the preferences file containing the Paymentech account info.");
		this.addParamDescription("outcome", "Returns the outcome status of this stored procedure.", 3);
		this.addParamDescription("code",	"Returns a 6 digit transaction code (AUTH_CODE, DECLINE_CODE or ERROR_CODE). May be null or empty", 3);
		this.addParamDescription("message", "Returns the transaction message (MISC_MESSAGE, DECLINE_TEXT or ERROR_TEXT).", 3);
		this.addParamDescription("avs", "Returns the AVS code if the transaction is approved. Null or empty if transaction is not approved.", 3);
		this.addParamDescription("cvv", "Not currently used. Null or empty.", 3);
		this.addParamDescription("refCode", "Returns the reference code. Null or empty if transaction is not approved", 3);
	}
	
	public boolean requiresDatabaseConnection() {
		return false;
	}

	/**
	 * Parameters are read by position, so the vector must hold at least five String elements. A
	 * shorter vector makes elementAt throw, and a non-String element makes the cast throw.
	 */
	protected void getParameters(Vector params) throws Exception {
		acct = (String)params.elementAt(0);
		expDate = (String)params.elementAt(1);
		amount = getFormattedAmount((String)params.elementAt(2));
		orderNumber = getFormattedOrderNumber((String)params.elementAt(3));
		
		String preferencesFile = (String)params.elementAt(4);
		getPreferencesFromFile(preferencesFile);
	}

	protected void getPreferencesFromFile(String fileName) throws Exception {
		OB_PreferenceManager preferences = null;
		try {
			preferences = new OB_PreferenceManager(fileName);
		} catch(Exception e) {
			throw new Exception("Can not open preference file '"+fileName+"'");
		}
		merchant = (String)preferences.get("merchant");
		bankIN = (String)preferences.get("bin");
	}
	
	/**
	 * Strips everything except digits, '.' and '-', parses the rest as a float and returns the
	 * value in cents. For example, "$1,234.50" becomes "1234.50" and then "123450". An input with
	 * nothing left to parse makes the Float constructor throw NumberFormatException.
	 */
	protected String getFormattedAmount(String amount) {
		int length = amount.length();
          
		StringBuffer abuf = new StringBuffer(length);
           
			        // keep only decimal points, minus signs and digits
			        for (int ii = 0; ii < length; ii++){
						char lc = amount.charAt(ii);
						if ((lc == '.') || (lc == '-')
								|| (Character.isDigit(lc))) {
							abuf.append(lc);
						}
			        }
              Float lfloat = new Float(abuf.toString());

              // amount in cents
		return Integer.toString(Math.round(lfloat.floatValue() * 100));
	}
	
	/**
	 * For example, "1234" gets four zeros on the left to make "00001234", then eight on the right
	 * to make "0000123400000000". An input longer than 16 characters is returned unpadded.
	 */
	protected String getFormattedOrderNumber(String orderNumber) {
        StringBuffer abuf = new StringBuffer(16);
		int length = orderNumber.length();
		// zeros on the left up to 8 characters, then on the right up to 16
		while(length++<8){
			abuf.append("0");
		}
		abuf.append(orderNumber);
		while(abuf.length()<16){
			abuf.append("0");
		}
		return abuf.toString();
	}
	
	/**
	 * Uses the same six-slot layout as displayResult: "Error", an empty code, the error message,
	 * then empty avs, cvv and refCode.
	 */
	protected void dealWithError(Exception e, Vector result) {
		String errorMsg = OBStoredProcedure.getErrorFromException(e);
		result.addElement("Error");
		result.addElement("");
		result.addElement(errorMsg);
		result.addElement("");
		result.addElement("");
		result.addElement("");
        e.printStackTrace();
	}
	
	protected ResponseTransaction sendRequest(Request req) throws Exception {
		ResponseTransaction transData=null;
		Response gatewayResponse=null;	
        ITransactionProcessorPool newTranProcessorPool = null;
        
         try {
             newTranProcessorPool = TransactionProcessorPoolSingleton.getInstance();
             ITransactionProcessor processor = newTranProcessorPool.acquire();
            
             // Checks that the pool actually handed back a processor before it is used.
             Debug.ASSERT("processor != null",processor != null);
             gatewayResponse = (Response)processor.process(req);
             processor = null;
         } catch (ResourceNotAvailable rna) {
             Debug.trace_error("sendReq::getOrderResponse",
                     "Transaction processor not available: "+rna.getMessage());
             throw new Exception("Transaction processor not available: "+rna.getMessage());
         } catch (TransactionTimedOut tto) {
             Debug.trace_error("sendReq::getOrderResponse",
                     "Transaction timed out: "+tto.getMessage());
             throw new Exception("Transaction timed out: "+tto.getMessage());
         } catch (IOException ioe) {
             Debug.trace_error("sendReq::getOrderResponse",
                     "IO Exception: "+ioe.getMessage());
             throw new Exception("IO Exception: "+ioe.getMessage());
         }  finally {
              // Runs on success and on every caught failure, so the pool release happens whether
              // or not processing worked.
              newTranProcessorPool.release();
         } 
            
         // When the processor returned no response, transData stays null and null is returned.
         if (gatewayResponse!=null) {
                 try {
                     transData = new PaymentechResponseTransaction();
                     ResponseTranslator translator = new ResponseTranslator (gatewayResponse);
                     translator.populateResponseTransaction(transData);
                 } catch (Exception e) {
                 	Debug.trace_error("PaymentechGateway::Sendreq", e.toString());
                 	Thread.dumpStack();
                 	// Only the message of the translation failure is rethrown, so the original
                 	// exception type is not kept.
                 	throw new Exception(e.getMessage());
         } 
         }
         
         return transData;
   }
   
   protected void displayResult(ResponseTransaction transData, Vector result) {
   		//
		// Test the different possible cases
		//
		String outcome = transData.getValue("auth.outcome");
		String code = null;
		String text = null;
		// These three values stay empty unless the outcome is APPROVED. code and text stay null
		// for any outcome other than the three handled below.
		String avs = "";
		String cvv = "";
		String refCode = "";

		System.out.println("OUTCOME: " + outcome);
		if ( outcome.equals("APPROVED")) {
			code = transData.getValue("auth.authcode");
			text = transData.getValue("auth.misc");
			avs = transData.getValue("auth.avs");
			cvv = transData.getValue("auth.cvvcode");
			refCode = transData.getValue("auth.refcode");
			System.out.println("AUTH_CODE: " + code);
			System.out.println("MISC_MESSAGE: " + text);
			System.out.println("AVS_CODE: " + avs);
			System.out.println("CVV_CODE: " + cvv);
			System.out.println("REF_CODE: " + refCode);
		} 
		else if ( outcome.equals("DECLINED")) {
			code = transData.getValue( "auth.decline.code" );
			text = transData.getValue( "auth.decline.text" );
			System.out.println("DECLINE_CODE: " + code);
			System.out.println("DECLINE_TEXT: " + text);
		}
		else if ( outcome.equals( "ERROR" ) ) {
			code = transData.getValue( "auth.errorcode" );
			text = transData.getValue( "auth.errortext" );
			System.out.println( "ERROR_CODE: " + code );
			System.out.println( "ERROR_TEXT: " + text );
		}    
		
		// The append order must match the output parameter descriptions, because callers read the
		// values by position.
		result.addElement(outcome);
		result.addElement(code);
		result.addElement(text);
		result.addElement(avs);
		result.addElement(cvv);
		result.addElement(refCode);
   }
 
}
