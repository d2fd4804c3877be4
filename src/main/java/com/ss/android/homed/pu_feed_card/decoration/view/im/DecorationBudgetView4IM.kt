package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationBudgetView
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView

/**
 * The budget input of the IM form: it binds, updates and shows exactly like DecorationBudgetView, which it wraps.
 */
class DecorationBudgetView4IM(context: Context) : DecorationView by DecorationBudgetView(context)
