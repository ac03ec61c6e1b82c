/*
 * Copies the first clipboard item, as text, into an EditText and moves the cursor to its end; an
 * empty clipboard leaves the field unchanged.
 */
package com.zalvitro.ding.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Puts the clipboard's text into the link field.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final Context context;

    public final EditText editText;

    public PasteClickListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also gives text for items that hold a Uri or an Intent rather than
            // plain text.
            CharSequence text = clip.getItemAt(0).coerceToText(this.context);
            this.editText.setText(text);
            // The new text's length is the offset past its last character, so the cursor lands at
            // the end.
            this.editText.setSelection(this.editText.getText().length());
        }
    }
}
