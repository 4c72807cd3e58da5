/*
 * Request body for adding a vehicle to a user, built in one of two shapes. One uses the immat and
 * trigram strings; the other uses version and period ids and sets toGenerateCustom. The user
 * identifier is stored in the mail field. The id field and toGenerateArgus are set only through
 * their setters.
 */
package com.velvitix.gecoair.model.vehicle;

/**
 * Modèle de la requête pour l'ajout d'un véhicule d'un utilisateur
 */

public class AddVehicleRequest {

    /**
     * Holds whatever idUser the constructors receive.
     */
    private String  mail;
    private String  id;
    private String  immat;
    private String  trigram;
    /**
     * Both default to false. Only the second constructor sets toGenerateCustom, and neither
     * constructor sets toGenerateArgus.
     */
    private boolean toGenerateArgus;
    private boolean toGenerateCustom;
    /**
     * These stay 0 when the immat and trigram constructor is used.
     */
    private int version_id;
    private int period_id;
    private String name;

    /**
     * Builds the immat and trigram form. The version and period ids remain 0 and both generate
     * flags remain false.
     */
    public AddVehicleRequest(String idUser, String immat, String trigram, String name) {
        this.mail = idUser;
        this.immat = immat;
        this.trigram = trigram;
        this.name = name;
    }

    /**
     * Builds the id-based form. immat and trigram remain null, and toGenerateCustom is true.
     */
    public AddVehicleRequest(String idUser, int version_id, int period_id, String name) {
        this.mail = idUser;
        this.toGenerateCustom = true;
        this.version_id = version_id;
        this.period_id = period_id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getImmat() {
        return immat;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public String getTrigram() {
        return trigram;
    }

    public int getVersion_id() {
        return version_id;
    }

    public boolean isToGenerateArgus() {
        return toGenerateArgus;
    }

    public boolean isToGenerateCustom() {
        return toGenerateCustom;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImmat(String immat) {
        this.immat = immat;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod_id(int period_id) {
        this.period_id = period_id;
    }

    public void setToGenerateArgus(boolean toGenerateArgus) {
        this.toGenerateArgus = toGenerateArgus;
    }

    public void setToGenerateCustom(boolean toGenerateCustom) {
        this.toGenerateCustom = toGenerateCustom;
    }

    public void setTrigram(String trigram) {
        this.trigram = trigram;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    @Override
    public String toString() {
        // The output omits version_id, period_id and toGenerateCustom, so logs of the id-based
        // form show none of its ids.
        return "AddVehicleRequest{" +
                "mail='" + mail + '\'' +
                ", id='" + id + '\'' +
                ", immat='" + immat + '\'' +
                ", trigram='" + trigram + '\'' +
                ", toGenerateArgus=" + toGenerateArgus +
                ", name='" + name + '\'' +
                '}';
    }
}
