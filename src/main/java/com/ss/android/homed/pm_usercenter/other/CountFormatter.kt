package com.ss.android.homed.pm_usercenter.other

/**
 * 小于0 : --
 * 0-10000: xxxx
 * 10000 - 100000: x.x万
 * 100000 - 100000000: xxx万
 * 100000000 - 1000000000: x.x亿
 * 1000000000以上: xx亿
 * 将统计数值转化为可读易懂的字符
 * @param count 统计数值
 * @return 统计数值的字符形式
 */
fun formatCount(count: Int): String {
    // Integer division truncates, no rounding: 15999 gives "1.5万", 10050 gives "1万" (zero tenth
    // omitted), 123456789 gives "1.2亿".
    return when {
        count < 0 -> "--"
        count in 0..9999 -> "${count}"
        count in 10000..99999 -> "${count / 10000}${if (count % 10000 / 1000 == 0) "" else ".${count % 10000 / 1000}"}万"
        // From 100000 on, the decimal is dropped: 999999 gives "99万".
        count in 100000..99999999 -> "${count / 10000}万"
        count in 100000000..999999999 -> "${count / 100000000}${if (count % 100000000 / 10000000 == 0) "" else ".${count % 100000000 / 10000000}"}亿"
        count >= 1000000000 -> "${count / 100000000}亿"
        else -> ""
    }
}

/**
 * The same formatting for callers that go through the object (see [formatCount]).
 */
object CountFormatter {
    @JvmStatic
    fun formatCount(count: Int): String = com.ss.android.homed.pm_usercenter.other.formatCount(count)
}
