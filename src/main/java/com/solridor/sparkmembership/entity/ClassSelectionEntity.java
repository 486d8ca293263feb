/*
 * Carries one attendance answer between screens as a Parcelable, filled from the server's JSON
 * through Gson as the tests do. The fields are written to a Parcel and read back in one fixed
 * order, so the entity can ride in an Intent extra under key_data. Each of the three lists holds
 * its own Parcelable entity type and is rebuilt with that type's CREATOR.
 */
package com.solridor.sparkmembership.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The result of the attendance calls: whether the check-in was aborted (result then says why), the
 * rosters and memberships to choose from, the class counts and the messages for the member.
 */
public class ClassSelectionEntity implements Parcelable {
    /**
     * When true, the search screen shows the already-added notice and uses none of the other
     * fields.
     */
    private boolean abort;
    private String result;
    private String birthdayMessage;
    private String needToSeeMessage;
    private ArrayList<RosterEntity> rosters;
    private ArrayList<MembershipEntity> memberships;
    private ArrayList<ClassesSinceLastExamEntity> classesSinceLastExam;

    public boolean isAbort() {
        return abort;
    }

    public String getResult() {
        return result;
    }

    public String getBirthdayMessage() {
        return birthdayMessage;
    }

    public String getNeedToSeeMessage() {
        return needToSeeMessage;
    }

    public ArrayList<RosterEntity> getRosters() {
        return rosters;
    }

    public ArrayList<MembershipEntity> getMemberships() {
        return memberships;
    }

    public ArrayList<ClassesSinceLastExamEntity> getClassesSinceLastExam() {
        return classesSinceLastExam;
    }

    protected ClassSelectionEntity(Parcel in) {
        // Reads must follow writeToParcel field for field; a field added on one side but not the
        // other shifts every read after it.
        abort = in.readByte() != 0;
        result = in.readString();
        birthdayMessage = in.readString();
        needToSeeMessage = in.readString();
        rosters = in.createTypedArrayList(RosterEntity.CREATOR);
        memberships = in.createTypedArrayList(MembershipEntity.CREATOR);
        classesSinceLastExam = in.createTypedArrayList(ClassesSinceLastExamEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0, and the reader takes any non-zero byte as true.
        dest.writeByte((byte) (abort ? 1 : 0));
        dest.writeString(result);
        dest.writeString(birthdayMessage);
        dest.writeString(needToSeeMessage);
        // writeTypedList also accepts a null list, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(rosters);
        dest.writeTypedList(memberships);
        dest.writeTypedList(classesSinceLastExam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassSelectionEntity> CREATOR = new Creator<ClassSelectionEntity>() {
        @Override
        public ClassSelectionEntity createFromParcel(Parcel source) {
            return new ClassSelectionEntity(source);
        }

        @Override
        public ClassSelectionEntity[] newArray(int size) {
            return new ClassSelectionEntity[size];
        }
    };
}
