// Stand-in for the host framework's database access base (package dec), written from this project's callers.
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

public class DECDbAccessRoot {
	protected Connection _connection;
//<editor-fold defaultstate="collapsed" desc="connectDB">

	public String connectDB(Connection connection) {
		_connection = connection;
		try {
			return connection.isClosed() ? "conexiune inchisa" : null;
		} catch (SQLException ex) {
			return ex.getMessage();
		}
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="establishResults">

	// valoarea 1 este mesajul, valoarea 2 tipul lui
	public String establishResults(CallableStatement cstmt, String type) throws SQLException {
		return establishResults(cstmt.getString(1), cstmt.getInt(2), type);
	}

	public String establishResults(String message, int typeErr, String type) {
		if (typeErr > 1) {
			LogTrace.log("eroare " + type + ": " + message, typeErr);
		}
		return message;
	}
//</editor-fold>
}
