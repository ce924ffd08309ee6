/*
 * Stores products, a location and a counted quantity through the shared ProductDatabase, then
 * reads them back with plain SQL and through the report cursor. The report's price and location
 * name show which rows it joined.
 */
package com.jaltatec.smartstores;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.POJO_CLASS.Added_Quantity;
import com.jaltatec.smartstores.POJO_CLASS.Upload_Location_Data;
import com.jaltatec.smartstores.POJO_CLASS.Upload_Product_Data;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: store calls that no screen reaches, on the tables the helper creates. */
public class ProductDatabaseTest extends AppTestBase {

    @Test
    public void productsOfOneNameStayApartAndTheReportLeavesTheSharedDatabaseOpen() {
        ProductDatabase store = ProductDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Same name, two codes: both rows must stay.
        store.upload_Product_Data(new Upload_Product_Data("1001", "Milk 1L", "1.20", "400", "401", "R-1", "C-1"));
        store.upload_Product_Data(new Upload_Product_Data("1002", "Milk 1L", "1.90", "500", "501", "R-2", "C-2"));
        // rows gives each row as its columns joined by |.
        assertEquals(Arrays.asList("1001|Milk 1L", "1002|Milk 1L"), rows("SELECT prod_code, product_name FROM product_table ORDER BY prod_code"));

        store.upload_location_data(new Upload_Location_Data("Main Warehouse", "WH01", "01-12-2026"));
        // The report must give 1002's 1.90, not the 1.20 of same-named 1001, so it has to join on
        // the code.
        store.newQuantity(new Added_Quantity(1, 6, "WH01", "1002", "ANNA", "2026-12-01 09:00:00", "R1"));
        // Taken before the report and queried after the report is closed; if closing the report
        // closed the shared database, that query would throw.
        SQLiteDatabase shared = store.getWritableDatabase();
        Cursor report = store.getAllreport();
        assertTrue(report.moveToFirst());
        assertEquals("1.90|6|Main Warehouse", report.getString(report.getColumnIndex("rsp_price")) + "|"
                + report.getString(report.getColumnIndex("new_quanity")) + "|" + report.getString(report.getColumnIndex("location_name")));
        report.close();
        Cursor count = shared.rawQuery("SELECT COUNT(*) FROM item_location_table", null);
        assertTrue(count.moveToFirst());
        assertEquals(1, count.getInt(0));
        count.close();
    }
}
