/*
 * Base for the declaration's data objects: it holds the shared validator, its current Parameters
 * and one saved attribute list per tag index. Subclasses bracket each tag check with
 * startValidation and endValidation on the same index; these hand the saved list to the validator
 * and store back whatever non-null list it returns.
 */
package lornevik.v0;

import lornevik.Parameters;

public class DataObjectRoot {
//<editor-fold defaultstate="collapsed" desc="declaratii private ale clasei">

	ValidatorImpl _validator;
	Parameters _params;
	DataObjectRoot _parent;
	Object[] _attribFullList;
//</editor-fold>

	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int count) {
		_validator = validator;
		_parent = parent;
		_params = (Parameters)_validator.getParams();


		// A count of 0 still gets one slot, so index 0 exists.
		if (count == 0) {
			count = 1;
		}
		_attribFullList = new Object[count];
		for (int i = 0; i < count; i++) {
			_attribFullList[i] = null;
		}
	}

	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent) {
		this(validator,parent, 1);
	}
//<editor-fold defaultstate="collapsed" desc="startValidation">

	protected void startValidation(int idTag) {
		_validator.initializeAtribList(_attribFullList[idTag]);
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="endValidation">

	protected void endValidation(int idTag) {
		Object fullList;

		fullList = _validator.finalizeAttribCheck();
		if (fullList != null) {
			_attribFullList[idTag] = fullList;
		}
	}

	public void setParent(DataObjectRoot parent) {
		_parent = parent;
	}
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="setParams">

	public void setParams() {
		_params = (Parameters)_validator.getParams();
	}
//</editor-fold>
}
