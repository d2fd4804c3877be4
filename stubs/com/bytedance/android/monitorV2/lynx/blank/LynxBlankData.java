// Stand-in for the hybrid monitor SDK's Lynx blank-screen data (outside code): the view's template, size, alpha,
// blank ratio and the elements found.
package com.bytedance.android.monitorV2.lynx.blank;

import java.util.ArrayList;
import java.util.List;

public class LynxBlankData {
    public String templateUrl;
    public int width;
    public int height;
    public int alphaPercent;
    public float ratio;
    public final List<LynxBlankElement> dataList = new ArrayList<>();

    public void addElement(LynxBlankElement element) {
        dataList.add(element);
    }

    public String templateInfo() {
        return templateUrl + " " + width + "x" + height + " alpha " + alphaPercent + " ratio " + ratio;
    }

    public static class LynxBlankElement {
    }
}
