/*
 * Checks the sync screen. A full sync fills product_table, location_table and user_table and
 * returns Home. A failed sync, whether offline, with the data server stopped or with an import
 * error, leaves the stored rows as they were or keeps the user on the sync screen.
 * MyTemplate.add_records is also called directly to show how a batch of records maps onto columns.
 * ITEMS, LOCATIONS and USERS are the rows one full sync of the default registration leaves, in the
 * | form that rows gives.
 */
package com.jaltatec.smartstores;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.POJO_CLASS.MyTemplate;
import com.jaltatec.smartstores.Sync_Database.SyncDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

public class SyncDatabaseTest extends AppTestBase {
    /**
     * Each entry follows product_table's columns: _id, itemcode, productname, barcode, unit,
     * system_qty, user_id, date_added.
     */
    static final List<String> ITEMS = Arrays.asList(
            "1|1001|Basmati Rice 5kg|8901000010011|BAG|40|ANNA|01-12-2026",
            "2|1002|Sunflower Oil 1L|8901000010028|BTL|120|ANNA|01-12-2026",
            "3|1003|Green Tea 100g|8901000010035|BOX|75|RAVI|02-12-2026",
            "4|1004|Dish Soap 500ml|8901000010042|BTL|60|RAVI|02-12-2026",
            "5|1005|Paper Towels 6pk|8901000010059|PACK|30|ANNA|03-12-2026");
    static final List<String> LOCATIONS = Arrays.asList("Main Warehouse|WH01|01-12-2026 09:00:00", "Shop Floor|SH02|02-12-2026 10:30:00");
    static final List<String> USERS = Arrays.asList("ANNA|anna123", "RAVI|ravi456");

    @Test
    public void syncFillsTheTablesWithTheDataServersRowsAndReturnsHome() throws Exception {
        Intent home = readyHome();

        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // The success toast ends with a space.
        assertEquals("Successfully Inserted ", toast());
        assertEquals(ITEMS, rows("SELECT * FROM product_table ORDER BY itemcode"));
        assertEquals(LOCATIONS, rows("SELECT location_name, location_code, created_date FROM location_table ORDER BY location_name"));
        assertEquals(USERS, rows("SELECT user_id, user_password FROM user_table ORDER BY user_id"));
        File files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Json Files");
        // The five item rows came as two numbered files, kept under Json Files in the app's files
        // folder.
        assertEquals(Arrays.asList("item1.json", "item2.json"), Arrays.asList(files.list()).stream().sorted().toList());
    }

    @Test
    public void aBatchIsKeptWholeOrNotAtAllAndEachRowGetsOnlyItsOwnValues() {
        // One column list serves both batches and is matched to each record's values by position.
        ArrayList<String> columns = new ArrayList<>(Arrays.asList("user_id", "user_name", "user_email"));
        SQLiteDatabase db = ProductDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        MyTemplate template = new MyTemplate(RuntimeEnvironment.getApplication());
        template.add_records(new ArrayList<>(Arrays.asList(record("ANNA", "Anna Berg", "anna@store.test"), record("RAVI", "Ravi Nair"))),
                "user_table", columns, db);
        // The second record has no third value, so its email stays NULL rather than taking the
        // first record's address.
        assertEquals(Arrays.asList("ANNA|anna@store.test", "RAVI|null"), rows("SELECT user_id, user_email FROM user_table ORDER BY user_id"));

        assertThrows(NullPointerException.class, () -> template.add_records(
                new ArrayList<>(Arrays.asList(record("MIRA", "Mira", "mira@store.test"), record("OLGA", null, "olga@store.test"))), "user_table", columns, db));
        // Still two rows: the first record of the failed batch was not kept either, so a batch is
        // written whole or not at all.
        assertEquals(2, rows("SELECT * FROM user_table").size());
    }

    private static MyTemplate record(String... values) {
        MyTemplate record = new MyTemplate(RuntimeEnvironment.getApplication());
        // Values go in the order of the column list passed to add_records.
        record.MyFieldTemp.addAll(Arrays.asList(values));
        return record;
    }

    @Test
    public void offlineSyncSaysSoAndKeepsTheData() throws Exception {
        Intent homeIntent = readyHome();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tapSync(homeIntent);

        assertEquals("No Internet Connection", toast());
        assertEquals(ITEMS, rows("SELECT * FROM product_table ORDER BY itemcode"));
        assertEquals(2, rows("SELECT * FROM location_table").size());
    }

    @Test
    public void aSyncThatCannotReachTheDataServerKeepsTheData() throws Exception {
        Intent homeIntent = readyHome();
        // Stops the data server's HTTP listener, so the sync's requests get no answer.
        standIns.data.stop();
        tapSync(homeIntent);

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ITEMS, rows("SELECT * FROM product_table ORDER BY itemcode"));
        assertEquals(2, rows("SELECT * FROM location_table").size());
    }

    @Test
    public void anImportThatFailsSaysSoAndStaysOnTheSyncScreen() throws Exception {
        // SS-1003's items lack its schema's unit field
        SyncDatabase sync = tapSync(login(register("SS-1003"), "OLGA", "olga321"));

        waitFor(() -> "Failed".equals(toast()));
        // No next screen is started and the activity is not finishing, so the user stays on the
        // sync screen to try again.
        assertNull(shadowOf(sync).getNextStartedActivity());
        assertFalse(sync.isFinishing());
    }

    private static SyncDatabase tapSync(Intent homeIntent) {
        // Home's sync button starts SyncDatabase. That screen is built from the started intent and
        // its own sync button is tapped, and the method returns without waiting, so callers wait
        // for the outcome themselves.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, homeIntent).setup().get();
        home.findViewById(R.id.btn_sync).performClick();
        SyncDatabase sync = Robolectric.buildActivity(SyncDatabase.class, shadowOf(home).getNextStartedActivity()).setup().get();
        sync.findViewById(R.id.sync_database).performClick();
        return sync;
    }
}
