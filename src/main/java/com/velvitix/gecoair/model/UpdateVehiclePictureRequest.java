/*
 * Holds a mail and a nested VehicleRequest with id, type and picture strings, and can turn that
 * nested object into a Vehicle.
 */
package com.velvitix.gecoair.model;

public class UpdateVehiclePictureRequest {
    private String mail;
    private VehicleRequest vehicle;

    public UpdateVehiclePictureRequest() {}

    public String getMail() {
        return mail;
    }

    public VehicleRequest getVehicle() {
        return vehicle;
    }
    /**
     * Builds a new Vehicle on each call from _id, vehicleType and picture, so changes to the
     * returned object do not reach the request. It throws NullPointerException if setVehicle has
     * not supplied a VehicleRequest.
     */
    public Vehicle getVehicleObj() {
        Vehicle v = new Vehicle();
        v.setId(vehicle._id);
        v.setType(vehicle.vehicleType);
        v.setPicture(vehicle.picture);
        return v;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setVehicle(VehicleRequest vehicle) {
        this.vehicle = vehicle;
    }

    public static class VehicleRequest {
        public String _id;
        public String vehicleType;
        public String picture;

        public VehicleRequest() {
        }

        public VehicleRequest(String id, String type, String picture) {
            this._id = id;
            this.vehicleType = type;
            this.picture = picture;
        }
    }
}
