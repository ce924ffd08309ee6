package com.jaltatec.smartstores.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the data server's answers: a "true"/"false" status and the rows of "result".
 */
public class MSG {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private List<ResultResponseModelAr> result = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<ResultResponseModelAr> getResult() {
        return result;
    }
}
