/*
 * Holds one rank system's name and its class count, both as strings, and copies them through a
 * Parcel in a fixed order so the entity can travel inside ClassSelectionEntity.
 */
package com.solridor.sparkmembership.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The classes a contact attended since the last exam in one rank system.
 */
public class ClassesSinceLastExamEntity implements Parcelable {
    private String rankSystemName;
    /**
     * Stored as a String, and nothing here checks that it holds digits.
     */
    private String classCount;

    public String getRankSystemName() {
        return rankSystemName;
    }

    public String getClassCount() {
        return classCount;
    }

    protected ClassesSinceLastExamEntity(Parcel in) {
        // Same order as writeToParcel: the name first, then the count.
        rankSystemName = in.readString();
        classCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rankSystemName);
        dest.writeString(classCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassesSinceLastExamEntity> CREATOR = new Creator<ClassesSinceLastExamEntity>() {
        @Override
        public ClassesSinceLastExamEntity createFromParcel(Parcel source) {
            return new ClassesSinceLastExamEntity(source);
        }

        @Override
        public ClassesSinceLastExamEntity[] newArray(int size) {
            return new ClassesSinceLastExamEntity[size];
        }
    };
}
