/*
 * Contract for reacting to a network error with a context and for refreshing the token.
 */
package com.velvitix.gecoair.view.base;

import android.content.Context;

import com.velvitix.gecoair.networking.NetworkError;

public interface NetworkErrorHandler {
  void handleNetworkError(Context context, NetworkError error, String message);

  void updateToken();
}
