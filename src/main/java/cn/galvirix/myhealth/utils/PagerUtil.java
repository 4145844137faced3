/*
 * Turns a record count into a page count by rounding count / size up, then adding one.
 */
package cn.galvirix.myhealth.utils;

//分页工具类
public class PagerUtil {

    //默认每页大小为10
    public static int getPager(int count) {
        int num = count / AppConfig.oneHttpDataCount;
        int last = count % AppConfig.oneHttpDataCount;
        if (last > 0) {
            num++;
        }
        // 显示页码从1开始，理论循环次数从0开始
        num++;
        return num;
    }

    /**
     * For count 25 and size 10: 2 full pages plus a remainder of 5 gives 3, and adding one gives
     * 4. A count of 0 gives 1, and a size of 0 throws ArithmeticException.
     */
    public static int getPager(int count, int size) {
        int num = count / size;
        int last = count % size;
        if (last > 0) {
            num++;
        }
        // 显示页码从1开始，理论循环次数从0开始
        num++;
        return num;
    }
}
