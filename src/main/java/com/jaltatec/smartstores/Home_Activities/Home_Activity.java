/*
 * Fills the spinner from the database's location list, whose index 0 is a placeholder, and starts
 * ScanActivity for the chosen entry. The start button reads the spinner position and indexes that
 * same list, so the two must stay in step. The direct switch and the start button write
 * GlobalClass statics that other screens read; the sync button only opens SyncDatabase.
 */
package com.jaltatec.smartstores.Home_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.POJO_CLASS.Location_Data;
import com.jaltatec.smartstores.R;
import com.jaltatec.smartstores.Scan_Activities.ScanActivity;
import com.jaltatec.smartstores.Sync_Database.SyncDatabase;

import java.util.List;

/**
 * Picks the location to count and starts the scan screen there, opens the database sync, and
 * holds the direct mode switch.
 */
public class Home_Activity extends AppCompatActivity {
    Spinner spinner_location;
    Switch switch_direct;
    Button btn_start, btn_sync;
    /**
     * The list the adapter shows; spinner positions index straight into it.
     */
    List<Location_Data> locations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle("Home");

        spinner_location = findViewById(R.id.spinner_location);
        switch_direct = findViewById(R.id.switch_direct);
        btn_start = findViewById(R.id.btn_start);
        btn_sync = findViewById(R.id.btn_sync);

        // The first entry is the "--Select Location--" placeholder.
        locations = ProductDatabase.getInstance(this).getAllLocation();
        // ArrayAdapter shows each entry's toString, which for Location_Data is its name.
        ArrayAdapter<Location_Data> adapter = new ArrayAdapter<Location_Data>(this, android.R.layout.simple_spinner_item, locations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_location.setAdapter(adapter);

        // The switch starts from the shared static, so reopening Home keeps the last choice; the
        // listener then writes every toggle back at once.
        switch_direct.setChecked(GlobalClass.isdirect);
        switch_direct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalClass.isdirect = isChecked;
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = spinner_location.getSelectedItemPosition();
                // Position 0 is the placeholder and -1 means nothing is selected, as with an empty
                // list, so both are refused.
                if (position <= 0) {
                    Toast.makeText(Home_Activity.this, "Please Select Location", Toast.LENGTH_SHORT).show();
                } else {
                    Location_Data location = locations.get(position);
                    // The code is stored globally as well as passed in the intent.
                    GlobalClass.location_code = location.getLocation_code();
                    Intent intent = new Intent(Home_Activity.this, ScanActivity.class);
                    intent.putExtra("location_name", location.getLocation_name());
                    intent.putExtra("location_code", location.getLocation_code());
                    // userID is the id Login stored; if Home opens without a login it is whatever
                    // the static holds.
                    intent.putExtra("urcode", GlobalClass.userID);
                    startActivity(intent);
                }
            }
        });

        btn_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, SyncDatabase.class));
            }
        });
    }
}
