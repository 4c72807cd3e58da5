/*
 * Gson adapter that maps a Point to and from a bare GeoJSON position array, longitude first:
 * serialize writes [lon, lat] and deserialize reads the first two numbers back.
 */
package com.velvitix.gecoair.model.geojson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LngLatAltAdapter implements JsonSerializer<Point>, JsonDeserializer<Point> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Point deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonArray jsonarray = json.getAsJsonArray();
        // Element 0 goes to the first Point constructor argument, the slot addPoint(lon, lat)
        // fills with lon; extra elements such as an altitude are ignored, and fewer than two
        // elements make JsonArray.get throw.
        Point point=new Point(jsonarray.get(0).getAsDouble(),jsonarray.get(1).getAsDouble());
        return point;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JsonElement serialize(Point src, Type type, JsonSerializationContext context) {
        JsonArray jsonarray=new JsonArray();
        jsonarray.add(new JsonPrimitive(Double.valueOf(src.getLon())));
        jsonarray.add(new JsonPrimitive(Double.valueOf(src.getLat())));
        return jsonarray;
    }
}
