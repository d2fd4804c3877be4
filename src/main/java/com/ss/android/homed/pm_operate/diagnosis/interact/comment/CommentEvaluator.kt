package com.ss.android.homed.pm_operate.diagnosis.interact.comment

/**
 * The evaluation (comment) of an expert's answer as a list asks for it: the request code the
 * evaluation panel is started with and its result comes back under.
 */
class CommentEvaluator(val requestCode: Int)
