package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.PostChangePassword;
import com.velvitix.gecoair.model.Vehicle;
import com.velvitix.gecoair.networking.ApiEndpoints;

/**
 * Part of the stand-in backend (see BackendServer). Account creation (a demo account gets a
 * generated mail), password reset request and change, logout, and the Firebase id and user name
 * of the driver.
 */
final class UserAccountHandlers {

    /** The app's password rule (Saripaar's ALPHA_MIXED_CASE scheme, at its default minimum of 6 characters). */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final String MIXED_CASE = "(?=.*[a-z])(?=.*[A-Z]).+";

    /** The TrueMailAndMail the app sends. */
    private static final class Mails {
        String trueMail;
    }

    private final BackendState state;

    UserAccountHandlers(BackendServer server) {
        state = server.state;
        server.publicRoute("POST", ApiEndpoints.DEMO_SIGN_IN, this::createAccount);
        server.publicRoute("POST", ApiEndpoints.FORGOT_PASSWORD, this::forgotPassword);
        server.route("POST", ApiEndpoints.LOGOUT, this::logout);
        server.route("POST", ApiEndpoints.CHANGE_PASSWORD, this::changePassword);
        server.route("POST", ApiEndpoints.FIREBASE_USER_ID, this::firebaseUserId);
        server.route("POST", ApiEndpoints.USERNAME, this::userName);
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Creates the account of the sent driver, with its user name and vehicles. A demo driver comes
     * without a mail and gets one made up. A demo driver with a mail is the signed-in demo account
     * (its account id as mail, its token with the request) signing up: the same account, data kept,
     * takes that mail and password.
     */
    private Object createAccount(Call call) throws ApiException {
        Driver sent = call.body(Driver.class);
        boolean demo = sent.isDemoAccount() && blank(sent.getTrueMail());
        String trueMail = demo ? state.newId("demo") + "@demo.invalid" : sent.getTrueMail();
        if (blank(trueMail) || blank(sent.getPassword())) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "mail and password are needed");
        }
        if (state.findAccount(trueMail) != null) {
            throw ApiException.badRequest(ApiException.MAIL_USED, "mail already used");
        }
        Account signedIn = state.accountForToken(call.token());
        boolean signUp = sent.isDemoAccount() && !demo && signedIn != null && signedIn.driver.isDemoAccount()
                && signedIn.driver.getMail().equals(sent.getMail());
        Account account = signUp ? signedIn : state.addAccount(trueMail, sent.getPassword());
        if (signUp) {
            state.changeTrueMail(account, trueMail);
            account.password = sent.getPassword();
        }
        Driver driver = account.driver;
        driver.setDemoAccount(demo);
        // a demo driver comes back with the password the app made for it (the app sends it to delete the account)
        driver.setPassword(demo ? sent.getPassword() : null);
        if (!blank(sent.getUserName())) {
            driver.setUserName(sent.getUserName());
        }
        if (sent.getVehicles() != null) {
            for (Vehicle vehicle : sent.getVehicles()) {
                vehicle.setId(state.newId("vehicle"));
                driver.getVehicles().add(vehicle);
            }
        }
        return driver;
    }

    /** 1 when an account has the mail, and so a reset mail goes out to it; else 0. */
    private Object forgotPassword(Call call) throws ApiException {
        return state.findAccount(call.body(Mails.class).trueMail) == null ? 0 : 1;
    }

    /** Ends the session: the request's token is no longer accepted. */
    private Object logout(Call call) {
        state.revokeToken(call.token());
        return 1;
    }

    /** 1 once changed, 0 when the old password is wrong. */
    private Object changePassword(Call call) throws ApiException {
        PostChangePassword request = call.body(PostChangePassword.class);
        Account account = call.account();
        AccountHandlers.checkMail(account.driver, request.getMail());
        if (!account.password.equals(request.getOldPwd())) {
            return 0;
        }
        if (request.getNewPwd() == null || request.getNewPwd().length() < MIN_PASSWORD_LENGTH || !request.getNewPwd().matches(MIXED_CASE)) {
            throw ApiException.badRequest(ApiException.SHORT_PASSWORD, "password too short or not of mixed case");
        }
        account.password = request.getNewPwd();
        return 1;
    }

    private Object firebaseUserId(Call call) throws ApiException {
        Driver driver = call.account().driver;
        driver.setFirebaseUserId(call.body(Driver.class).getFirebaseUserId());
        return driver;
    }

    private Object userName(Call call) throws ApiException {
        String userName = call.body(Driver.class).getUserName();
        if (blank(userName)) {
            throw ApiException.badRequest(ApiException.MISSING_FIELD, "no user name");
        }
        Driver driver = call.account().driver;
        driver.setUserName(userName.trim());
        return driver;
    }
}
