/*
 * Implements DialogInterface with a cancel and a dismiss that do nothing.
 */
package com.velvitix.gecoair.view.dialogs;

import android.content.DialogInterface;

public class YesNoWithInputDialog implements DialogInterface{

    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }
}
