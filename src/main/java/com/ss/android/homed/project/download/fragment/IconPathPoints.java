/*
 * Builds the line segments that the pull-to-refresh header draws. Twenty-four start points and
 * twenty-four end points are paired by index. Each pair is shifted so that the smallest start x
 * and start y become zero, then returned as {x1, y1, x2, y2}.
 */
package com.ss.android.homed.project.download.fragment;

import android.graphics.Point;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class IconPathPoints {
    public static ChangeQuickRedirect patchRedirect;

    public static ArrayList<float[]> buildPathPoints() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64715);
        if (proxyResult.isSupported) {
            return (ArrayList<float []>) proxyResult.result;
        }

        // Start points of the segments. Index i here pairs with index i in dest.
        List<Point> source = new ArrayList<>();
        source.add(new Point(240,80));
        source.add(new Point(270,80));

        source.add(new Point(265,103));
        source.add(new Point(255,65));

        source.add(new Point(275,80));
        source.add(new Point(275,80));
        source.add(new Point(302,80));
        source.add(new Point(275,107));

        source.add(new Point(320,70));
        source.add(new Point(313,80));
        source.add(new Point(330,63));
        source.add(new Point(315,87));
        source.add(new Point(330,80));
        source.add(new Point(315,100));
        source.add(new Point(330,90));
        source.add(new Point(315,110));
        source.add(new Point(345,65));
        source.add(new Point(357,67));
        source.add(new Point(363,103));
        source.add(new Point(375,80));
        source.add(new Point(375,80));
        source.add(new Point(425,80));
        source.add(new Point(380,95));
        source.add(new Point(400,63));

        // End points. This list must be the same length as source, because the loop below indexes
        // source by dest's indices.
        List<Point> dest = new ArrayList<>();
        dest.add(new Point(270,80));
        dest.add(new Point(270,110));

        dest.add(new Point(270,110));
        dest.add(new Point(250,110));
        dest.add(new Point(275,107));
        dest.add(new Point(302,80));

        dest.add(new Point(302,107));
        dest.add(new Point(302,107));
        dest.add(new Point(340,70));
        dest.add(new Point(360,80));

        dest.add(new Point(330,80));
        dest.add(new Point(340,87));

        dest.add(new Point(315,100));
        dest.add(new Point(345,98));

        dest.add(new Point(330,120));
        dest.add(new Point(345,108));

        dest.add(new Point(360,120));
        dest.add(new Point(363,75));
        dest.add(new Point(345,117));
        dest.add(new Point(380,95));

        dest.add(new Point(425,80));
        dest.add(new Point(420,95));
        dest.add(new Point(420,95));
        dest.add(new Point(400,120));

        ArrayList<float[]> paths = new ArrayList<>();
        // The offset comes only from the start points. Here that gives minX 240 and minY 63, and
        // every end point is at least that large, so no coordinate goes negative.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for(int i = 0 ; i < source.size() ; i++){
            minX = Math.min(source.get(i).x,minX);
            minY = Math.min(source.get(i).y,minY);
        }

        // Example: segment 0, (240,80) to (270,80), becomes {0, 17, 30, 17}.
        for(int i = 0 ; i < dest.size() ; i++){
            paths.add(new float[]{
                    source.get(i).x - minX,
                    source.get(i).y - minY ,

                    dest.get(i).x -minX,
                    dest.get(i).y - minY});
        }
        return paths;
    }
}
