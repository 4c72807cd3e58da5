package com.velvitix.gecoair.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads the outside data the backend relies on (forecasts, measures, ...) from JSON files in
 * stubs/data, or in the directory the "gecoair.backend.data" property names.
 */
final class DataFiles {

    static final String DIR_PROPERTY = "gecoair.backend.data";

    private final Gson gson;
    private final Path dir = Paths.get(System.getProperty(DIR_PROPERTY, "stubs/data"));

    DataFiles(Gson gson) {
        this.gson = gson;
    }

    <T> T read(String name, Type type) {
        try (Reader reader = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
