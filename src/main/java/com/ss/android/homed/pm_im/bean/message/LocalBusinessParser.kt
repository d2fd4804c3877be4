/*
 * Turns the local business JSON object into a LocalBusinessMessage. It parses the company_list and
 * designer_list entries one by one, along with the header, end and done copywriting blocks. Each
 * entry is read in full and kept only if its identifying fields are non-blank, so bad entries are
 * dropped without failing the whole message. Every list built here, top-level or nested, becomes
 * null when its array is absent or empty or keeps no entries, so callers see null and never an
 * empty list.
 */
package com.ss.android.homed.pm_im.bean.message

import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pm_im.bean.ImageList
import org.json.JSONArray
import org.json.JSONObject

object LocalBusinessParser {

    fun parseLocalBusiness(obj: JSONObject?): LocalBusinessMessage? {
        if (obj == null) {
            return null
        }

        // Missing keys fall back to org.json defaults: false for both flags, an empty string for
        // source and 0 for quality_level.
        val judgeLocal = obj.optBoolean("judge_local")
        val judgeBack = obj.optBoolean("judge_back")
        val source = obj.optString("source")
        val qualityLevel = obj.optInt("quality_level")

        val arrayCompanies = obj.optJSONArray("company_list")
        val companies = if (arrayCompanies != null && arrayCompanies.length() > 0) {
            ArrayList<LocalCompany>().apply {
                for (i in 0 until arrayCompanies.length()) {
                    val company = parseCompany(arrayCompanies, i)
                    if (company != null) {
                        add(company)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        val arrayDesigners = obj.optJSONArray("designer_list")
        val designers = if (arrayDesigners != null && arrayDesigners.length() > 0) {
            ArrayList<LocalDesigner>().apply {
                for (i in 0 until arrayDesigners.length()) {
                    val designer = parseDesigner(arrayDesigners, i)
                    if (designer != null) {
                        add(designer)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        // Each block is null when its key is missing or does not hold an object.
        val headerCw = parseTextRange(obj.optJSONObject("header_cw"))
        val endCw = parseTextRange(obj.optJSONObject("end_cw"))
        val doneCw = parseTextRange(obj.optJSONObject("done_cw"))

        return LocalBusinessMessage(
            judgeLocal, judgeBack, source, qualityLevel, designers, companies, headerCw, endCw, doneCw
        )
    }

    private fun parseCompany(array: JSONArray?, i: Int): LocalCompany? {
        if (array == null) {
            return null
        }

        // Entries that are not objects, such as strings or nulls, are skipped by returning null.
        val obj = array.optJSONObject(i) ?: return null

        val userId = obj.optString("user_id")
        val companyId = obj.optString("company_id")
        val name = obj.optString("name")
        val avatarUrl = obj.optString("avatar_url")
        val vUrlSmall = obj.optString("v_url_small")
        val jumpUrl = obj.optString("jump_url")
        val imJumpUrl = obj.optString("im_jump_url")
        val avgPrice = obj.optString("avg_price")
        val images = ImageList.buildFromJson(obj.optJSONArray("image_urls"))
        val arrayTags = obj.optJSONArray("tags")
        val tags = if (arrayTags != null && arrayTags.length() > 0) {
            ArrayList<String>().apply {
                for (j in 0 until arrayTags.length()) {
                    val tag = arrayTags.optStringAt(j)
                    // Entries that come back null or empty are dropped, so tags holds only
                    // non-empty strings.
                    if (!tag.isNullOrEmpty()) {
                        add(tag)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        val servicePeople = obj.optString("service_people")
        val chainBrand = obj.optBoolean("chain_brand")
        val xiaobangInfo = parseScore(obj.optJSONObject("xiaobang_info"))

        // This check runs after every field has been read. A company needs user_id, company_id and
        // name; the other string fields may be empty.
        if (userId.isNullOrBlank() || companyId.isNullOrBlank() || name.isNullOrBlank()) {
            return null
        }

        return LocalCompany(
            userId, companyId, name, avatarUrl, vUrlSmall, jumpUrl, imJumpUrl, avgPrice,
            servicePeople, chainBrand, images, tags, xiaobangInfo
        )
    }

    private fun parseDesigner(array: JSONArray?, i: Int): LocalDesigner? {
        if (array == null) {
            return null
        }

        val obj = array.optJSONObject(i) ?: return null
        // The identity fields sit in a nested user object; if it is absent, userId and name stay
        // null and the designer is rejected below.
        val objUser = obj.optJSONObject("user")
        val userId = objUser?.optString("user_id")
        val name = objUser?.optString("name")
        val avatarUrl = objUser?.optString("avatar_url")
        val vUrlSmall = objUser?.optString("v_url_small")
        val jumpUrl = obj.optString("jump_url")
        val imJumpUrl = obj.optString("im_jump_url")
        val avgPrice = obj.optString("avg_price")
        val images = ImageList.buildFromJson(obj.optJSONArray("image_urls"))
        val arrayGoodStyles = obj.optJSONArray("good_styles")
        val goodStyles = if (arrayGoodStyles != null && arrayGoodStyles.length() > 0) {
            ArrayList<String>().apply {
                for (j in 0 until arrayGoodStyles.length()) {
                    val goodStyle = arrayGoodStyles.optStringAt(j)
                    if (!goodStyle.isNullOrEmpty()) {
                        add(goodStyle)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        val arrayHonorTags = obj.optJSONArray("honor_tags")
        val honorTags = if (arrayHonorTags != null && arrayHonorTags.length() > 0) {
            ArrayList<String>().apply {
                for (j in 0 until arrayHonorTags.length()) {
                    val honorTag = arrayHonorTags.optStringAt(j)
                    if (!honorTag.isNullOrEmpty()) {
                        add(honorTag)
                    }
                }
            }.let { if (it.isEmpty()) null else it }
        } else {
            null
        }

        // A designer needs no company_id, only a non-blank user_id and name taken from the user
        // object.
        if (userId.isNullOrBlank() || name.isNullOrBlank()) {
            return null
        }

        return LocalDesigner(
            userId, name, avatarUrl, vUrlSmall, jumpUrl,
            imJumpUrl, avgPrice, goodStyles, honorTags, images
        )
    }

    /**
     * start and length default to 0 when missing, and content defaults to an empty string.
     */
    private fun parseTextRange(obj: JSONObject?): CopyWriting? {
        return if (obj != null) CopyWriting(
            obj.optString("content"),
            obj.optInt("start"),
            obj.optInt("length")
        ) else {
            null
        }
    }

    private fun parseScore(obj: JSONObject?): ScoreInfo? {
        // optDouble gives NaN for a missing total_score, and toFloat keeps it as a Float NaN.
        return if (obj != null) ScoreInfo(
            obj.optDouble("total_score").toFloat(),
            obj.optString("label")
        ) else {
            null
        }
    }
}
