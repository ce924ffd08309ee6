/*
 * Runs the stock-count screen for one location: a scanned barcode is looked up as a product, every
 * product column is shown as a label/value row, and the entered quantity either inserts a new
 * item-location row or updates the existing one for that item and rack. The key listener and the
 * editor-action listener run the same lookup, and the submit button writes the result. Static
 * fields in GlobalClass (rack_no, itemCode, CurrentCount, isdirect) carry state between scans and
 * across relaunches, since each submit restarts this screen with the same three extras. onCreate
 * must capture the product column names and the location extras before any scan, and a scan must
 * set GlobalClass.itemCode before submit uses it.
 */
package com.jaltatec.smartstores.Scan_Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.POJO_CLASS.Added_Quantity;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ScanActivity extends AppCompatActivity {

    /**
     * Opened by each submit to test whether a row already exists for this location, item and rack,
     * and closed at the end of that submit.
     */
    private Cursor productInfoCursor;
    /**
     * Shared by updatemax and totalCount; each call reopens it from getMax and closes it when
     * done.
     */
    private Cursor maxCursor;
    SQLiteDatabase database;
    ProductDatabase productDatabase;
    Cursor product_cursor;
    /**
     * finalcountmax is the id given to the next inserted row, set by updatemax to one more than
     * the value getMax returns.
     */
    int count, scqty, finalcountmax;
    /**
     * Product column names, read once in onCreate in cursor order; productdataArrayList holds one
     * scan's values at the same indexes, so index i pairs a name with its value.
     */
    ArrayList<String> productColArrayList = new ArrayList<String>();
    ArrayList<String> productdataArrayList = new ArrayList<String>();
    String scnmodelnumber, s, lcode;
    EditText scan_data;
    /**
     * The latest search result, kept between scans and closed before the next search replaces it.
     */
    private Cursor cursor;
    Added_Quantity added_quantity;
    String quant_added;
    Button btn_submit;
    EditText add_quantity;
    TableRow tableRow;
    TableLayout tablelayout;
    TextView scanitemcode, scanwholsesaleprice, scanretailprice, scanmodelnumber, scanserial, scancategory, scantype, scanitemdescription;
    String scanitserial;
    TextView scantotal, scanwtotal, scansysqty;
    String scan_result, scanitcode, namss, user_id, name;

    TextView location_name, textView, textView1;
    TextView maxvalue;
    TextView tv_lastqty, tv_db_rack;
    TextView tv_lastItemName, tv_lastBarcode;

    EditText rack_no;

    LinearLayout ll_dynamiclayout, llhorz, ll_dynamichorizontal;
    LinearLayout ll_lastqtylay;
    LinearLayout ll_lasaddqty;
    LinearLayout ll_lastBarcode,ll_lastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        scan_data = findViewById(R.id.editTextscan_data);
        scan_data.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rack_no = findViewById(R.id.rack_no);

        rack_no.setSelectAllOnFocus(true);

        // Restores the rack saved by an earlier scan or submit, so after a relaunch the user can
        // keep scanning into the same rack without retyping it.
        if (!GlobalClass.rack_no.equals("")) {
            rack_no.setText(GlobalClass.rack_no);
            scan_data.requestFocus();
        }

        tablelayout = findViewById(R.id.mytable);
        tv_lastqty = findViewById(R.id.tv_lastqty);
        tv_db_rack = findViewById(R.id.db_rack);
        tv_lastItemName = findViewById(R.id.lastProductName);
        tv_lastBarcode = findViewById(R.id.lastbarcode);
        ll_lastqtylay = findViewById(R.id.ll_lastaddedlayout);
        ll_lasaddqty = findViewById(R.id.adqty_layout);
        ll_lastBarcode=findViewById(R.id.ll_lastBarcode);
        ll_lastName=findViewById(R.id.ll_lastName);
        maxvalue = findViewById(R.id.maxvalue);

        btn_submit = findViewById(R.id.button_submit);
        add_quantity = findViewById(R.id.enter_quant);
        // The quantity field and submit button stay hidden until a scan finds a product.
        add_quantity.setVisibility(View.INVISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        getSupportActionBar().show();

        productDatabase = ProductDatabase.getInstance(ScanActivity.this);

        database = productDatabase.getReadableDatabase();
        product_cursor = productDatabase.getproducts();
        // The column set of this cursor decides which rows the result table shows; each scan reads
        // these same names from the search cursor.
        count = product_cursor.getColumnCount();

        // Fills the last-entry panel before any scan, so the screen opens showing the most recent
        // entry for the location.
        lastProductDetails();


        //storing the all column names in arraylist
        try {
            if (count > 0) {
                for (int ii = 0; ii < count; ii++) {
                    String colName = product_cursor.getColumnName(ii);
                    productColArrayList.add(colName);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        // Every relaunch in this class passes location_name, location_code and urcode again, so
        // these values survive the restart after each submit.
        Bundle b = getIntent().getExtras();
        name = b.getString("location_name");
        lcode = b.getString("location_code");
        user_id = b.getString("urcode");
        if (name != null) {
            setTitle(name);
        }
        // Must run after lcode is read, because getMax is queried per location.
        updatemax();


        scan_data.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs one lookup even though the
                // key also produces an ACTION_UP event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        scan_result = scan_data.getText().toString().trim();
                        // Saved globally so the relaunched screen can refill the rack field.
                        GlobalClass.rack_no = rack_no.getText().toString().trim();
                        productdataArrayList.clear();
                        // Rows from the previous scan are dropped before the new result is drawn.
                        tablelayout.removeAllViews();
                        tablelayout.setVisibility(View.VISIBLE);

                        // An empty scan cancels entry mode and shows the last saved entry again.
                        if (TextUtils.isEmpty(scan_data.getText().toString())) {
                            add_quantity.setVisibility(View.INVISIBLE);
                            btn_submit.setVisibility(View.INVISIBLE);
                            ll_lastqtylay.setVisibility(View.GONE);
                            lastProductDetails();
                            return true;
                        } else {

                            // A rack is required before lookup because quantity rows are read and
                            // written per location, item and rack.
                            if (rack_no.getText().toString().equals("")) {
                                rack_no.setError("Enter Rack No");
                                rack_no.requestFocus();
                                return true;
                            }

                            if (cursor != null) cursor.close();
                            cursor = productDatabase.getProductBySearch(scan_result);

                            // moveToFirst is true only when the search returned at least one row;
                            // the first row is the one shown.
                            if (cursor.moveToFirst()) {


                                add_quantity.setVisibility(View.VISIBLE);
                                btn_submit.setVisibility(View.VISIBLE);
                                ll_lastqtylay.setVisibility(View.VISIBLE);
                                ll_lasaddqty.setVisibility(View.VISIBLE);
                                ll_lastBarcode.setVisibility(View.GONE);
                                ll_lastName.setVisibility(View.GONE);

                                try {
                                    for (int i = 0; i < productColArrayList.size(); i++) {
                                        // Each stored column name is looked up in the search
                                        // cursor; if a name is absent, getColumnIndex gives -1,
                                        // getString throws, the catch prints the message, and only
                                        // the rows built so far are shown.
                                        String coloumnValues = cursor.getString(cursor.getColumnIndex(productColArrayList.get(i)));
                                        productdataArrayList.add(coloumnValues);
                                    }

                                    if (productdataArrayList.size() > 0) {
                                        for (int i = 0; i < productdataArrayList.size(); i++) {
                                            TableRow tr = new TableRow(ScanActivity.this);
                                            TextView txtcol = new TextView(ScanActivity.this);
                                            TextView textView = new TextView(ScanActivity.this);
                                            tr.setGravity(Gravity.CENTER_HORIZONTAL);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            txtcol.setLayoutParams(layoutParams);
                                            txtcol.setText(productColArrayList.get(i).toUpperCase());
                                            txtcol.setGravity(Gravity.LEFT);
                                            txtcol.setTextSize(16);
                                            txtcol.setPadding(10, 5, 5, 5);
                                            txtcol.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            // Both cells get width 0 and weight 4, so the name and
                                            // value columns split the row width equally.
                                            txtcol.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
                                            tr.addView(txtcol);
                                            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                            textView.setText(productdataArrayList.get(i));
                                            textView.setTextSize(16);
                                            textView.setGravity(Gravity.LEFT);
                                            textView.setPadding(5, 5, 10, 5);
                                            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            textView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
                                            tr.addView(textView);
                                            tablelayout.addView(tr);

                                            // Records the item code for the later quantity lookup
                                            // and submit; if no column is named itemcode,
                                            // GlobalClass.itemCode keeps the previous scan's
                                            // value.
                                            if (productColArrayList.get(i).equalsIgnoreCase("itemcode")) {
                                                GlobalClass.itemCode = productdataArrayList.get(i).toString();
                                            }

                                        }
                                    }

                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }


                                // Looks up the earlier entry for this location, item and rack;
                                // when none exists, the panel shows 0 instead.
                                added_quantity = productDatabase.getData(lcode, GlobalClass.itemCode, rack_no.getText().toString());
                                if (added_quantity != null) {
                                    ll_lastqtylay.setVisibility(View.VISIBLE);
                                    int n = added_quantity.getAdded_quantity();
                                    Log.d("n", String.valueOf(n));
                                    String lastValue = Integer.toString(n);
                                    tv_lastqty.setText(lastValue);
                                } else if (added_quantity == null) {
                                    tv_lastqty.setText(" 0");
                                }
                                // In this path the rack label comes from getRack, keyed only by
                                // location and item, while the editor-action path takes it from
                                // the added_quantity row.
                                String rack = productDatabase.getRack(lcode, GlobalClass.itemCode);

                                if (rack != null) {
                                    tv_db_rack.setText(rack);
                                } else {
                                    tv_db_rack.setText("");

                                }
                                // With isdirect set, the quantity is submitted at once using
                                // whatever the quantity field currently holds, without waiting for
                                // a tap.
                                if (GlobalClass.isdirect) {
                                    btn_submit.performClick();
                                }

                            }

                            // Runs only on a miss; after a hit this test is false and control
                            // falls through to the delayed focus move.
                            if (!cursor.moveToFirst()) {
                                final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.beep04);
                                mp.start();
                                // The player frees itself when the beep finishes, so nothing else
                                // needs to hold or release it.
                                mp.setOnCompletionListener(MediaPlayer::release);
                                alertDialog();

                                Toast.makeText(ScanActivity.this, "Product Not Found", Toast.LENGTH_SHORT).show();
                                scan_data.requestFocus();
                                scan_data.setText("");
                                add_quantity.setVisibility(View.INVISIBLE);
                                btn_submit.setVisibility(View.INVISIBLE);
                                ll_lastqtylay.setVisibility(View.GONE);

                                // Returning here skips the focus move, so focus stays on the
                                // cleared scan field for the next barcode.
                                return true;

                            }

                        }


                    } catch (Exception ex) {
                    }

                    // move focus to the quantity field once the scan has been handled
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Posted 200 ms later on the main thread; clearing the current focus
                            // first lets the quantity field take focus and the soft keyboard open
                            // for it.
                            getCurrentFocus().clearFocus();
                            add_quantity.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(add_quantity, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);

                    // The Enter event is consumed on every handled path, including when an
                    // exception was swallowed above.
                    return true;
                }
                return false;
            }
        });


        // Handles the soft keyboard Done action with the same steps as the Enter key listener,
        // except that the rack label comes from the found row and the quantity field gets focus
        // right away instead of after a delay.
        scan_data.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        scan_result = scan_data.getText().toString().trim();
                        GlobalClass.rack_no = rack_no.getText().toString().trim();
                        productdataArrayList.clear();
                        tablelayout.removeAllViews();
                        tablelayout.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(scan_data.getText().toString())) {
                            add_quantity.setVisibility(View.INVISIBLE);
                            btn_submit.setVisibility(View.INVISIBLE);
                            ll_lastqtylay.setVisibility(View.GONE);
                            lastProductDetails();
                            return true;
                        } else {


                            if (rack_no.getText().toString().equals("")) {
                                rack_no.setError("Enter Rack No");
                                rack_no.requestFocus();
                                return true;
                            }

                            if (cursor != null) cursor.close();
                            cursor = productDatabase.getProductBySearch(scan_result);

                            if (cursor.moveToFirst()) {

                                add_quantity.setVisibility(View.VISIBLE);
                                btn_submit.setVisibility(View.VISIBLE);
                                ll_lastqtylay.setVisibility(View.VISIBLE);
                                ll_lasaddqty.setVisibility(View.VISIBLE);
                                ll_lastBarcode.setVisibility(View.GONE);
                                ll_lastName.setVisibility(View.GONE);


                                try {
                                    for (int i = 0; i < productColArrayList.size(); i++) {
                                        String coloumnValues = cursor.getString(cursor.getColumnIndex(productColArrayList.get(i)));
                                        productdataArrayList.add(coloumnValues);
                                    }

                                    if (productdataArrayList.size() > 0) {
                                        for (int i = 0; i < productdataArrayList.size(); i++) {
                                            TableRow tr = new TableRow(ScanActivity.this);
                                            TextView txtcol = new TextView(ScanActivity.this);
                                            TextView textView1 = new TextView(ScanActivity.this);
                                            tr.setGravity(Gravity.CENTER_HORIZONTAL);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            txtcol.setLayoutParams(layoutParams);
                                            txtcol.setText(productColArrayList.get(i).toUpperCase());
                                            txtcol.setGravity(Gravity.LEFT);
                                            txtcol.setTextSize(16);
                                            txtcol.setPadding(10, 5, 5, 5);
                                            txtcol.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            txtcol.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
                                            tr.addView(txtcol);
                                            textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                            textView1.setText(productdataArrayList.get(i));
                                            textView1.setTextSize(16);
                                            textView1.setGravity(Gravity.LEFT);
                                            textView1.setPadding(5, 5, 10, 5);
                                            textView1.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            textView1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
                                            tr.addView(textView1);
                                            tablelayout.addView(tr);

                                            if (productColArrayList.get(i).equalsIgnoreCase("itemcode")) {
                                                GlobalClass.itemCode = productdataArrayList.get(i).toString();

                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }

                                added_quantity = productDatabase.getData(lcode, GlobalClass.itemCode, rack_no.getText().toString());
                                if (added_quantity != null) {
                                    ll_lastqtylay.setVisibility(View.VISIBLE);
                                    int n = added_quantity.getAdded_quantity();
                                    Log.d("n", String.valueOf(n));
                                    String lastValue = Integer.toString(n);
                                    tv_lastqty.setText(lastValue);
                                    // Takes the rack from the earlier entry itself; with no
                                    // earlier entry the label is cleared below.
                                    String rack = added_quantity.getRack_no();

                                    tv_db_rack.setText(rack);
                                } else if (added_quantity == null) {
                                    tv_lastqty.setText(" 0");
                                    tv_db_rack.setText("");
                                }
                                // Focus moves before any automatic submit so the field is active
                                // if isdirect is off.
                                add_quantity.requestFocus();
                                if (GlobalClass.isdirect) {
                                    btn_submit.performClick();
                                }
                            }

                            // Miss path, the same as in the key listener: beep, dialog, toast, and
                            // a cleared scan field.
                            if (!cursor.moveToFirst()) {
                                final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.beep04);
                                mp.start();
                                mp.setOnCompletionListener(MediaPlayer::release);
                                alertDialog();
                                Toast.makeText(ScanActivity.this, "Product Not Found", Toast.LENGTH_SHORT).show();
                                scan_data.requestFocus();
                                scan_data.setText("");
                                add_quantity.setVisibility(View.INVISIBLE);
                                btn_submit.setVisibility(View.INVISIBLE);
                                ll_lastqtylay.setVisibility(View.GONE);

                                return true;
                            }

                        }


                    } catch (Exception ex) {
                        Log.i("TAG", "onEditorAction: ");
                    }
                    // The Done action is consumed whether or not a product was found.
                    return true;
                }
                return false;
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                quant_added = add_quantity.getText().toString();
                // Saved again at submit time so the relaunched screen restores the rack even if
                // the user edited it after scanning.
                GlobalClass.rack_no = rack_no.getText().toString().trim();
                // An empty quantity only shows a field error, and nothing is written.
                if (TextUtils.isEmpty(add_quantity.getText().toString())) {
                    add_quantity.setError("please enter the Value");
                } else {
                    // Integer.parseInt needs the field to hold plain integer text, for example 12.
                    int quantity = Integer.parseInt(quant_added);

                    // A row for this location, GlobalClass.itemCode and rack decides between
                    // inserting and updating; getCount below is the row count whatever moveToNext
                    // returned.
                    productInfoCursor = productDatabase.getProductInfo(lcode, GlobalClass.itemCode, rack_no.getText().toString());
                    productInfoCursor.moveToNext();

                    // No row yet, so a new row is inserted with id finalcountmax, the entered
                    // quantity, location, item, user, formatted time and rack.
                    if (productInfoCursor.getCount() <= 0) {

                        // The entry time is stored as text in the pattern year-month-day
                        // hour:minute:second, so that it sorts in time order.
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String formattedDate = df.format(c.getTime());
                        productDatabase.newQuantity(new Added_Quantity(finalcountmax, quantity, lcode, GlobalClass.itemCode, user_id, formattedDate, rack_no.getText().toString()));
                        Toast.makeText(ScanActivity.this, "Added_Successfully", Toast.LENGTH_SHORT).show();
                        // Recomputed right after the insert so the next new row gets the following
                        // id.
                        updatemax();
                        // Relaunches this screen with the same extras so the next scan starts from
                        // a fresh onCreate; the lines after it still reset this instance's views.
                        Intent intent = new Intent(ScanActivity.this, ScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("location_name", name);
                        intent.putExtra("location_code", lcode);
                        intent.putExtra("urcode", user_id);
                        startActivity(intent);
                        scan_data.requestFocus();
                        add_quantity.setText("1");
                        add_quantity.clearFocus();
                        add_quantity.setVisibility(View.INVISIBLE);
                        btn_submit.setVisibility(View.INVISIBLE);
                        ll_lastqtylay.setVisibility(View.GONE);
                        tablelayout.setVisibility(View.INVISIBLE);


                        // CurrentCount counts successful submits and is shown after Total Scan in
                        // the label.
                        GlobalClass.CurrentCount++;
                        totalCount();

                    } else {

                        // A row already exists for this item, location and rack, so it is updated
                        // in place instead of inserting a second row.
                        updatedb(GlobalClass.itemCode, lcode, quantity, rack_no.getText().toString().trim());
                        GlobalClass.CurrentCount++;

                        totalCount();
                        // This instance is finished before the relaunch, unlike the insert path,
                        // which keeps running after startActivity.
                        finish();
                        Intent intent = new Intent(ScanActivity.this, ScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("location_name", name);
                        intent.putExtra("location_code", lcode);
                        intent.putExtra("urcode", user_id);
                        startActivity(intent);

                    }
                    // Closed on both paths once the insert or update has been issued.
                    productInfoCursor.close();

                    // Refreshes the last-entry panel so it reflects the row just written.
                    lastProductDetails();
                    scan_data.setText("");
                    scan_data.selectAll();
                    scan_data.requestFocus();


                }
            }
        });

    }

    public void getProducts() {
        database = productDatabase.getReadableDatabase();
        product_cursor = database.rawQuery("SELECT * FROM  product_table", null);

        if (product_cursor.moveToFirst()) {
            do {
                for (int i = 0; i < product_cursor.getColumnCount(); i++) {

                    String coloumnName = product_cursor.getString(i);
                    productColArrayList.add(coloumnName);
                }
            } while (product_cursor.moveToNext());
        }
        product_cursor.close();
    }


    /**
     * Reads the largest stored value for this location from getMax and stores one more than it in
     * finalcountmax; for example, a result of 41 gives 42, and an empty result gives 1. When a row
     * is found it also writes the label, showing the totalscanned row count after Last Scanned
     * Serial Num and CurrentCount after Total Scan.
     */
    private void updatemax() {
        int max = 0;
        maxCursor = productDatabase.getMax(lcode);
        maxCursor.getCount();
        if (maxCursor != null) {
            if (maxCursor.moveToFirst()) {
                try {
                    int lastMax = maxCursor.getInt(0);
                    // The label shows the number of item-location rows for the location, not the
                    // value read from getMax.
                    int currentScan = totalscanned();
                    maxvalue.setText("Last Scanned Serial Num : "+currentScan+" | Total Scan : "+GlobalClass.CurrentCount);
                    max = lastMax;
                } catch (Exception ex) {

                }
            }
            maxCursor.close();
        }
        // Applied whether or not a row was found, so max stays at 0 before this step when the
        // cursor is empty or reading fails.
        max = max + 1;
        finalcountmax = max;
    }

    /**
     * Updates the stored quantity for the item, location and rack, then resets the screen for the
     * next scan with a default quantity of 1; a failure only prints its message and skips the
     * toast and reset.
     */
    private void updatedb(String itemcode, String locationcode, int quantity, String rack_no) {
        try {
            productDatabase.updateproductquant(itemcode, locationcode, quantity, rack_no);
            Toast.makeText(ScanActivity.this, "Updated_Successfully", Toast.LENGTH_SHORT).show();

            scan_data.requestFocus();
            add_quantity.setText("1");
            ll_lastqtylay.setVisibility(View.INVISIBLE);
            ll_lasaddqty.setVisibility(View.INVISIBLE);
            tablelayout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Home_Activity.class));
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Refresh relaunches the screen with the same extras and clears the current scan, table
        // and quantity.
        if (id == R.id.refresh) {

            Intent intent = new Intent(ScanActivity.this, ScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("location_name", name);
            intent.putExtra("location_code", lcode);
            intent.putExtra("urcode", user_id);
            startActivity(intent);
            scan_data.requestFocus();
            scan_data.setText("");
            add_quantity.setText("1");
            add_quantity.clearFocus();
            add_quantity.setVisibility(View.INVISIBLE);
            btn_submit.setVisibility(View.INVISIBLE);
            tablelayout.removeAllViews();
            tablelayout.setVisibility(View.INVISIBLE);
            ll_lastqtylay.setVisibility(View.INVISIBLE);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the most recently created item-location row for GlobalClass.location_code: its rack,
     * quantity, product name and barcode. If the location has no rows, the four labels keep their
     * previous text, and any exception is logged and ignored.
     */
    public void lastProductDetails() {
        ll_lastName.setVisibility(View.VISIBLE);
        ll_lastBarcode.setVisibility(View.VISIBLE);
        ll_lastqtylay.setVisibility(View.VISIBLE);

        try {
            // The left join keeps the entry even with no matching product, so the name and barcode
            // can be null; ordering by the stored time text descending with limit 1 picks the
            // latest entry because that text sorts in time order.
            String query = "select itemlocation.rack_no,itemlocation.new_quanity,productTable.productname ,productTable.barcode from item_location_table itemlocation left join product_table productTable on  itemlocation.item_code_quant=productTable.itemcode where itemlocation.location_code_quant=? order by  itemlocation.created_date_quant DESC limit 1 ";
            // This query is filtered by GlobalClass.location_code, while the other lookups in this
            // class use the lcode extra.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(GlobalClass.location_code)});
            String qty = "", bcode = "", itemname = "";
            if (cursor != null) {
                // The limit makes this loop run at most once.
                while (cursor.moveToNext()) {

                    String rack_no = cursor.getString(0);
                    qty = cursor.getString(1);
                    itemname = cursor.getString(2);
                    bcode = cursor.getString(3);

                    tv_lastqty.setText(qty);
                    tv_db_rack.setText(rack_no);
                    tv_lastBarcode.setText(bcode);
                    tv_lastItemName.setText(itemname);

                }
                cursor.close();
            }
        } catch (Exception ex) {
            Log.i("TAG", "lastProductDetails: ");
        }

    }

    /**
     * Shows the item-not-found popup at full width with a transparent window background, so only
     * the layout's own drawing appears.
     */
    void alertDialog(){
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupview = inflater.inflate(R.layout.item_not_found, null, false);
        final Dialog notFoundDialog = new Dialog(ScanActivity.this);
        notFoundDialog.setContentView(popupview);
        // Not cancelable, so back and outside taps do nothing; only the close view dismisses it.
        notFoundDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(notFoundDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        notFoundDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        notFoundDialog.getWindow().setAttributes(lp);
        notFoundDialog.show();

        TextView tv_close  = notFoundDialog.findViewById(R.id.close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After closing, the scan field is focused with its text selected so the next scan
                // replaces it.
                notFoundDialog.dismiss();
                scan_data.requestFocus();
                scan_data.selectAll();

            }
        });
    }

    /**
     * Refreshes only the scan label with the same text as updatemax; finalcountmax is left
     * unchanged.
     */
    void totalCount(){
        maxCursor = productDatabase.getMax(lcode);
        maxCursor.getCount();
        if (maxCursor != null) {
            if (maxCursor.moveToFirst()) {
                try {
                    maxCursor.getInt(0);
                    int currentScan = totalscanned();
                    maxvalue.setText("Last Scanned Serial Num : "+currentScan+" | Total Scan : "+GlobalClass.CurrentCount);
                } catch (Exception ex) {

                }
            }
            maxCursor.close();
        }
    }


     /**
      * Counts the item-location rows for GlobalClass.location_code by reading the whole matching
      * result set.
      */
     int  totalscanned() {
        String query = "select * from item_location_table where location_code_quant=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(GlobalClass.location_code)});
        // An empty result gives 0; otherwise getCount is the number of matching rows, for example
        // 5 rows gives 5.
        int scanned = cursor.moveToNext() ? cursor.getCount() : 0;
        cursor.close();
        return scanned;
    }

}
