/*
 * Reverses the decimal digits of an Int, returning 0 when the result overflows.
 */
package reed.flyingreed.algorithm

fun reverse(x: Int): Int {
    var number = 0;
    var p = x;
    while (p != 0) { // 尽可能把每个数存起来乘积次方后就取出来，难的是区分溢出问题
        val digit = p % 10;

        var newNumber = number * 10 + digit
        // If number * 10 + digit wrapped around, undoing it no longer gives back number.
        if ((newNumber - digit) / 10 == number) {
            number = newNumber;
            p /= 10;
        } else {
            return 0;
        }
    }
    return number;
}
