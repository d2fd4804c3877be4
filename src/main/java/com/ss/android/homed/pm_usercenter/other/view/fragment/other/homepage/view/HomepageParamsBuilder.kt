/*
 * Collects homepage arguments through chained setters, each returning the builder through apply,
 * then flattens them into a Bundle in toBundle. Values that are never set fall back to 0, empty
 * strings or -1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import android.os.Bundle

class HomepageParamsBuilder {

    private var userType: Int = 0
    private var pageId = ""
    private var userId = ""
    private var actorStyle = ""
    private var userName = ""
    /**
     * The bundle gets this -1 unchanged when setShowViewTypes is never called.
     */
    private var showViewTypes :Long = -1
    private var foreignDesignerExperimentMode: String? =  null

    fun setUserType(userType: Int) = apply {
        this.userType = userType
    }

    fun setUserId(userID: String) = apply {
        this.userId = userID
    }

    fun setPageId(pageID: String) = apply {
        this.pageId = pageID
    }

    fun setForeignDesignerExperimentMode(foreignDesignerExperimentMode: String?) = apply {
        this.foreignDesignerExperimentMode = foreignDesignerExperimentMode
    }

    fun setActorStyle(actorStyle: String) = apply {
        this.actorStyle = actorStyle
    }

    fun setUserName(userName: String) = apply {
        this.userName = userName
    }

    fun setShowViewTypes(showViewTypes: Long) = apply {
        this.showViewTypes = showViewTypes
    }

    fun toBundle() = Bundle().apply {
        putInt("user_type", userType)
        putLong("show_view_types", showViewTypes)
        putString("user_id", userId)
        putString("page_id", pageId)
        putString("user_name", userName)
        putString("actor_style", actorStyle)
        // The experiment key is left out of the bundle when the mode is null, empty or whitespace,
        // so a reader finds the key absent rather than blank.
        if (!foreignDesignerExperimentMode.isNullOrBlank()) {
            putString("foreign_designer_experiment_mode", foreignDesignerExperimentMode)
        }
    }
}
