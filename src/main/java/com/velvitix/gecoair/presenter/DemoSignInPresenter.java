/*
 * Runs demo sign-in as two network steps. demoSignIn fetches a driver, then authenticate exchanges
 * its mail and the remembered password for a token. The token is stored before the listener gets
 * the driver. The driver and password fields carry state between these asynchronous callbacks.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.api.AuthService;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.networking.NetworkError;
import com.velvitix.gecoair.util.PreferenceStore;

public class DemoSignInPresenter implements AuthService.AuthListener {

    private DemoSignInListener listener;
    private AuthService authService = new AuthService();
    private Driver driver;
    private String password;
    private Context context;

    public DemoSignInPresenter(Context context, DemoSignInListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDriverFetched(Driver driver) {
        if (driver == null) {
            handleError(NetworkError.SERVER_ERROR, context.getString(R.string.unauthorized));
        } else {
            this.driver = driver;
            // Uses the password captured in signIn, not anything read from the fetched driver.
            authService.authenticate(driver.getTrueMail(), password, context, this);
        }
    }

    @Override
    public void handleError(NetworkError error, String logTag) {
        listener.handleNetworkError(error, logTag);
    }

    public void signIn(Driver driver) {
        // When a driver is already stored under "user", the request is flagged as a demo account
        // and takes that stored mail.
        if(PreferenceStore.loadDriver("user", context) != null) {
            driver.setDemoAccount(true);
            driver.setMail(PreferenceStore.loadDriver("user", context).getMail());
        }
        this.password = driver.getPassword();
        authService.demoSignIn(driver, context, this);
    }

    @Override
    public void onTokenReceived(String token) {
        UserTokenStore.saveUserToken(context, token);
        listener.handleDriverFetched(driver);
    }
}
