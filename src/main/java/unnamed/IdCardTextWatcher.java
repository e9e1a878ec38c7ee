/*
 * Reformats an ID-card entry field as the user types, grouping characters with spaces and keeping
 * the caret next to the edit. beforeTextChanged and onTextChanged snapshot the text and work out
 * the caret position. afterTextChanged writes the formatted text back and places the caret. The
 * selfChanging flag makes the callbacks re-entered by that setText skip formatting.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.order.IDCardResultActivity;

public class IdCardTextWatcher implements TextWatcher {

	private int cursor;
	private StringBuffer text;
	/**
	 * True while edits come from the user, false during the watcher's own setText.
	 */
	private boolean selfChanging;
	final IDCardResultActivity activity;

	public IdCardTextWatcher(IDCardResultActivity activity) {
		selfChanging = true;
		cursor = 0;
		text = new StringBuffer();
		this.activity = activity;
	}

	/**
	 * Removes spaces and enables the next button from 16 characters up. It then inserts spaces to
	 * group the text as 3, 3, 4, 4 and the rest, so '123456789012345678' becomes '123 456 7890
	 * 1234 5678'.
	 */
	private String formatCardNumber(String str) {
		str = str.replace(" ", "");
		StringBuffer numberS = new StringBuffer(str);
		
		if (numberS.length() >= 16) {
			activity.nextButton.setEnabled(true);
		} else {
			activity.nextButton.setEnabled(false);
		}
		if (str.length() >= 15) {
			numberS.insert(3, " ");
			numberS.insert(7, " ");
			numberS.insert(12, " ");
			numberS.insert(17, " ");
		} else if (str.length() >= 11) {
			numberS.insert(3, " ");
			numberS.insert(7, " ");
			numberS.insert(12, " ");
		} else if (str.length() >= 7) {
			numberS.insert(3, " ");
			numberS.insert(7, " ");
		} else if (str.length() >= 4) {
			numberS.insert(3, " ");
		}
		return numberS.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//onTextChanged 执行之后 再执行afterTextChanged

		if (selfChanging) {
			// Single-character deletion: text still holds the old content here. If the removed
			// character was a space, the character before it is deleted too and the caret moves
			// back one.
			if (before == 1) { //删除
				cursor = start - before + 1;

				if (before > 0 && text.charAt(start) == ' ') {
					text.setLength(0);//清空String Buffer
					text.append(s); // 重新获取字符串
					text.deleteCharAt(start - 1); //删除一个字
					cursor--; //光标前移
				} else {
					text.setLength(0);
					text.append(s);
				}

			} else if (before > 1) {
				//光标定位在后面
				text.setLength(0);
				text.append(s);
				cursor = text.length();			
			}else{
				//插入
				text.setLength(0);
				text.append(s);
			}

			// 计算现在的光标位置
			String tmp = text.toString().substring(0, cursor);
			// Shifts the caret by the spaces that formatting adds before it. Typing '4' after
			// '123' gives cursor 4; the prefix '1234' formats to '123 4', so the caret moves to 5.
			// This call also sets the next button by the prefix length, and the full-text call in
			// afterTextChanged then overrides it.
			cursor = cursor + formatCardNumber(tmp).length() - tmp.length();

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (selfChanging) {
			text.setLength(0);
			text.append(s);

			// Insertions put the caret after the new text; for pure deletions onTextChanged sets
			// it instead.
			if (after > 0) {
				cursor = start + after;
			}
		}

	}

	@Override
	/*
	 * 编辑框内容变化之后回回调此方法，不管是添加还是删除都会调用
	 */
	public void afterTextChanged(Editable s) {

		if (selfChanging) {
			// Cleared before setText so the nested callbacks skip formatting; the nested
			// afterTextChanged sets it back to true.
			selfChanging = false;
			// 修改cardNumber
			String numberTmp = formatCardNumber(text.toString());

			// Clamped so setSelection never gets an index past the formatted text.
			if (cursor > numberTmp.length()) {
				cursor = numberTmp.length();
			}

			activity.idCardEditText.setText(numberTmp);

		} else {
			selfChanging = true;
		}

		// 设置光标位置
		activity.idCardEditText.setSelection(cursor);
	}

}
