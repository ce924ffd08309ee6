package com.jaltatec.smartstores.POJO_CLASS;

/**
 * The settings_table row: the registration code and the comma-separated searchable product
 * columns. id stays null, as nothing sets it.
 */
public class Settings {
    String id, registration_code, products;

    public Settings(String registration_code, String products) {
        this.registration_code = registration_code;
        this.products = products;
    }

    public String getId() {
        return id;
    }

    public String getRegistration_code() {
        return registration_code;
    }

    public String getProducts() {
        return products;
    }
}
