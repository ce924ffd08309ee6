/*
 * Keeps a user's id, name, email and password as the strings it was built with, for reading only.
 */
package com.jaltatec.smartstores.POJO_CLASS;

/**
 * One user synced from the data server into user_table.
 */
public class User {
    String user_id, user_name, user_email, user_password;

    /**
     * All four parameters are Strings in positional order, so swapping two compiles silently.
     */
    public User(String user_id, String user_name, String user_email, String user_password) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_password = user_password;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_password() {
        return user_password;
    }
}
