/*
 * Parameter set that fixes the _CSMB_2012 amount at 2298.
 */
package lornevik.parameters;

import lornevik.Parameters;

public class Parameters_v1 extends Parameters {

	public Parameters_v1() {
		_CSMB_2012= 2298; 
	}

}
