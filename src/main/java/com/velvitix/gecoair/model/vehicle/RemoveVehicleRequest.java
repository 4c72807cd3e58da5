/*
 * Request body for removing a user's vehicle. It pairs the user identifier, kept in the mail
 * field, with the Vehicle object to remove, behind plain getters and setters.
 */
package com.velvitix.gecoair.model.vehicle;

import com.velvitix.gecoair.model.Vehicle;

/**
 * Modèle de la requête pour la suppression d'un véhicule d'un utilisateur
 */

public class RemoveVehicleRequest {

    private String  mail;
    private Vehicle vehicle;

    /**
     * idUser is stored as mail, and the vehicle reference is kept as given.
     */
    public RemoveVehicleRequest(String idUser, Vehicle vehicle) {
        this.mail = idUser;
        this.vehicle = vehicle;
    }

    public String getMail() {
        return mail;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
