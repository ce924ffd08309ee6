package com.jaltatec.smartstores.Model;

/**
 * Gson model for the answer to post_item. Nothing reads its fields yet.
 */
public class PostResponse {
}
