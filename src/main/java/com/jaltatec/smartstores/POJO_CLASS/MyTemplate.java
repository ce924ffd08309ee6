package com.jaltatec.smartstores.POJO_CLASS;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatec.smartstores.Database.ProductDatabase;

import java.util.ArrayList;

/**
 * Holds one row's values in MyFieldTemp, matched by position to a separate list of column names.
 */
public class MyTemplate {

    public ArrayList MyFieldTemp=new ArrayList();
    SQLiteDatabase database;
    private ProductDatabase db;



    public MyTemplate(Context context) {

    }




    /**
     * Inserts every record inside one transaction. Value i goes to columns[i], so columns
     * needs at least as many names as each record has values. Values are stored with toString(),
     * so a null value throws: then nothing of the batch is kept and the exception goes on to the
     * caller.
     */
    public void add_records(ArrayList<MyTemplate> RecordtoAdd, String tablename, ArrayList<String> columns, SQLiteDatabase db_temp) {
        try {
            db_temp.beginTransaction();
            try {
                for (MyTemplate m : RecordtoAdd) {
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < m.MyFieldTemp.size(); i++) {
                        values.put(columns.get(i),
                                m.MyFieldTemp.get(i).toString());
                    }
                    db_temp.insert(tablename, null, values);
                }
                db_temp.setTransactionSuccessful();
            } finally {
                db_temp.endTransaction();
            }
        } catch (RuntimeException e) {
            String message = e.getMessage();
            System.out.println("" + message);
            throw e;
        }
    }




}
