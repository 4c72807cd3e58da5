// Stand-in for the Places SDK 2.x (com.google.android.libraries.places), which no registry here serves.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/** A place as read from the places data file; every field is filled whichever fields were asked for. */
public class Place implements Serializable {
    public enum Field { ID, NAME, ADDRESS }

    public enum Type { STREET_ADDRESS, LOCALITY }

    private String id;
    private String name;
    private String address;
    private List<Type> types;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<Type> getTypes() {
        return types;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
