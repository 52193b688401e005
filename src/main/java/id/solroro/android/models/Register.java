/*
 * Holds the values of a sign-up or profile edit form as ten String fields, each with a plain
 * getter and setter. Nothing here checks, trims or converts a value, so a field stays null until
 * its setter runs, and empty strings pass through as given.
 */
package id.solroro.android.models;

/**
 * The fields of a sign-up or profile edit request.
 */
public class Register {
    private String name;
    private String email;
    private String phone_number;
    private String gender;
    private String place_of_birth;
    /**
     * Kept as text, not a date type, so whatever format the caller writes is exactly what is read
     * back.
     */
    private String date_of_birth;
    private String address;
    /**
     * Both ids are Strings, so an empty or non-numeric id is accepted here unchanged.
     */
    private String distributor_id;
    private String sponsor_id;
    /**
     * The level is also text, so no range or membership check happens in this class.
     */
    private String level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getSponsor_id() {
        return sponsor_id;
    }

    public void setSponsor_id(String sponsor_id) {
        this.sponsor_id = sponsor_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
