// Stand-in for the OpenBase SQL server (OBStoredProcedure.jar), which can't be had here.
// Its main plays the server's part: OBStoredProcedure <procedure class> <input values...>
import java.util.Arrays;
import java.util.Vector;

public class OBStoredProcedure {

	public static String getErrorFromException(Exception e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	public static void main(String[] args) throws Exception {
		OpenBaseProcedure procedure = (OpenBaseProcedure)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		if (procedure.needsToBeRegistered()) {
			procedure.defineParamDescription();
			System.out.println("Registered " + args[0] + ": " + procedure.getProcedureType()
					+ ", requiresDatabaseConnection=" + procedure.requiresDatabaseConnection());
			for (int ii = 0; ii < procedure.paramDescriptions.size(); ii++) {
				Object[] param = (Object[])procedure.paramDescriptions.elementAt(ii);
				System.out.println("\t" + (param[2].equals(3) ? "result " : "input ") + param[0] + ": " + param[1]);
			}
		}
		Vector params = new Vector(Arrays.asList(args).subList(1, args.length));
		Vector result = new Vector();
		procedure.execute(params, result);
		System.out.println("Result: " + result);
		procedure.freeMemory();
	}
}
