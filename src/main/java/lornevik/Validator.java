/*
 * Registers this validator with its base class by passing the declaration name d600 and a table of
 * version strings to initialize.
 */
package lornevik;

import dec.ValidatorRoot;

public class Validator extends ValidatorRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii private ale clasei">

    public static final String DECLARATION_name = "d600";
	private static final String[] _dateVersionTable = {
		"2011-01 J1.0.0 0 0 2011-09-01",
		"2014-01 J1.1.0 0 1 2014-01-23",
		"2015-01 J1.2.0 0 2 2015-02-02"
	};
//</editor-fold>
	public Validator() {
		initialize(DECLARATION_name, _dateVersionTable);
	}
}
