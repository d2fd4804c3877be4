/*
 * A Gson-mapped product entry with ids, image, title, description, price text, an order number and
 * labels. price and priceLabel arrive as strings, not numbers.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CompanyProductsDTO implements Serializable {

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("package_id")
    public String packageId;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("price")
    public String price;

    @SerializedName("price_label")
    public String priceLabel;

    /**
     * order is a boxed Integer, so it stays null when the JSON leaves it out.
     */
    @SerializedName("order")
    public Integer order;

    @SerializedName("labels")
    public List<String> labels;
}
