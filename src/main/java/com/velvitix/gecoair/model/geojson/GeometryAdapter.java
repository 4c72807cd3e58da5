/*
 * Gson deserializer that picks the Geometry subclass from the object's "type" member and lets the
 * context deserialize the same JSON as PointGeom or LineStringGeom.
 */
package com.velvitix.gecoair.model.geojson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GeometryAdapter implements JsonDeserializer<Geometry> {

    @Override
    public Geometry deserialize(JsonElement json, Type type, JsonDeserializationContext context) {

        String typestring = json.getAsJsonObject().get("type").getAsString();

        // Both sides are lowercased, so "point" or "POINT" also match; any other type, such as
        // Polygon, reaches the exception below.
        if("Point".toLowerCase().equals(typestring.toLowerCase())){
            return context.deserialize(json, PointGeom.class);
        }

        if("LineString".toLowerCase().equals(typestring.toLowerCase())){
            return context.deserialize(json, LineStringGeom.class);
        }


        throw new JsonParseException("Wrong geojson, or not implemented yet");
    }
}
