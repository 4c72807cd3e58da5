/*
 * Bundles three strings, a mail address and two trip ids, all set together by the constructor and
 * replaceable one at a time by setters. Nothing checks them, so null, empty or identical ids are
 * stored as given. The class extends AppInfo and adds no behaviour beyond holding these values.
 */
package com.velvitix.gecoair.model;

/**
  Structure rassemblant les données pour définir une fusion de deux trajets
*/
public class MergeTripRequest extends AppInfo{
    private String mail;
    private String idFirstTrip;
    private String idSecondTrip;

    /**
     * Arguments are positional, so the first trip id passed becomes idFirstTrip and the second
     * becomes idSecondTrip. Swapping them changes which trip the request names first.
     */
    public MergeTripRequest(String mail, String idFirstTrip, String idSecondTrip) {
        this.mail = mail;
        this.idFirstTrip = idFirstTrip;
        this.idSecondTrip = idSecondTrip;
    }

    public String getIdFirstTrip() {
        return idFirstTrip;
    }

    public String getIdSecondTrip() {
        return idSecondTrip;
    }

    public String getMail() {
        return mail;
    }

    public void setIdFirstTrip(String idFirstTrip) {
        this.idFirstTrip = idFirstTrip;
    }

    public void setIdSecondTrip(String idSecondTrip) {
        this.idSecondTrip = idSecondTrip;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
