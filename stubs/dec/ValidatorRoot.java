// Stand-in for the host framework's plug-in entry (package dec), written from this project's callers.
package dec;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's side of a declaration plug-in: picks the version by the declaration's period and
 * runs the version's validator over the file.
 */
public abstract class ValidatorRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii private ale clasei">

	private String[] _dateVersionTable;
	// validatoarele sunt refolosite de la o declaratie la alta
	private final Map<String, DECValidatorRoot> _validatori = new HashMap<>();
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="initialize">

	// Each row reads: period version validatorVersion parametersVersion date.
	protected void initialize(String name, String[] dateVersionTable) {
		_dateVersionTable = dateVersionTable;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="validareFisier">

	public List<String> validareFisier(String fisier, Connection conexiune, Info info) {
		// pasul de extragere: doar luna si anul, pentru alegerea versiunii
		String[] versiune = _dateVersionTable[0].split("\\s+");
		DECValidatorRoot validator = validator(versiune[2]);
		validator._errors = new ArrayList<>();
		validator._extractValuesFlag = 1;
		validator._writeDB = false;
		validator.parcurgere(fisier, info);
		String perioada = info._an + "-" + (info._luna.length() == 1 ? "0" : "") + info._luna;
		for (String rand : _dateVersionTable) {
			String[] coloane = rand.split("\\s+");
			if (coloane[0].compareTo(perioada) <= 0) {
				versiune = coloane;
			}
		}

		validator = validator(versiune[2]);
		validator._params = instanta(getClass().getPackageName() + ".parameters.Parameters_v" + versiune[3]);
		validator._errors = new ArrayList<>();
		validator._extractValuesFlag = 0;
		validator._writeDB = conexiune != null;
		if (conexiune != null) {
			String mesaj = validator.getDbAccess().connectDB(conexiune);
			if (mesaj != null) {
				validator.addError(1, "DB", "Conectare esuata", mesaj);
			}
		}
		validator.parcurgere(fisier, info);
		if (conexiune != null) {
			validator.endDeclaratie(validator._errors.size());
		}
		return validator._errors;
	}

	private DECValidatorRoot validator(String versiune) {
		return _validatori.computeIfAbsent(getClass().getPackageName() + ".v" + versiune + ".ValidatorImpl", nume -> (DECValidatorRoot) instanta(nume));
	}

	private static Object instanta(String clasa) {
		try {
			return Class.forName(clasa).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("clasa lipsa: " + clasa, ex);
		}
	}
//</editor-fold>
}
