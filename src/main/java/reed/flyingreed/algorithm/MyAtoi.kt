/*
 * Parses a leading integer with an optional sign after trimming whitespace. It stops at the first
 * non-digit and clamps to the Int range.
 */
package reed.flyingreed.algorithm

fun myAtoi(str: String): Int {
    if (str.isEmpty()) {
        return 0;
    }
    // 先去掉空格
    val s = str.trim()
    if (s.isEmpty()) {
        return 0
    }
    // 符号
    var sign = 1
    // 去掉空格后的第一个字符
    var fc = s[0]
    // 数字开始的下标
    var start = 0
    if (fc == '-' || fc == '+') {
        sign = if (fc == '+') 1 else -1
        start = 1
    } 
    var ret = 0
    // 从可能是数字的字符串开始遍历
    for (i in start until s.length) {
        val num = s[i] - '0'
        // 遇到非数字字符则停止
        if (num > 9 || num < 0) {
            break;
        }
        // 与整型最大值比较
        if ((ret == Int.MAX_VALUE / 10 && num > Int.MAX_VALUE % 10) || ret > Int.MAX_VALUE / 10) {
            return if (sign == 1) {
                Int.MAX_VALUE
            } else {
                Int.MIN_VALUE
            }
        }
        ret = ret * 10 + num
    }
    return sign * ret;
}
