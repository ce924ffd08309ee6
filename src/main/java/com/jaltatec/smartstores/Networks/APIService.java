/*
 * Retrofit interface for the form-encoded POST calls the app makes: device login and logout,
 * license checks, profile lookup, background-status reports, item schema and table downloads, and
 * item uploads. Each method only returns a Call, and nothing is sent until the caller executes or
 * enqueues it. The paths start with a slash, so Retrofit resolves them from the root of the base
 * URL's host.
 */
package com.jaltatec.smartstores.Networks;

import com.google.gson.JsonObject;
import com.jaltatec.smartstores.Model.MSG;
import com.jaltatec.smartstores.Model.PostResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    @FormUrlEncoded
    @POST("/index.php?route=api/license_product_1/device_login")
    Call<JsonObject> get_Login(
            @Field("email") String email,
            @Field("password") String password,
            @Field("is_use") String is_use,
            @Field("master_product_id") String master_product_id,
            @Field("lic_customer_license_id") String lic_customer_license_id,
            @Field("device_code") String device_code,
            @Field("sys_code_1") String sys_code_1,
            @Field("sys_code_2") String sys_code_2,
            @Field("sys_code_3") String sys_code_3,
            @Field("sys_code_4") String sys_code_4,
            @Field("reg_code") String reg_code,
            @Field("default_logout") String default_logout
    );

    /**
     * Posts to the same endpoint as get_Login with the same fields except default_logout, so the
     * two requests differ only in that missing field and in the values the caller passes.
     */
    @FormUrlEncoded
    @POST("/index.php?route=api/license_product_1/device_login")
    Call<JsonObject> get_Logout(
            @Field("email") String email,
            @Field("password") String password,
            @Field("is_use") String is_use,
            @Field("master_product_id") String master_product_id,
            @Field("lic_customer_license_id") String lic_customer_license_id,
            @Field("device_code") String device_code,
            @Field("sys_code_1") String sys_code_1,
            @Field("sys_code_2") String sys_code_2,
            @Field("sys_code_3") String sys_code_3,
            @Field("sys_code_4") String sys_code_4,
            @Field("reg_code") String reg_code
    );

    @FormUrlEncoded
    @POST("/idatacollector-lic/index.php/api/Idata2/get_item_schema")
    Call<MSG> get_itemschema(@Field("registration_id") String registration_id);

    /**
     * Same endpoint and fields as get_String; the two differ only in the response type, parsed
     * here into MSG and there into a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/idatacollector-lic/index.php/api/Idata2/get_table_data?")
    Call<MSG> get_table_data(@Field("table")String table, @Field("registration_id") String registration_id);

    /**
     * Parameter names differ from the form keys: val_RegCode is sent as registration_id,
     * customerid as lic_customer_license_id and uuid as email. The ResponseBody is returned
     * unparsed, so the caller reads it and must close it.
     */
    @FormUrlEncoded
    @POST("/idatacollector-lic/index.php/api/check_license")
    Call<ResponseBody> postchecklicense(@Field("registration_id") String val_RegCode,
                                        @Field("device_code") String DeviceID,
                                        @Field("sys_code_1") String sys_code_1,
                                        @Field("sys_code_2") String sys_code_2,
                                        @Field("sys_code_3") String sys_code_3,
                                        @Field("sys_code_4") String sys_code_4,
                                        @Field("lic_customer_license_id") String customerid,
                                        @Field("email") String uuid);

    @FormUrlEncoded
    @POST("/index.php?route=api/license_product_3/get_profile")
    Call<JsonObject> get_Profile(
            @Field("lic_code") String lic_code,
            @Field("email") String email,
            @Field("sys_code_1") String sys_code_1,
            @Field("sys_code_2") String sys_code_2,
            @Field("sys_code_3") String sys_code_3,
            @Field("sys_code_4") String sys_code_4,
            @Field("device_code") String device_code,
            @Field("master_product_id") String master_product_id
    );

    /**
     * last_background_json goes as a plain string form field, so the caller serializes the JSON
     * before the call.
     */
    @FormUrlEncoded
    @POST("/index.php?route=api/license_product_3/last_background_service")
    Call<JsonObject> postbackground(
            @Field("reg_code") String reg_code,
            @Field("sys_code_1") String sys_code_1,
            @Field("sys_code_2") String sys_code_2,
            @Field("sys_code_3") String sys_code_3,
            @Field("sys_code_4") String sys_code_4,
            @Field("device_code") String device_code,
            @Field("lic_customer_license_id") String lic_customer_license_id,
            @Field("last_background_json") String last_background_json
    );

    @FormUrlEncoded
    @POST("/idatacollector-lic/index.php/api/Idata2/get_table_data?")
    Call<JsonObject> get_String(@Field("table")String table,@Field("registration_id") String registration_id);

    @FormUrlEncoded
    @POST("/idatacollector-lic/index.php/api/Idata2/save_data_with_exist_qty")
    Call<PostResponse> post_item(@Field("data") JSONObject data ,@Field("registration_id") String registration_id );
}
