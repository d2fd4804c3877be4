/*
 * Empty view model that only gives the failure fragment its LoadingViewModel type.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate

import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class DYCertificateFailFragmentViewModel : LoadingViewModel()
