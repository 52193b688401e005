/*
 * Holds a member's profile as Strings. Only name, phone number, place and date of birth, address,
 * gender and photo path have setters. The id, level, member status and downline change only when a
 * whole new profile replaces this object.
 */
package id.solroro.android.models;

/**
 * A member's profile as the API sends it; stored whole under PrefManager.PREF_USER.
 */
public class User {
    private String name;
    private String phone_number;
    private String place_of_birth;
    private String date_of_birth;
    private String address;
    private String gender;
    /**
     * There is no setter, so this id is only ever the value the profile arrived with.
     */
    private String klix_id;
    private String level;
    private String path_photo;
    private String member_status;
    /**
     * This is a String, not a number, so any counting or comparison needs parsing first.
     */
    private String downline;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getKlix_id() {
        return klix_id;
    }

    public String getLevel() {
        return level;
    }

    public String getPath_photo() {
        return path_photo;
    }

    /**
     * This is the only setter among the fields the server assigns, so the held profile can take a
     * new photo address without being reloaded.
     */
    public void setPath_photo(String path_photo) {
        this.path_photo = path_photo;
    }

    public String getMember_status() {
        return member_status;
    }

    public String getDownline() {
        return downline;
    }
}
