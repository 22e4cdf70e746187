// Stand-in for the host framework's tag descriptor (package dec), written from this project's callers.
package dec;

/**
 * One element of the declaration: its local name and id. The last three arguments carry no
 * behaviour here.
 */
public class DECTag {
	final String _name;
	final int _id;

	public DECTag(String name, int id, int minAparitii, int maxAparitii, boolean obligatoriu) {
		_name = name;
		_id = id;
	}
}
