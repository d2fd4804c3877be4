package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationHouseAreaView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView

/**
 * The house area input of the IM form: it binds, updates and shows exactly like DecorationHouseAreaView, which it wraps.
 */
class DecorationHouseAreaView4IM(context: Context) : DecorationView by DecorationHouseAreaView(context)
