/*
 * Links a UserChallenge to one user's participation in it: a status string, a progress percentage
 * and two ChallengeDate timestamps. It is Parcelable and is embedded in PersonalChallenge, so it
 * travels inside that class's parcel. writeToParcel and the Parcel constructor handle the five
 * fields in the same order, nesting UserChallenge and both dates as Parcelables.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalUserChallenge implements Parcelable {

    public static final Creator<PersonalUserChallenge> CREATOR = new Creator<PersonalUserChallenge>() {
        @Override
        public PersonalUserChallenge createFromParcel(Parcel source) {
            return new PersonalUserChallenge(source);
        }

        @Override
        public PersonalUserChallenge[] newArray(int size) {
            return new PersonalUserChallenge[size];
        }
    };

    UserChallenge userChallenge;
    /**
     * Kept as free text, unlike the Status enum of PersonalChallenge, so any string, including
     * null, is accepted.
     */
    String status;
    /**
     * Stored and parcelled as a double with no clamping or rounding.
     */
    double progressPercent;
    ChallengeDate subscribeDateTime;
    ChallengeDate finishedDateTime;

    public PersonalUserChallenge() {
    }

    public ChallengeDate getFinishedDateTime() {
        return finishedDateTime;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    public String getStatus() {
        return status;
    }

    public ChallengeDate getSubscribeDateTime() {
        return subscribeDateTime;
    }

    public UserChallenge getUserChallenge() {
        return userChallenge;
    }

    public void setFinishedDateTime(ChallengeDate finishedDateTime) {
        this.finishedDateTime = finishedDateTime;
    }

    public void setProgressPercent(double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribeDateTime(ChallengeDate subscribeDateTime) {
        this.subscribeDateTime = subscribeDateTime;
    }

    public void setUserChallenge(UserChallenge userChallenge) {
        this.userChallenge = userChallenge;
    }

    /**
     * Delegates to the nested objects' own toString, so the output includes the UserChallenge and
     * both date wrappers.
     */
    @Override
    public String toString() {
        return "PersonalUserChallenge{" +
                "userChallenge=" + userChallenge +
                ", status='" + status + '\'' +
                ", progressPercent=" + progressPercent +
                ", subscribeDateTime=" + subscribeDateTime +
                ", finishedDateTime=" + finishedDateTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested Parcelable is written with its class name, so a null userChallenge or a null
        // date survives the round trip as null.
        dest.writeParcelable(this.userChallenge, flags);
        dest.writeString(this.status);
        dest.writeDouble(this.progressPercent);
        dest.writeParcelable(this.subscribeDateTime, flags);
        dest.writeParcelable(this.finishedDateTime, flags);
    }

    public PersonalUserChallenge(UserChallenge userChallenge, String status, double progressPercent, ChallengeDate subscribeDateTime, ChallengeDate finishedDateTime) {
        this.userChallenge = userChallenge;
        this.status = status;
        this.progressPercent = progressPercent;
        this.subscribeDateTime = subscribeDateTime;
        this.finishedDateTime = finishedDateTime;
    }

    protected PersonalUserChallenge(Parcel in) {
        // Reads mirror the write order exactly; swapping two lines here or in writeToParcel would
        // misread every field that follows.
        this.userChallenge = in.readParcelable(UserChallenge.class.getClassLoader());
        this.status = in.readString();
        this.progressPercent = in.readDouble();
        // Both dates resolve their class through ChallengeDate's class loader.
        this.subscribeDateTime = in.readParcelable(ChallengeDate.class.getClassLoader());
        this.finishedDateTime = in.readParcelable(ChallengeDate.class.getClassLoader());
    }
}
