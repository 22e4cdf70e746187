// Stand-in for the host framework's validator base (package dec), written from this project's callers.
package dec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one declaration with SAX, checks its elements against the tag and precedence tables, and
 * hands each element to the subclass, which reads its attributes through the nextAttribute calls.
 */
public abstract class DECValidatorRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii ale clasei">

	public long _integerValue;
	public int _extractValuesFlag;
	public boolean _writeDB;
	Object _params;
	List<String> _errors = new ArrayList<>();
	private DECTag[] _tags;
	private long[] _precedence;
	private String _namespace;
	private Attributes _attributes;
	private List<String> _attribRead;
	// -1: inceputul documentului; >= 0: ultimul tag deschis; -2: dupa un sfarsit de tag
	private int _last;
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="metode implementate de validator">

	public abstract void initializareDocument();

	public abstract void finalizareDocument(Info info);

	public abstract int validareStartTag(int index);

	public abstract int validareEndTag(int index);

	protected abstract DECDbAccessRoot getDbAccess();

	public abstract void endDeclaratie(int val);
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="init">

	protected void init(DECTag[] tags, long[] precedence, String namespace) {
		_tags = tags;
		_precedence = precedence;
		_namespace = namespace;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="tabela de precedenta">

	// t poate deschide documentul
	public static long start(int tag) {
		return ((long) tag << 32) | 0xFFFFFFFFL;
	}

	// sfarsitul lui t poate urma inceputului lui p
	public static long endStart(int tag, int startPrecedent) {
		return ((long) tag << 32) | startPrecedent;
	}

	private boolean permis(long intrare) {
		for (long p : _precedence) {
			if (p == intrare) {
				return true;
			}
		}
		return false;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="parcurgere">

	// Runs one pass over the file; with _extractValuesFlag 1 it stops once the flag has changed.
	void parcurgere(String fisier, Info info) {
		_last = -1;
		initializareDocument();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			boolean extract = _extractValuesFlag == 1;
			factory.newSAXParser().parse(new File(fisier), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					int id = idTag(uri, localName, qName);
					if (_last != -1 || !permis(start(id))) {
						oprire("Element in afara ordinii", qName);
					}
					_last = id;
					_attributes = attributes;
					validareStartTag(id);
					if (extract && _extractValuesFlag != 1) {
						throw new SAXException("extragere terminata");
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) throws SAXException {
					int id = idTag(uri, localName, qName);
					if (_last < 0 || !permis(endStart(id, _last))) {
						oprire("Element in afara ordinii", qName);
					}
					_last = -2;
					validareEndTag(id);
				}
			});
		} catch (SAXParseException ex) {
			addError(1, "XML", "Fisier XML incorect", "linia " + ex.getLineNumber() + ": " + ex.getMessage());
		} catch (SAXException ex) {
			// pasul a fost oprit, eroarea este deja inregistrata
		} catch (IOException | ParserConfigurationException ex) {
			addError(1, "XML", "Fisier necitit", ex.toString());
		}
		finalizareDocument(info);
	}

	private int idTag(String uri, String localName, String qName) throws SAXException {
		if (!_namespace.equals(uri)) {
			oprire("Element in alt namespace", qName + " (" + uri + ")");
		}
		for (DECTag tag : _tags) {
			if (tag._name.equals(localName)) {
				return tag._id;
			}
		}
		oprire("Element necunoscut", qName);
		return -1;
	}

	private void oprire(String titlu, String detaliu) throws SAXException {
		addError(1, "XML", titlu, detaliu);
		throw new SAXException(titlu);
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="atribute">

	public void initializeAtribList(Object lista) {
		_attribRead = new ArrayList<>();
	}

	public Object finalizeAttribCheck() {
		for (int i = 0; i < _attributes.getLength(); i++) {
			if (!_attribRead.contains(_attributes.getLocalName(i))) {
				addError(1, "ATR", "Atribut necunoscut", _attributes.getQName(i));
			}
		}
		return _attribRead;
	}

	private String atribut(String nume, int obligatoriu) {
		_attribRead.add(nume);
		String val = _attributes.getValue("", nume);
		if (obligatoriu != 0 && (val == null || val.isEmpty())) {
			addError(1, "ATR", "Atribut obligatoriu lipsa", nume);
		}
		return val;
	}

	public String nextAttribute(String nume, int lungimeMax, int tip, int obligatoriu) {
		String val = atribut(nume, obligatoriu);
		if (val != null && val.length() > lungimeMax) {
			addError(1, "ATR", "Valoare prea lunga", nume + ": peste " + lungimeMax + " caractere");
		}
		return val;
	}

	public String nextAttributeInInterval(long min, long max, String nume, int tip, int format, int obligatoriu) {
		String val = atribut(nume, obligatoriu);
		_integerValue = 0;
		if (val == null || val.isEmpty()) {
			return val;
		}
		try {
			long n = Long.parseLong(val);
			if (n >= min && n <= max) {
				_integerValue = n;
				return val;
			}
		} catch (NumberFormatException ex) {
			// nu este un numar intreg
		}
		addError(1, "ATR", "Valoare in afara intervalului", nume + "(" + val + ") trebuie sa fie intreg intre " + min + " si " + max);
		return val;
	}

	public String nextAttributeAsCif(String nume, int obligatoriu) {
		String val = atribut(nume, obligatoriu);
		if (val != null && !val.isEmpty() && !cifCorect(val)) {
			addError(1, "ATR", "CIF/CNP incorect", nume + "(" + val + "): cifra de control incorecta");
		}
		return val;
	}

	// CNP: 13 cifre, cheia 279146358279; CIF: 2..10 cifre, cheia 753217532 aliniata la dreapta
	static boolean cifCorect(String cif) {
		int n = cif.length();
		if (!cif.matches("[0-9]+") || n < 2 || (n > 10 && n != 13)) {
			return false;
		}
		String cheie = n == 13 ? "279146358279" : "753217532".substring(10 - n);
		int suma = 0;
		for (int i = 0; i < n - 1; i++) {
			suma += (cif.charAt(i) - '0') * (cheie.charAt(i) - '0');
		}
		int control = n == 13 ? suma % 11 : suma * 10 % 11;
		if (control == 10) {
			control = n == 13 ? 1 : 0;
		}
		return control == cif.charAt(n - 1) - '0';
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="erori si utilitare">

	public void addError(int tip, String code, String title, String detail) {
		_errors.add(code + ": " + title + (title.isEmpty() ? "" : " - ") + detail);
	}

	public String fillParams(String pattern, Object[] values) {
		for (int i = 0; i < values.length; i++) {
			pattern = pattern.replace("@" + i + "@", String.valueOf(values[i]));
		}
		return pattern;
	}

	public Object getParams() {
		return _params;
	}

	public String adjustString(String s) {
		return s == null ? "" : s.trim();
	}
//</editor-fold>
}
