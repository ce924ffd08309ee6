package com.jaltatec.smartstores;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Login.Login_Activity;
import com.jaltatec.smartstores.Scan_Activities.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationActivityTest extends AppTestBase {

    @Test
    public void registrationBuildsTheItemTableStoresSettingsAndUsersThenOpensLogin() throws Exception {
        // The settings row below shows that register without an argument registers SS-1001.
        Intent next = register();

        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("0|_id|INTEGER(30)|0", "1|itemcode|INTEGER(30)|1", "2|productname|NVARCHAR(100)|0",
                        "3|barcode|NVARCHAR(30)|0", "4|unit|NVARCHAR(100)|0", "5|system_qty|NVARCHAR(10)|0",
                        "6|user_id|NVARCHAR(10)|0", "7|date_added|NVARCHAR(30)|0"),
                rows("SELECT cid, name, type, pk FROM pragma_table_info('product_table')"));
        // Lists ix_product_table's columns in index order. The same four, comma-joined in that
        // order, are stored as products in settings_table below.
        assertEquals(Arrays.asList("itemcode", "barcode", "user_id", "date_added"),
                rows("SELECT name FROM pragma_index_info('ix_product_table')"));
        assertEquals(Collections.singletonList("SS-1001|itemcode,barcode,user_id,date_added"),
                rows("SELECT registration_code, products FROM settings_table"));
        assertEquals(Arrays.asList("ANNA|Anna Berg|anna@store.test|anna123", "RAVI|Ravi Nair|ravi@store.test|ravi456"),
                rows("SELECT user_id, user_name, user_email, user_password FROM user_table ORDER BY user_id"));
        assertEquals("Successfully User Synced", toast());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Registration posts exactly one notification, and its small icon must be the idcc
        // drawable.
        assertEquals(1, posted.size());
        assertEquals(R.drawable.idcc, posted.get(0).getSmallIcon().getResId());
        // the log lands beside the database folder
        File log = new File(new File(ProductDatabase.DATABASE_FILE_PATH).getParentFile(), "Log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("get_itemschema"));
        // the database, users' passwords included, stays in the app's own folder
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(ProductDatabase.DB_NAME).isFile());
        // The database must not be written under DATABASE_FILE_PATH, although the log goes beside
        // that folder.
        assertFalse(new File(ProductDatabase.DATABASE_FILE_PATH, ProductDatabase.DB_NAME).exists());
    }

    @Test
    public void aSchemaEndingInAFieldThatIsNoIndexKeyStillGetsItsIndexAndSettingsAndScans() throws Exception {
        // SS-1002's schema ends in a field that is no index key, yet the index still holds its two
        // key fields.
        Intent loginIntent = register("SS-1002");
        assertEquals(Arrays.asList("itemcode", "barcode"), rows("SELECT name FROM pragma_index_info('ix_product_table')"));
        assertEquals(Collections.singletonList("SS-1002|itemcode,barcode"), rows("SELECT registration_code, products FROM settings_table"));

        // Carries this registration through login, sync and counting, so a barcode lookup runs on
        // the table this schema built.
        ScanActivity scan = ScanActivityTest.startCount(sync(login(loginIntent, "MIRA", "mira789")));
        ScanActivityTest.enter(scan, "R1", "4006000020024");
        // The name is read from the table's fourth row here, where ScanActivityTest reads child 2
        // under SS-1001's schema.
        TableRow name = (TableRow) ((TableLayout) scan.findViewById(R.id.mytable)).getChildAt(3);
        assertEquals("Rye Bread 750g", ((TextView) name.getChildAt(1)).getText().toString());
    }

    @Test
    public void aSchemaWithNoIndexKeyStillGetsItsTableAndSettings() throws Exception {
        register("SS-1003");
        // With no index key the table still gets all four columns, and products is stored empty,
        // hence nothing after the |.
        assertEquals(4, rows("SELECT name FROM pragma_table_info('product_table')").size());
        assertEquals(Collections.singletonList("SS-1003|"), rows("SELECT registration_code, products FROM settings_table"));
    }

    @Test
    public void aSecondSchemaFetchOnTheSameScreenBuildsTheSameTable() throws Exception {
        // SS-1004 has no user table, so the first round stops at the user sync and the user tries again
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.edt_regCode.setText("SS-1004");
        activity.edt_emailid.setText(EMAIL);
        for (int i = 0; i < 2; i++) {
            // Clearing the toasts each round makes the wait below see this round's error, not the
            // previous one.
            ShadowToast.reset();
            // Both rounds run on one activity, so the second meets a product_table that the first
            // already built.
            activity.requestforItemSchema("SS-1004");
            waitFor(() -> "Error in Api call".equals(toast()));
        }
        // Still exactly the schema's three columns: the second build neither added columns again
        // nor left the table missing.
        assertEquals(Arrays.asList("_id", "itemcode", "productname"), rows("SELECT name FROM pragma_table_info('product_table')"));
    }

    @Test
    public void unknownCodeStoresNothingAndClosesTheWaitDialog() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.edt_regCode.setText("NO-SUCH-CODE");
        activity.edt_emailid.setText(EMAIL);
        activity.requestforItemSchema("NO-SUCH-CODE");
        // The wait dialog closing marks the end of the failed call, so only then are the tables
        // checked.
        waitFor(() -> !activity.progressDialog.isShowing());

        assertTrue(rows("SELECT * FROM settings_table").isEmpty());
        assertTrue(rows("SELECT * FROM user_table").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void licenceRefusalShowsBothDialogsThenTheLoginRefusal() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.edt_regCode.setText(CODE);
        activity.edt_emailid.setText(EMAIL);

        // "No" only closes the dialog
        activity.btn_register.performClick();
        AlertDialog first = awaitAlert(null);
        assertEquals(activity.getString(R.string.alert_loginmsg), ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !first.isShowing() && !activity.progressDialog.isShowing());

        activity.btn_register.performClick();
        // Passing the first dialog makes the wait skip it, because getLatestDialog keeps returning
        // it until a new dialog shows.
        AlertDialog again = awaitAlert(first);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog second = awaitAlert(again);
        assertEquals(activity.getString(R.string.alert_loginseconddialog), ((TextView) second.findViewById(android.R.id.message)).getText().toString());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // device_login is refused too: its message shows and the wait dialog goes
        waitFor(() -> "No licence is free for this device".equals(toast()));
        waitFor(() -> !activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.btn_register.performClick();
        // The code field is checked first, so with both fields empty its error is the one shown.
        assertEquals("Please Enter Registration Code!", activity.edt_regCode.getError().toString());

        activity.edt_regCode.setText(CODE);
        activity.btn_register.performClick();
        assertEquals("Please Enter Email !", activity.edt_emailid.getError().toString());
        // No dialog was ever shown, so neither click got as far as a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void belowAndroid10WithoutPhonePermissionRegisterStillAnswers() {
        // Forces SDK_INT to 28, Android 9, through reflection so the activity takes its
        // pre-Android 10 path; no phone permission is granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.btn_register.performClick();
        assertEquals("Please Enter Registration Code!", activity.edt_regCode.getError().toString());
    }

    /**
     * Waits for a showing AlertDialog that is a different object from previous. The identity check
     * tells a new alert from the old one that getLatestDialog still returns.
     */
    private static AlertDialog awaitAlert(Dialog previous) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
