/*
 * Plain holder of the URL patterns and channel that OfflineManager needs to build its interceptor.
 */
package com.bytedance.bytewebview.offline;

import java.util.List;
import java.util.regex.Pattern;

public class OfflineConfig {
  public List<Pattern> patterns;
  public String channel;
}
