/*
 * Registers a device with the licence server and then builds the local store from server data. A
 * tap on the register button calls requestforMoreDevice with the registration code, email and
 * device identifiers. A successful profile reply is saved and leads to requestforItemSchema, which
 * rebuilds product_table from the returned field list through createDynamicDatabase and then calls
 * requestforuser to store the users before Login_Activity opens. A "Purchase more device" reply
 * leads through two confirmation dialogs to requestforLogin, which retries requestforMoreDevice if
 * it succeeds. Each request replaces the shared progressDialog field, and each callback path
 * dismisses it.
 */
package com.jaltatec.smartstores;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Login.Login_Activity;
import com.jaltatec.smartstores.Model.MSG;
import com.jaltatec.smartstores.Model.ResultResponseModelAr;
import com.jaltatec.smartstores.Networks.APIService;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.POJO_CLASS.Profile;
import com.jaltatec.smartstores.POJO_CLASS.User;
import com.jaltatec.smartstores.Retrofit.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    /**
     * Reused as the scratch object for each schema row; every loop pass assigns a fresh instance
     * before it is filled and added to arArrayList.
     */
    ResultResponseModelAr resultResponse;

    /**
     * Holds the field list from the latest schema reply; it is cleared before each refill, so it
     * only ever reflects one response.
     */
    ArrayList<ResultResponseModelAr> arArrayList = null;
    public ProgressDialog progressDialog;
    /**
     * Collects every user row received by requestforuser; nothing in this class clears it, so
     * repeated syncs append to it.
     */
    ArrayList<ResultResponseModelAr> resultResponseModelArs;
    EditText edt_regCode, edt_emailid;
    String strRegistrationID;
    JavaEncryption javaEncryption;
    /**
     * serial_no and android_id are read once in onCreate; myKey is their concatenation and is sent
     * as the device key in the profile and login requests.
     */
    String serial_no, android_id, myKey, imei_no;
    ProductDatabase product_database;
    SQLiteDatabase database;
    Button btn_register;
    TextView txtVersion;

    /**
     * Public and static, so it keeps the last identifier chosen in onCreate and can be read
     * without a reference to this activity.
     */
    public static String device_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Opens the shared product database helper; the profile, settings, user rows and the
        // dynamic product table are all written through it.
        product_database = ProductDatabase.getInstance(this);
        database = product_database.getReadableDatabase();
        resultResponseModelArs = new ArrayList<>();
        arArrayList = new ArrayList<>();
        javaEncryption = new JavaEncryption();

        edt_regCode = findViewById(R.id.edt_regcode);
        edt_emailid = findViewById(R.id.edt_email);
        btn_register = findViewById(R.id.btnregister);
        txtVersion = findViewById(R.id.tv_version);

        try {
            // Reads this app's own package info only to show its versionName; a lookup failure
            // only prints the stack trace and leaves the label unset.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText("Version : "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        serial_no = Build.SERIAL;
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // On Android Q and later the ANDROID_ID setting is always used as the device id; on older
        // versions the telephony device id is used only when READ_PHONE_STATE is granted and it
        // returns a non-null value, and ANDROID_ID is the fallback otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE ));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if (telephonyManager.getDeviceId() != null){
                device_id = telephonyManager.getDeviceId();
            }
            else {
                device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }


        // For example a serial "ABC" and an ANDROID_ID "f00d" give the key "ABCf00d"; this string
        // is passed unchanged to the server calls.
        myKey = serial_no + android_id;

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String regcode = edt_regCode.getText().toString().trim();
                String emailID = edt_emailid.getText().toString().trim();

                // The empty checks use the untrimmed text, so input made only of spaces passes
                // them and the trimmed value sent to the server is an empty string.
                if(edt_regCode.getText().toString().length() == 0)
                {
                    edt_regCode.setError("Please Enter Registration Code!");
                }
                else if(edt_emailid.getText().toString().length() == 0)
                {
                    edt_emailid.setError("Please Enter Email !");
                }
                else
                {
                    // The serial number is passed twice, as serial_no and as serial_no2, and the
                    // app id and master product id are fixed strings sent as they are.
                    requestforMoreDevice(regcode,emailID,serial_no,"4",android_id,myKey,serial_no,"668");
                }
            }
        });
    }

    //ItemSchema URL call
    protected void requestforItemSchema(String RegCode) {
        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Uses ApiClient.getClient(), while the profile and login calls use getServerClient(), so
        // the schema and user data come from the client that getClient builds.
        APIService apiService = ApiClient.getClient().create(APIService.class);
        GlobalClass.AppLogWrite("get_itemschema");
        Call<MSG> call = apiService.get_itemschema(RegCode);
        call.enqueue(new retrofit2.Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // The body null check comes first so getStatus() is never called on a missing
                // body; the status match ignores case here, unlike the exact "true" match in the
                // profile and login replies.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        GlobalClass.AppLogWrite("" + response.body().getResult());

                        List<ResultResponseModelAr> result = response.body().getResult();
                        // Cleared before refilling so fields from an earlier schema reply never
                        // leak into the new table definition.
                        arArrayList.clear();
                        for (int i = 0; i < result.size(); i++) {
                            resultResponse = new ResultResponseModelAr();
                            String field_name = result.get(i).getField_name();
                            String field_length = result.get(i).getField_length();
                            String primary_key = result.get(i).getPrimary_key();
                            String index_key = result.get(i).getIndex_key();
                            String in_grid_list = result.get(i).getIn_grid_list();

                            resultResponse.setField_name(field_name);
                            resultResponse.setField_length(field_length);
                            resultResponse.setPrimary_key(primary_key);
                            resultResponse.setIndex_key(index_key);
                            resultResponse.setIn_grid_list(in_grid_list);

                            arArrayList.add(resultResponse);

                        }
                        progressDialog.dismiss();
                        try {

                            // The old product table is dropped before createDynamicDatabase runs,
                            // because that method issues a plain CREATE TABLE that fails if the
                            // table already exists.
                            String sql = " DROP TABLE IF EXISTS product_table";
                            database.execSQL(sql);
                            createDynamicDatabase(getApplicationContext(),"product_table", arArrayList);

                        } catch (Exception e) {
                            // A failure in the drop or the rebuild is only printed; the user sync
                            // below still runs either way.
                            System.out.println(e.getMessage());
                        }

                        // Starts the user sync only after the schema branch has finished, so users
                        // are stored after the product table work on every successful schema
                        // reply.
                        requestforuser("user", RegCode);

                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {

                GlobalClass.AppLogWrite(""+t);
                progressDialog.dismiss();
                Toast.makeText(RegistrationActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                Log.d("abc", t.toString());

            }
        });

    }

    //MoreDevice URL call
    protected void requestforMoreDevice(String reg_code, String email, String serial_no, String app_id, String andriod_id, String myKey, String serial_no2, String master_product_id) {
        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Gson's JsonObject body is serialised back to text and parsed as org.json JSONObject, so
        // a missing key in getString throws JSONException and ends in the "Something wrong !"
        // toast path.
        APIService apiService = ApiClient.getServerClient().create(APIService.class);
        Call<JsonObject> call = apiService.get_Profile( reg_code,  email,  serial_no,  app_id,  andriod_id,  myKey,  serial_no2, master_product_id);

        GlobalClass.AppLogWrite(reg_code+" "+ email+" "+ serial_no+" "+ app_id+" "+ andriod_id+" "+ myKey+" "+ serial_no2+" "+ master_product_id);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                GlobalClass.AppLogWrite(""+response.body());

                if (response.isSuccessful()) {

                    try {
                        JSONObject rootobj = new JSONObject(new Gson().toJson(response.body()));
                        String status = rootobj.getString("status");
                        // Only the exact strings "true" and "false" are handled; any other status
                        // leaves the branches untouched and the progress dialog still showing.
                        if (status.equals("true")) {
                            JSONObject result = rootobj.getJSONObject("result");
                            String company_id = result.getString("company_id");

                            // The licence customer id and the registration code are also kept in
                            // GlobalClass static fields, so other screens can read them after this
                            // activity.
                            GlobalClass.lic_customerid = result.getString("lic_customer_license_id");

                            String registration_code = result.getString("registration_code");
                            strRegistrationID =  registration_code;
                            GlobalClass.RegCode = registration_code;

                            String company_name = result.getString("company_name");
                            // license_no defaults to an empty string when the key is null or
                            // absent, unlike the other fields, which throw if they are absent.
                            String license_no ="";
                            if (!result.isNull("license_no")){
                                license_no = result.getString("license_no");
                            }

                            String contact_person = result.getString("contact_person");
                            String email = result.getString("email");
                            String mobile_no = result.getString("mobile_no");
                            String address = result.getString("address");
                            String country_name = result.getString("country_name");
                            String zone_name = result.getString("zone_name");

                            String password = result.getString("password");
                            String company_logo = result.getString("company_name");
                            String expiry_date = result.getString("expiry_date");
                            // The expiry date is encrypted with JavaEncryption and a fixed key
                            // string before storage, so the profile table holds only the encrypted
                            // form; the cipher exceptions in the catch below come from this call.
                            expiry_date = javaEncryption.encrypt(expiry_date,"12345678");
                            String footer = result.getString("footer");

                            // The profile stores the activity's serial_no field, not the serial_no
                            // parameter of this method, which here carries the same value in the
                            // call from onCreate.
                            Profile profile = new Profile(company_id,GlobalClass.lic_customerid,registration_code,company_name,RegistrationActivity.this.serial_no,
                                    contact_person,email,mobile_no, address, country_name, zone_name,password, expiry_date,
                                    footer,"IN");
                            product_database.upload_profile_data(profile);
                            progressDialog.dismiss();
                            // The dialog is dismissed before the schema call because
                            // requestforItemSchema creates and shows its own ProgressDialog in the
                            // same field.
                            requestforItemSchema(reg_code);

                        }  else if (status.equals("false")) {

                            String message = rootobj.getString("message");
                            // Only this exact message string opens the confirmation dialog; any
                            // other "false" message is shown as a toast.
                            if (message.equals("Purchase more device")) {

                                try {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegistrationActivity.this);
                                    alertDialogBuilder.setTitle(getString(R.string.alerttitle));
                                    alertDialogBuilder.setMessage(getString(R.string.alert_loginmsg));
                                    // The alert cannot be cancelled, so the progress dialog behind
                                    // it is dismissed only in one of the two button handlers.
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setPositiveButton(getString(R.string.alert_posbtn), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            progressDialog.dismiss();
                                            // A positive answer leads to the second confirmation
                                            // dialog; a login retry is sent only if that dialog is
                                            // confirmed too.
                                            getAlertclearTransactionDialog();

                                        }
                                    });
                                    alertDialogBuilder.setNegativeButton(getString(R.string.alert_nobtn), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            progressDialog.dismiss();
                                            dialog.dismiss();                                        }
                                    });

                                    alertDialogBuilder.create().show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }  else {
                                // Guarded because the dialog may already be dismissed on this
                                // path, and dismissing it is then skipped.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException | UnsupportedEncodingException | BadPaddingException | NoSuchAlgorithmException
                             | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException
                             | IllegalBlockSizeException e) {
                        progressDialog.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                else {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RegistrationActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                Log.d("abc", t.toString());
                GlobalClass.AppLogWrite(""+t);
            }
        });
    }

    /**
     * Second confirmation step: on the positive button it sends a login request built from the
     * current email and registration code text plus GlobalClass values, and the negative button
     * just closes the dialog.
     */
    public void getAlertclearTransactionDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegistrationActivity.this);
        alertDialogBuilder.setTitle(getString(R.string.alerttitle));
        alertDialogBuilder.setMessage(getString(R.string.alert_loginseconddialog));
        alertDialogBuilder.setPositiveButton(getString(R.string.alert_posbtn), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                try {

                    // Password and sub-product id are sent as empty strings, the serial number
                    // fills both the serial and mobile device id slots, and myKey goes in the IMEI
                    // key slot; any exception thrown while building the request is swallowed and
                    // the dialog still closes.
                    requestforLogin(edt_emailid.getText().toString(),"",GlobalClass.isuse,GlobalClass.master_product_id,"",
                            serial_no,serial_no,GlobalClass.sys_code2,android_id,myKey,edt_regCode.getText().toString(),"1");
                } catch (Exception e) {

                }

                dialog.dismiss();
            }

        });
        alertDialogBuilder.setNegativeButton(getString(R.string.alert_nobtn), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });
        alertDialogBuilder.create().show();
    }

    //LoginCall URL call
    protected void requestforLogin(String Email, String password, String Isuse, String masterProductid, String subProdId, String Serial_no, String MobDeviceId,
                                   String SrcCode, String AndroidId, String IMEI_key, String RegCode,String MsrId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        APIService apiService = ApiClient.getServerClient().create(APIService.class);

        Call<JsonObject> call = apiService.get_Login(Email, password, Isuse, masterProductid, subProdId, Serial_no, MobDeviceId,
                SrcCode, AndroidId, IMEI_key,RegCode, MsrId);

        GlobalClass.AppLogWrite(Email+" "+ password+" "+ Isuse+" "+ masterProductid+" "+ subProdId+" "+ Serial_no+" "+ MobDeviceId+" "+
                SrcCode+" "+ AndroidId+" "+ IMEI_key+" "+RegCode+" "+ MsrId);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                GlobalClass.AppLogWrite(""+response.body());

                if (response.isSuccessful()) {
                    try {
                        JSONObject rootobj = new JSONObject(new Gson().toJson(response.body()));
                        String status = rootobj.getString("status");
                        // The message key is read before the status is checked, so a reply without
                        // it lands in the JSONException branch even when status is "true".
                        String message = rootobj.getString("message");


                            if (status.equals("true")) {
                                progressDialog.dismiss();
                                requestforMoreDevice(edt_regCode.getText().toString().trim(), edt_emailid.getText().toString().trim(), serial_no, "4", android_id, myKey, serial_no, "668");
                            } else if (status.equals("false")) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), message.toString(), Toast.LENGTH_SHORT).show();
                            }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else{
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RegistrationActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                Log.d("abc", t.toString());
                GlobalClass.AppLogWrite(""+t);
            }
        });
    }

    /**
     * Builds the product table from the schema list: an _id column first, then one column per
     * field, either INTEGER(n) PRIMARY KEY or NVARCHAR(n), then one composite index over all
     * fields marked as index keys, and finally saves the index field names in the settings table.
     */
    public void createDynamicDatabase(Context context, String tableName,ArrayList<ResultResponseModelAr> arArrayList) {
        try {
            // Switches the shared database field to the writable handle for the DDL below; later
            // uses of the field in this activity get this handle.
            database = product_database.getWritableDatabase();
            // Every table starts with this _id column, so the comma after it is always needed even
            // if the schema list is empty.
            String queryString = "_id INTEGER(30),";
            String queryindexString ="";
            String queryindexColumns ="";

            //Dynamic table creations:
            for (int i = 0; i < arArrayList.size(); i++) {

                String field_length = arArrayList.get(i).getField_length();
                String primary_key = arArrayList.get(i).getPrimary_key();
                String index_key = arArrayList.get(i).getIndex_key();

                // Field names are quoted so that names with spaces or SQL words still form valid
                // column names.
                queryString += quoteIdentifier(arArrayList.get(i).getField_name());

                // field_length must be a decimal integer; a null or non-numeric value throws and
                // the catch below skips the whole table and settings save.
                int columnLength = Integer.parseInt(field_length.trim());
                // Trace: fields code(20, primary "1", index "1") and name(50, primary "0", index
                // "0") give _id INTEGER(30),"code" INTEGER(20) PRIMARY KEY,"name" NVARCHAR(50).
                if (primary_key.equals("1")) {
                    queryString += " INTEGER(" + columnLength + ") PRIMARY KEY";
                } else {
                    queryString += " NVARCHAR(" + columnLength + ")";
                }

                // Puts a comma after every column but the last, so the list closes cleanly inside
                // the parentheses; the else branch adds nothing.
                if (i < arArrayList.size() - 1) {
                    queryString += ",";
                } else if (i == arArrayList.size() - 1) {
                    queryString += "";
                }

                if (index_key.equals("1")) {
                    // The comma is added only once a name is already present, so separators fall
                    // between index names and never lead or trail.
                    if (!queryindexString.isEmpty()) {
                        queryindexString += ",";
                        queryindexColumns += ",";
                    }
                    // Two forms are kept: queryindexString holds the raw names for the settings
                    // row, and queryindexColumns holds the quoted names for the CREATE INDEX
                    // statement.
                    queryindexString += arArrayList.get(i).getField_name();
                    queryindexColumns += quoteIdentifier(arArrayList.get(i).getField_name());
                }
            }

            // tableName is placed in the SQL unquoted, while the index statement always targets
            // product_table, so the two match only for the name used by requestforItemSchema.
            String queryStmt = "CREATE TABLE " + tableName + "(" + queryString + ");";
            // With the trace above this is CREATE INDEX ix_product_table ON product_table("code");
            // several index fields form one composite index in schema order.
            String queryindexStmt = "CREATE INDEX  ix_product_table ON product_table("+queryindexColumns +")";
            System.out.println("Create Table Stmt : " + queryStmt);
            GlobalClass.AppLogWrite("querryString :" + queryStmt);
            GlobalClass.AppLogWrite("queryindexString :" + queryindexStmt);
            database.execSQL(queryStmt);
            // a schema with no index key gets no index
            if (!queryindexColumns.isEmpty()) {
                database.execSQL(queryindexStmt);
            }

            // The settings row pairs the registration code text with the comma-separated raw index
            // field names, for example "code" in the trace above.
            com.jaltatec.smartstores.POJO_CLASS.Settings settings = new com.jaltatec.smartstores.POJO_CLASS.Settings(edt_regCode.getText().toString(),queryindexString);
            product_database.upload_settings_data(settings);

        } catch (Exception e) {
            // Any failure in building or running the SQL is only logged, and the settings row is
            // not written when it happens before the save.
            Log.i("CreateDB Exception ", e.getMessage());
        }
    }

    /**
     * Wraps a name in double quotes and doubles any inner quote, so a"b becomes "a""b"; a null
     * name throws NullPointerException.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }


    //User Call URL
    protected void requestforuser(String table, String RegCode) {

        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        APIService apiService = ApiClient.getClient().create(APIService.class);
        Call<MSG> call = apiService.get_table_data(table, RegCode);
        call.enqueue(new retrofit2.Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {

                if (response.body() != null && response.isSuccessful()) {

                    if( response.body().getStatus().equalsIgnoreCase("true")) {
                        List<ResultResponseModelAr> result = response.body().getResult();
                        // Each row is both appended to resultResponseModelArs and inserted into
                        // the local user table, one insert per row.
                        for (int i = 0; i < result.size(); i++) {

                            String uid = result.get(i).get_id();
                            String user_id = result.get(i).getUser_id();
                            String username = result.get(i).getName();
                            String email = result.get(i).getEmail();
                            String password = result.get(i).getPassword();

                            ResultResponseModelAr resultResponseModel = new ResultResponseModelAr();
                            resultResponseModel.set_id(uid);
                            resultResponseModel.setUser_id(user_id);
                            resultResponseModel.setName(username);
                            resultResponseModel.setEmail(email);
                            resultResponseModel.setPassword(password);

                            resultResponseModelArs.add(resultResponseModel);

                            product_database.upload_user_data(new User(user_id, username, email, password));

                         }
                        progressDialog.dismiss();
                        // The helper is closed once all users are written, after both the schema
                        // and the user sync have used it.
                        product_database.close();
                        Toast.makeText(RegistrationActivity.this, "Successfully User Synced", Toast.LENGTH_SHORT).show();

                        // An empty registration code field starts this activity again instead of
                        // the login screen; otherwise a notification is posted and Login_Activity
                        // opens.
                        if(edt_regCode.getText().toString().length() == 0) {
                            Intent regintent = new Intent(RegistrationActivity.this, RegistrationActivity.class);
                            RegistrationActivity.this.startActivity(regintent);
                        }
                        else
                        {
                            GlobalClass.notificationMaker(RegistrationActivity.this,"Hi !", "Thanks For Choosing IdataCollector ");
                            Intent loginintent = new Intent(RegistrationActivity.this, Login_Activity.class);
                            RegistrationActivity.this.startActivity(loginintent);
                        }
                    } else {

                        Toast.makeText(RegistrationActivity.this, "Error in Api call", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(RegistrationActivity.this, "Error in Api call", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                // A failed user request only logs and closes the progress dialog, with no toast,
                // unlike the other calls.
                Log.d("abc", t.toString());
                progressDialog.dismiss();
            }
        });

    }
    
}
