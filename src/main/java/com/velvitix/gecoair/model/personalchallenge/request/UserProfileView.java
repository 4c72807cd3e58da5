/*
 * Bundles a family string, a SkillSet and a list of PersonalUserChallenge entries into one
 * Parcelable. The fields are written as a string, a nested Parcelable and a typed list, and the
 * Parcel constructor reads them back in that same order.
 */
package com.velvitix.gecoair.model.personalchallenge.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserProfileView implements Parcelable {
    public static final Creator<UserProfileView> CREATOR = new Creator<UserProfileView>() {
        @Override
        public UserProfileView createFromParcel(Parcel source) {
            return new UserProfileView(source);
        }

        @Override
        public UserProfileView[] newArray(int size) {
            return new UserProfileView[size];
        }
    };

    String family;
    SkillSet skillSet;
    /**
     * Both the setter and the constructor store the list by reference, so later changes to the
     * caller's list show through here.
     */
    List<PersonalUserChallenge> personalUserChallenges;

    public UserProfileView() {
    }

    public String getFamily() {
        return family;
    }

    public List<PersonalUserChallenge> getPersonalUserChallenges() {
        return personalUserChallenges;
    }

    public SkillSet getSkillSet() {
        return skillSet;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setPersonalUserChallenges(List<PersonalUserChallenge> personalUserChallenges) {
        this.personalUserChallenges = personalUserChallenges;
    }

    public void setSkillSet(SkillSet skillSet) {
        this.skillSet = skillSet;
    }

    @Override
    public String toString() {
        return "UserProfileView{" +
                "family='" + family + '\'' +
                ", skillSet=" + skillSet +
                ", personalUserChallenges=" + personalUserChallenges +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.family);
        dest.writeParcelable(this.skillSet, flags);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel, and a null list is written as a count of -1.
        dest.writeTypedList(this.personalUserChallenges);
    }

    public UserProfileView(String family, SkillSet skillSet, List<PersonalUserChallenge> personalUserChallenges) {
        this.family = family;
        this.skillSet = skillSet;
        this.personalUserChallenges = personalUserChallenges;
    }

    protected UserProfileView(Parcel in) {
        this.family = in.readString();
        this.skillSet = in.readParcelable(SkillSet.class.getClassLoader());
        // createTypedArrayList rebuilds each element with PersonalUserChallenge.CREATOR and
        // returns null when the count is -1, so a null list round-trips as null; otherwise the
        // result is a new ArrayList rather than the list that was written.
        this.personalUserChallenges = in.createTypedArrayList(PersonalUserChallenge.CREATOR);
    }
}
