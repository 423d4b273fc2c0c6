/*
 * Runs the authorization end to end through the OBStoredProcedure main and captures what it
 * prints. The tests then match the printed parameter registration and result Vectors for approval,
 * decline, a missing merchant and a missing preferences file.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class PaymentechAuthorizationTest {

	private static final String PREFERENCES = "src/main/resources/paymentech.prefs";

	/**
	 * Swaps System.out for a buffer so the printed lines can be matched; after the procedure name,
	 * the arguments are acct, expDate, amount, orderNumber and the preferences path.
	 */
	private String run(String acct, String preferencesFile) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			OBStoredProcedure.main(new String[] { "PaymentechAuthorization", acct, "0327", "12.35", "123", preferencesFile });
		} finally {
			// Restored in finally so that a run which throws still leaves later tests printing to
			// the console.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void registersFiveInputsThenSixResults() throws Exception {
		String printed = run("4111111111111111", PREFERENCES);
		assertTrue(printed, printed.contains("returnsResult, requiresDatabaseConnection=false"));
		assertTrue(printed, printed.matches("(?s).*input creditCardNumber.*input expDate.*input amount.*input orderNumber"
				+ ".*input pathToPreferenceFile.*result outcome.*result code.*result message.*result avs.*result cvv.*result refCode.*"));
	}

	@Test
	public void approvesAValidCard() throws Exception {
		String printed = run("4111111111111111", PREFERENCES);
		// The amount 12.35 appears as 1235 cents and order number 123 as 0000012300000000, while
		// the authcode may be any six digits.
		assertTrue(printed, printed.matches("(?s).*Result: \\[APPROVED, \\d{6}, [^,]*1235 cents, U, null, 0000012300000000\\].*"));
	}

	@Test
	public void declinesACardThatFailsMod10() throws Exception {
		// The Luhn sum of 4111111111111111 is 30; a last digit of 2 makes it 31, so the mod 10
		// check fails.
		String printed = run("4111111111111112", PREFERENCES);
		assertTrue(printed, printed.contains("Result: [DECLINED, 000005, "));
	}

	@Test
	public void answersErrorWithoutAMerchant() throws Exception {
		File preferences = File.createTempFile("paymentech", ".prefs");
		preferences.deleteOnExit();
		Files.writeString(preferences.toPath(), "bin=000002\n");
		String printed = run("4111111111111111", preferences.getPath());
		assertTrue(printed, printed.contains("Result: [ERROR, 000001, "));
	}

	@Test
	public void answersErrorWhenThePreferencesFileIsMissing() throws Exception {
		String printed = run("4111111111111111", "missing.prefs");
		assertTrue(printed, printed.contains("Result: [Error, , Can not open preference file 'missing.prefs', , , ]"));
	}
}
