/*
 * Plain holder for one report row: ten strings for an item's code, name, price, barcodes,
 * references and new quantity, plus the location's name and code. The constructor sets all values
 * at once, and the setters can replace them one at a time; nothing is checked or converted.
 */
package com.jaltatec.smartstores.POJO_CLASS;

public class All_Report {
    /**
     * Fields have package access, so classes in this package can read and write them without the
     * accessors.
     */
    String col_item_code_report;
    String col_product_name_report;
    /**
     * Price and quantity are kept as strings, so any arithmetic needs parsing by the caller, and a
     * blank or non-numeric value is stored as given.
     */
    String col_rspprice_report;
    String col_ocbarcode_report;
    String col_c4barcode_report;
    String col_oncostrefeence_report;
    String col_carrefour_report;
    String col_new_quantity_report;
    /**
     * The location pair follows the item columns and matches the last two constructor arguments.
     */
    String location_name_report;
    String location_code_report;


    /**
     * All ten arguments are Strings bound by position, so swapping two of them still compiles but
     * files values under the wrong field; keep call sites in the order of the field declarations.
     * Null is accepted for any of them.
     */
    public All_Report(String col_item_code_report, String col_product_name_report, String col_rspprice_report, String col_ocbarcode_report, String col_c4barcode_report, String col_oncostrefeence_report, String col_carrefour_report, String col_new_quantity_report, String location_name_report, String location_code_report) {
        this.col_item_code_report = col_item_code_report;
        this.col_product_name_report = col_product_name_report;
        this.col_rspprice_report = col_rspprice_report;
        this.col_ocbarcode_report = col_ocbarcode_report;
        this.col_c4barcode_report = col_c4barcode_report;
        this.col_oncostrefeence_report = col_oncostrefeence_report;
        this.col_carrefour_report = col_carrefour_report;
        this.col_new_quantity_report = col_new_quantity_report;
        this.location_name_report = location_name_report;
        this.location_code_report = location_code_report;
    }

    public String getCol_item_code_report() {
        return col_item_code_report;
    }

    public void setCol_item_code_report(String col_item_code_report) {
        this.col_item_code_report = col_item_code_report;
    }

    public String getCol_product_name_report() {
        return col_product_name_report;
    }

    public void setCol_product_name_report(String col_product_name_report) {
        this.col_product_name_report = col_product_name_report;
    }

    public String getCol_rspprice_report() {
        return col_rspprice_report;
    }

    public void setCol_rspprice_report(String col_rspprice_report) {
        this.col_rspprice_report = col_rspprice_report;
    }

    public String getCol_ocbarcode_report() {
        return col_ocbarcode_report;
    }

    public void setCol_ocbarcode_report(String col_ocbarcode_report) {
        this.col_ocbarcode_report = col_ocbarcode_report;
    }

    public String getCol_c4barcode_report() {
        return col_c4barcode_report;
    }

    public void setCol_c4barcode_report(String col_c4barcode_report) {
        this.col_c4barcode_report = col_c4barcode_report;
    }

    public String getCol_oncostrefeence_report() {
        return col_oncostrefeence_report;
    }

    public void setCol_oncostrefeence_report(String col_oncostrefeence_report) {
        this.col_oncostrefeence_report = col_oncostrefeence_report;
    }

    public String getCol_carrefour_report() {
        return col_carrefour_report;
    }

    public void setCol_carrefour_report(String col_carrefour_report) {
        this.col_carrefour_report = col_carrefour_report;
    }

    public String getCol_new_quantity_report() {
        return col_new_quantity_report;
    }

    public void setCol_new_quantity_report(String col_new_quantity_report) {
        this.col_new_quantity_report = col_new_quantity_report;
    }

    public String getLocation_name_report() {
        return location_name_report;
    }

    public void setLocation_name_report(String location_name_report) {
        this.location_name_report = location_name_report;
    }

    public String getLocation_code_report() {
        return location_code_report;
    }

    /**
     * Like every setter here, this replaces one field and leaves the other nine as they were; no
     * validation runs.
     */
    public void setLocation_code_report(String location_code_report) {
        this.location_code_report = location_code_report;
    }
}
