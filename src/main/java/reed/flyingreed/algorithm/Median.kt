/*
 * Finds the median of two sorted arrays by binary searching a cut in the shorter one, counted in
 * doubled positions so odd and even totals share one formula.
 */
package reed.flyingreed.algorithm

/**
 * 在较短的数组 a2 上二分切割位置（按每个元素之间插入分隔符后长度翻倍来计算），
 * 使两边左半部分的最大值不超过右半部分的最小值，再由切割处的四个值求出中位数。
 */
fun findMedianSortedArrays(a1: Array<Int>, a2: Array<Int>): Double {
    // Swapping keeps a2 the shorter array, so the matching cut c1 stays within a1's range.
    if (a1.size < a2.size) return findMedianSortedArrays(a2, a1);

    if (a2.isEmpty()) {
        return (a1[(a1.size - 1) / 2].toDouble() + a1[(a1.size) / 2]) / 2
    } else {
        var l = 0; var h = 2 * a2.size;
        while (l <= h) {
            val c2 = (l + h) / 2;
            val c1 = a1.size + a2.size - c2;

            val lc1 = if (c1 == 0) Int.MIN_VALUE else a1[(c1 - 1) / 2];
            val lc2 = if (c2 == 0) Int.MIN_VALUE else a2[(c2 - 1) / 2];
            val rc1 = if (c1 == 2 * a1.size) Int.MAX_VALUE else a1[(c1) / 2];
            val rc2 = if (c2 == 2 * a2.size) Int.MAX_VALUE else a2[(c2) / 2];

            if (lc1 > rc2) {
                l = c2 + 1
            } else if (lc2 > rc1) {
                h = c2 - 1
            } else {
                // For [1,3] and [2], c2=1 and c1=2 give lefts 1,2 and rights 3,2, so the median is
                // (2+2)/2 = 2.
                return (maxOf(lc1, lc2).toDouble() + minOf(rc1, rc2).toDouble()) / 2
            }
        }
    }
    return -1.0;
}
