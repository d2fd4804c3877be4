/*
 * One page of company products with paging data. has_more arrives as an Integer rather than a
 * boolean, and total and offset arrive as Long.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageListModel implements Serializable {

    @SerializedName("total")
    public Long total;

    @SerializedName("offset")
    public Long offset;

    @SerializedName("has_more")
    public Integer hasMore;

    @SerializedName("company_products")
    public List<CompanyProductsDTO> companyProducts;
}
