package reed.flyingreed

import org.junit.Assert.assertEquals
import org.junit.Test
import reed.flyingreed.algorithm.convert
import reed.flyingreed.algorithm.findMedianSortedArrays
import reed.flyingreed.algorithm.longestPalindrome
import reed.flyingreed.algorithm.myAtoi
import reed.flyingreed.algorithm.reverse

class AlgorithmTest {

    @Test
    fun longestPalindromeFindsOddEvenAndEdgeSpans() {
        assertEquals("aba", longestPalindrome("cabad"))
        assertEquals("abba", longestPalindrome("xabbay"))
        assertEquals("racecar", longestPalindrome("racecar"))
        assertEquals("a", longestPalindrome("a"))
        assertEquals("", longestPalindrome(""))
    }

    @Test
    fun medianOfTwoSortedArrays() {
        assertEquals(2.0, findMedianSortedArrays(arrayOf(1, 3), arrayOf(2)), 0.0)
        assertEquals(2.5, findMedianSortedArrays(arrayOf(1, 2), arrayOf(3, 4)), 0.0)
        assertEquals(2.5, findMedianSortedArrays(arrayOf(3), arrayOf(1, 2, 4)), 0.0)
        // an empty second array, odd and even
        assertEquals(2.0, findMedianSortedArrays(arrayOf(1, 2, 3), arrayOf()), 0.0)
        assertEquals(2.5, findMedianSortedArrays(arrayOf(), arrayOf(1, 2, 3, 4)), 0.0)
    }

    @Test
    fun myAtoiReadsSignDigitsAndClampsOverflow() {
        assertEquals(42, myAtoi("   42"))
        assertEquals(-42, myAtoi("  -42 apples"))
        assertEquals(7, myAtoi("+7"))
        assertEquals(0, myAtoi("words 987"))
        assertEquals(0, myAtoi("+-1"))
        assertEquals(0, myAtoi("   "))
        assertEquals(Int.MAX_VALUE, myAtoi("2147483648"))
        assertEquals(Int.MIN_VALUE, myAtoi("-91283472332"))
        assertEquals(-2147483647, myAtoi("-2147483647"))
    }

    @Test
    fun reverseKeepsSignAndGivesZeroOnOverflow() {
        assertEquals(321, reverse(123))
        assertEquals(-321, reverse(-123))
        assertEquals(21, reverse(120))
        assertEquals(0, reverse(1534236469))
        assertEquals(0, reverse(-2147483648))
    }

    @Test
    fun convertReadsZigZagRows() {
        assertEquals("PAHNAPLSIIGYIR", convert("PAYPALISHIRING", 3))
        assertEquals("PINALSIGYAHRPI", convert("PAYPALISHIRING", 4))
        assertEquals("PAYPAL", convert("PAYPAL", 1))
        assertEquals("AB", convert("AB", 4))
    }
}
