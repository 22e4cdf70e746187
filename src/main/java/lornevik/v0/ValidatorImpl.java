/*
 * Validates one declaratie600 document. initializareDocument creates or refreshes the single
 * Identificare, and validareStartTag clears and checks it. validareEndTag applies the control sum
 * and, when _writeDB is set, writes the data through the DbAccessImpl kept in _dbObj.
 * finalizareDocument copies the values into Info. initializareDocument has to run before the tag
 * callbacks, which dereference _identificare. validareIban is the standard IBAN mod-97 check that
 * Identificare applies to cont_c.
 */
package lornevik.v0;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

public class ValidatorImpl extends DECValidatorRoot {
	//<editor-fold defaultstate="collapsed" desc="declaratii private ale clasei">

	static final String DEC_NAMESPACE = "mfp:anaf:dgti:d600:declaratie:v1";
	static final int ID_DECLARATIE = 0;
	/**
	 * Only one tag, declaratie600, is defined. Its id ID_DECLARATIE (0) is also the index into
	 * Identificare's single-slot attribute list.
	 */
	private static DECTag[] _taguri = {
		new DECTag("declaratie600", ID_DECLARATIE, 1, 1, true),};
	//definesc tabela de precedenta
	private static long[] _tabelPrecedenta = {
		// tag;       tag startPrecedent; tag endPrecedent
		start(ID_DECLARATIE), endStart(ID_DECLARATIE, ID_DECLARATIE)};
	DbAccessImpl _dbObj = null;
	private Identificare _identificare = null;
//</editor-fold>

	public ValidatorImpl() {
		init(_taguri, _tabelPrecedenta, DEC_NAMESPACE);
	}
	//<editor-fold defaultstate="collapsed" desc="initializareDocument">

	public void initializareDocument() {
		// On later documents the object is kept, and only its Parameters are re-read.
		if (_identificare == null) {
			_identificare = new Identificare(this, null);
		} else {
			_identificare.setParams();
		}
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="finalizareDocument">

	public void finalizareDocument(Info info) {
		info._tipPerioada = "L"; //luna
		info._luna = adjustString(_identificare.luna);
		info._perioada = adjustString(_identificare.luna);
		info._an = adjustString(_identificare.an);
		info._rec = adjustString(_identificare.d_rec);

		info._functieDeclar = adjustString(_identificare.initiala_c);
		info._cif = adjustString(_identificare.cif_c);
		info._numeDeclar = adjustString(_identificare.nume_c);
		info._prenumeDeclar = adjustString(_identificare.prenume_c);
		info._adresa = adjustString(_identificare.adresa_c);
		info._telefon = adjustString(_identificare.telefon_c);

		info._sumaControl = adjustString(_identificare.totalPlata_A);
		info.setValue("categ1", _identificare.categ1);
		info.setValue("categ2", _identificare.categ2);
		info.setValue("categ3", _identificare.categ3);
		info.setValue("categ4", _identificare.categ4);
		info.setValue("categ5", _identificare.categ5);
		info.setValue("VB1", _identificare.VB1);
		info.setValue("VB2", _identificare.VB2);
		info.setValue("VB3", _identificare.VB3);
		info.setValue("VB4", _identificare.VB4);
		info.setValue("VB5", _identificare.VB5);
		info.setValue("VB6", _identificare.VB6);
		info.setValue("VB7", _identificare.VB7);
		info.setValue("VB8", _identificare.VB8);
		info.setValue("VB9", _identificare.VB9);
		info.setValue("VB10", _identificare.VB10);
		info.setValue("VB11", _identificare.VB11);
		info.setValue("VB12", _identificare.VB12);
		info.setValue("denI", _identificare.den_i);
		info.setValue("cifI", _identificare.cif_i);
		info.setValue("adresaI", _identificare.adresa_i);
		info.setValue("telefonI", _identificare.telefon_i);
		info.setValue("banca_c", _identificare.banca_c);
		info.setValue("cont_c", _identificare.cont_c);
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="getDbAccess">

	protected DECDbAccessRoot getDbAccess() {
		_dbObj = new DbAccessImpl();
		return _dbObj;
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="validareStartTag">

	public int validareStartTag(int index) {
		switch (index) {
			case ID_DECLARATIE:
				_identificare.initialization();
				_identificare.checkTag(ID_DECLARATIE);

				// After a value-extraction pass, in which checkTag returned early, the flag moves
				// from 1 to 2.
				if (_extractValuesFlag == 1) {
					_extractValuesFlag = 2;
				}

				break;
		}
		return 0;
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="validareEndTag">

	public int validareEndTag(int index) {
		switch (index) {
			case ID_DECLARATIE:
				_identificare.aggregation(ID_DECLARATIE); // suma control
				// The insert goes through the _dbObj that getDbAccess created.
				if (_writeDB) {
					_dbObj.insertIdentificare(_identificare);
				}
				break;
		}
		return 0;
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="validareIban">

	public int validareIban(String iban) {
		int[] val;
		char[] charIban;
		int i, k = 0, r = 0;

		//returneaza:
		//0 - cont corect
		//-1 - cont incorect

		if (iban == null) {
			// A null account counts as valid.
			return 0;
		}

		// Anything shorter than five characters is rejected.
		if (iban.length() < 5) {
			return -1;
		}

		// Moves the first four characters, the country letters and check digits, to the end, as
		// the mod-97 check requires; for example, AB12CDEF becomes CDEFAB12.
		iban = iban.substring(4) + iban.substring(0, 4);
		charIban = iban.toCharArray();

		val = new int[charIban.length];

		// Digits count 0-9, uppercase letters count 10-35, and any other character rejects the
		// account. The moved country code (positions length-4 and length-3) must be letters, and
		// the moved check digits (the last two) must be digits.
		for (i = 0; i < val.length; k = 0, i++) {
			val[i] = charIban[i];
			if (val[i] >= '0' && val[i] <= '9') {
				if (i == val.length - 4 || i == val.length - 3) {
					return -1;
				}
				k = val[i] - '0';
			} else {
				if (val[i] >= 'A' && val[i] <= 'Z') {
					if (i == val.length - 2 || i == val.length - 1) {
						return -1;
					}
					k = val[i] - 'A' + 10;
				} else {
					return -1;  //iban invalid
				}
			}
			// Letter values have two decimal digits, so the remainder shifts by 100 rather than
			// 10. For example, with r=5, the letter B (11) gives (500+11)%97 = 26.
			if (k > 9) {
				r = (100 * r + k) % 97;
			} else {
				r = (10 * r + k) % 97;
			}
		}
		// A valid IBAN leaves a remainder of 1.
		if (r != 1) {
			return -1;
		}

		return 0;
	}
	//</editor-fold>
	public void endDeclaratie(int val) {
		// Passes the status to the closing procedure through the current _dbObj. Its returned
		// message is dropped here, although DbAccessImpl logs error levels itself.
		_dbObj.endDeclaratie(val);
	}
}
