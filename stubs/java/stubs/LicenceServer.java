package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the licence server, which can't be had here. It refuses every request, always:
 * status "false" and a message ("Purchase more device" for get_profile). It listens on 127.0.0.1
 * only.
 */
public class LicenceServer extends JsonServer {

    public LicenceServer() throws IOException {
    }

    @Override
    JsonObject answer(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String call = String.valueOf(exchange.getRequestURI());
        return refusal(call.contains("get_profile") ? "Purchase more device"
                : call.contains("device_login") ? "No licence is free for this device" : "Licence refused");
    }
}
