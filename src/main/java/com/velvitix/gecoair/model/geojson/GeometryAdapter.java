package com.velvitix.gecoair.model.geojson;

import b.d.b.j;
import b.d.b.k;
import b.d.b.l;
import b.d.b.p;

import java.lang.reflect.Type;

public class GeometryAdapter implements k<Geometry> {

    @Override
    public Geometry deserialize(l json, Type type, j context) {

        String typestring = json.f().r("type").i();

        // Matching ignores case on both sides, so "point" and "POINT" both give a PointGeom.
        if("Point".toLowerCase().equals(typestring.toLowerCase())){
            return context.a(json, PointGeom.class);
        }

        if("LineString".toLowerCase().equals(typestring.toLowerCase())){
            return context.a(json, LineStringGeom.class);
        }


        // Every other type throws.
        throw new p("Wrong geojson, or not implemented yet");
    }
}
