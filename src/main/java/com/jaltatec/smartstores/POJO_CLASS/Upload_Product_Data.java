/*
 * Holder for one product row of ten string columns: creation date, product id, item code, name,
 * price, two barcodes, two references and system quantity. The constructor fills only the seven
 * item columns. col_prod_id, col_system_qty and col_prod_created_date are null after construction
 * and hold a value only once their setters are called.
 */
package com.jaltatec.smartstores.POJO_CLASS;

public class Upload_Product_Data {

    /**
     * All ten fields are strings with package access, so numeric columns such as price and
     * quantity are stored unparsed, and classes in this package can set them directly.
     */
    String  col_prod_created_date,col_prod_id,col_item_code,col_product_name,col_rspprice,col_oc_barcode,col_c4_barcode,col_oncost_reference,col_carrefour_reference,col_system_qty;


    /**
     * Seven String arguments bound by position; keep calls in this order, since a swap compiles
     * and stores values under the wrong column.
     */
    public Upload_Product_Data(String col_item_code, String col_product_name, String col_rspprice, String col_oc_barcode, String col_c4_barcode,
                               String col_oncost_reference, String col_carrefour_reference) {
        this.col_prod_id = col_prod_id;
        this.col_item_code = col_item_code;
        this.col_product_name = col_product_name;
        this.col_rspprice = col_rspprice;
        this.col_oc_barcode = col_oc_barcode;
        this.col_c4_barcode = col_c4_barcode;
        this.col_oncost_reference = col_oncost_reference;
        this.col_carrefour_reference = col_carrefour_reference;
        this.col_system_qty = col_system_qty;
    }


    public String getCol_prod_id() {
        return col_prod_id;
    }

    public void setCol_prod_id(String col_prod_id) {
        this.col_prod_id = col_prod_id;
    }

    public String getCol_item_code() {
        return col_item_code;
    }

    public void setCol_item_code(String col_item_code) {
        this.col_item_code = col_item_code;
    }

    public String getCol_product_name() {
        return col_product_name;
    }

    public void setCol_product_name(String col_product_name) {
        this.col_product_name = col_product_name;
    }

    public String getCol_rspprice() {
        return col_rspprice;
    }

    public void setCol_rspprice(String col_rspprice) {
        this.col_rspprice = col_rspprice;
    }

    public String getCol_oc_barcode() {
        return col_oc_barcode;
    }

    public void setCol_oc_barcode(String col_oc_barcode) {
        this.col_oc_barcode = col_oc_barcode;
    }

    public String getCol_c4_barcode() {
        return col_c4_barcode;
    }

    public void setCol_c4_barcode(String col_c4_barcode) {
        this.col_c4_barcode = col_c4_barcode;
    }

    public String getCol_oncost_reference() {
        return col_oncost_reference;
    }

    public void setCol_oncost_reference(String col_oncost_reference) {
        this.col_oncost_reference = col_oncost_reference;
    }

    public String getCol_carrefour_reference() {
        return col_carrefour_reference;
    }

    public void setCol_carrefour_reference(String col_carrefour_reference) {
        this.col_carrefour_reference = col_carrefour_reference;
    }

    /**
     * Returns null unless setCol_system_qty has run, because the constructor does not take this
     * value.
     */
    public String getCol_system_qty() {
        return col_system_qty;
    }

    public void setCol_system_qty(String col_system_qty) {
        this.col_system_qty = col_system_qty;
    }

    /**
     * Same null rule as the product id and system quantity: only the setter below fills this
     * field.
     */
    public String getCol_prod_created_date() {
        return col_prod_created_date;
    }

    public void setCol_prod_created_date(String col_prod_created_date) {
        this.col_prod_created_date = col_prod_created_date;
    }
}
