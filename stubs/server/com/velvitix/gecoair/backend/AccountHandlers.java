package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.DeleteAccountResponse;
import com.velvitix.gecoair.model.Driver;
import com.velvitix.gecoair.model.GetTokenRequest;
import com.velvitix.gecoair.model.MailPasswordRequest;
import com.velvitix.gecoair.model.SignInPost;
import com.velvitix.gecoair.networking.ApiEndpoints;

import java.util.Objects;

/**
 * Accounts: a token for mail and password (or device token), sign-in, account deletion.
 */
final class AccountHandlers {

    /** Password sent when a device token stands in for it. */
    private static final String DEVICE_TOKEN_PASSWORD = "AUTHENTICATE_WITH_TOKEN";

    private final BackendState state;

    AccountHandlers(BackendServer server) {
        state = server.state;
        server.publicRoute("POST", ApiEndpoints.TOKEN, this::token);
        server.route("POST", ApiEndpoints.SIGN_IN, this::signIn);
        server.route("POST", ApiEndpoints.PASSWORD_MAIL, this::deleteAccount);
    }

    /** Checks the credentials and replies with a new "Bearer ..." token as plain text. */
    private Object token(Call call) throws ApiException {
        GetTokenRequest request = call.body(GetTokenRequest.class);
        Account account = state.findAccount(request.getMail());
        if (account == null) {
            throw ApiException.badRequest(ApiException.UNKNOWN_ACCOUNT, "no account for this mail");
        }
        boolean valid;
        if (DEVICE_TOKEN_PASSWORD.equals(request.getPassword())) {
            String deviceToken = account.driver.getFirebaseUserId();
            valid = deviceToken != null && !deviceToken.isEmpty() && deviceToken.equals(request.getToken());
        } else {
            valid = Objects.equals(account.password, request.getPassword());
        }
        if (!valid) {
            throw ApiException.badRequest(ApiException.WRONG_CREDENTIALS, "credentials rejected");
        }
        return state.issueToken(account);
    }

    /** Refuses a sign-in mail other than the one of the token's account. */
    static void checkMail(Driver driver, String trueMail) throws ApiException {
        if (trueMail == null || !trueMail.equalsIgnoreCase(driver.getTrueMail())) {
            throw ApiException.badRequest(ApiException.WRONG_CREDENTIALS, "mail does not match the token");
        }
    }

    /** Returns the signed-in driver, keeping the device token it sends. */
    private Object signIn(Call call) throws ApiException {
        SignInPost post = call.body(SignInPost.class);
        Driver driver = call.account().driver;
        checkMail(driver, post.getTrueMail());
        if (post.getFirebaseUserId() != null && !post.getFirebaseUserId().isEmpty()) {
            driver.setFirebaseUserId(post.getFirebaseUserId());
        }
        driver.setLastDateChecked(System.currentTimeMillis() / 1000);
        return driver;
    }

    /** Deletes the account once its mail (account id) and password are confirmed. */
    private Object deleteAccount(Call call) throws ApiException {
        MailPasswordRequest request = call.body(MailPasswordRequest.class);
        Account account = call.account();
        if (!Objects.equals(account.driver.getMail(), request.getMail())
                || !Objects.equals(account.password, request.getPassword())) {
            throw ApiException.badRequest(ApiException.WRONG_CREDENTIALS, "credentials rejected");
        }
        state.deleteAccount(account);
        DeleteAccountResponse response = new DeleteAccountResponse(account.driver.getTrueMail(), null);
        response.setLoginSuccessful(true);
        response.setDeleteDriverAccountSuccessful(true);
        return response;
    }
}
