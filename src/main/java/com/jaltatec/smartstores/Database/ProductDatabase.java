/*
 * Keeps the app's local SQLite store for locations, settings, users, a company profile, products
 * and counted quantities per location, product and rack, and offers the reads, writes and resets
 * over it. One helper, reached through getInstance, owns the connection. onCreate builds six
 * tables and their indexes, and onUpgrade drops them all and rebuilds. The upload methods insert
 * or replace whole rows keyed by each table's primary key. updateproductquant adds to a matching
 * counted row, newQuantity inserts a fresh one, getMax gives the highest serial for a location,
 * and getitemlocationdata and getAllreport read counted rows back.
 */
package com.jaltatec.smartstores.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.jaltatec.smartstores.POJO_CLASS.Added_Quantity;
import com.jaltatec.smartstores.POJO_CLASS.All_Report;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.POJO_CLASS.Location_Data;
import com.jaltatec.smartstores.POJO_CLASS.Post_Added_Quantity;
import com.jaltatec.smartstores.POJO_CLASS.Profile;
import com.jaltatec.smartstores.POJO_CLASS.Settings;
import com.jaltatec.smartstores.POJO_CLASS.Upload_Location_Data;
import com.jaltatec.smartstores.POJO_CLASS.Upload_Product_Data;
import com.jaltatec.smartstores.POJO_CLASS.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ProductDatabase extends SQLiteOpenHelper {




    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
     * every table with its data and rebuilds the empty schema.
     */
    public static final int DB_VERSION = 1;

    /**
     * The constructor passes only this name, so SQLiteOpenHelper opens the file in the app's
     * default database directory.
     */
    public static final String DB_NAME = "product_pegasus_superstores.db";
    /**
     * Computed once when the class loads, from the external storage root plus a fixed folder under
     * Android/media.
     */
    public static final String DATABASE_FILE_PATH = Environment.getExternalStorageDirectory()
            + "/Android/media/com.jaltatec.smartstores/DataBase";


    /**
     * Location rows are keyed by LOCATION_CODE, which is the primary key. Loading a code that is
     * already stored replaces that row.
     */
    public static final String LOCATION_TABLE = "location_table";
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_CODE = "location_code";
    public static final String CREATED_DATE = "created_date";

    /**
     * Rows here carry a registration code, a products string and a direct-add flag.
     */
    public static final String Settings_Table = "settings_table";

    /*User Table  */
    public static final String USER_TABLE = "user_table";
    /**
     * user_id is the user table's primary key, so upload_user_data replaces any user with the same
     * id. u_id (COL_ID_USER) is a separate plain integer column.
     */
    public static final String COL_USER_ID = "user_id";
    public static final String COL_USER_NAME = "user_name";
    public static final String COL_USER_EMAIL = "user_email";
    public static final String COL_USER_PASSWORD = "user_password";

    /*   Profile Table  */

    public static final String Profile_TABLE = "profile_table";

    /**
     * The profile table is keyed by COL_licensecustid. COL_regcode is the same column name the
     * settings table uses.
     */
    public static final String COL_ID_companyid = "company_id";
    public static final String COL_licensecustid = "lic_customer_license_id";
    public static final String COL_regcode = "registration_code";
    public static final String COL_companyname = "company_name";
    public static final String COL_licenseno = "license_no";
    public static final String COL_contactperson = "contact_person";
    public static final String COL_email = "email";
    public static final String COL_mobileno = "mobile_no";
    public static final String COL_address = "address";
    public static final String COL_countryname = "country_name";
    public static final String COL_zonename = "zone_name";
    public static final String COL_password = "password";
    public static final String COL_expirydate = "expiry_date";
    public static final String COL_footer = "footer";
    public static final String COL_status = "status";

    /*  Product Table  */

    public static final String PRODUCT_TABLE = "product_table";
    /**
     * The product table is keyed by prod_code. Price and system quantity are stored as TEXT.
     */
    public static final String COL_PROD_ID = "prod_id";
    public static final String COL_PROD_CODE = "prod_code";
    public static final String COL_PRODUCT_NAME = "product_name";
    public static final String COL_RSP_PRICE = "rsp_price";
    public static final String COL_OCBARCODE = "ocbarcode";
    public static final String COL_C4BARCODE = "c4barcode";
    public static final String COL_ONCOST_REFERENCE = "oncost_reference";
    public static final String COL_CARREFOUR_REFERENCE = "carrefour_reference";
    public static final String COL_Registration_code = "registration_code";

    public static final String COL_SYSTEM_QTY = "system_qty";
    public static final String COL_PROD_CREATED_DATE = "prod_created_date";

    /**
     * Rack number of a counted row. Together with location code and item code it forms the match
     * key in getData, updateproductquant and getProductInfo, but the schema puts no unique
     * constraint on that trio.
     */
    public static final String RACK_no = "rack_no";
    //Added Quantity Table
    public static final String ADDED_QUANTITY_TABLE = "item_location_table";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite assigns it as the rowid when newQuantity leaves it
     * out.
     */
    public static final String COL_ID_ADDED_QUANT = "_id_quant";
    public static final String COL_NEW_SERIAL_NUMBER = "serial_number";
    /**
     * The raw UPDATE in updateproductquant hard-codes this exact column name, so renaming it means
     * changing both places.
     */
    public static final String COL_NEW_QUANTITY = "new_quanity";
    public static final String LOCATION_CODE_QUANT = "location_code_quant";
    public static final String ITEM_CODE_QUANT = "item_code_quant";
    public static final String ITEM_CODE_USER_ID = "added_user_id";
    public static final String ADDED_DATE_QUANT = "created_date_quant";

    /**
     * Settings column declared Boolean. SQLite gives that type numeric affinity.
     * upload_settings_data never sets it, so its rows hold NULL here.
     */
    public static final String COL_Direct_add = "isDirectadd";



    /**
     * The location and settings tables both name this column _id. In each table it is a plain
     * INTEGER, not a key.
     */
    public static final String COL_ID_LOC = "_id";
    public static final String COL_ID_setting = "_id";
    public static final String COL_ID_USER = "u_id";
    public static final String  COL_Product = "products";


    /**
     * IF EXISTS lets onUpgrade run even when one of the tables is absent.
     */
    public static final String DELETE_LOCATION_TABLE = "DROP TABLE IF EXISTS " + LOCATION_TABLE;
    public static final String DELETE_Settings_TABLE = "DROP TABLE IF EXISTS " + Settings_Table;
    public static final String DELETE_USER_TABLE = "DROP TABLE IF EXISTS " + USER_TABLE;
    public static final String DELETE_PRODUCT_TABLE = "DROP TABLE IF EXISTS " + PRODUCT_TABLE;
    public static final String DELETE_ADD_QUANT_TABLE = "DROP TABLE IF EXISTS " + ADDED_QUANTITY_TABLE;
    public static final String DELETE_ProfileTable = "DROP TABLE IF EXISTS " + Profile_TABLE;

    /**
     * The location table's key is location_code. _id carries no constraint.
     */
    private static final String LOCATION_TABLE_NAME =
            "CREATE TABLE " + LOCATION_TABLE + " (" + COL_ID_LOC + " INTEGER, "
                    + LOCATION_NAME + " TEXT, "
                    + LOCATION_CODE + " TEXT PRIMARY KEY, "
                    + CREATED_DATE + " TEXT )";

    /**
     * This table has no primary key or unique column, so CONFLICT_REPLACE in upload_settings_data
     * never finds a conflict and each call adds a row.
     */
    private static final String Settings_Table_Name =
            "CREATE TABLE " + Settings_Table + " (" + COL_ID_setting + " INTEGER, "
                    + COL_regcode + " TEXT, "
                    + COL_Product + " TEXT ,"
                    + COL_Direct_add+ " Boolean )";

    /**
     * Keyed by user_id as text.
     */
    private static final String USER_TABLE_NAME =
            "CREATE TABLE " + USER_TABLE + " (" + COL_ID_USER  + " INTEGER, "
                    + COL_USER_ID + " TEXT PRIMARY KEY, "
                    + COL_USER_NAME + " TEXT, "
                    + COL_USER_EMAIL + " TEXT, "

                    + COL_USER_PASSWORD + " TEXT )";

    /**
     * Keyed by the license customer id as text. Every other profile field is free text.
     */
    private static final String ProfileTABLE =
            "CREATE TABLE " + Profile_TABLE + " (" + COL_ID_companyid + " INTEGER, "
                    + COL_licensecustid + " TEXT PRIMARY KEY, "
                    + COL_regcode + " TEXT, "
                    + COL_companyname + " TEXT, "

                    + COL_licenseno + " TEXT, "
                    + COL_contactperson + " TEXT, "
                    + COL_email + " TEXT, "
                    + COL_mobileno + " TEXT, "

                    + COL_address + " TEXT, "
                    + COL_countryname + " TEXT, "
                    + COL_zonename + " TEXT, "
                    + COL_password + " TEXT, "
                    + COL_expirydate + " TEXT, "
                    + COL_footer + " TEXT, "
                    + COL_status + " TEXT )";

    /**
     * Keyed by prod_code. Repeated uploads of one code overwrite the earlier row.
     */
    private static final String PRODUCT_TABLE_NAME =
            "CREATE TABLE " + PRODUCT_TABLE + " ("
                    + COL_PROD_ID + " INTEGER, "
                    + COL_PROD_CODE + " TEXT PRIMARY KEY, "
                    + COL_PRODUCT_NAME + " TEXT, "
                    + COL_RSP_PRICE + " TEXT, "
                    + COL_OCBARCODE + " TEXT, "
                    + COL_C4BARCODE + " TEXT, "
                    + COL_ONCOST_REFERENCE + " TEXT, "
                    + COL_CARREFOUR_REFERENCE + " TEXT, "
                    + COL_SYSTEM_QTY + " TEXT, "
                    + COL_PROD_CREATED_DATE + " TEXT )";

    /**
     * Quantity is TEXT and serial is INTEGER. Readers use getInt on both, so SQLite converts
     * stored text such as "12" to 12 on read.
     */
    private static final String ADDED_QUANTITY_NAME =
            "CREATE TABLE " + ADDED_QUANTITY_TABLE + " (" + COL_ID_ADDED_QUANT + " INTEGER PRIMARY KEY, "
                    + COL_NEW_SERIAL_NUMBER + " INTEGER, "
                    + COL_NEW_QUANTITY + " TEXT, "
                    + LOCATION_CODE_QUANT + " TEXT, "
                    + ITEM_CODE_QUANT + " TEXT, "
                    + ITEM_CODE_USER_ID + " TEXT, "

                    + ADDED_DATE_QUANT + " TEXT ,"
                    + RACK_no+ " TEXT )";


    /**
     * Run by onCreate right after the location table is created, because the table must exist
     * first.
     */
    private static final String Location_Index = "CREATE INDEX index_location on " + ProductDatabase.LOCATION_TABLE + " (" +
            ProductDatabase.LOCATION_CODE + ")";
    /**
     * Holds two CREATE INDEX statements joined by a semicolon. It must go through execEach,
     * because execSQL runs only one statement.
     */
    private static final String ADDED_QUANTITY_Index = "CREATE INDEX [ix_cd] ON [" + ProductDatabase.ADDED_QUANTITY_TABLE + "]([" + ProductDatabase.ADDED_DATE_QUANT + "]); " +
            "CREATE INDEX index_itemlocation on " + ProductDatabase.ADDED_QUANTITY_TABLE + " (" +
            ProductDatabase.COL_ID_ADDED_QUANT +" ,"+
            ProductDatabase.LOCATION_CODE_QUANT +", "+
            ProductDatabase.ITEM_CODE_QUANT +")";


    // getting information of location table
    private static final String[] COLS_INVENTORY_BASIC_INFO = new String[] {
            COL_ID_LOC,
            LOCATION_NAME,
            LOCATION_CODE,
            CREATED_DATE

    };
    // getting information of product table
    private static final String[] PRODUCT_TABLE_INFO = new String[] {
            COL_PROD_ID,
            COL_PROD_CODE,
            COL_PRODUCT_NAME,
            COL_RSP_PRICE,
            COL_OCBARCODE,
            COL_C4BARCODE,
            COL_ONCOST_REFERENCE,
            COL_CARREFOUR_REFERENCE,
            COL_SYSTEM_QTY,
            COL_PROD_CREATED_DATE
    };
    // getting information of Added quantity table
    private static final String[] COLS_ADDED_QUANT_BASIC_INFO = new String[] {
            COL_ID_ADDED_QUANT,
            COL_NEW_SERIAL_NUMBER,
            COL_NEW_QUANTITY,
            LOCATION_CODE_QUANT,
            ITEM_CODE_QUANT,
            ADDED_DATE_QUANT


    };

    /**
     * Log tag used by changedate.
     */
    public static final String TAG = ("INSIDE DATABASEHELPER");
    //Creation of db instance
    public ProductDatabase(Context context) {
        // Passes no cursor factory. DB_VERSION decides whether onCreate or onUpgrade runs when the
        // file is first opened.
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * Created lazily on the first getInstance call. Later calls return the same helper whatever
     * context they pass.
     */
    private static ProductDatabase sInstance;
    public static ProductDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProductDatabase(context);
        }
        return sInstance;
    }

    @Override
    public void onOpen(SQLiteDatabase db)
    {
        // Turns write-ahead logging off on every open, before the base class's own onOpen work, so
        // the file runs in rollback-journal mode.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table must be created before the index that names it, so the location index follows
        // its table and the counted-table indexes come last.
        db.execSQL(LOCATION_TABLE_NAME);
        db.execSQL(Location_Index);

        db.execSQL(Settings_Table_Name);
        db.execSQL(ProfileTABLE);
        db.execSQL(PRODUCT_TABLE_NAME);
        db.execSQL(USER_TABLE_NAME);
        db.execSQL(ADDED_QUANTITY_NAME);
        // The index string holds two statements, so it is split and run one statement at a time.
        execEach(db, ADDED_QUANTITY_Index);
    }

    /** execSQL runs one statement only, so each statement of sql is run on its own. */
    private static void execEach(SQLiteDatabase db, String sql) {
        // Splitting on ';' is correct only while no statement holds a semicolon inside a quoted
        // literal. For example "A; B;\n" splits into "A", " B" and "\n"; the blank last piece is
        // skipped, so A and B run.
        for (String statement : sql.split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, including user, profile and settings, so an upgrade loses all
        // stored data before onCreate rebuilds.
        db.execSQL(DELETE_LOCATION_TABLE);
        db.execSQL(DELETE_Settings_TABLE);
        db.execSQL(DELETE_ProfileTable);
        db.execSQL(DELETE_PRODUCT_TABLE);
        db.execSQL(DELETE_USER_TABLE);
        db.execSQL(DELETE_ADD_QUANT_TABLE);

        onCreate(db);
    }

    /**
     * Copies the id, name, code and date. An existing row with the same location code is deleted
     * and the new one inserted.
     */
    public void upload_location_data(Upload_Location_Data upload_location_data){
        // updating row

        ContentValues data = new ContentValues();
        data.put(COL_ID_LOC,upload_location_data.getId());
        data.put(LOCATION_NAME,upload_location_data.getLocation_name());
        data.put(LOCATION_CODE,upload_location_data.getLocation_code());
        data.put(CREATED_DATE,upload_location_data.getCreated_date());


        SQLiteDatabase db = this.getWritableDatabase();
        // The literal "location_table" must stay equal to LOCATION_TABLE.
        db.insertWithOnConflict("location_table",null, data, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * Copies the id, registration code and products string. The direct-add column is not set.
     */
    public void upload_settings_data(Settings settings){
        // updating row

        ContentValues data = new ContentValues();
        data.put(COL_ID_setting,settings.getId());
        data.put(COL_regcode,settings.getRegistration_code());
        data.put(COL_Product,settings.getProducts());


        SQLiteDatabase db = this.getWritableDatabase();
        db.insertWithOnConflict("settings_table",null, data, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * A user with the same user_id is replaced. The password is stored exactly as given.
     */
    public void upload_user_data(User user){
        // updating row

        ContentValues data = new ContentValues();
        data.put(COL_USER_ID,user.getUser_id());
        data.put(COL_USER_NAME,user.getUser_name());
        data.put(COL_USER_EMAIL,user.getUser_email());

        data.put(COL_USER_PASSWORD,user.getUser_password());



        getWritableDatabase().insertWithOnConflict("user_table",null, data, SQLiteDatabase.CONFLICT_REPLACE);

    }


    /**
     * Writes all fifteen profile fields. An existing row with the same license customer id is
     * replaced.
     */
    public void upload_profile_data(Profile profile){
        ContentValues data4 = new ContentValues();
        data4.put(COL_ID_companyid,profile.getCompany_id());
        data4.put(COL_licensecustid,profile.getLic_customer_license_id());
        data4.put(COL_regcode,profile.getRegistration_code());
        data4.put(COL_companyname,profile.getCompany_name());
        data4.put(COL_licenseno,profile.getLicense_no());
        data4.put(COL_contactperson,profile.getContact_person());
        data4.put(COL_email,profile.getEmail());
        data4.put(COL_mobileno,profile.getMobile_no());
        data4.put(COL_address,profile.getAddress());
        data4.put(COL_countryname,profile.getCountry_name());
        data4.put(COL_zonename,profile.getZone_name());
        data4.put(COL_password,profile.getPassword());
        data4.put(COL_expirydate,profile.getExpiry_date());
        data4.put(COL_footer,profile.getFooter());
        data4.put(COL_status,profile.getStatus());

        getWritableDatabase().insertWithOnConflict("profile_table", null, data4, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Copies every product field from the input object, including its own created date, then
     * inserts or replaces by prod_code.
     */
    public void upload_Product_Data(Upload_Product_Data upload_product_data){
        // inserting row
        SimpleDateFormat sdf = new  SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String saveCurrentdate = sdf.format(c.getTime());

        ContentValues objcv = new ContentValues();
        objcv.put(COL_PROD_ID, upload_product_data.getCol_prod_id());
        objcv.put(COL_PROD_CODE, upload_product_data.getCol_item_code());
        objcv.put(COL_PRODUCT_NAME, upload_product_data.getCol_product_name());
        objcv.put(COL_RSP_PRICE, upload_product_data.getCol_rspprice());
        objcv.put(COL_OCBARCODE, upload_product_data.getCol_oc_barcode());
        objcv.put(COL_C4BARCODE, upload_product_data.getCol_c4_barcode());
        objcv.put(COL_ONCOST_REFERENCE, upload_product_data.getCol_oncost_reference());
        objcv.put(COL_CARREFOUR_REFERENCE, upload_product_data.getCol_carrefour_reference());
        objcv.put(COL_SYSTEM_QTY, upload_product_data.getCol_system_qty());
        objcv.put(COL_PROD_CREATED_DATE, upload_product_data.getCol_prod_created_date());

        SQLiteDatabase db = this.getWritableDatabase();

        db.insertWithOnConflict("product_table",null, objcv, SQLiteDatabase.CONFLICT_REPLACE);
        // Closes the helper's shared connection. The next getWritableDatabase or
        // getReadableDatabase call reopens it.
        db.close();


    }

    /**
     * Reads every location row into objects built from name, code and date. An empty table gives
     * an empty list, because moveToFirst returns false. The connection stays open.
     */
    public List<Upload_Location_Data> getAllLabels() {

        List<Upload_Location_Data> labels = new ArrayList<Upload_Location_Data>();

        // Select All Query
        String selectQuery = "SELECT  * FROM location_table";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Upload_Location_Data data = new Upload_Location_Data(
                        cursor.getString(cursor.getColumnIndex(LOCATION_NAME)),
                        cursor.getString(cursor.getColumnIndex(LOCATION_CODE)),
                        cursor.getString(cursor.getColumnIndex(CREATED_DATE))
                );
                // adding to tags list
                labels.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // returns labels
        return labels;
    }

    public List<Location_Data> getAllLocation() {

        List<Location_Data> locations = new ArrayList<Location_Data>();
        // A placeholder with code "0" always comes first, so two stored locations give a list of
        // three.
        locations.add(new Location_Data("--Select Location--", "0"));
        // Select All Query
        String selectQuery = "SELECT * FROM location_table";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Location_Data data = new Location_Data(
                        cursor.getString(cursor.getColumnIndex(LOCATION_NAME)),
                        cursor.getString(cursor.getColumnIndex(LOCATION_CODE))


                );
                // adding to tags list
                locations.add(data);
            } while (cursor.moveToNext());
        }

        // closing connection
        cursor.close();

        // returns labels
        return locations;
    }


    /**
     * Builds one User per row from id, name, email and password. An empty table gives an empty
     * list.
     */
    public List<User> getAllUSER() {

        List<User> users = new ArrayList<User>();

        // Select All Query
        String selectQuery = "SELECT * FROM user_table";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                User data = new User (


                        cursor.getString(cursor.getColumnIndex(COL_USER_ID)),
                        cursor.getString(cursor.getColumnIndex(COL_USER_NAME)),
                        cursor.getString(cursor.getColumnIndex(COL_USER_EMAIL)),

                        cursor.getString(cursor.getColumnIndex(COL_USER_PASSWORD))


                );
                // adding to tags list
                users.add(data);
            } while (cursor.moveToNext());
        }

        // closing connection
        cursor.close();
        // Closes the shared connection after the cursor. Later calls reopen it.
        db.close();
        // returns labels
        return users;
    }

    /**
     * Returns every user row as a cursor the caller must close.
     */
    public Cursor getuser(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor csr = db.query(USER_TABLE, null, null, null, null, null, null, null);
        // The for loop steps with moveToNext until it returns false, so the cursor is always left
        // past the last row. With two rows the start moves to row 0, the condition moves to row 1,
        // then past the end. Callers must call moveToFirst before reading, while getCount still
        // works.
        for(csr.moveToNext();csr.moveToNext(););
        return csr;
    }

    public Cursor getproducts(){
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 keeps getCount at 0 or 1. The loop below again leaves the cursor past the end.
        Cursor csr = db.rawQuery("select * from product_table limit 1",null);
        for(csr.moveToNext();csr.moveToNext(););
        return csr;
    }


    /**
     * Returns all location rows. The cursor is left past the last row, as in getuser.
     */
    public Cursor getlocation(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor csr = db.query(LOCATION_TABLE, null, null, null, null, null, null, null);
        for(csr.moveToNext();csr.moveToNext(););
        return csr;
    }

    /**
     * Matches a row only when both id and password equal the given strings exactly, using bound
     * arguments. A null argument becomes the text "null" through String.valueOf.
     */
    public Cursor verifyuser(String getid ,String getpass) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor csr = db.query(USER_TABLE,
                null,
                COL_USER_ID+" =? AND "+COL_USER_PASSWORD+" = ?",
                new String[]{String.valueOf(getid), String.valueOf(getpass)},
                null,
                null,
                null);
        // The cursor is left past the last row, so callers must call moveToFirst before reading
        // the matched user.
        for(csr.moveToNext();csr.moveToNext(););
        return csr;
    }
    public  Cursor getProductBySearch(String searchString){
        SQLiteDatabase db = this.getReadableDatabase();

        // the searchable columns come from the comma-separated product setting
        ArrayList<String> productlistarray = new ArrayList<String>(Arrays.asList(GlobalClass.productlist.split(",")));
        String selection ="";
        for (int i = 0; i < productlistarray.size(); i++) {
            System.out.println(""+productlistarray.get(i));
            // Builds an OR of equality tests. For "prod_code,ocbarcode" the selection becomes
            // "prod_code=? OR ocbarcode =?".
            if(i<productlistarray.size()-1) {

                selection += productlistarray.get(i)+"=?"+" OR ";
            }else if(i==productlistarray.size()-1){
                selection += productlistarray.get(i)+" =?" ;
            }

        }

        // One argument per placeholder, each the same search text. The count must equal the number
        // of "?" marks, or the query throws.
        String[] args = new String[productlistarray.size()];
        for (int i = 0; i < args.length; ++i) {
            args[i] = String.valueOf(searchString);
        }

        // Returns products where any listed column equals the search text. The loop below leaves
        // the cursor past the last row.
        Cursor csr = db.query(PRODUCT_TABLE,null,selection,args,null,null,null);

        for(csr.moveToNext();csr.moveToNext(););
        return csr;


    }

    /**
     * Finds the first counted row for a location, product and rack, or returns null when none
     * matches.
     */
    public Added_Quantity getData(String locationcode,String prodcode,String racknum) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(ADDED_QUANTITY_TABLE,
                null,
                LOCATION_CODE_QUANT+" =? AND "+ITEM_CODE_QUANT+" = ? AND "+RACK_no+" = ?" ,
                new String[]{String.valueOf(locationcode), String.valueOf(prodcode), String.valueOf(racknum)},
                null,
                null,
                null);
        Added_Quantity stored = null;
        if (cursor.moveToFirst()) {
            // Quantity and serial are read with getInt, so a quantity stored as the text "7" comes
            // back as 7.
            stored = new Added_Quantity(
                    cursor.getInt(cursor.getColumnIndex(COL_NEW_SERIAL_NUMBER)),
                    cursor.getInt(cursor.getColumnIndex(COL_NEW_QUANTITY)),
                    cursor.getString (cursor.getColumnIndex(LOCATION_CODE_QUANT)),
                    cursor.getString (cursor.getColumnIndex(ITEM_CODE_QUANT)),
                    cursor.getString(cursor.getColumnIndex(ITEM_CODE_USER_ID)),
                    cursor.getString (cursor.getColumnIndex(ADDED_DATE_QUANT)),
                    cursor.getString (cursor.getColumnIndex(RACK_no))
            );
        }
        cursor.close();
        return stored;
    }

    /**
     * Looks only at location and product, not rack. With several racks the row that comes first is
     * unspecified.
     */
    public String getRack(String locationcode,String prodcode) {
        SQLiteDatabase db = this.getReadableDatabase();
        String rack = "";
        Cursor cursor = db.rawQuery("Select rack_no from "+ADDED_QUANTITY_TABLE+" where "+LOCATION_CODE_QUANT+"=? AND "+ITEM_CODE_QUANT+"=?",
                new String[]{String.valueOf(locationcode), String.valueOf(prodcode)});

        // Returns "" when nothing matches. When the stored rack_no is NULL, getString returns
        // null.
        if (cursor.moveToFirst()) {
            rack =   cursor.getString(0);
        }
        cursor.close();
        return rack;
    }


    /**
     * Adds quantity to the matching row's count, stamps user and time, and returns a snapshot
     * taken before the add. With 5 stored and 3 added, the row becomes 8 but the returned object
     * holds 5. When no row matches it writes nothing and returns null.
     */
    public Added_Quantity updateproductquant(String prodcode,String locationcode,int quantity, String rackNo) {
        SQLiteDatabase db = getWritableDatabase();
        Log.e("qname", String.valueOf(quantity));

        Cursor cursor = db.query(
                ADDED_QUANTITY_TABLE,
                new String[]{
                        COL_ID_ADDED_QUANT,
                        COL_NEW_SERIAL_NUMBER,
                        ITEM_CODE_QUANT,
                        LOCATION_CODE_QUANT, COL_NEW_QUANTITY,
                        ITEM_CODE_USER_ID,
                        ADDED_DATE_QUANT,
                        RACK_no
                },
                ITEM_CODE_QUANT + " = ? AND " +
                        LOCATION_CODE_QUANT + " = ? AND " + RACK_no + " = ?",
                new String[]{prodcode, locationcode, rackNo},
                null,
                null,
                null
        );
        Added_Quantity stored = null;

        Calendar c = Calendar.getInstance();
        // This format sorts as text in time order. upload_Product_Data formats dates as
        // day-month-year, which does not.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime()).trim();

        if (cursor.moveToFirst()) {
            stored = new Added_Quantity(
                    cursor.getInt(cursor.getColumnIndex(COL_NEW_SERIAL_NUMBER)),
                    cursor.getInt(cursor.getColumnIndex(COL_NEW_QUANTITY)),
                    cursor.getString(cursor.getColumnIndex(LOCATION_CODE_QUANT)),
                    cursor.getString(cursor.getColumnIndex(ITEM_CODE_QUANT)),
                    cursor.getString(cursor.getColumnIndex(ITEM_CODE_USER_ID)),
                    cursor.getString(cursor.getColumnIndex(ADDED_DATE_QUANT)),
                    cursor.getString(cursor.getColumnIndex(RACK_no))
            );

            // A negative quantity lowers the total. Only the first matched row's quantity feeds
            // the sum.
            int total = cursor.getInt(cursor.getColumnIndex(COL_NEW_QUANTITY)) + quantity;

            // The total is built into the SQL text as a number. The other values are bound. Any
            // rows sharing this product, location and rack all receive the same total.
            db.execSQL("UPDATE item_location_table SET new_quanity = " + total + ", rack_no=?,added_user_id=?,created_date_quant=?  WHERE item_code_quant =? AND location_code_quant =? AND " +
                    RACK_no + "=?",
                    new Object[]{rackNo, String.valueOf(GlobalClass.userID), formattedDate, prodcode, locationcode, rackNo});

        }
        cursor.close();
        return stored;
    }
    /**
     * Plain insert with no duplicate check, so a second row for the same location, product and
     * rack can be added. SQLite assigns _id_quant.
     */
    public void newQuantity(Added_Quantity added_quantity) {
        // inserting row
        ContentValues data = new ContentValues();
        data.put(COL_NEW_SERIAL_NUMBER, added_quantity.getSerial_number());
        data.put(COL_NEW_QUANTITY, added_quantity.getAdded_quantity());
        data.put(LOCATION_CODE_QUANT, added_quantity.getLocation_code());
        data.put(ITEM_CODE_QUANT, added_quantity.getItem_code());
        data.put(ITEM_CODE_USER_ID, added_quantity.getUser_id());
        data.put(ADDED_DATE_QUANT, added_quantity.getCreated_date());
        data.put(RACK_no, added_quantity.getRack_no());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is
        // discarded here.
        getWritableDatabase().insert(ADDED_QUANTITY_TABLE, null, data);
    }

    /**
     * Sets the date on every counted row for this product and location, across all racks, to the
     * current time.
     */
    public void changedate(String prodcode,String locationcode) {
        SQLiteDatabase db = this.getWritableDatabase();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String whereClause = ITEM_CODE_QUANT + " = ? AND " + LOCATION_CODE_QUANT + " = ?";

        // specify the values for the where clause
        String[] whereArgs = {prodcode, locationcode};


        ContentValues data = new ContentValues();
        data.put(ADDED_DATE_QUANT, formattedDate);

        int result = db.update(
                ADDED_QUANTITY_TABLE,
                data,
                whereClause,
                whereArgs
        );
        if (result != -1) {
            Log.i(TAG, "Item quantity update successful");
        }

    }

    /**
     * Returns serial, quantity, codes and date for one location, product and rack. Rack and user
     * are not among the columns.
     */
    public Cursor getProductInfo(String loc , String prodcode , String rack) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] columns = {
                COL_ID_ADDED_QUANT,
                COL_NEW_SERIAL_NUMBER,
                COL_NEW_QUANTITY,
                LOCATION_CODE_QUANT,
                ITEM_CODE_QUANT,
                ADDED_DATE_QUANT


        };

        String whereClause = LOCATION_CODE_QUANT + " = ? AND " + ITEM_CODE_QUANT + " = ? AND " + RACK_no + " = ? ";

        // specify the values for the where clause
        String[] whereArgs = {loc, prodcode,rack};

        Cursor cur = db.query(ADDED_QUANTITY_TABLE, columns, whereClause, whereArgs, null, null, null);


        // As in getuser, the cursor is left past the last row.
        for( cur.moveToNext(); cur.moveToNext();) ;

        return cur;
    }

    /**
     * MAX over the location's serials is an aggregate, so the cursor always holds exactly one row.
     * Serials 1, 2 and 7 give 7; with no rows the value is NULL, which getInt reads as 0.
     */
    public Cursor getMax(String loc_code) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT MAX(" + COL_NEW_SERIAL_NUMBER + ") as serial_number FROM " + ADDED_QUANTITY_TABLE + " WHERE " + LOCATION_CODE_QUANT + " = ? ", new String[]{loc_code});
        // moveToFirst lands on the only row, then moveToNext fails, so the cursor ends past it.
        // Callers must call moveToFirst again before reading serial_number.
        for (cur.moveToFirst(); cur.moveToNext(); ) ;

        return cur;
    }



    /**
     * Removes every counted row and keeps the table and its indexes.
     */
    public void CleanItemLocationTable () {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + ADDED_QUANTITY_TABLE);
    }



    /**
     * Empties locations, counted quantities and products. Users, settings and profile are kept.
     */
    public void DeleteData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + LOCATION_TABLE);
        db.execSQL("DELETE FROM " + ADDED_QUANTITY_TABLE);
        db.execSQL("DELETE FROM " + PRODUCT_TABLE);

    }


    /**
     * Drops three tables without IF EXISTS, so a missing table throws before anything is rebuilt.
     */
    public void RecreateTables () {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("drop table "+LOCATION_TABLE);
        db.execSQL("drop table  "+ADDED_QUANTITY_TABLE);
        db.execSQL("drop table  "+PRODUCT_TABLE);




        // Multi-statement string split by execEach. The blank pieces left by newlines after the
        // last ';' are skipped.
        String createQuery = "CREATE TABLE "+ADDED_QUANTITY_TABLE+" ("+COL_ID_ADDED_QUANT+" INTEGER PRIMARY KEY, "
                +COL_NEW_SERIAL_NUMBER+" INTEGER, "
                +COL_NEW_QUANTITY+" TEXT, "
                +LOCATION_CODE_QUANT+" TEXT, "
                +ITEM_CODE_QUANT+" TEXT, "
                +ITEM_CODE_USER_ID+" TEXT, "
                +ADDED_DATE_QUANT+" TEXT ,"
                +RACK_no+" TEXT );\n\n"
                +" CREATE INDEX [ix_cd] ON ["+ADDED_QUANTITY_TABLE+"]([created_date_quant]);"
                +"CREATE INDEX index_itemlocation on "+ADDED_QUANTITY_TABLE+" (" +COL_ID_ADDED_QUANT+","+LOCATION_CODE_QUANT +", "+ITEM_CODE_QUANT +");\n";
        execEach(db, createQuery);

        String createQuery1 = "CREATE TABLE "+LOCATION_TABLE+" ("+COL_ID_LOC+" INTEGER, "
                +LOCATION_NAME+" TEXT, "
                +LOCATION_CODE+" TEXT PRIMARY KEY, "
                +CREATED_DATE+" TEXT );\n\n"
                +"CREATE INDEX index_location on "+LOCATION_TABLE+" ("
                +LOCATION_CODE+");\n";

        execEach(db, createQuery1);
        // Rebuilds product_table from this inline definition, whose columns and index differ from
        // the PRODUCT_TABLE_NAME used by onCreate.
        String createquery = "CREATE TABLE product_table(_id INTEGER(30)," +
                "itemcode INTEGER(30) PRIMARY KEY," +
                "productname NVARCHAR(100)," +
                "barcode NVARCHAR(30)," +
                "unit NVARCHAR(100)," +
                "system_qty NVARCHAR(10)," +
                "user_id NVARCHAR(10)," +
                "date_added NVARCHAR(30));\n\n" +
                "CREATE INDEX ix_product_table ON product_table(itemcode,barcode,user_id,date_added);\n";
        execEach(db, createquery);

        // Closes the shared connection. Later calls reopen it.
        db.close();

    }


    /**
     * Same deletion as CleanItemLocationTable, and it then closes the shared connection.
     */
    public void deleteItemLocation() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + ADDED_QUANTITY_TABLE);
        db.close();
    }


    // For Report
    public Cursor getAllreport(){
        List<All_Report> reports= new ArrayList<All_Report>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The inner joins keep a counted row only if its item code exists in product_table and its
        // location code in location_table. Both are primary keys, so each counted row yields at
        // most one output row. Counts for item A at L1 and L2 give two rows, while a count for an
        // unknown item is dropped.
        String selectQuery = "SELECT "+ LOCATION_TABLE +"."+LOCATION_CODE +","+ LOCATION_TABLE+"."+LOCATION_NAME
                +", "+PRODUCT_TABLE+".*, "+ADDED_QUANTITY_TABLE+"."+COL_NEW_QUANTITY
                +" FROM "+ADDED_QUANTITY_TABLE+" INNER JOIN product_table on "+PRODUCT_TABLE+"."+COL_PROD_CODE
                +"="+ADDED_QUANTITY_TABLE+"."+ITEM_CODE_QUANT+" INNER JOIN location_table on "
                +LOCATION_TABLE+"."+LOCATION_CODE+"="+ ADDED_QUANTITY_TABLE+"."+LOCATION_CODE_QUANT
                 ;
        Log.d("query",selectQuery);
        Cursor getDetailsCur = db.rawQuery(selectQuery, null);

        Log.d("getDetailsCur", ""+selectQuery);
        // Walks every joined row into the list. The do/while ends when moveToNext fails, so the
        // returned cursor sits past the last row.
        if (getDetailsCur.moveToFirst()) {
            do {
                All_Report getDetails = new All_Report(

                        // From Product Table
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_PROD_CODE)),

                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_PRODUCT_NAME)),

                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_RSP_PRICE)),
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_OCBARCODE)),
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_C4BARCODE)),
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_ONCOST_REFERENCE)),
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_CARREFOUR_REFERENCE)),
                        // From ADDED QUANTITY TABLE
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(COL_NEW_QUANTITY)),
                        // From Location Table
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(LOCATION_CODE)),
                        getDetailsCur.getString(getDetailsCur.getColumnIndex(LOCATION_NAME))
                );
                reports.add(getDetails);

            } while (getDetailsCur.moveToNext());
        }

        // getCount works whatever the cursor position.
        Log.d("getDetailsQ",""+getDetailsCur.getCount());
        return getDetailsCur;
    }


    /**
     * Reads every counted row in table order into upload objects. An empty table gives an empty
     * list.
     */
    public ArrayList<Post_Added_Quantity> getitemlocationdata(){
        ArrayList<Post_Added_Quantity> quantities = new ArrayList<Post_Added_Quantity>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ADDED_QUANTITY_TABLE,null);
        if (cursor.moveToFirst()) {

            do {
                // added_user_id is read with getInt, so text that is not a number comes back as 0.
                Post_Added_Quantity data = new Post_Added_Quantity(

                        cursor.getString(cursor.getColumnIndex(LOCATION_CODE_QUANT)),
                        cursor.getString(cursor.getColumnIndex(ITEM_CODE_QUANT)),
                        cursor.getString(cursor.getColumnIndex(ADDED_DATE_QUANT)),
                        cursor.getInt(cursor.getColumnIndex(COL_NEW_QUANTITY)),
                        cursor.getInt(cursor.getColumnIndex(COL_NEW_SERIAL_NUMBER)),
                        cursor.getInt(cursor.getColumnIndex(ITEM_CODE_USER_ID)),
                        cursor.getString(cursor.getColumnIndex(RACK_no))
                );

                quantities.add(data);
            } while (cursor.moveToNext());

        }

        cursor.close();
        return quantities;
    }
}
