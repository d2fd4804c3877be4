/*
 * Maps each host that the app's own URL schemes can carry to the handler that opens it.
 * SchemeRouter upper-cases the host and calls valueOf on this enum, so a constant's name is the
 * lookup key, while H5_WEB and H5_CZJZ_WEB are picked directly for http and https links. Each
 * constant builds its handler once, when the enum class is initialized, and that one instance
 * serves every later call.
 */
package com.ss.android.homed.pm_app_base.scheme

import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.CloseHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.ConversationListHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.CreatorCenterHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.FavorPacketHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.FlutterLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.H5CzjzWebLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.H5WebLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.HomeLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.ImChatLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.ImHistoryLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.LoggedInConversationHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.MessageDetailHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.MessageLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.MineLinker
import com.ss.android.homed.pm_app_base.scheme.handlers.ReportPageHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.TaskCenterHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.ToastHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.UserCenterHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.UserCenterPageHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.UserProfileHandler
import com.ss.android.homed.pm_app_base.scheme.handlers.WebPageHandler

/**
 * Host "page_fans_list" becomes PAGE_FANS_LIST after upper-casing; a host with no matching
 * constant makes valueOf throw IllegalArgumentException, which the router catches and reports, so
 * renaming a constant breaks links that use the old host.
 */
enum class HomedSchemeLinker constructor(val mLinker: SchemeHandler) {
    PAGE_WEB(WebPageHandler()),
    /**
     * Uses the same handler class as PAGE_WEB but holds its own instance, as do the other repeated
     * handler classes below.
     */
    PAGE_CZJZ_WEB(WebPageHandler()),

    PAGE_LOGIN_PHONE(UserCenterHandler()),      // 登录页
    PAGE_MAIN_MY(CreatorCenterHandler()),
    PAGE_MESSAGE_CENTER(ConversationListHandler()),
    PAGE_SYSTEM_TIPS(MessageDetailHandler()),
    PAGE_IM_CHAT(ImChatLinker()),
    PAGE_DECO_HELPER_CHAT(ImChatLinker()),
    PAGE_IM_HISTORY(ImHistoryLinker()),
    PAGE_PRIVATE_LETTER(LoggedInConversationHandler()),
    PAGE_SETTING(UserProfileHandler()),
    PAGE_TASK_CENTER(TaskCenterHandler()),
    /**
     * The two favor-packet entries differ only in the boolean passed to the same handler class.
     */
    PAGE_FAVOR_PACKET_LIST(FavorPacketHandler(false)),
    PAGE_FAVOR_PACKET_CONTENT(FavorPacketHandler(true)),
    /**
     * Each UserCenterPageHandler receives the lowercase form of its own constant name, which is
     * the host that selected it.
     */
    PAGE_USER_INFO(UserCenterPageHandler("page_user_info")),
    PAGE_MODIFY_USER_INFO(UserCenterPageHandler("page_modify_user_info")),
    PAGE_RELATED_LIST(UserCenterPageHandler("page_related_list")),
    PAGE_FANS_LIST(UserCenterPageHandler("page_fans_list")),
    PAGE_MY_WORKS(UserCenterPageHandler("page_my_works")),
    PAGE_CREATOR_CENTER(UserCenterPageHandler("page_creator_center")),
    PAGE_REPORT_BAD(ReportPageHandler()),
    PAGE_DECORATION_INFO(UserCenterPageHandler("page_decoration_info")),
    PAGE_FEEDBACK(UserCenterPageHandler("page_feedback")),
    PASTEBOARD(ToastHandler()),
    H5_WEB(H5WebLinker()),
    H5_CZJZ_WEB(H5CzjzWebLinker()),
    FLUTTER(FlutterLinker()),
    HOME_PAGE(HomeLinker()),
    MINE_PAGE(MineLinker()),
    MESSAGE_PAGE(MessageLinker()),

    PAGE_SYSTEM_NOTIFICATION_SETTING(CloseHandler())
}
