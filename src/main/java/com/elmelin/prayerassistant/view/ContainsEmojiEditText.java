package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji: its EmojiTextWatcher rolls back an insertion of two or more
 * characters that holds one. The fields below are the watcher's working state.
 */
public class ContainsEmojiEditText extends EditText {
    /** Caret end and text saved before each change. */
    int lastSelectionEnd;
    String lastText;
    /** True while the watcher's own rollback runs, so that change is not checked again. */
    boolean ignoreChange;
    /** Hears every change after the check (nothing sets it yet). */
    TextChangeListener textChangeListener;

    public ContainsEmojiEditText(Context context) {
        super(context);
        addTextChangedListener(new EmojiTextWatcher(this));
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new EmojiTextWatcher(this));
    }

    /**
     * True if text holds a character outside the Basic Multilingual Plane (a surrogate pair,
     * where most emoji live) or one of the symbol and dingbat blocks U+2600..U+27BF.
     */
    static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
