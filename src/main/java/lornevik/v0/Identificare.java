/*
 * Reads and checks the attributes of the declaratie600 element, keeping each raw string next to
 * its numeric _f form. checkTag pulls the attributes from the validator in a fixed order and
 * applies the cross-field rules R11, R14, R23.1 and R23.2. aggregation, called at the end tag,
 * applies the R41 control-sum rule. initialization must run before checkTag so that a reused
 * object does not keep an earlier document's values. The numeric forms are taken from the
 * validator's shared _integerValue field.
 */
package lornevik.v0;

import dec.DECConst;

public class Identificare extends DataObjectRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii public ale clasei - var">

	String luna;

	long luna_f;

	String an;

	long an_f;

	String d_rec;

	long d_rec_f;

	String nume_c;

	String initiala_c;

	String prenume_c;

	String adresa_c;

	String telefon_c;

	String cif_c;

	String banca_c;

	String cont_c;

	String categ1;

	long categ1_f;

	String categ2;

	long categ2_f;

	String categ3;

	long categ3_f;

	String categ4;

	long categ4_f;

	String categ5;

	long categ5_f;

	String VB1;

	long VB1_f;

	String VB2;

	long VB2_f;

	String VB3;

	long VB3_f;

	String VB4;

	long VB4_f;

	String VB5;

	long VB5_f;

	String VB6;

	long VB6_f;

	String VB7;

	long VB7_f;

	String VB8;

	long VB8_f;

	String VB9;

	long VB9_f;

	String VB10;

	long VB10_f;

	String VB11;

	long VB11_f;

	String VB12;

	long VB12_f;

	String den_i;

	String cif_i;

	String adresa_i;

	String telefon_i;

	String totalPlata_A;

	long totalPlata_A_f;
//</editor-fold>

	public Identificare(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator, parent);
	}
