/*
 * Represents one challenge with its title, description, member count, direction flag, membership
 * and progress, and carries it across Android components as a Parcelable. Getters and setters
 * expose each field. writeToParcel writes the seven fields in declaration order, and the protected
 * Parcel constructor reads them back in that same order, so the two must change together. CREATOR
 * is the entry point Android uses to rebuild a Challenge or an array of them.
 */
package com.velvitix.gecoair.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

public class Challenge implements Parcelable {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly and bypass the accessors.
     */
    String identifier;
    String title;
    String description;
    int memberCount;
    boolean upwards;
    boolean member;
    float progressPercent;

    /**
     * Leaves the strings null, the numbers zero and the flags false until setters fill them.
     */
    public Challenge() {
    }

    /**
     * Assigns every field as given, with no range check on progressPercent or memberCount.
     */
    public Challenge(String identifier, String title, String description, int memberCount, boolean upwards, boolean member, float progressPercent) {
        this.identifier = identifier;
        this.title = title;
        this.description = description;
        this.memberCount = memberCount;
        this.upwards = upwards;
        this.member = member;
        this.progressPercent = progressPercent;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public float getProgressPercent() {
        return progressPercent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isUpwards() {
        return upwards;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setProgressPercent(float progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpwards(boolean upwards) {
        this.upwards = upwards;
    }

    @Override
    public String toString() {
        return "Challenge{" +
                "identifier='" + identifier + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", memberCount=" + memberCount +
                ", upwards=" + upwards +
                ", member=" + member +
                ", progressPercent=" + progressPercent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.memberCount);
        // Each flag is written as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.upwards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.progressPercent);
    }

    protected Challenge(Parcel in) {
        this.identifier = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.memberCount = in.readInt();
        this.upwards = in.readByte() != 0;
        this.member = in.readByte() != 0;
        this.progressPercent = in.readFloat();
    }

    /**
     * Parcel reads use this to build instances through the protected constructor; newArray only
     * allocates, so its entries are null.
     */
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
