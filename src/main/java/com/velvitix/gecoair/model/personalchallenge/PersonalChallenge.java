/*
 * Describes a personal challenge for display: text, points, a skill type, progress, start and end
 * timestamps, day counts, a status and the PersonalUserChallenge behind it. Instances are built
 * either with the full constructor or from a Parcel through CREATOR. writeToParcel emits the
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order, so
 * the two must always be changed together. Both enums travel as their ordinal, with -1 standing
 * for null.
 */
package com.velvitix.gecoair.model.personalchallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.personalchallenge.request.PersonalUserChallenge;

public class PersonalChallenge implements Parcelable {
    /**
     * Lets Android rebuild single instances and arrays of this class from a Parcel; the field must
     * stay public static and be named CREATOR for the platform to find it.
     */
    public static final Creator<PersonalChallenge> CREATOR = new Creator<PersonalChallenge>() {
        @Override
        public PersonalChallenge createFromParcel(Parcel source) {
            return new PersonalChallenge(source);
        }

        @Override
        public PersonalChallenge[] newArray(int size) {
            return new PersonalChallenge[size];
        }
    };

    String name;
    String shortDesc;
    String description;
    int points;
    Type type;

    /**
     * Declaration order is part of the parcel format because each constant is sent as its ordinal,
     * so ECODRIVING is 0 and NONE is 3; inserting or reordering constants changes what a stored
     * number decodes to.
     */
    public enum Type {ECODRIVING, MOBILITY, AUDACITY, NONE}

    int progress;
    long startDate;
    long endDate;
    int durationInDays;
    int dayRemaining;

    /**
     * Parcelled by ordinal in the same way as Type, so the order PROPOSED=0 through UNKNOWN=3 must
     * stay fixed.
     */
    public enum Status {PROPOSED, ONGOING, FINISHED, UNKNOWN}

    Status status;
    PersonalUserChallenge personalUserChallenge;

    public PersonalChallenge() {
    }

    public int getDayRemaining() {
        return dayRemaining;
    }

    public String getDescription() {
        return description;
    }

    public int getDurationInDays() {
        return durationInDays;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public PersonalUserChallenge getPersonalUserChallenge() {
        return personalUserChallenge;
    }

    public int getPoints() {
        return points;
    }

    public int getProgress() {
        return progress;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public long getStartDate() {
        return startDate;
    }

    public Status getStatus() {
        return status;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PersonalChallenge{" +
                "name='" + name + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", description='" + description + '\'' +
                ", points=" + points +
                ", type=" + type +
                ", progress=" + progress +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", durationInDays=" + durationInDays +
                ", dayRemaining=" + dayRemaining +
                ", status=" + status +
                ", personalUserChallenge=" + personalUserChallenge +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.shortDesc);
        dest.writeString(this.description);
        dest.writeInt(this.points);
        // A null type has no ordinal, so it is written as -1; for example, MOBILITY is written as
        // 1 and null as -1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.progress);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.durationInDays);
        dest.writeInt(this.dayRemaining);
        dest.writeInt(this.status != null ? this.status.ordinal() : -1);
        // The nested object is written together with its class name, so a null reference is
        // carried too and reads back as null.
        dest.writeParcelable(this.personalUserChallenge, flags);
    }

    public PersonalChallenge(String name, String shortDesc, String description, int points, Type type, int progress, long startDate, long endDate, int durationInDays, int dayRemaining, Status status, PersonalUserChallenge personalUserChallenge) {
        this.name = name;
        this.shortDesc = shortDesc;
        this.description = description;
        this.points = points;
        this.type = type;
        this.progress = progress;
        this.startDate = startDate;
        this.endDate = endDate;
        this.durationInDays = durationInDays;
        this.dayRemaining = dayRemaining;
        this.status = status;
        this.personalUserChallenge = personalUserChallenge;
    }

    protected PersonalChallenge(Parcel in) {
        this.name = in.readString();
        this.shortDesc = in.readString();
        this.description = in.readString();
        this.points = in.readInt();
        int tmpType = in.readInt();
        // Maps the ordinal back through values(), so 1 becomes MOBILITY and -1 restores null; any
        // other out-of-range number would throw ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.progress = in.readInt();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.durationInDays = in.readInt();
        this.dayRemaining = in.readInt();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        // The class loader of PersonalUserChallenge is passed so that the nested object's class
        // can be resolved while unparcelling.
        this.personalUserChallenge = in.readParcelable(PersonalUserChallenge.class.getClassLoader());
    }
}
