package com.ss.android.homed.pm_app_base.advert.depend;

/**
 * Host delegate of the ad card module: handed to ADService.setHostDelegate when the service is
 * first obtained. The host offers no callbacks to that module, so the class has no members.
 */
public class AppServiceImpl {
}
