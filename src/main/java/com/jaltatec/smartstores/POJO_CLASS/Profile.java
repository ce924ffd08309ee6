/*
 * Carries the fifteen profile fields as strings, set once through the constructor and only read
 * afterwards; no field is validated or converted.
 */
package com.jaltatec.smartstores.POJO_CLASS;

/**
 * The licence server's company profile of a registration, stored in profile_table.
 */
public class Profile {
    /**
     * Every field is a string, expiry_date and status included, so any date comparison or status
     * test must parse them.
     */
    String company_id, lic_customer_license_id, registration_code, company_name, license_no, contact_person, email, mobile_no, address, country_name, zone_name, password, expiry_date, footer, status;

    /**
     * Fifteen positional String parameters in field-list order: swapping two, say email and
     * mobile_no, compiles and silently stores the wrong values.
     */
    public Profile(String company_id, String lic_customer_license_id, String registration_code, String company_name, String license_no, String contact_person, String email, String mobile_no, String address, String country_name, String zone_name, String password, String expiry_date, String footer, String status) {
        this.company_id = company_id;
        this.lic_customer_license_id = lic_customer_license_id;
        this.registration_code = registration_code;
        this.company_name = company_name;
        this.license_no = license_no;
        this.contact_person = contact_person;
        this.email = email;
        this.mobile_no = mobile_no;
        this.address = address;
        this.country_name = country_name;
        this.zone_name = zone_name;
        // The password is kept as passed in, with no change here.
        this.password = password;
        this.expiry_date = expiry_date;
        this.footer = footer;
        this.status = status;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getLic_customer_license_id() {
        return lic_customer_license_id;
    }

    public String getRegistration_code() {
        return registration_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLicense_no() {
        return license_no;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the expiry date text exactly as stored, null if the constructor got null.
     */
    public String getExpiry_date() {
        return expiry_date;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * Status is whatever text the constructor received; this class gives it no meaning.
     */
    public String getStatus() {
        return status;
    }
}
