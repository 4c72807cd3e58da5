package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.model.Driver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend's in-memory state shared by all handlers: accounts by mail, issued tokens, stored
 * images, and an id counter.
 */
public final class BackendState {

    private final Map<String, Account> accountsByMail = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final AtomicLong lastId = new AtomicLong();

    public String newId(String prefix) {
        return prefix + lastId.incrementAndGet();
    }

    /**
     * Creates an account for a sign-in mail (trueMail); its driver gets a generated account id as
     * mail.
     */
    public synchronized Account addAccount(String trueMail, String password) {
        Driver driver = new Driver(trueMail, newId("user"), null, null, false);
        driver.setUserName(trueMail.split("@")[0]);
        driver.setCreationDate(System.currentTimeMillis() / 1000);
        driver.setVehicles(new ArrayList<>());
        Account account = new Account(driver, password);
        accountsByMail.put(trueMail.toLowerCase(Locale.ROOT), account);
        return account;
    }

    /** Moves the account to another sign-in mail, keeping its data and tokens. */
    public synchronized void changeTrueMail(Account account, String trueMail) {
        accountsByMail.values().remove(account);
        account.driver.setTrueMail(trueMail);
        accountsByMail.put(trueMail.toLowerCase(Locale.ROOT), account);
    }

    /** Every account of this backend, as the user base of app-wide means. */
    synchronized List<Account> accounts() {
        return new ArrayList<>(accountsByMail.values());
    }

    public synchronized Account findAccount(String trueMail) {
        return trueMail == null ? null : accountsByMail.get(trueMail.toLowerCase(Locale.ROOT));
    }

    /** Issues a token for the account, as sent back in the Authorization header ("Bearer ..."). */
    public synchronized String issueToken(Account account) {
        String token = "Bearer " + UUID.randomUUID();
        accountsByToken.put(token, account);
        return token;
    }

    public synchronized Account accountForToken(String token) {
        return token == null ? null : accountsByToken.get(token);
    }

    public synchronized void revokeToken(String token) {
        accountsByToken.remove(token);
    }

    public synchronized void deleteAccount(Account account) {
        accountsByMail.values().remove(account);
        accountsByToken.values().removeIf(a -> a == account);
    }

    public synchronized void putImage(String id, byte[] image) {
        images.put(id, image);
    }

    public synchronized byte[] image(String id) {
        return images.get(id);
    }
}
