/*
 * Holds the ids and name of one membership a contact can pick and copies them through a Parcel, so
 * lists of them can ride inside ClassSelectionEntity and become the rows of the membership choice
 * screen.
 */
package com.solridor.sparkmembership.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One membership a contact can check in with, as the attendance calls answer it.
 */
public class MembershipEntity implements Parcelable {
    /**
     * The Not me button sends the contact and attendance ids of the first membership in the list.
     */
    private String attendanceID;
    private String contactID;
    private String membershipID;
    private String membershipName;

    public String getAttendanceID() {
        return attendanceID;
    }

    public String getContactID() {
        return contactID;
    }

    public String getMembershipID() {
        return membershipID;
    }

    public String getMembershipName() {
        return membershipName;
    }

    protected MembershipEntity(Parcel in) {
        // Four strings, read in writeToParcel order. Every id is text here, so Gson stores numeric
        // JSON ids such as 106 as "106".
        attendanceID = in.readString();
        contactID = in.readString();
        membershipID = in.readString();
        membershipName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attendanceID);
        dest.writeString(contactID);
        dest.writeString(membershipID);
        dest.writeString(membershipName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MembershipEntity> CREATOR = new Creator<MembershipEntity>() {
        @Override
        public MembershipEntity createFromParcel(Parcel source) {
            return new MembershipEntity(source);
        }

        @Override
        public MembershipEntity[] newArray(int size) {
            return new MembershipEntity[size];
        }
    };
}
