/*
 * Counts stock on ScanActivity after a full registration, login and sync, looking items up by
 * barcode or item code and storing counts in item_location_table. The static helpers here are also
 * used by the other test classes to reach a counting screen, type a rack and a code, and submit a
 * quantity. After each store the activity starts a fresh copy of itself. A test that goes on must
 * therefore call relaunch to build that copy from the intent it was given.
 */
package com.jaltatec.smartstores;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.POJO_CLASS.Added_Quantity;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.Scan_Activities.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanActivityTest extends AppTestBase {

    /** Registered, logged in as ANNA, synced, and counting at Main Warehouse. */
    static ScanActivity startCount() throws Exception {
        return startCount(readyHome());
    }

    /** Counting at the first location of the Home screen that intent opens. */
    static ScanActivity startCount(Intent homeIntent) {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, homeIntent).setup().get();
        ((Spinner) home.findViewById(R.id.spinner_location)).setSelection(1);
        home.findViewById(R.id.btn_start).performClick();
        return relaunch(home);
    }

    /** Opens the screen that the activity started last, as the app's own relaunches do. */
    static ScanActivity relaunch(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, next).setup().get();
    }

    static void enter(ScanActivity scan, String rack, String code) {
        ((EditText) scan.findViewById(R.id.rack_no)).setText(rack);
        EditText field = scan.findViewById(R.id.editTextscan_data);
        field.setText(code);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static String text(ScanActivity scan, int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    static void submit(ScanActivity scan, String quantity) {
        ((EditText) scan.findViewById(R.id.enter_quant)).setText(quantity);
        scan.findViewById(R.id.button_submit).performClick();
    }

    /**
     * Columns in the order serial|quantity|location|item|user|rack, which the expected rows below
     * follow.
     */
    static final String STORED = "SELECT serial_number, new_quanity, location_code_quant, item_code_quant, added_user_id, rack_no FROM item_location_table";

    @Test
    public void aScannedBarcodeIsListedAndItsCountStored() throws Exception {
        ScanActivity scan = startCount();
        enter(scan, "R1", "8901000010028");

        TableLayout table = scan.findViewById(R.id.mytable);
        // One row per column of the product row, the eight of SyncDatabaseTest.ITEMS.
        assertEquals(8, table.getChildCount());
        TableRow name = (TableRow) table.getChildAt(2);
        // Each row holds the field name in capitals, then the value. 8901000010028 is item 1002's
        // barcode in ITEMS.
        assertEquals("PRODUCTNAME", ((TextView) name.getChildAt(0)).getText().toString());
        assertEquals("Sunflower Oil 1L", ((TextView) name.getChildAt(1)).getText().toString());
        // Nothing is stored yet for this item and rack, so the count shows as " 0", with a leading
        // space unlike the "4" shown later.
        assertEquals(" 0", text(scan, R.id.tv_lastqty));

        submit(scan, "4");
        assertEquals("Added_Successfully", toast());
        // Serial 1, quantity 4, at WH01, for item 1002, under the logged-in user, on rack R1.
        assertEquals(Collections.singletonList("1|4|WH01|1002|ANNA|R1"), rows(STORED));
        assertEquals("Last Scanned Serial Num : 1 | Total Scan : 1", text(scan, R.id.maxvalue));
    }

    @Test
    public void theSameItemAndRackAgainAddsToTheStoredCount() throws Exception {
        ScanActivity first = startCount();
        enter(first, "R1", "8901000010028");
        submit(first, "4");

        // the relaunched screen keeps the rack and shows the last entry of the location
        ScanActivity scan = relaunch(first);
        assertEquals("R1", text(scan, R.id.rack_no));
        assertEquals("Sunflower Oil 1L", text(scan, R.id.lastProductName));
        assertEquals("8901000010028", text(scan, R.id.lastbarcode));

        EditText field = scan.findViewById(R.id.editTextscan_data);
        // The item code works in place of the barcode, and the keyboard's Done action starts the
        // lookup as Enter does.
        field.setText("1002");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The stored 4 for this item and rack now shows as the last quantity.
        assertEquals("4", text(scan, R.id.tv_lastqty));
        submit(scan, "3");

        assertEquals("Updated_Successfully", toast());
        // The second submit adds 3 to the same row, 4 + 3 = 7, leaving one row with serial 1.
        assertEquals(Collections.singletonList("1|7|WH01|1002|ANNA|R1"), rows(STORED));
        // another rack is another row, with the next serial
        ScanActivity other = relaunch(scan);
        enter(other, "R2", "1002");
        submit(other, "2");
        assertEquals("2|2|WH01|1002|ANNA|R2", rows(STORED + " ORDER BY serial_number").get(1));
    }

    @Test
    public void theLastEntryPanelShowsTheNewestEntryEvenOverAnOlderMonth() throws Exception {
        ScanActivity first = startCount();
        // A row is stored straight into the database for another item and rack, with an earlier
        // timestamp. The panel must still show the scanned item's entry.
        ProductDatabase.getInstance(first).newQuantity(new Added_Quantity(1, 9, "WH01", "1003", "RAVI", "2026-01-31 18:00:00", "R9"));
        enter(first, "R1", "8901000010028");
        submit(first, "4");
        assertEquals("Sunflower Oil 1L", text(relaunch(first), R.id.lastProductName));
    }

    @Test
    public void anUnknownCodeBeepsShowsNotFoundAndStoresNothing() throws Exception {
        // ShadowMediaPlayer needs media info before the beep's player can be prepared. This gives
        // every source a 200 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ScanActivity scan = startCount();
        enter(scan, "R1", "0000000000000");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Product Not Found", toast());
        assertEquals("", text(scan, R.id.editTextscan_data));
        assertTrue(rows(STORED).isEmpty());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRackIsRequiredBeforeAnyLookup() throws Exception {
        ScanActivity scan = startCount();
        enter(scan, "", "8901000010028");

        assertEquals("Enter Rack No", ((EditText) scan.findViewById(R.id.rack_no)).getError().toString());
        assertEquals(0, ((TableLayout) scan.findViewById(R.id.mytable)).getChildCount());
        assertTrue(rows(STORED).isEmpty());
    }

    @Test
    public void directModeStoresAFoundCodeAtOnce() throws Exception {
        ScanActivity scan = startCount();
        // A static flag, so it holds for every screen until it is set back.
        GlobalClass.isdirect = true;
        enter(scan, "R3", "8901000010011");

        assertEquals("Added_Successfully", toast());
        // Stored at once with quantity 1 for item 1001, whose barcode was entered, with no submit.
        assertEquals(Collections.singletonList("1|1|WH01|1001|ANNA|R3"), rows(STORED));
    }
}
