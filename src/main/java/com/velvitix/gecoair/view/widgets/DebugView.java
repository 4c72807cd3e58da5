/*
 * Scroll view that shows build and device details: app version, device name, screen size with
 * density, and API level. The labels are filled as soon as the children are bound in
 * onFinishInflate. A static helper opens a cancelable dialog with the debug info layout.
 */
package com.velvitix.gecoair.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.DebugViewBinding;

import java.text.DecimalFormat;

public class DebugView extends ScrollView {
    DebugViewBinding binding;

    public DebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fillDeviceInfo(){
        String versionCode = String.valueOf(858);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //get the screen details
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Metrics come from the default display, with sizes in pixels.
        display.getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float density  = displayMetrics.density;

        binding.version.setText("Version : 21.2.0 (" + versionCode + ")");
        binding.deviceText.setText("Device : " + Build.DEVICE);
        // Density keeps at most one decimal, so 3.0 shows as 3x.
        binding.screenText.setText("Screen : " + screenWidth + "x" + screenHeight + " (" + new DecimalFormat("#.#").format(density) + "x)");
        binding.androidText.setText("Android API " + Build.VERSION.SDK_INT);
    }

    public static Dialog showDebugDialog(Context context){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.view_debug_info);
        dialog.setTitle("Debug infos");
        dialog.setCancelable(true);
        // The dialog is already showing when returned; the caller can keep it to dismiss it later.
        dialog.show();
        return dialog;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding = DebugViewBinding.bind(this);
        fillDeviceInfo();
    }
}
