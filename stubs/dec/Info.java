// Stand-in for the host framework's declaration summary (package dec), written from this project's callers.
package dec;

import java.util.LinkedHashMap;
import java.util.Map;

public class Info {
	public String _tipPerioada;
	public String _luna;
	public String _perioada;
	public String _an;
	public String _rec;
	public String _functieDeclar;
	public String _cif;
	public String _numeDeclar;
	public String _prenumeDeclar;
	public String _adresa;
	public String _telefon;
	public String _sumaControl;
	public final Map<String, String> _valori = new LinkedHashMap<>();
//<editor-fold defaultstate="collapsed" desc="setValue">

	public void setValue(String nume, String valoare) {
		_valori.put(nume, valoare);
	}
//</editor-fold>
}
