/*
 * Gson model for a response with a download string, a nested upload object of the same type and a
 * list of field_data entries; the accessors only read and replace these fields.
 */
package com.jaltatec.smartstores.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemResult {
    @SerializedName("download")
    @Expose
    private String download;
    @SerializedName("upload")
    @Expose
    private ItemResult upload;
    @SerializedName("field_data")
    @Expose
    private List<ResultResponseModelAr> field_data = new ArrayList<>();

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
    public ItemResult getUpload() {
        return upload;
    }

    public void setUpload(ItemResult upload) {
        this.upload = upload;
    }

    public List<ResultResponseModelAr> getField_data() {
        return field_data;
    }

    public void setField_data(List<ResultResponseModelAr> field_data) {
        this.field_data = field_data;
    }
}
