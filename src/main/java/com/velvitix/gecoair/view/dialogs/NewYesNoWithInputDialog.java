/*
 * Adds a text field to the yes/no dialog, with its hint and input type given at construction, and
 * exposes the current text.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.Context;
import android.widget.EditText;

import butterknife.BindView;

import com.velvitix.gecoair.R;

public class NewYesNoWithInputDialog extends NewYesNoDialog
{

    @BindView(R.id.dialog_input)
    EditText dialogInput;

    public NewYesNoWithInputDialog(Context context, String title, String message, YesDialogListener yesListener, YesNoDialogListener noListener, int hintId, int inputTypes)
    {
        super(context, title, message, yesListener, noListener);
        dialogInput.setHint(hintId);
        // inputTypes is a combination of InputType flags, passed straight to the field.
        dialogInput.setInputType(inputTypes);
    }

    @Override
    public void show()
    {
        // Clearing before each show means a reused dialog never opens with the previous entry.
        dialogInput.setText("");
        super.show();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_new_yesno_input_gecoair;
    }

    public String getInputText()
    {
        return dialogInput.getText().toString();
    }
}
