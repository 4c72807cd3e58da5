package com.velvitix.gecoair.model.geojson;

import b.d.b.i;
import b.d.b.j;
import b.d.b.k;
import b.d.b.l;
import b.d.b.q;
import b.d.b.r;
import b.d.b.s;

import java.lang.reflect.Type;

public class LngLatAltAdapter implements s<Point>, k<Point> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Point deserialize(l json, Type type, j context) {
        i jsonarray = json.d();
        // Index 0 is longitude and index 1 is latitude; any further element is ignored.
        Point point=new Point(jsonarray.q(0).a(),jsonarray.q(1).a());
        return point;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public l serialize(Point src, Type type, r context) {
        // Writes lon then lat, the order deserialize reads.
        i jsonarray=new i();
        jsonarray.o(new q(Double.valueOf(src.getLon())));
        jsonarray.o(new q(Double.valueOf(src.getLat())));
        return jsonarray;
    }
}
