/*
 * Gives a list of parameter groups its own type for filter parsing results.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

interface ParamGroupList : List<ParamGroup>
