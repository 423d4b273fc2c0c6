// Stand-in for the OpenBase SQL server's stored procedure base class (OBStoredProcedure.jar),
// which can't be had here: it keeps the parameter descriptions that a procedure defines.
import java.sql.SQLException;
import java.util.Vector;

public abstract class OpenBaseProcedure {

	// each element is { name, description, kind }: 3 marks a result, 1 an input
	protected Vector paramDescriptions = new Vector();

	public abstract void freeMemory() throws SQLException;
	public abstract boolean needsToBeRegistered();
	public abstract String getProcedureType();
	public abstract void defineParamDescription();
	public abstract boolean requiresDatabaseConnection();

	// the server calls the procedure with its input values and a Vector to fill with its results
	public abstract void execute(Vector params, Vector result);

	public void addParamDescription(String name, String description) {
		addParamDescription(name, description, 1);
	}

	public void addParamDescription(String name, String description, int kind) {
		paramDescriptions.addElement(new Object[] { name, description, Integer.valueOf(kind) });
	}
}
