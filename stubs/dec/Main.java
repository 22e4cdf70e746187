// Plays the host program's part: loads the validator, runs it on one file and prints what it found.
package dec;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

/** Usage: Main declaration.xml [jdbc-url]; the URL stores the declaration through its stored calls. */
public class Main {
//<editor-fold defaultstate="collapsed" desc="main">

	public static void main(String[] args) throws Exception {
		Info info = new Info();
		List<String> erori;
		try (Connection conexiune = args.length > 1 ? DriverManager.getConnection(args[1]) : null) {
			erori = new lornevik.Validator().validareFisier(args[0], conexiune, info);
		}
		for (String eroare : erori) {
			System.out.println(eroare);
		}
		for (Field camp : Info.class.getFields()) {
			System.out.println(camp.getName() + " = " + camp.get(info));
		}
		System.exit(erori.isEmpty() ? 0 : 1);
	}
//</editor-fold>
}
