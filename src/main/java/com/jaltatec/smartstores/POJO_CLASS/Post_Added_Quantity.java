/*
 * Value holder for one quantity entry to post: location and item codes, a date string, the
 * quantity, a serial number, a user id and an optional rack number. The two constructors differ
 * only in rack_no, and the accessors read and replace single fields.
 */
package com.jaltatec.smartstores.POJO_CLASS;

public class Post_Added_Quantity {
    /**
     * date is kept as the string given; no format is enforced.
     */
    String  location_post_code,item_post_code,date;
     int  quantity_post_code,serialno,user_id;
    String rack_no;



    /**
     * Leaves rack_no null, so callers of getRack_no must handle null for objects built this way.
     */
    public Post_Added_Quantity(String location_post_code, String item_post_code, String date, int quantity_post_code, int serialno, int user_id
                              ) {
        this.location_post_code = location_post_code;
        this.item_post_code = item_post_code;
        this.date = date;
        this.quantity_post_code = quantity_post_code;
        this.serialno = serialno;
        this.user_id = user_id;
    }

    /**
     * Same as the six-argument form but also stores rack_no. The three int arguments go in the
     * order quantity, serial number, user id; mixing them up compiles but puts values in the wrong
     * fields.
     */
    public Post_Added_Quantity(String location_post_code, String item_post_code, String date, int quantity_post_code, int serialno, int user_id, String rack_no
                               ) {
        this.location_post_code = location_post_code;
        this.item_post_code = item_post_code;
        this.date = date;
        this.quantity_post_code = quantity_post_code;
        this.serialno = serialno;
        this.user_id = user_id;
        this.rack_no=rack_no;
    }

    public String getRack_no() {
        return rack_no;
    }

    public void setRack_no(String rack_no) {
        this.rack_no = rack_no;
    }

    public String getLocation_post_code() {
        return location_post_code;
    }

    public void setLocation_post_code(String location_post_code) {
        this.location_post_code = location_post_code;
    }

    public String getItem_post_code() {
        return item_post_code;
    }

    public void setItem_post_code(String item_post_code) {
        this.item_post_code = item_post_code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQuantity_post_code() {
        return quantity_post_code;
    }

    public void setQuantity_post_code(int quantity_post_code) {
        this.quantity_post_code = quantity_post_code;
    }



    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSerialno() {
        return serialno;
    }

    public void setSerialno(int serialno) {
        this.serialno = serialno;
    }
}
