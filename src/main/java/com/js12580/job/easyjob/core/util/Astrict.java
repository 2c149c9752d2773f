/*
 * Text watcher that caps an EditText at max characters by trimming the excess after each change.
 */
package com.js12580.job.easyjob.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框的字数
 */
public class Astrict implements TextWatcher {

	private int max;
	private EditText editText;

	public Astrict(int max, EditText editText) {
		this.max = max;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// 超出的字删去
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > max) {
			// For example, with max 10 and a paste that makes 14 characters, characters 10 to 13
			// are removed and the cursor goes to position 10, the new end.
			s.delete(max, s.length());
			editText.setSelection(max);
		}
	}
}
