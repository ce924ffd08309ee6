package com.jaltatec.smartstores.POJO_CLASS;

/**
 * One entry of the location spinner: the name it shows and the code it stands for.
 */
public class Location_Data {
    String location_name, location_code;

    public Location_Data(String location_name, String location_code) {
        this.location_name = location_name;
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_code() {
        return location_code;
    }

    @Override
    public String toString() {
        return location_name;
    }
}
