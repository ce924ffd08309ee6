package com.jaltatec.smartstores;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.Login.Login_Activity;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.Sync_Database.SyncDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-ins and a fresh database for each test, and walks the app's screens the way a
 * user does: register (behind the licence), log in, sync.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String CODE = "SS-1001";
    static final String EMAIL = "anna@store.test";
    StandIns standIns;

    @Before
    public void freshApp() throws Exception {
        // The helper is a process-wide singleton; each test starts from an empty database.
        Field instance = ProductDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((ProductDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
        RuntimeEnvironment.getApplication().getDatabasePath(ProductDatabase.DB_NAME).delete();
        // DATABASE_FILE_PATH is fixed when its class loads, as on a device: keep the storage there.
        String path = ProductDatabase.DATABASE_FILE_PATH;
        new File(new File(path).getParentFile(), "Log.txt").delete();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(path.substring(0, path.indexOf("/Android/media/"))));
        GlobalClass.RegCode = GlobalClass.productlist = GlobalClass.userID = "";
        GlobalClass.rack_no = GlobalClass.location_code = GlobalClass.itemCode = "";
        GlobalClass.isdirect = false;
        GlobalClass.CurrentCount = 0;
        standIns = new StandIns();
    }

    @After
    public void stopStandIns() {
        standIns.close();
    }

    /** Runs the main looper until done holds, while the stand-ins answer on their own threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<String> rows(String sql, String... args) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = ProductDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(i == 0 ? "" : "|").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registration behind the licence, as a try calls it; returns the intent that opens Login. */
    static Intent register() throws InterruptedException {
        return register(CODE);
    }

    static Intent register(String code) throws InterruptedException {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.edt_regCode.setText(code);
        activity.edt_emailid.setText(EMAIL);
        activity.requestforItemSchema(code);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in on the Login screen that intent opens; returns the intent that opens Home. */
    static Intent login(Intent loginIntent, String user, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edt_userid)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    /** Home → Sync Database → the button, until the sync opens Home again; returns that intent. */
    static Intent sync(Intent homeIntent) throws InterruptedException {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, homeIntent).setup().get();
        home.findViewById(R.id.btn_sync).performClick();
        Intent syncIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SyncDatabase.class.getName(), syncIntent.getComponent().getClassName());
        SyncDatabase sync = Robolectric.buildActivity(SyncDatabase.class, syncIntent).setup().get();
        sync.findViewById(R.id.sync_database).performClick();
        waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null && rows("SELECT * FROM location_table").size() == 2);
        return shadowOf(sync).getNextStartedActivity();
    }

    /** A registered, logged-in and synced app; returns the intent that opens Home. */
    static Intent readyHome() throws InterruptedException {
        return sync(login(register(), "ANNA", "anna123"));
    }
}
