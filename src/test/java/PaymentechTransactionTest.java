/*
 * Checks the inherited formatting helpers: dollar amounts, with or without a $ sign and thousands
 * commas, become whole cents with no leading zeros, and order numbers are right-padded with zeros
 * to 16 characters.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaymentechTransactionTest {

	@Test
	public void formatsAmountsInCentsAndOrderNumbersOn16Characters() {
		PaymentechTransaction transaction = new PaymentechAuthorization();
		assertEquals("105", transaction.getFormattedAmount("1.05"));
		assertEquals("53", transaction.getFormattedAmount("0.53"));
		assertEquals("210", transaction.getFormattedAmount("2.10"));
		assertEquals("123456", transaction.getFormattedAmount("$1,234.56"));
		assertEquals("0000012300000000", transaction.getFormattedOrderNumber("123"));
		assertEquals("1234567890000000", transaction.getFormattedOrderNumber("1234567890"));
	}
}
