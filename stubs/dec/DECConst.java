// Stand-in for the host framework's constants (package dec), written from this project's callers.
package dec;

public class DECConst {
	// cel mai mare numar de 15 cifre
	public static final long LONG_15 = 999999999999999L;
}
