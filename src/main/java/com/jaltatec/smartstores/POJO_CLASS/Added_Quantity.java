/*
 * Holds one counted row as plain values set once in the constructor and only read afterwards, with
 * no checks on any of them.
 */
package com.jaltatec.smartstores.POJO_CLASS;

/**
 * One item_location_table row: a counted quantity of an item at a location and rack.
 */
public class Added_Quantity {
    int serial_number, added_quantity;
    String location_code, item_code, user_id, created_date, rack_no;

    /**
     * Arguments are positional: serial_number and added_quantity are both ints and the five
     * strings share one type, so a swap compiles silently.
     */
    public Added_Quantity(int serial_number, int added_quantity, String location_code, String item_code, String user_id,
                          String created_date, String rack_no) {
        this.serial_number = serial_number;
        this.added_quantity = added_quantity;
        this.location_code = location_code;
        this.item_code = item_code;
        this.user_id = user_id;
        this.created_date = created_date;
        this.rack_no = rack_no;
    }

    public int getSerial_number() {
        return serial_number;
    }

    public int getAdded_quantity() {
        return added_quantity;
    }

    public String getLocation_code() {
        return location_code;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The date comes back as the text it was given.
     */
    public String getCreated_date() {
        return created_date;
    }

    public String getRack_no() {
        return rack_no;
    }
}
