/*
 * Drives Login and Home through AppTestBase's helpers, which register, log in and sync while
 * StandIns runs, and checks the screens' effects on GlobalClass and on the intents they start.
 * Each test begins from the empty database and cleared statics that AppTestBase sets up.
 */
package com.jaltatec.smartstores;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.Login.Login_Activity;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.Scan_Activities.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginHomeTest extends AppTestBase {

    @Test
    public void loginChecksTheSyncedUsersAndLoadsTheSettings() throws Exception {
        // Registration alone, without a sync, is enough for ANNA's credentials to be accepted
        // below.
        Intent loginIntent = register();
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, loginIntent).setup().get();
        EditText user = login.findViewById(R.id.edt_userid);
        EditText password = login.findViewById(R.id.edt_password);

        // With both fields empty only the user id error is set, as that check comes first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter User ID !", user.getError().toString());
        user.setText("ANNA");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Password !", password.getError().toString());

        // A wrong password for an existing user id must give the toast and start nothing.
        password.setText("ravi456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Invalid User ID or Password", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // userID keeps the empty value freshApp set, showing that a failed login writes no global.
        assertEquals("", GlobalClass.userID);

        password.setText("anna123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ANNA", GlobalClass.userID);
        assertEquals(CODE, GlobalClass.RegCode);
        // The product list is the comma-separated text from the settings row that registration
        // stored, read back unchanged.
        assertEquals("itemcode,barcode,user_id,date_added", GlobalClass.productlist);
    }

    @Test
    public void homeRefusesThePlaceholderAndStartsCountingAtTheChosenLocation() throws Exception {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, readyHome()).setup().get();
        Spinner locations = home.findViewById(R.id.spinner_location);
        // Three entries: the placeholder plus the two locations the sync waits for in
        // location_table.
        assertEquals(3, locations.getCount());
        assertEquals("--Select Location--", locations.getItemAtPosition(0).toString());

        home.findViewById(R.id.btn_start).performClick();
        assertEquals("Please Select Location", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        Switch direct = home.findViewById(R.id.switch_direct);
        // Each toggle writes GlobalClass.isdirect at once, with no button press.
        direct.setChecked(true);
        assertTrue(GlobalClass.isdirect);
        direct.setChecked(false);
        assertFalse(GlobalClass.isdirect);

        // Position 2 is the second real location, SH02 "Shop Floor"; position 0 was refused above.
        locations.setSelection(2);
        home.findViewById(R.id.btn_start).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("SH02", scan.getStringExtra("location_code"));
        assertEquals("Shop Floor", scan.getStringExtra("location_name"));
        assertEquals("ANNA", scan.getStringExtra("urcode"));
        assertEquals("SH02", GlobalClass.location_code);
    }
}
