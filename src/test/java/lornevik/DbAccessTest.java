/*
 * Checks against the database named by D600_DB_URL that validating the example with a connection
 * stores exactly one row in d600_loader.declaratie600 with the example's values. It also checks
 * that a variant failing one rule stores nothing. Row counts taken before and after each run
 * bracket the effect, so rows left by earlier runs do not matter.
 */
package lornevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

import dec.Info;

/** Stores declarations through the stored calls; D600_DB_URL names a database loaded from src/main/sql. */
class DbAccessTest {

	/**
	 * count(*) always yields one row, but the cursor starts before it, so next() must run before
	 * getInt.
	 */
	static int randuri(Connection conexiune) throws SQLException {
		try (ResultSet rs = conexiune.createStatement().executeQuery("SELECT count(*) FROM d600_loader.declaratie600")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void declaratiaValidaRamaneCeaGresitaNu() throws Exception {
		String url = System.getenv("D600_DB_URL");
		assertNotNull(url, "D600_DB_URL is not set");
		try (Connection conexiune = DriverManager.getConnection(url)) {
			int inainte = randuri(conexiune);
			assertEquals(List.of(), new Validator().validareFisier(ValidatorTest.EXEMPLU, conexiune, new Info()));
			assertEquals(inainte + 1, randuri(conexiune));
			// The row with the highest id is read as the one just stored.
			try (ResultSet rs = conexiune.createStatement().executeQuery(
					"SELECT an, cif_c, cont_c, categ1, vb1, vb2, vb3, totalplata_a FROM d600_loader.declaratie600 ORDER BY id DESC LIMIT 1")) {
				rs.next();
				assertEquals(List.of("2015", "1800101221144", "RO76BTRL0130120212345678", "1", "1000", "1200", "2200"),
					List.of(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(8)));
				// The example gives no VB3, so vb3 is stored as SQL NULL; List.of rejects null
				// elements, so this column is checked on its own.
				assertNull(rs.getString(7));
			}

			String gresit = ValidatorTest.varianta("totalPlata_A=\"2200\"", "totalPlata_A=\"2300\"");
			// The control sum no longer matches the incomes, so exactly one error comes back and
			// nothing is written.
			assertEquals(1, new Validator().validareFisier(gresit, conexiune, new Info()).size());
			assertEquals(inainte + 1, randuri(conexiune));
		}
	}
}
