/*
 * Lets the Saripaar validator read a TextInputLayout's current text as a String, so rules written
 * for text fields apply to it.
 */
package com.velvitix.gecoair.view.adapter;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;

/**
 * Traitre un TextInputLayout comme un simple TextView.
 */
public class TextInputLayoutAdapter implements ViewDataAdapter<TextInputLayout, String> {

    @Override
    public String getData(TextInputLayout view) {
        return getText(view);
    }

    private String getText(TextInputLayout inputLayout) {
        // getEditText returns null when the layout has no EditText child, so the layout must
        // contain one.
        return inputLayout.getEditText().getText().toString();
    }

}
