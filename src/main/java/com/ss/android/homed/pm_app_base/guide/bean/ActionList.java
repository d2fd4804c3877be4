package com.ss.android.homed.pm_app_base.guide.bean;

import java.util.ArrayList;

/**
 * 引导规则中的动作列表
 */
public class ActionList extends ArrayList<String> {
}
