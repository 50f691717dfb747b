/*
 * Finds the longest palindromic substring with Manacher's algorithm. preprocess puts '#' between
 * the characters so every palindrome has one center. longestPalindrome then computes radii and
 * maps the best center back to the input.
 */
package reed.flyingreed.algorithm

import java.io.IOException

// 在每个字符之间插入 #，并在首尾加上哨兵 $ 和 ^
@Throws(IOException::class)
fun preprocess(str: String): String {
    return str.toCharArray().joinToString(separator = "#", prefix = "$#", postfix = "#^")
}

// Manacher 算法：p[i] 为预处理后字符串中以 i 为中心的回文半径
@Throws(IOException::class)
fun longestPalindrome(str: String): String {
    val s2 = preprocess(str);
    var center = 0;
    var right = 0;
    var maxLen = 0;
    var max = 0;
    val p = IntArray(s2.length)

    for (i in 1 until s2.length - 1) {
        var mirror = 2 * center - i;

        if (right > i) {
            p[i] = Math.min(p[mirror], right - i); // 利用对称性的特点，赋初值
        } else {
            p[i] = 0; // 超过对称轴的往外扩张，即中心发生改变
        }

        // The different end sentinels $ and ^ stop the expansion at the string's edges.
        while (s2[i + p[i] + 1] == s2[i - 1 - p[i]]) {
            p[i]++;
        }

        if (i + p[i] > right) {// 中心向外扩张
            center = i;
            right = i + p[i];
        }
    }

    p.forEachIndexed { index, i ->
        if (i > maxLen) {
            maxLen = i;
            max = index;// 需要保存的是下标而不是半径
        }
    }

    // For "aba" the best center is index 4 with radius 3, so the start is (4-1-3)/2 = 0 and the
    // result is "aba".
    return str.substring((max - 1 - maxLen) / 2, (max - 1 - maxLen) / 2 + maxLen)
}
