/*
 * Refills local store data from a server after a button tap. The tap reads product_table's column
 * names into productColArrayList, then starts a Retrofit user fetch and a Volley POST for the list
 * of item-file URLs. That list is stored in jsonUrls and handed to the downloadjsonfile task. Its
 * background work saves each file in order, clears local data, requests locations, and inserts
 * each file's records into product_table in column order. pDialog is shared by the click handler,
 * the Volley callbacks and the task, and the activity closes and starts Home_Activity only when
 * every file is inserted.
 */
package com.jaltatec.smartstores.Sync_Database;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltatec.smartstores.Database.ProductDatabase;
import com.jaltatec.smartstores.Home_Activities.Home_Activity;
import com.jaltatec.smartstores.Model.MSG;
import com.jaltatec.smartstores.Model.ResultResponseModelAr;
import com.jaltatec.smartstores.Networks.APIService;
import com.jaltatec.smartstores.POJO_CLASS.GlobalClass;
import com.jaltatec.smartstores.POJO_CLASS.MyTemplate;
import com.jaltatec.smartstores.POJO_CLASS.Upload_Location_Data;
import com.jaltatec.smartstores.POJO_CLASS.User;
import com.jaltatec.smartstores.R;
import com.jaltatec.smartstores.Retrofit.ApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refills the local product data from the server. The item files are downloaded first; only then
 * is the local data cleared and the locations fetched again. Users are fetched at the same time,
 * and the item records are matched to the local product_table by column name.
 */
