/*
 * Models a user as nine strings, each with a getter and a setter: name, contact type, image, URL,
 * three email addresses, contact ID and alt ID. loadJson fills every field from a JSON object
 * using explicit key strings. The Parcelable members serialize the same nine strings in one fixed
 * order so the object can travel in Intents and saved state. The @SerializedName annotations take
 * effect only when Gson maps this class by reflection; loadJson does not consult them.
 */
package com.solridor.sparkmembership.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the model of a user.
 */

public class UserEntity
        extends BaseEntity
        implements Parcelable
{
    public UserEntity()
    {
    }

    public String getAltID()
    {
        return this.altID;
    }

    public String getContactID()
    {
        return this.contactID;
    }

    @SerializedName("contactType")
    private String contactType;

    public String getContactType()
    {
        return this.contactType;
    }

    @SerializedName("emailAddress")
    private String emailAddress;

    public String getEmailAddress()
    {
        return this.emailAddress;
    }

    @SerializedName("emailAddress2")
    private String emailAddress2;

    public String getEmailAddress2()
    {
        return this.emailAddress2;
    }

    @SerializedName("emailAddress3")
    private String emailAddress3;

    public String getEmailAddress3()
    {
        return this.emailAddress3;
    }

    @SerializedName("image")
    private String image;

    public String getImage()
    {
        return this.image;
    }

    @SerializedName("name")
    private String name;

    public String getName()
    {
        return this.name;
    }

    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return this.url;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        // Returns early on a null element, so earlier values stay in place.
        if (JsonUtility.isJsonElementNull(jsonElement)) return;
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        name = JsonUtility.getString(jsonObject, "name");
        contactType = JsonUtility.getString(jsonObject, "contactType");
        image = JsonUtility.getString(jsonObject, "image");
        url = JsonUtility.getString(jsonObject, "url");
        emailAddress = JsonUtility.getString(jsonObject, "emailAddress");
        emailAddress2 = JsonUtility.getString(jsonObject, "emailAddress2");
        emailAddress3 = JsonUtility.getString(jsonObject, "emailAddress3");
        // loadJson reads the keys "contactID" and "altID" with a capital ID. The differently cased
        // names in the annotations on those fields apply only to Gson reflection.
        contactID = JsonUtility.getString(jsonObject, "contactID");
        altID = JsonUtility.getString(jsonObject, "altID");
    }


    @Override
    public int describeContents()
    {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes name, contactType, image, url, the three emails, contactID and altID, in that
        // order. UserEntity(Parcel) reads in the same order, so any added field must take the same
        // position in both.
        dest.writeString(this.name);
        dest.writeString(this.contactType);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.emailAddress);
        dest.writeString(this.emailAddress2);
        dest.writeString(this.emailAddress3);
        dest.writeString(this.contactID);
        dest.writeString(this.altID);
    }

    protected UserEntity(Parcel in)
    {
        this.name = in.readString();
        this.contactType = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.emailAddress = in.readString();
        this.emailAddress2 = in.readString();
        this.emailAddress3 = in.readString();
        this.contactID = in.readString();
        this.altID = in.readString();
    }

    /**
     * The framework uses this to rebuild users from a Parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>()
    {
        @Override
        public UserEntity createFromParcel(Parcel source)
        {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size)
        {
            return new UserEntity[size];
        }
    };

    /**
     * The setters change only the in-memory object; nothing here persists or re-parcels it.
     */
    public void setAltID(String altID)
    {
        this.altID = altID;
    }

    public void setContactID(String contactID)
    {
        this.contactID = contactID;
    }

    public void setContactType(String contactType)
    {
        this.contactType = contactType;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public void setEmailAddress2(String emailAddress2)
    {
        this.emailAddress2 = emailAddress2;
    }

    public void setEmailAddress3(String emailAddress3)
    {
        this.emailAddress3 = emailAddress3;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Where a field is declared has no effect on parcel order, which writeToParcel alone fixes.
     */
    @SerializedName("altId")
    private String altID;

    @SerializedName("contactId")
    private String contactID;
}
