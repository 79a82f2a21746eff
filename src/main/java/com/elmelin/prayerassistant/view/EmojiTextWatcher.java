package com.elmelin.prayerassistant.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

/**
 * EmojiTextWatcher 类
 *
 * 文本变化监听器，负责拦截 emoji 输入：一次新增至少两个字符且其中含 emoji 时恢复修改前的文本。
 */
class EmojiTextWatcher implements TextWatcher {

	final ContainsEmojiEditText editText;

	EmojiTextWatcher(ContainsEmojiEditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editText.textChangeListener != null) {
			editText.textChangeListener.onAfterChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// The snapshot is skipped during the restore's own change, so the saved text is not
		// overwritten by itself.
		if (!editText.ignoreChange) {
			// 保存修改前的选择位置和文本
			editText.lastSelectionEnd = editText.getSelectionEnd();
			editText.lastText = s.toString();
		}
		if (editText.textChangeListener != null) {
			editText.textChangeListener.onBeforeChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only pure insertions of two or more chars are checked, such as a paste or a two-char
		// emoji. The added range is the one the change reports.
		if (!editText.ignoreChange) {
			// 仅处理没有删除字符、且新增至少两个字符的情况
			int addedCount = count;
			int deletedCount = before;
			if (deletedCount != 0) {
				return;
			}
			if (addedCount >= 2
					&& ContainsEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString())) {
				// Set before setText because setText re-enters these callbacks. The else branch
				// clears the flag on that re-entry, so exactly one change is skipped.
				editText.ignoreChange = true;
				editText.setText(editText.lastText);
				CharSequence afterSet = editText.getText();
				if (afterSet instanceof Spannable) {
					Selection.setSelection((Spannable) afterSet, afterSet.length());
				}
			}
		} else {
			editText.ignoreChange = false;
		}

		// Forwarded for every change, including one that was just rolled back.
		if (editText.textChangeListener != null) {
			editText.textChangeListener.onChanged(s, start, before, count);
		}
	}
}
