/*
 * Database side of the declaration. connectDB prepares two stored-procedure calls,
 * insertIdentificare sends one validated Identificare, and endDeclaratie closes the declaration
 * with a status code. Both calls register the function result as VARCHAR in parameter 1 and an
 * INTEGER output in parameter 2, then bind their inputs from parameter 3 onward. Failures are
 * caught and turned into message strings rather than thrown.
 */
package lornevik.v0;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class DbAccessImpl extends DECDbAccessRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii private ale clasei">
	private CallableStatement cstmtIdentificare;
	private CallableStatement cstmtEndDeclaratie;
	private String data_inregistrare;
	private String numar_inregistrare;
	private String judet;
	private long id;
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="getData_inregistrare">

	public String getData_inregistrare() {
		return data_inregistrare;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="getNumar_inregistrare">

	public String getNumar_inregistrare() {
		return numar_inregistrare;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="getId">

	public long getId() {
		return id;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="getJudet">

	public String getJudet() {
		return judet;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="connectDB">

	@Override
	public String connectDB(Connection connection) {
		String ret = null;
		try {
			ret = super.connectDB(connection);
			// Both statements are prepared on the inherited _connection only after super.connectDB
			// has run. If either prepare throws, the exception message is returned instead of the
			// base result.
			cstmtEndDeclaratie = _connection.prepareCall("{? = call D600_loader.end_declaratie(?, ?)}");
			cstmtIdentificare = _connection.prepareCall("{? = call D600_loader.insert_declaratie600(?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
			return ret;
		} catch (Throwable ex) {
			return ex.getMessage();
		}
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="insertIdentificare">

	public String insertIdentificare(Identificare identificare) {
		String type = "identificare";
		try {

			// The outputs are registered again on every call because the same prepared statement
			// is reused for each declaration.
			cstmtIdentificare.registerOutParameter(1, Types.VARCHAR);
			cstmtIdentificare.registerOutParameter(2, Types.INTEGER);

			// Only the year, d_rec, cif_c, bank, account, the five categories, the twelve monthly
			// amounts and the control total are sent. Names, address, phone, luna and the _i
			// fields are not.
			cstmtIdentificare.setString(3, identificare.an);
			cstmtIdentificare.setString(4, identificare.d_rec);
			cstmtIdentificare.setString(5, identificare.cif_c);
			cstmtIdentificare.setString(6, identificare.banca_c);
			cstmtIdentificare.setString(7, identificare.cont_c);
			cstmtIdentificare.setString(8, identificare.categ1);
			cstmtIdentificare.setString(9, identificare.categ2);
			cstmtIdentificare.setString(10, identificare.categ3);
			cstmtIdentificare.setString(11, identificare.categ4);
			cstmtIdentificare.setString(12, identificare.categ5);
			cstmtIdentificare.setString(13, identificare.VB1);
			cstmtIdentificare.setString(14, identificare.VB2);
			cstmtIdentificare.setString(15, identificare.VB3);
			cstmtIdentificare.setString(16, identificare.VB4);
			cstmtIdentificare.setString(17, identificare.VB5);
			cstmtIdentificare.setString(18, identificare.VB6);
			cstmtIdentificare.setString(19, identificare.VB7);
			cstmtIdentificare.setString(20, identificare.VB8);
			cstmtIdentificare.setString(21, identificare.VB9);
			cstmtIdentificare.setString(22, identificare.VB10);
			cstmtIdentificare.setString(23, identificare.VB11);
			cstmtIdentificare.setString(24, identificare.VB12);
			cstmtIdentificare.setString(25, identificare.totalPlata_A);
			cstmtIdentificare.execute();
			return establishResults(cstmtIdentificare, type);
		} catch (Throwable ex) {
			// On any exception the message is reported with level 4 under the same type label.
			return establishResults(ex.getMessage(), 4, type);
		}
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="endDeclaratie">

	public String endDeclaratie(int err) {
		String type = "finalizari declaratie";
		String str = null;
		int typeErr = 0;
		try {
			cstmtEndDeclaratie.registerOutParameter(1, Types.VARCHAR);
			cstmtEndDeclaratie.registerOutParameter(2, Types.INTEGER);
			cstmtEndDeclaratie.setInt(3, err);

			cstmtEndDeclaratie.execute();
			// Reading the outputs has its own handler, so a failure there is also mapped to level
			// 4, the same as a failed execute.
			try {
				str =  cstmtEndDeclaratie.getString(1);
				typeErr = cstmtEndDeclaratie.getInt(2);
			}catch (Throwable ex) {
				typeErr = 4;
				str = ex.getMessage();
			}
		}catch (Throwable ex) {
			typeErr = 4;
			str = ex.getMessage();
		}
		// Any level above 1 is logged at level 2, including the 4 set by either handler. The
		// string is returned either way.
		if (typeErr > 1) {
			LogTrace.log("eroare endDeclaratie: " + str, 2);
		}
		return str;
	}
//</editor-fold>
}
