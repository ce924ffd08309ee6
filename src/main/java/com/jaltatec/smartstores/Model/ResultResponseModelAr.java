/*
 * Gson fills one instance per JSON object by key through @SerializedName; keys missing from an
 * object leave their fields null, so which fields are set depends on the kind of row the server
 * sent. Every value is kept as a string, numbers and flags included. @Expose has no effect here,
 * since GsonConverterFactory.create() builds a default Gson, which ignores it.
 */
package com.jaltatec.smartstores.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of a data server result: an item schema field, a user or a location.
 */
public class ResultResponseModelAr {
    @SerializedName("field_name")
    @Expose
    private String field_name;
    /**
     * Kept as text: a length of 20 arrives as the string "20" and a caller must parse it.
     */
    @SerializedName("field_length")
    @Expose
    private String field_length;
    /**
     * Both key flags are raw strings; this class does not interpret them.
     */
    @SerializedName("primary_key")
    @Expose
    private String primary_key;
    @SerializedName("index_key")
    @Expose
    private String index_key;
    @SerializedName("in_grid_list")
    @Expose
    private String in_grid_list;
    /**
     * Maps the JSON key "_id"; the Java name keeps the underscore, hence get_id and set_id.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Holds whatever the server sends under "password", unchanged.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("location_code")
    @Expose
    private String location_code;
    @SerializedName("location_name")
    @Expose
    private String location_name;
    /**
     * The date stays the server's text; no format is parsed or checked.
     */
    @SerializedName("date_added")
    @Expose
    private String date_added;

    /**
     * Each getter returns null for a key the server left out.
     */
    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_length() {
        return field_length;
    }

    public void setField_length(String field_length) {
        this.field_length = field_length;
    }

    public String getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(String primary_key) {
        this.primary_key = primary_key;
    }

    public String getIndex_key() {
        return index_key;
    }

    public void setIndex_key(String index_key) {
        this.index_key = index_key;
    }

    public String getIn_grid_list() {
        return in_grid_list;
    }

    public void setIn_grid_list(String in_grid_list) {
        this.in_grid_list = in_grid_list;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }
}
