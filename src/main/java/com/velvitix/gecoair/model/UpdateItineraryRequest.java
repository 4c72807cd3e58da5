/*
 * Bundles a mail, a Vehicle, an id, a carpool count, an itinerary type string and a
 * vehicleModified flag, extending AppInfo. The single constructor sets every field, and setters
 * allow later changes.
 */
package com.velvitix.gecoair.model;

public class UpdateItineraryRequest extends AppInfo {
    private String mail;
    private Vehicle vehicle;
    private String id;
    /**
     * The initializer value 2 is always replaced, because the only constructor assigns carpoolNb
     * from its argument.
     */
    private int carpoolNb = 2;
    private String itineraryType;
    private boolean vehicleModified;

    /**
     * Parameter names differ from the fields: trueMail is stored in mail and typeItinerary in
     * itineraryType. The Vehicle is kept by reference, so changes to that object after
     * construction are seen through getVehicle.
     */
    public UpdateItineraryRequest(String trueMail,
                                  Vehicle vehicle,
                                  String id,
                                  int carpoolNb,
                                  String typeItinerary,
                                  boolean vehicleModified) {
        this.mail = trueMail;
        this.vehicle = vehicle;
        this.id = id;
        this.carpoolNb = carpoolNb;
        this.itineraryType = typeItinerary;
        this.vehicleModified = vehicleModified;
    }

    public int getCarpoolNb() {
        return carpoolNb;
    }

    public String getId() {
        return id;
    }

    public String getItineraryType() {
        return itineraryType;
    }

    public String getMail() {
        return mail;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isVehicleModified() {
        return vehicleModified;
    }

    public void setCarpoolNb(int carpoolNb) {
        this.carpoolNb = carpoolNb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleModified(boolean vehicleModified) {
        this.vehicleModified = vehicleModified;
    }
}
