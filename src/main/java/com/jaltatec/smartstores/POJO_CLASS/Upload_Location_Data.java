/*
 * Stores the name, code and date it is given, unchecked, for reading back through the getters.
 */
package com.jaltatec.smartstores.POJO_CLASS;

/**
 * One location_table row. id stays null, as nothing sets it.
 */
public class Upload_Location_Data {
    String id, location_name, location_code, created_date;

    /**
     * Name comes before code, the same order as Location_Data's constructor.
     */
    public Upload_Location_Data(String location_name, String location_code, String created_date) {
        this.location_name = location_name;
        this.location_code = location_code;
        this.created_date = created_date;
    }

    public String getId() {
        return id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_code() {
        return location_code;
    }

    public String getCreated_date() {
        return created_date;
    }
}
