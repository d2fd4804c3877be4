/*
 * Builds the form view for a mode and a type key. Mode 0 picks from the standard view set, mode 1
 * from the IM set, and any other mode gets DefaultDecorationView. Within either set, an unknown or
 * null key also falls back to DefaultDecorationView. The two sets differ: only IM handles the
 * house-type-image and demand-detail keys, and only the standard set handles phase, feature,
 * style-preference and tip. The divider key maps to the same DividerDecorationView in both sets.
 * Every call constructs a new view.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.manager

import android.content.Context
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationBudgetView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationContactView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseAreaView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseCityView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseFeatureView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHousePeopleView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseStatusView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseTypeView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationPhaseView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationStylePreferenceView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationTipView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.DefaultDecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.DividerDecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationBudgetView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationContactView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationDemandDetailView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseAreaView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseCityView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHousePeopleView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseStatusView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseTypeImageView4IM
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseTypeView4IM

class DecorationViewFactory {
    /**
     * mode selects the view set and viewType selects the view inside it. The same key can
     * therefore yield different classes; for example, "type_house_type" gives
     * DecorationHouseTypeView in mode 0 and DecorationHouseTypeView4IM in mode 1.
     */
    fun createView(context: Context, mode: Int, viewType: String?): DecorationView {
        return mode.let {
            // Kept as a lambda so that only the branch chosen below is evaluated, and no view from
            // the other set is constructed.
            val createDefault: () -> DecorationView = {
                when (viewType) {
                    "type_decoration_budget" -> DecorationBudgetView(context)
                    "type_house_area" -> DecorationHouseAreaView(context)
                    "type_house_city" -> DecorationHouseCityView(context)
                    "type_house_type" -> DecorationHouseTypeView(context)
                    "type_decoration_phase" -> DecorationPhaseView(context)
                    "type_house_feature" -> DecorationHouseFeatureView(context)
                    "type_contact" -> DecorationContactView(context)
                    "type_style_preference" -> DecorationStylePreferenceView(context)
                    "type_decoration_tip" -> DecorationTipView(context)
                    "type_decoration_divider" -> DividerDecorationView(context)
                    "type_house_people" -> DecorationHousePeopleView(context)
                    "type_house_status" -> DecorationHouseStatusView(context)
                    else -> DefaultDecorationView(context)
                }
            }

            // Same keys as the standard set where both exist, but mapped to the IM variants.
            val createIm: () -> DecorationView = {
                when (viewType) {
                    "type_decoration_budget" -> DecorationBudgetView4IM(context)
                    "type_house_area" -> DecorationHouseAreaView4IM(context)
                    "type_house_city" -> DecorationHouseCityView4IM(context)
                    "type_house_type" -> DecorationHouseTypeView4IM(context)
                    "type_house_type_image" -> DecorationHouseTypeImageView4IM(context)
                    "type_demand_detail" -> DecorationDemandDetailView4IM(context)
                    "type_contact" -> DecorationContactView4IM(context)
                    "type_decoration_divider" -> DividerDecorationView(context)
                    "type_house_people" -> DecorationHousePeopleView4IM(context)
                    "type_house_status" -> DecorationHouseStatusView4IM(context)
                    else -> DefaultDecorationView(context)
                }
            }

            // it is mode. The value 0 selects the standard set and 1 selects the IM set.
            if (it == 0) {
                createDefault()
            } else if (it == 1) {
                createIm()
            } else {
                // An unrecognised mode ignores viewType entirely, so even a known key such as
                // "type_contact" returns the default view here.
                DefaultDecorationView(context)
            }
        }
    }

    companion object
}
