// Stand-in for the host framework's log (package dec), written from this project's callers.
package dec;

public class LogTrace {
//<editor-fold defaultstate="collapsed" desc="log">

	public static void log(String mesaj, int nivel) {
		System.err.println(mesaj);
	}
//</editor-fold>
}
