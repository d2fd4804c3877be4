package com.ss.android.homed.pi_basemodel.advisoryinfo

/**
 * Only the type decides the default button label; title, subtitle, hint and description are shown
 * text.
 */
interface AdvisoryInfo {

    /**
     * advisory info type.
     */
    val type: Int

    /**
     * advisory title.
     */
    val title: String

    /**
     * subtitle.
     */
    val subtitle: String

    /**
     * advisory button text.
     */
    val buttonText: String

    /**
     * input hint.
     */
    val hint: String

    /**
     * description.
     */
    val description: String
}
