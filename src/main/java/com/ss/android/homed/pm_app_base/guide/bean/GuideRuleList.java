package com.ss.android.homed.pm_app_base.guide.bean;

import java.util.ArrayList;

/**
 * 接口返回的引导规则列表
 */
public class GuideRuleList extends ArrayList<GuideRule> {
}
