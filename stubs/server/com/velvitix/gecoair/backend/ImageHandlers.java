package com.velvitix.gecoair.backend;

import com.velvitix.gecoair.networking.ApiEndpoints;

/**
 * Images: serves the pictures users sent, by id.
 */
final class ImageHandlers {

    ImageHandlers(BackendServer server) {
        BackendState state = server.state;
        String path = ApiEndpoints.IMAGE_PATH_FORMAT.substring(0, ApiEndpoints.IMAGE_PATH_FORMAT.lastIndexOf('/'));
        server.route("GET", path, call -> {
            byte[] image = state.image(call.param());
            if (image == null) {
                throw new ApiException(404, 0, "no such image");
            }
            return image;
        });
    }
}
