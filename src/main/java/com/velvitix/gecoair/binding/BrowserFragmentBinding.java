/*
 * Binds the fragment_browser layout, whose root is a LinearLayout, exposing a progress bar, a web
 * view and a nested toolbar binding. Inflate builds the layout and calls bind. Bind checks
 * progressBar, toolbar_container and webview in that order and throws on the first one absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

/**
 * A view binding class for the layout <code>fragment_browser.xml</code>
 */
public final class BrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding, so the toolbar's own child views are reached through this object rather than
   * through this class.
   */
  @NonNull
  public final ToolbarContainerBinding toolbarContainer;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private BrowserFragmentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ToolbarContainerBinding toolbarContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the addView below attaches it only when asked,
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Binding the toolbar sub-layout here means a missing id inside it is reported before
      // webview is even looked up.
      ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

      id = R.id.webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException if the bound root is not a LinearLayout.
      return new BrowserFragmentBinding((LinearLayout) rootView, progressBar,
          binding_toolbarContainer, webView);
    }
    // Turns the failing id into its resource name so the message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
