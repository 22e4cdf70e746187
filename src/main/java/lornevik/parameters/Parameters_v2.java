/*
 * Parameter set that fixes the _CSMB_2012 amount at 2415.
 */
package lornevik.parameters;

import lornevik.Parameters;

public class Parameters_v2 extends Parameters {

	public Parameters_v2() {
		_CSMB_2012= 2415;
	}

}
