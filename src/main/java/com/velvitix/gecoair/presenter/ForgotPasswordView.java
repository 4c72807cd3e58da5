/*
 * Receives reset outcomes, plus network errors through NetworkErrorListener.
 */
package com.velvitix.gecoair.presenter;

public interface ForgotPasswordView extends NetworkErrorListener {
    void handleForgotPassword();
    void handleForgotPasswordFailed();
}
