package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseCityView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView

/**
 * The city picker row of the IM form: it binds, updates and shows exactly like DecorationHouseCityView, which it wraps.
 */
class DecorationHouseCityView4IM(context: Context) : DecorationView by DecorationHouseCityView(context)
