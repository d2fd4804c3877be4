/*
 * Restricts typed or pasted text to a decimal number with at most maxLengthBeforeDot integer
 * digits and maxLengthAfterDot fraction digits. filter first strips the inserted text to digits
 * plus one dot, or no dot if the existing text already has one. It then trims that text against
 * the digits already on the side of the dot where it lands, using TextSlicer.clamp so a negative
 * or oversized limit yields an empty or shorter slice.
 */
package com.ss.android.homed.pu_feed_card.decoration.text

import android.text.InputFilter
import android.text.Spanned

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 小数点 输入格式过滤
 */
class DecimalInputFilter(
    private val maxLengthBeforeDot: Int = 4,
    private val maxLengthAfterDot: Int = 2
) : InputFilter {

    /**
     * Outside the patch path this never returns null, so the returned text always replaces the
     * inserted range, even when nothing was cut.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result =
            PatchProxy.proxy(arrayOf(source, start, end, dest, dstart, dend), this, changeQuickRedirect, false, 66433)
        if (result.isSupported) {
            return result.result as CharSequence?
        }
        // 老的字符串是否包含点
        var destHasADot = dest?.contains('.') == true

        // 将新字符串过滤
        val reality = source?.run {
            // Example: source "1a.2.3" with no dot in dest becomes "1.23".
            buildString {
                for (char in this@run) {
                    // 是数字 或者 是第一个点
                    val isNeededChar = char in '0'..'9' || (!destHasADot && char == '.')

                    // 只保留第一个点，后面的点都会被过滤掉
                    if (!destHasADot && char == '.') {
                        // The flag is set after isNeededChar was computed, so this first dot is
                        // kept and any later dot is dropped.
                        destHasADot = true
                    }

                    // 将符合条件的字符一一 append  也就相当于过滤了
                    if (isNeededChar) {
                        append(char)
                    }
                }
            }
        } ?: ""

        // 计算整合后的字符串
        val checkString = "$dest$reality"

        // With no dot anywhere only the integer limit applies, measured against the whole of dest:
        // empty dest and a pasted "12345" give "1234".
        return if (!checkString.contains('.')) {
            (if (checkString.length > maxLengthBeforeDot) {
                // 超过最大限制，则应该就丢弃掉一部分了，用之前的长度得出新字符串应该的有效长度，再去反算截取应该插入的新字符串范围
                // 例如 原始字符串有三个字符 "123" 现在准备插入新字符串 "456" 则应该是需要对这个新字符串截取 "4"
                TextSlicer.clamp(reality, 0, maxLengthBeforeDot - (dest?.length ?: 0))
            } else {
                reality
            })
        } else {
            // The dot came from dest or from reality but never both, since the filtering step
            // drops new dots once dest has one.
            if (dest?.contains('.') == true) {
                // 老的字符串包含点，找出点的位置，判断插入位置在点的前后
                val oldDotIndex = dest.indexOfFirst { it == '.' }
                // Example: dest "12.5", cursor at 1, reality "99": the dot is at 2, the part
                // before it is "12", so 4 - 2 = 2 characters remain and "99" is kept.
                return if (dstart <= oldDotIndex) {
                    // 插入位置在老的字符串的点之前。截取老的字符串点前面的部分，得出有效长度，再按照规则计算 还缺多少也就是需要丢弃掉多少字符
                    val beforeDotString = TextSlicer.clamp(dest, 0, oldDotIndex)
                    TextSlicer.clamp(reality, 0, maxLengthBeforeDot - beforeDotString.length)
                } else {
                    // 插入位置在老的字符串的点之后
                    // 同理处理
                    val afterDotString = TextSlicer.clamp(dest, oldDotIndex + 1, dest.length)
                    // Example: dest "12.5", cursor at the end, reality "67": the part after the
                    // dot is "5", leaving 2 - 1 = 1 slot, so only "6" is inserted.
                    TextSlicer.clamp(reality, 0, maxLengthAfterDot - afterDotString.length)
                }
            }

            // 老的字符串不包含点，找出新字符串中点的位置
            val realDotIndex = reality.indexOfFirst { it == '.' }

            // 插入位置之前的老字符串长度，用来计算点前面还能保留多少位
            val beforeCheckStringIndexLength = dest?.let { TextSlicer.clamp(it, 0, dstart) }?.length ?: 0
            // Digits before the new dot are capped by the dest text left of the cursor: empty dest
            // and reality "12345.678" give "1234" here.
            val beforeReality = TextSlicer.clamp(
                TextSlicer.clamp(reality, 0, realDotIndex),
                0,
                maxLengthBeforeDot - beforeCheckStringIndexLength
            )

            // 点 后面的处理逻辑同上, 新插入的字符串应该只用取剩余位数，
            // 老字符串插入位置之后的部分会落在点的后面
            val afterCheckStringLength = dest?.let { TextSlicer.clamp(it, dstart, it.length) }?.length ?: 0

            // 获取到有效位的新字符串
            val afterReality = TextSlicer.slice(reality, realDotIndex + 1, realDotIndex + maxLengthAfterDot + 1 - afterCheckStringLength)


            // For that same input the result is "1234.67"; dest text after the cursor ends up
            // behind the new dot, and if it alone exceeds the fraction limit the insertion is
            // rejected.
            if (afterCheckStringLength > maxLengthAfterDot) {
                // 如果已经超过有效的限制，插入的也不考虑了
                ""
            } else {
                "${beforeReality}.${afterReality}"
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
