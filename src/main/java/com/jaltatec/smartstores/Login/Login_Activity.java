/*
 * Validates the two fields, asks ProductDatabase whether the user exists, and only on a match
 * stores the user id, registration code and product column list in GlobalClass before replacing
 * itself with Home. Both lookups open cursors that are closed straight after reading.
 */
package com.jaltatec.smartstores.Login;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.R;

/**
 * Checks a user id and password against the synced user_table, then loads the registration code
 * and the searchable product columns from settings_table and opens Home.
 */
public class Login_Activity extends AppCompatActivity {
    EditText edt_userid, edt_password;
    Button btn_login;
    ProductDatabase product_database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login");
        product_database = ProductDatabase.getInstance(this);

        edt_userid = findViewById(R.id.edt_userid);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so " ANNA " logs in as "ANNA" and a password of only
                // spaces counts as empty.
                String userid = edt_userid.getText().toString().trim();
                String password = edt_password.getText().toString().trim();

                // The user id is checked first, so with both fields empty only its error shows.
                if (userid.length() == 0) {
                    edt_userid.setError("Please Enter User ID !");
                } else if (password.length() == 0) {
                    edt_password.setError("Please Enter Password !");
                } else {
                    Cursor user = product_database.verifyuser(userid, password);
                    // Any matching row counts; the cursor is closed before branching so neither
                    // path leaves it open.
                    boolean found = user.getCount() > 0;
                    user.close();
                    if (found) {
                        GlobalClass.userID = userid;
                        // If several settings rows exist, the one inserted last, by highest rowid,
                        // is used.
                        Cursor settings = product_database.getReadableDatabase().rawQuery("SELECT "
                                + ProductDatabase.COL_regcode + ", " + ProductDatabase.COL_Product + " FROM "
                                + ProductDatabase.Settings_Table + " ORDER BY rowid DESC LIMIT 1", null);
                        // With no settings row, RegCode and productlist keep their previous
                        // values.
                        if (settings.moveToFirst()) {
                            // Column 0 is the registration code and column 1 the product list, in
                            // the SELECT's order.
                            GlobalClass.RegCode = settings.getString(0);
                            GlobalClass.productlist = settings.getString(1);
                        }
                        settings.close();
                        startActivity(new Intent(Login_Activity.this, Home_Activity.class));
                        // finish removes Login from the back stack, so Back from Home does not
                        // return here.
                        finish();
                    } else {
                        Toast.makeText(Login_Activity.this, "Invalid User ID or Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