public class SyncDatabase extends AppCompatActivity {
    Button sync_db;
    /**
     * Opened once in onCreate; provides the column query, user and location writes, and
     * DeleteData.
     */
    ProductDatabase product_database;
    /**
     * Writable handle opened in onCreate and passed to every MyTemplate.add_records call, so item
     * inserts go through this one connection.
     */
    SQLiteDatabase database;
    Cursor product_cursor;
    int count;
    /**
     * Comma-joined column names rebuilt on each tap; columns id, name, price give "id,name,price".
     */
    String strcolumnNames = "";
    /**
     * Column names in cursor order; each record's values are read by these keys and inserted in
     * this order, so it must be filled before any insert runs.
     */
    ArrayList<String> productColArrayList = new ArrayList<>();
    ArrayList<String> productdataArrayList = new ArrayList<>();
    ProductDatabase productDatabase;
    /**
     * Dialog used only by requestforitem, separate from pDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives both user and location rows, so its entries mix the two kinds of records.
     */
    ArrayList<ResultResponseModelAr> resultResponseModelArs;
    ArrayList<String> success= new ArrayList<String>();
    /**
     * Written by the Volley success callback and read by downloadjsonfile's background work, which
     * is started only after it is set.
     */
    JSONObject jsonUrls;
    /**
     * Horizontal dialog reused from the tap through download and insert; it is dismissed on
     * failure paths and in onPostExecute.
     */
    ProgressDialog pDialog;
    /**
     * Only inflates the view and opens the database; all network work waits for a tap on sync_db.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_database);
        sync_db = findViewById(R.id.sync_database);
        resultResponseModelArs=new ArrayList<>();
        setTitle("Sync Database");
        // The same ProductDatabase object backs the column query, the user and location writes and
        // the writable handle below.
        product_database = ProductDatabase.getInstance(SyncDatabase.this);
        database = product_database.getWritableDatabase();
        sync_db.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Local data is only cleared once every item file is downloaded, so an offline tap
                // or a failed download leaves the existing data untouched.
                if (isConnected())
                {
                    // This cursor is used only for its column names, not its rows.
                    product_cursor=product_database.getproducts();
                    count = product_cursor.getColumnCount();
                    // Both holders are reset so a second tap doesn't append the columns twice.
                    productColArrayList.clear();
                    strcolumnNames = "";
                    try
                    {
                        if(count > 0)
                        {
                            // Builds the list and the joined string together; for columns id, name
                            // and price the list is [id, name, price] and the string is
                            // "id,name,price", since the last index skips the trailing comma.
                            for (int i = 0; i < count; i++) {
                                String colName = product_cursor.getColumnName(i);
                                productColArrayList.add(colName);
                                if (i < count - 1) {
                                    strcolumnNames = strcolumnNames + colName + ",";
                                } else if (i == count - 1) {
                                    strcolumnNames = strcolumnNames + colName;
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {

                    }
                    // Closed right after the names are copied, as no rows are read from it.
                    product_cursor.close();
                    // Horizontal style lets getJsonFileArray show per-file progress, and not
                    // cancelable keeps the user on this screen during the sync.
                    pDialog = new ProgressDialog(SyncDatabase.this);
                    pDialog.setCancelable(false);
                    pDialog.setMessage("Downloading Data Please Wait");
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.show();

                    // These two calls are asynchronous and run side by side. Their callbacks may
                    // finish in any order.
                    requestforuser("user");
                    GetAllJsonfiles();

                }
                else
                {

                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Fetches the named table for GlobalClass.RegCode. On a successful reply whose status is
     * "true" in any letter case, each row is copied into resultResponseModelArs and stored locally
     * as a User. Other replies are ignored, and failures are only logged.
     */
    protected void requestforuser(String table)
    {
        APIService apiService = ApiClient.getClient().create(APIService.class);
        Call<MSG> requestCall = apiService.get_table_data(table, GlobalClass.RegCode);
        requestCall.enqueue(new retrofit2.Callback<MSG>() {
            @Override
            public void onResponse(@NonNull Call<MSG> call, @NonNull Response<MSG> response) {
                // The body is checked for null before getStatus is called on it.
                if (response.body() != null && response.isSuccessful() && (response.body().getStatus().equalsIgnoreCase("true")))
                {
                    List<ResultResponseModelAr> result = response.body().getResult();
                    for (int j = 0; j < result.size(); j++) {
                        String _id = result.get(j).get_id();
                        String user_id=result.get(j).getUser_id();
                        String name=result.get(j).getName();
                        String email= result.get(j).getEmail();
                        String password=result.get(j).getPassword();
                        ResultResponseModelAr resultResponseModel=new ResultResponseModelAr();
                        resultResponseModel.set_id(_id);
                        resultResponseModel.setUser_id(user_id);
                        resultResponseModel.setName(name);
                        resultResponseModel.setEmail(email);
                        resultResponseModel.setPassword(password);
                        resultResponseModelArs.add(resultResponseModel);
                        // Only user_id, name, email and password are stored locally; _id stays in
                        // the in-memory list.
                        product_database.upload_user_data(new User(user_id, name, email, password));
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<MSG> call, @NonNull Throwable t) {
                Log.d("abc", t.toString());

            }
        });

    }
    /**
     * True only when an active network exists and reports both available and connected. No active
     * network gives a null NetworkInfo and so false, and any exception is logged and also yields
     * false.
     */
    public boolean isConnected()
    {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }
    /**
     * Same request pattern as requestforuser, but for locations. It is called from
     * getJsonFileArray after DeleteData, so its rows arrive asynchronously while item inserts may
     * still be running.
     */
    protected void requestforlocation(String table)
    {
        APIService apiService = ApiClient.getClient().create(APIService.class);
        Call<MSG> requestCall = apiService.get_table_data(table, GlobalClass.RegCode);
        requestCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(@NonNull Call<MSG> call, @NonNull Response<MSG> response) {
                if (response.body() != null && response.isSuccessful() && (response.body().getStatus().equalsIgnoreCase("true")))
                {
                    List<ResultResponseModelAr> result = response.body().getResult();
                    for (int i = 0; i < result.size(); i++) {
                        String _id = result.get(i).get_id();
                        String location_code = result.get(i).getLocation_code();
                        String location_name = result.get(i).getLocation_name();
                        String date_added= result.get(i).getDate_added();
                        String user_id= result.get(i).getUser_id();
                        ResultResponseModelAr resultResponseModel = new ResultResponseModelAr();
                        resultResponseModel.set_id(_id);
                        resultResponseModel.setLocation_code(location_code);
                        resultResponseModel.setLocation_name(location_name);
                        resultResponseModel.setDate_added(date_added);
                        resultResponseModel.setUser_id(user_id);
                        resultResponseModelArs.add(resultResponseModel);
                        // Constructor order is name, code, date; _id and user_id are kept only in
                        // resultResponseModelArs.
                        product_database.upload_location_data(new Upload_Location_Data(location_name, location_code, date_added));

                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<MSG> call, @NonNull Throwable t) {
                Log.d("abc", t.toString());
            }
        });
    }

    /**
     * Fetches a table as a raw JsonObject and inserts its rows into product_table directly, using
     * productColArrayList as the key list, with its own blocking dialog.
     */
    protected void requestforitem(String table)
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        APIService apiService = ApiClient.getClient().create(APIService.class);
        Call<JsonObject> requestCall = apiService.get_String(table, GlobalClass.RegCode);
        requestCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    String s = response.body().toString();
                    JSONObject jsonObject=null;
                    try
                    {
                        Gson gson = new Gson();
                        // Gson turns the body back into a JSON string so org.json can parse it and
                        // give getString and getJSONArray access.
                        jsonObject = new JSONObject(gson.toJson(response.body()));
                        String stat = jsonObject.getString("status");
                        String msg = jsonObject.getString("message");
                        // Status must equal "true" exactly here, unlike the case-insensitive check
                        // in requestforuser.
                        if (stat.equals("true")) {
                            JSONArray array = jsonObject.getJSONArray("result");
                            if (array.length()>0)
                            {
                                ArrayList<MyTemplate> template = new ArrayList<>();
                                for (int k = 0; k < array.length(); k++)
                                {
                                    MyTemplate myfield = new MyTemplate(getApplicationContext());
                                    JSONObject msgData = array.getJSONObject(k);
                                    // Every column name must be a key in each record, or getString
                                    // throws JSONException. That exception is caught below, so
                                    // none of this response's rows are inserted.
                                    for (int j = 0; j < productColArrayList.size(); j++) {
                                        myfield.MyFieldTemp.add(msgData.getString(productColArrayList.get(j)));
                                    }
                                    template.add(myfield);
                                }
                                MyTemplate myTemplate = new MyTemplate(getApplicationContext());
                                myTemplate.add_records(template, "product_table", productColArrayList, database);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whenever a response arrives, successful or not: the dialog closes, a toast
                // shows, result code 2 is set and the activity finishes. onFailure only logs and
                // leaves the dialog showing.
                progressDialog.dismiss();
                Toast.makeText(SyncDatabase.this, "Successfully Done", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(SyncDatabase.this,Home_Activity.class);
                // Result code 2 with an intent for Home_Activity is what a caller that started
                // this activity for a result receives.
                setResult(2,intent);
                finish();
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.d("abc", t.toString());

            }
        });
    }

    /**
     * Requests the item-file URL list with a POST and no body. On success the reply is stored in
     * jsonUrls and the download task starts. On error or setup exception only pDialog is
     * dismissed.
     */
    void GetAllJsonfiles() {
        // The URL is the data base URL, then the api path, then RegCode and table=item as query
        // parameters.
        String url = ApiClient.getDataUrl() + "idatacollector-lic/index.php/api/table_json?registration_id=" + GlobalClass.RegCode+ "&table=item";
        GlobalClass.AppLogWrite(""+url);
        try {
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            // Volley delivers onResponse on the main thread, so the AsyncTask is created and
            // started there as it requires.
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject groupObject) {
                            jsonUrls = groupObject;
                            GlobalClass.AppLogWrite(""+jsonUrls);
                            // From API 11 the thread-pool executor is chosen so this task doesn't
                            // queue behind other AsyncTasks on the default serial executor.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                new downloadjsonfile().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new downloadjsonfile().execute();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            GlobalClass.AppLogWrite(""+error);
                            Log.i("tag", "onErrorResponse: "+error);
                            // On failure only the dialog is closed. The activity stays open with
                            // its local data kept.
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                        }
                    });
            // Each attempt may wait up to 50000 ms, with Volley's default retry count and backoff
            // multiplier.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    50000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(postRequest);
        } catch (Exception e) {
            GlobalClass.AppLogWrite(""+e);
            Log.i("volly", "checkUpdate: "+e);
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }

    }

    /**
     * Runs getJsonFileArray off the main thread and turns its boolean into UI feedback. jsonUrls
     * must be set before execute.
     */
    public class downloadjsonfile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            // Reuses the dialog shown in the click handler and only changes its text.
            pDialog.setMessage("Importing Product Data...");
            pDialog.show();
        }

        /**
         * Any exception escaping getJsonFileArray is logged and shown as a toast, and false is
         * returned so onPostExecute reports failure.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return getJsonFileArray(jsonUrls);
            }
            catch (final Exception e) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("doInBackground", "doInBackground: "+e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SyncDatabase.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return false;
        }

        /**
         * On true the activity finishes and Home_Activity starts. On false a Failed toast shows
         * and the activity stays open for another tap.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (result) {
                Toast.makeText(SyncDatabase.this, "Successfully Inserted ", Toast.LENGTH_SHORT).show();
                // finish only schedules this activity to close, so the startActivity call below
                // still runs from it.
                finish();
                Intent intent = new Intent(SyncDatabase.this, Home_Activity.class);
                startActivity(intent);
            } else {
                Toast.makeText(SyncDatabase.this, "Failed", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Expects {"status":"true","result":[{"url":...},...]}, where status must be exactly "true".
     * Files are saved as item1.json through itemN.json in list order. For 3 URLs that gives
     * item1.json, item2.json and item3.json. True only when every file was downloaded and inserted.
     */
    boolean getJsonFileArray(JSONObject jsonObject) {
        try {

            // A status other than "true" deletes nothing and returns false, which onPostExecute
            // reports as Failed.
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                File dir = jsonFilesDir();
                // Remove files left over from a previous sync
                if (dir.isDirectory()) {
                    // Clears every entry in the directory so the existence check below can't be
                    // satisfied by an old file.
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }

                // The bar counts files. With 3 URLs it steps 1/3, 2/3, 3/3 during download, then
                // again during insert.
                pDialog.setMax(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject messageObject = jsonArray.getJSONObject(i);
                    String url = messageObject.getString("url");
                    // Blocks until the download thread ends, so the file check below sees the
                    // final result.
                    downloadFileFromURL(url, "item" + (i + 1));
                    // A failed download leaves no file: stop here, before the local data is cleared.
                    if (!new File(jsonFilesDir(), "item" + (i + 1) + ".json").isFile()) {
                        throw new FileNotFoundException("item" + (i + 1) + ".json");
                    }
                    pDialog.setProgress(i + 1);
                }
                // Reached only after every file exists, so a partial download never empties the
                // local data.
                product_database.DeleteData();
                // Asynchronous: location rows are written by the Retrofit callback while the item
                // inserts below continue.
                requestforlocation("location");
                // Text changes go to the UI thread, while setProgress is called directly from this
                // background thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.setMessage("Inserting Into Database ");
                        pDialog.setProgress(0);

                    }
                });
                // Reads the files in the same 1..N order they were saved, with progress reset to 0
                // above.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The name must match the one built for the download. A file that can't be
                    // read or parsed throws here, and the outer catch then stops all remaining
                    // inserts.
                    ReadFile(new File(jsonFilesDir(), "item" + (i + 1) + ".json").getPath());
                    pDialog.setProgress(i + 1);
                }
                return true;
            }
        } catch (final Exception e) {
            // Any exception here, including a failed download or a bad file, ends with false after
            // the dialog is closed and the error is shown as a toast.
            Log.i("getJsonFileArray", "getJsonFileArray: "+e);
            if (pDialog != null) {
                pDialog.dismiss();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SyncDatabase.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return false;
    }

    /**
     * The directory under internal storage shared by the downloaders and the reader, so saved and
     * read names resolve to the same path.
     */
    private File jsonFilesDir() {
        return new File(getFilesDir(), "Json Files");
    }

    /**
     * Opening the file can throw FileNotFoundException to the caller. Mapping or decoding errors
     * are only logged and leave jsonStr null, so nothing is inserted.
     */
    void ReadFile(String path) throws IOException, JSONException {
        File f = new File(path);
        FileInputStream stream = new FileInputStream(f);
        String jsonStr = null;
        FileChannel fc = null;
        MappedByteBuffer bb = null;
        try {
            fc = stream.getChannel();
            // Maps the whole file read-only from offset 0 to its current size.
            bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            // Decodes with the platform default charset, which is UTF-8 on Android.
            jsonStr = Charset.defaultCharset().decode(bb).toString();
        } catch (Exception e) {
            Log.i("ReadFile", "ReadFile: "+e);
        } finally {
            stream.close();
            fc.close();
            bb.clear();

        }
        // jsonStr is null only when mapping or decoding failed above.
        if (jsonStr != null) {
            InsertItemDatabase(jsonStr);

        }

    }
    /**
     * Parses one downloaded file and inserts its records. A status other than exactly "true", or
     * an empty result array, inserts nothing and raises no error. Malformed JSON or a missing
     * column key throws JSONException to the caller.
     */
    void InsertItemDatabase(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        String stat = jsonObject.getString("status");
        if (stat.equals("true")) {
            JSONArray array = jsonObject.getJSONArray("result");
            if (array.length() > 0) {
                ArrayList<MyTemplate> template = new ArrayList<>();
                for (int k = 0; k < array.length(); k++) {
                    MyTemplate myfield = new MyTemplate(getApplicationContext());
                    JSONObject msgData = array.getJSONObject(k);
                    // Values follow column order and extra keys are skipped. With columns [id,
                    // name], the record {"id":"7","name":"Tea","x":"1"} gives MyFieldTemp ["7",
                    // "Tea"].
                    for (int j = 0; j < productColArrayList.size(); j++) {
                        myfield.MyFieldTemp.add(msgData.getString(productColArrayList.get(j)));
                    }
                    template.add(myfield);
                }
                MyTemplate myTemplate = new MyTemplate(getApplicationContext());
                // All records from this file go to add_records in one call, with the column list
                // telling it which field is which.
                myTemplate.add_records(template, "product_table", productColArrayList, database);

            }


        }
    }

    /**
     * Downloads to the "Json Files" directory under file_name exactly as given, with no extension
     * added. The worker thread is joined, so the caller blocks until it ends. Errors inside the
     * thread are only logged.
     */
    public boolean DownloadFile(final String fUrl, final String file_name) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fUrl);
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("GET");
                    c.setDoOutput(true);
                    c.connect();
                    File PATH = jsonFilesDir();
                    System.out.println("Inside file path " + PATH);
                    if (!PATH.exists()) {
                        PATH.mkdirs();
                    }
                    Log.i("Local filename:", "" + file_name);
                    File outputFile = new File(PATH, file_name);
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    InputStream is = c.getInputStream();
                    // getContentLength is -1 when the server sends no length; the value only
                    // appears in the progress log.
                    int total_size = c.getContentLength();
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    int downloaded = 0;
                    // Copies 1024-byte chunks until read returns no more bytes.
                    while ((len1 = is.read(buffer)) > 0)
                    {
                        fos.write(buffer, 0, len1);
                        downloaded += len1;
                        Log.i("Progress:", "downloadedSize:" + downloaded + "totalSize:" + total_size);
                    }
                    fos.close();
                } catch (MalformedURLException mue) {
                    mue.printStackTrace();
                    Log.i("MalformedURL:", mue.getMessage());
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    Log.i("IOException:", ioe.getMessage());
                }
            }
        });
        thread.start();
        thread.join();
        Log.i("filepath:", " " + fUrl);
        return true;
    }
    /**
     * Saves url as filename plus ".json" in the "Json Files" directory. The caller waits on join,
     * so getJsonFileArray's file check runs after the thread ends, and an interrupt propagates as
     * InterruptedException.
     */
    public void downloadFileFromURL(final String url, final String filename) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    // A file is created only for HTTP 200. Any other code is logged and leaves no
                    // file, which getJsonFileArray checks for.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        File PATH = jsonFilesDir();
                        if (!PATH.exists()) {
                            PATH.mkdirs();
                        }
                        File file = new File(PATH, filename + ".json");
                        // try-with-resources closes both streams even when a read or write throws.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                             InputStream inputStream = connection.getInputStream()) {
                            byte[] buffer = new byte[1024];
                            int bytesRead = -1;
                            // read returns -1 only at end of stream, so every chunk is written,
                            // including a final partial one.
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead);
                            }
                        }
                        System.out.println("Download completed successfully.");
                    } else {
                        GlobalClass.AppLogWrite("Failed to download file. Server returned HTTP response code " + responseCode);
                    }
                    // Reached after both the HTTP 200 and the other-code branches, not after an
                    // IOException.
                    connection.disconnect();
                } catch (IOException e) {
                    // a download broken off leaves no file either
                    new File(jsonFilesDir(), filename + ".json").delete();
                    GlobalClass.AppLogWrite("Error downloading file:"+e);
                }
            }

        });
        thread.start();
        // The thread's IOException is handled inside it, so only an interrupt of this wait reaches
        // the caller.
        thread.join();
    }

}
