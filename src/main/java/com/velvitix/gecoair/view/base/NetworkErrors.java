package com.velvitix.gecoair.view.base;

import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.CrashReporter;
import com.velvitix.gecoair.view.dialogs.DialogHelper;

/**
 * Static default error handling for handlers that do not customise it.
 */
public final class NetworkErrors {
  /**
   * Default implementation to manage most common network errors. Can be used as a backbone for more custom implementations.
   *
   * @param handler who will handle the error
   * @param context used to create dialogs and retrieve strings
   * @param error   code of the error
   * @param message describing the error
   */
  public static void handleNetworkError(NetworkErrorHandler handler, Context context, NetworkError error, String message) {
    // Without a context nothing is shown or reported.
    if (context == null) return;

    // Error kinds other than these three are ignored. A bad request only shows the message; server
    // and unauthorized errors are also reported to CrashReporter.
    if (NetworkError.BAD_REQUEST.equals(error)) {
      DialogHelper.showYesDialog(context, context.getString(R.string.invalid_action), message);
    } else if (NetworkError.SERVER_ERROR.equals(error)) {
      DialogHelper.createDetailDialog(context, context.getString(R.string.server_error),
          context.getString(R.string.error_msg) + "\n\n" + context.getString(R.string.details) + ":\n\n" + message);
      CrashReporter.reportException(new Exception(message));
    } else if (NetworkError.Unauthorized.equals(error)) {
      // The default updateToken below does nothing, so by default only the report is made.
      handler.updateToken();
      CrashReporter.reportException(new Exception(message));
    }
  }

  /**
   * Default token update, which does nothing.
   *
   * @param handler who will handle the error
   */
  public static void updateToken(NetworkErrorHandler handler) {
  }
}
