/*
 * Holds one class-roster record as four strings: roster name, roster ID, attendance ID and contact
 * ID. loadJson fills them from a JSON object. The Parcelable members carry the record between
 * Android components by writing and reading the same four strings in one fixed order. A new field
 * must therefore go at the same position in writeToParcel and in the Parcel constructor.
 */
package com.solridor.sparkmembership.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RosterEntity
        extends BaseEntity
        implements Parcelable
{
    private String classRosterName;

    public String getClassRosterName()
    {
        return classRosterName;
    }

    public void setClassRosterName(String classRosterName)
    {
        this.classRosterName = classRosterName;
    }

    public String getClassRosterID()
    {
        return classRosterID;
    }

    public void setClassRosterID(String classRosterID)
    {
        this.classRosterID = classRosterID;
    }

    public String getAttendanceID()
    {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID)
    {
        this.attendanceID = attendanceID;
    }

    public String getContactID()
    {
        return contactID;
    }

    public void setContactID(String contactID)
    {
        this.contactID = contactID;
    }

    private String classRosterID;
    private String attendanceID;
    private String contactID;



    @Override
    public void loadJson(JsonElement jsonElement) {
        // A null element returns at once and leaves every field at its previous value rather than
        // clearing it.
        if (JsonUtility.isJsonElementNull(jsonElement)) return;
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        classRosterName = JsonUtility.getString(jsonObject, "classRosterName");
        classRosterID = JsonUtility.getString(jsonObject, "classRosterID");
        attendanceID = JsonUtility.getString(jsonObject, "attendanceID");
        contactID = JsonUtility.getString(jsonObject, "contactID");
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in RosterEntity(Parcel). Parcel strings
        // carry no names, so swapping two lines would put, for example, the contact ID into
        // attendanceID.
        dest.writeString(this.classRosterName);
        dest.writeString(this.classRosterID);
        dest.writeString(this.attendanceID);
        dest.writeString(this.contactID);
    }

    public RosterEntity()
    {
    }

    protected RosterEntity(Parcel in)
    {
        this.classRosterName = in.readString();
        this.classRosterID = in.readString();
        this.attendanceID = in.readString();
        this.contactID = in.readString();

    }

    /**
     * The framework calls createFromParcel to rebuild an instance from the four strings through
     * the protected constructor, and newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<RosterEntity> CREATOR = new Parcelable.Creator<RosterEntity>()
    {
        @Override
        public RosterEntity createFromParcel(Parcel source)
        {
            return new RosterEntity(source);
        }

        @Override
        public RosterEntity[] newArray(int size)
        {
            return new RosterEntity[size];
        }
    };
}
