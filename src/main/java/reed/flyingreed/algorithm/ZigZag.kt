package reed.flyingreed.algorithm

// 把字符串按之字形排成 numRows 行，再逐行读出
fun convert(str: String, numRows: Int): String {
    var string = str;
    // With one row every step would be 0, so the input is returned unchanged.
    if (numRows != 1) {
        string = "";
        // i:0~numRows 二维数组中的行
        for (i in 0 until numRows) {
            var stepCount = 0
            // index 是一维数组的下标，遍历存储的字符串以寻找下一个下标规律
            var index = i;
            while (index < str.length) {
                string += str[index]
                // 首行和末行的步长固定为 (numRows - 1) * 2
                // 中间的行交替使用 (numRows - i - 1) * 2 和 i * 2 作为步长
                index += if ((i == 0 || stepCount % 2 == 0) and (i != numRows - 1)) (numRows - i - 1) * 2 else i * 2;
                stepCount++;
            }
        }
    }
    return string
}