//<editor-fold defaultstate="collapsed" desc="checkTag">

	public void checkTag(int codTag) {

		startValidation(codTag);

		// Each _f field is copied from _validator._integerValue right after its attribute is read,
		// while that shared field still refers to that attribute.
		luna = _validator.nextAttributeInInterval(12, 12, "luna", 0, 1, 1); // atribut constanta luna = 12
		luna_f = _validator._integerValue;

		an = _validator.nextAttributeInInterval(2012, 2050, "an", 0, 1, 1);
		an_f = _validator._integerValue;

		// When the validator is only extracting values, reading stops after luna and an. The
		// remaining attributes and endValidation are skipped, and validareStartTag then moves the
		// flag from 1 to 2.
		if (_validator._extractValuesFlag == 1) {
			return;
		}

		d_rec = _validator.nextAttributeInInterval(0, 1, "d_rec", 0, 1, 1);
		d_rec_f = _validator._integerValue;

		nume_c = _validator.nextAttribute("nume_c", 75, 4, 1);

		initiala_c = _validator.nextAttribute("initiala_c", 1, 4, 1);

		prenume_c = _validator.nextAttribute("prenume_c", 75, 4, 1);

		adresa_c = _validator.nextAttribute("adresa_c", 200, 4, 0);

		telefon_c = _validator.nextAttribute("telefon_c", 15, 4, 0);

		cif_c = _validator.nextAttributeAsCif("cif_c", 1);

		banca_c = _validator.nextAttribute("banca_c", 60, 4, 0);

		cont_c = _validator.nextAttribute("cont_c", 24, 4, 0);
		// validareIban returns 0 for null, so only a given account that fails the mod-97 check
		// raises R11.
		if (_validator.validareIban(cont_c) < 0) {
			_validator.addError(1, "R11", "Cont bancar incorect", "cont_c: cont IBAN incorect");
		}

		categ1 = _validator.nextAttributeInInterval(0, 1, "categ1", 0, 1, 0);
		categ1_f = _validator._integerValue;

		categ2 = _validator.nextAttributeInInterval(0, 1, "categ2", 0, 1, 0);
		categ2_f = _validator._integerValue;

		categ3 = _validator.nextAttributeInInterval(0, 1, "categ3", 0, 1, 0);
		categ3_f = _validator._integerValue;

		categ4 = _validator.nextAttributeInInterval(0, 1, "categ4", 0, 1, 0);
		categ4_f = _validator._integerValue;

		categ5 = _validator.nextAttributeInInterval(0, 1, "categ5", 0, 1, 0);
		categ5_f = _validator._integerValue;
		// R14: at least one of the five categories must equal 1. If all of them are 0, the error
		// is added.
		if (categ1_f != 1 && categ2_f != 1 && categ3_f != 1 && categ4_f != 1
			&& categ5_f != 1)
				_validator.addError(1, "R14", "Trebuie sa existe cel putin o categorie bifata", "Cel putin un atribut de tip categ trebuie sa fie egal cu 1");

		// VB holds VB1..VB12 at indexes 0..11 so that the month rules below can loop over them.
		long[] VB = new long[12];
		VB1 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB1", 0, 1, 0);
		VB1_f = _validator._integerValue;
		VB[0] = VB1_f;

		VB2 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB2", 0, 1, 0);
		VB2_f = _validator._integerValue;
		VB[1] = VB2_f;

		VB3 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB3", 0, 1, 0);
		VB3_f = _validator._integerValue;
		VB[2] = VB3_f;

		VB4 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB4", 0, 1, 0);
		VB4_f = _validator._integerValue;
		VB[3] = VB4_f;

		VB5 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB5", 0, 1, 0);
		VB5_f = _validator._integerValue;
		VB[4] = VB5_f;

		VB6 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB6", 0, 1, 0);
		VB6_f = _validator._integerValue;
		VB[5] = VB6_f;

		VB7 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB7", 0, 1, 0);
		VB7_f = _validator._integerValue;
		VB[6] = VB7_f;

		VB8 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB8", 0, 1, 0);
		VB8_f = _validator._integerValue;
		VB[7] = VB8_f;

		VB9 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB9", 0, 1, 0);
		VB9_f = _validator._integerValue;
		VB[8] = VB9_f;

		VB10 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB10", 0, 1, 0);
		VB10_f = _validator._integerValue;
		VB[9] = VB10_f;

		VB11 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB11", 0, 1, 0);
		VB11_f = _validator._integerValue;
		VB[10] = VB11_f;

		VB12 = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "VB12", 0, 1, 0);
		VB12_f = _validator._integerValue;
		VB[11] = VB12_f;
		if (VB1_f == 0 && VB2_f == 0 && VB3_f == 0 && VB4_f == 0 && VB5_f == 0
			&& VB6_f == 0 && VB7_f == 0 && VB8_f == 0 && VB9_f == 0
			&& VB10_f == 0 && VB11_f == 0 && VB12_f == 0) {
			_validator.addError(1, "R23.1", "Trebuie sa existe cel putin un venit completat", "Trebuie sa existe cel putin un VB(i)>0");
		}
		int k;
		// R23.2 gap rule: for each inner index k (1..10), a zero between two positive neighbours
		// is an error. Example: VB1=100, VB2=0, VB3=200 hits at k=1, and the message cites VB[1],
		// VB[3] and VB[2], using the 1-based numbers k, k+2 and k+1.
		for (k = 1; k < VB.length - 1; k++) {
			if (VB[k - 1] > 0 && VB[k + 1] > 0 && VB[k] == 0) {
				_validator.addError(1, "R23.2", "Nu se admit luni fara venit intre luni cu venit completat", _validator.fillParams("Daca VB[@0@]>0 si VB[@1@]>0, atunci VB[@2@]>0", new Object[]{Long.toString(k), Long.toString(k + 2), Long.toString(k + 1)}));
			}
		}


		//verificarea incadrarii in interval valori VBi
		for (k = 0; k < VB.length; k++) {
			long val1;
			long val2;
			// Range rule: a nonzero VB must lie between ROUND(0.35 * CSMB) and 5 * CSMB, both
			// inclusive. With 2117 that is 741 (740.95 rounded) to 10585; with 2415 it is 845 to
			// 12075. Zero months are skipped here and fall only under R23.1 and the gap rule.
			val1 = 5 * _params._CSMB_2012;
			val2 = Math.round(0.35 * _params._CSMB_2012);
			if (VB[k] != 0 && (VB[k] > val1 || VB[k] < val2)) {
				_validator.addError(1, "R23.2", "", _validator.fillParams("5 * CSMB (@0@) > VB@1@(@2@) > ROUND(35% * CSMB)(@3@)",
					new Object[]{
						Long.toString(val1),
						Long.toString(k + 1),
						Long.toString(VB[k]),
						Long.toString(val2)}));
			}
		}

		den_i = _validator.nextAttribute("den_i", 60, 4, 0);
		cif_i = _validator.nextAttributeAsCif("cif_i", 0);
		adresa_i = _validator.nextAttribute("adresa_i", 200, 4, 0);
		telefon_i = _validator.nextAttribute("telefon_i", 15, 4, 0);

		// The declared total is kept both as the string sent to the database and as
		// totalPlata_A_f, which aggregation compares.
		totalPlata_A = _validator.nextAttributeInInterval(0, DECConst.LONG_15, "totalPlata_A", 0, 1, 1);
		totalPlata_A_f = _validator._integerValue;

		endValidation(codTag);
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="aggregation">

	public void aggregation (int codTag) {
		// R41: the declared total must equal the sum of the twelve monthly values. Example:
		// VB1=1000, VB2=1500 and the rest 0 give 2500, so totalPlata_A must be 2500, or the error
		// quotes both figures. This relies on checkTag having filled the _f fields.
		long val = VB1_f+VB2_f+VB3_f+VB4_f+VB5_f+VB6_f+VB7_f+VB8_f+VB9_f+VB10_f+VB11_f+VB12_f;
		if (totalPlata_A_f != val)
			_validator.addError(1,"R41","suma de control – mod de calcul eronat", _validator.fillParams("Suma de control totalPlata_A(@0@)= Suma (VBi) (@1@)",
				new Object[] {totalPlata_A, Long.toString(val) }));
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="initialization">

	public void initialization() {

		// Clears the parsed strings and their numeric forms so that each start tag begins without
		// the previous document's values.
		luna = null;

		luna_f = 0;

		an = null;

		an_f = 0;

		d_rec = null;

		nume_c = null;

		initiala_c = null;

		prenume_c = null;

		adresa_c = null;

		telefon_c = null;

		cif_c = null;

		banca_c = null;

		cont_c = null;

		categ1 = null;

		categ1_f = 0;

		categ2 = null;

		categ2_f = 0;

		categ3 = null;

		categ3_f = 0;

		categ4 = null;

		categ4_f = 0;

		categ5 = null;

		categ5_f = 0;

		VB1 = null;

		VB1_f = 0;

		VB2 = null;

		VB2_f = 0;

		VB3 = null;

		VB3_f = 0;

		VB4 = null;

		VB4_f = 0;

		VB5 = null;

		VB5_f = 0;

		VB6 = null;

		VB6_f = 0;

		VB7 = null;

		VB7_f = 0;

		VB8 = null;

		VB8_f = 0;

		VB9 = null;

		VB9_f = 0;

		VB10 = null;

		VB10_f = 0;

		VB11 = null;

		VB11_f = 0;

		VB12 = null;

		VB12_f = 0;

		den_i = null;

		cif_i = null;

		adresa_i = null;

		telefon_i = null;

		totalPlata_A = null;

		totalPlata_A_f = 0;
	}
//</editor-fold>
}
