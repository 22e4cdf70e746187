/*
 * Parameter set that fixes the _CSMB_2012 amount at 2117.
 */
package lornevik.parameters;

import lornevik.Parameters;

public class Parameters_v0 extends Parameters {

	public Parameters_v0() {
		_CSMB_2012= 2117;
	}

}
