package com.velvitix.gecoair.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.velvitix.gecoair.model.ServerErrorResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend (the HTTP API behind networking.ApiEndpoints), which can't be had
 * here. A small HTTP server on this machine's loopback, started in-process by the tests and by the
 * start command; it sets the system properties ApiEndpoints reads its base URLs from.
 * This is the core: start/stop, routing by method and path, the token check, JSON in and out, and
 * the shared state. Each domain registers its own endpoints from its *Handlers class.
 */
public final class BackendServer {

    public static final String URL_PROPERTY = "gecoair.backend.url";
    public static final String ALTERNATE_URL_PROPERTY = "gecoair.backend.alternate.url";
    /** Port to listen on; 0 (the default) takes any free port. */
    public static final String PORT_PROPERTY = "gecoair.backend.port";

    /** An endpoint: returns the reply (a String is sent as text, a byte[] as an image, else JSON). */
    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            this.path = path;
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    private static BackendServer running;

    /** Plain Gson, like the app's requests: a LocalDate travels as its year, month and day fields. */
    final Gson gson = new GsonBuilder().create();
    final BackendState state = new BackendState();
    final DataFiles data = new DataFiles(gson);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final String url;

    /** Starts the server once (on the port PORT_PROPERTY names) and returns it. */
    public static synchronized BackendServer start() {
        return start(Integer.getInteger(PORT_PROPERTY, 0));
    }

    public static synchronized BackendServer start(int port) {
        if (running == null) {
            running = new BackendServer(port);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    private BackendServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // No executor: requests are served one at a time, so handlers need no locking.
        http.createContext("/", this::dispatch);

        new AccountHandlers(this);
        new TripHandlers(this);
        new StepHandlers(this);
        new VehicleHandlers(this);
        new ImageHandlers(this);
        new WeatherHandlers(this);
        new AirQualityHandlers(this);
        new AppInfoHandlers(this);
        new UserAccountHandlers(this);
        new DashboardHandlers(this);
        new GarageHandlers(this);
        new StatsHandlers(this);
        new ExposureHandlers(this);
        new WorkHandlers(this);
        new NewsHandlers(this);
        new GroupHandlers(this);
        new ChallengeHandlers(this);
        new TripChangeHandlers(this);

        http.start();
        url = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        System.setProperty(URL_PROPERTY, url);
        System.setProperty(ALTERNATE_URL_PROPERTY, url);
    }

    public String getUrl() {
        return url;
    }

    public BackendState getState() {
        return state;
    }

    /** Registers an endpoint that needs a valid token. It answers path and path + "/" + a parameter. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Registers an endpoint open without a token. */
    public void publicRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange, gson);
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Route found = null;
            for (Route route : routes) {
                boolean matches = route.method.equals(method)
                        && (path.equals(route.path) || path.startsWith(route.path + "/"));
                if (matches && (found == null || route.path.length() > found.path.length())) {
                    found = route;
                }
            }
            if (found == null) {
                throw new ApiException(404, 0, "No endpoint " + method + " " + path);
            }
            call.param = path.length() > found.path.length() ? path.substring(found.path.length() + 1) : null;
            if (found.authenticated) {
                call.account = state.accountForToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.account == null) {
                    throw new ApiException(401, 0, "Token not valid");
                }
            }
            call.reply(200, found.handler.handle(call));
        } catch (ApiException e) {
            call.reply(e.status, new ServerErrorResponse(e.messageCode, e.getMessage()));
        } catch (RuntimeException e) {
            call.reply(500, new ServerErrorResponse(0, e.toString()));
        } finally {
            exchange.close();
        }
    }
}
