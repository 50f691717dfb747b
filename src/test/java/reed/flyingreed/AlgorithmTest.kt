/*
 * Checks the algorithm package's string and number functions on small cases, including empty input
 * and overflow.
 */
package reed.flyingreed

import org.junit.Assert.assertEquals
import org.junit.Test
import reed.flyingreed.algorithm.*

class AlgorithmTest {

    @Test
    fun palindromes() {
        assertEquals("aba", longestPalindrome("cabad"))
        // An even-length palindrome, centred between the two b's.
        assertEquals("abba", longestPalindrome("xabbay"))
        assertEquals("a", longestPalindrome("a"))
        assertEquals("", longestPalindrome(""))
    }

    @Test
    fun medians() {
        assertEquals(2.0, findMedianSortedArrays(arrayOf(1, 3), arrayOf(2)), 0.0)
        // Merged 1,2,3,4 has even length, so the median averages 2 and 3.
        assertEquals(2.5, findMedianSortedArrays(arrayOf(3), arrayOf(1, 2, 4)), 0.0)
        // an empty second array
        assertEquals(2.0, findMedianSortedArrays(arrayOf(1, 2, 3), arrayOf()), 0.0)
        assertEquals(2.5, findMedianSortedArrays(arrayOf(), arrayOf(1, 2, 3, 4)), 0.0)
    }

    @Test
    fun atoi() {
        assertEquals(-42, myAtoi("  -42 apples"))
        assertEquals(0, myAtoi("words 987"))
        // A second sign ends the number before any digit.
        assertEquals(0, myAtoi("+-1"))
        assertEquals(0, myAtoi("   "))
        // 2147483648 is one past Int.MAX_VALUE, so the result clamps.
        assertEquals(Int.MAX_VALUE, myAtoi("+2147483648"))
        assertEquals(Int.MIN_VALUE, myAtoi("-91283472332"))
        assertEquals(-2147483647, myAtoi("-2147483647"))
    }

    @Test
    fun reversal() {
        assertEquals(-321, reverse(-123))
        assertEquals(21, reverse(120))
        // Reversed, 9646324351 exceeds the Int range, so 0 is returned.
        assertEquals(0, reverse(1534236469))
        assertEquals(0, reverse(Int.MIN_VALUE))
    }

    @Test
    fun zigZag() {
        assertEquals("PAHNAPLSIIGYIR", convert("PAYPALISHIRING", 3))
        assertEquals("PINALSIGYAHRPI", convert("PAYPALISHIRING", 4))
        assertEquals("PAYPAL", convert("PAYPAL", 1))
        // More rows than characters leaves the string as it was.
        assertEquals("AB", convert("AB", 4))
    }
}
