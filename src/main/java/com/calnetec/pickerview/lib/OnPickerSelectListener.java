package com.calnetec.pickerview.lib;

/**
 * Told the chosen positions when the picker's confirm button is pressed.
 */
public interface OnPickerSelectListener {

	/**
	 * @param option1 position in the first column
	 * @param option2 position in the second column
	 * @param option3 position in a third column; always 0, as this picker has two
	 */
	void onSelect(int option1, int option2, int option3);
}
